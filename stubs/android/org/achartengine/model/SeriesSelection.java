// Stand-in for AChartEngine 1.2.0 (org.achartengine:achartengine, not served): model.SeriesSelection.
package org.achartengine.model;

/** The point found under a touch: its x and y values. */
public class SeriesSelection {
    private final double xValue;
    private final double value;

    public SeriesSelection(double xValue, double value) {
        this.xValue = xValue;
        this.value = value;
    }

    public double getXValue() {
        return xValue;
    }

    public double getValue() {
        return value;
    }
}
