// Stand-in for AChartEngine 1.2.0 (org.achartengine:achartengine, not served): chart.BarChart (its Type only; GraphicalView draws the bars).
package org.achartengine.chart;

public class BarChart {

    /** DEFAULT puts the bars of several series side by side. */
    public enum Type {
        DEFAULT
    }
}
