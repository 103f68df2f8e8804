// Stand-in for AChartEngine 1.2.0 (org.achartengine:achartengine, not served): chart.PointStyle.
package org.achartengine.chart;

/** How the points of a line series are marked. */
public enum PointStyle {
    CIRCLE
}
