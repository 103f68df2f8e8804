// Stand-in for AChartEngine 1.2.0 (org.achartengine:achartengine, not served): renderer.XYSeriesRenderer.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

/** How one series is drawn. The fields are read by GraphicalView. */
public class XYSeriesRenderer {
    public int color = Color.BLUE;
    public PointStyle pointStyle;
    public float pointStrokeWidth = 3;
    public boolean fillPoints = false;
    public float lineWidth = 1;
    public boolean displayChartValues = false;
    public float chartValuesTextSize = 10;
    public int displayChartValuesDistance = 100;
    public float chartValuesSpacing = 5;

    public void setColor(int color) {
        this.color = color;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public void setPointStrokeWidth(float width) {
        this.pointStrokeWidth = width;
    }

    public void setFillPoints(boolean fill) {
        this.fillPoints = fill;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setDisplayChartValues(boolean display) {
        this.displayChartValues = display;
    }

    public void setChartValuesTextSize(float size) {
        this.chartValuesTextSize = size;
    }

    /** The least distance in pixels between two values shown. */
    public void setDisplayChartValuesDistance(int distance) {
        this.displayChartValuesDistance = distance;
    }

    /** The gap in pixels between a point and its value. */
    public void setChartValuesSpacing(float spacing) {
        this.chartValuesSpacing = spacing;
    }
}
