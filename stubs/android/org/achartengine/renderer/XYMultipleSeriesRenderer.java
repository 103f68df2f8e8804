// Stand-in for AChartEngine 1.2.0 (org.achartengine:achartengine, not served): renderer.XYMultipleSeriesRenderer.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * How a chart is drawn: ranges, labels, colours, margins, panning and touch selection, and one
 * XYSeriesRenderer per series. The fields are read by GraphicalView, which also moves the axis
 * ranges when the chart is panned. An unset range (NaN) follows the data. Pixel sizes are raw
 * pixels, as in AChartEngine. Zoom and axis titles are not offered by this stand-in (the callers
 * turn zoom off and set no axis title), and the legend always fits, so those setters do nothing.
 */
public class XYMultipleSeriesRenderer {
    public final ArrayList<XYSeriesRenderer> renderers = new ArrayList<>();
    public final TreeMap<Double, String> xTextLabels = new TreeMap<>();
    public String chartTitle = "";
    public int xLabels = 5;
    public boolean showGridX = false;
    public int gridColor = Color.argb(75, 200, 200, 200);
    public int labelsColor = Color.LTGRAY;
    public int axesColor = Color.LTGRAY;
    public int xLabelsColor = Color.LTGRAY;
    public int yLabelsColor = Color.LTGRAY;
    public float labelsTextSize = 10;
    public float yLabelsPadding = 0;
    public Paint.Align xLabelsAlign = Paint.Align.CENTER;
    public Paint.Align yLabelsAlign = Paint.Align.CENTER;
    public float barWidth = -1;
    public double barSpacing = 0;
    public double xAxisMin = Double.NaN;
    public double xAxisMax = Double.NaN;
    public double yAxisMin = Double.NaN;
    public double yAxisMax = Double.NaN;
    /** Top, left, bottom, right. */
    public int[] margins = {20, 30, 10, 20};
    public boolean applyBackgroundColor = false;
    public int backgroundColor = Color.BLACK;
    public int marginsColor = Color.BLACK;
    public boolean panEnabledX = true;
    public boolean panEnabledY = true;
    /** Min x, max x, min y, max y the panned ranges stay within; null for none. */
    public double[] panLimits;
    public boolean clickEnabled = false;
    public int selectableBuffer = 15;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void setChartTitle(String title) {
        chartTitle = title;
    }

    /** The number of numeric x labels; 0 shows only the text labels. */
    public void setXLabels(int xLabels) {
        this.xLabels = xLabels;
    }

    public void setShowGridX(boolean showGrid) {
        showGridX = showGrid;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    /** There is one y scale, so scale is not used. */
    public void setYLabelsColor(int scale, int color) {
        yLabelsColor = color;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public void setYLabelsPadding(float padding) {
        yLabelsPadding = padding;
    }

    public void setXLabelsAlign(Paint.Align align) {
        xLabelsAlign = align;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    /** The gap between bars, as a share of a bar's width; used when no bar width is set. */
    public void setBarSpacing(double spacing) {
        barSpacing = spacing;
    }

    public void setXAxisMin(double min) {
        xAxisMin = min;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public boolean isMinYSet(int scale) {
        return !Double.isNaN(yAxisMin);
    }

    public boolean isMaxXSet(int scale) {
        return !Double.isNaN(xAxisMax);
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
        panEnabledX = enabledX;
        panEnabledY = enabledY;
    }

    public void setPanLimits(double[] limits) {
        panLimits = limits;
    }

    /** When enabled, a tap clicks the chart view, and getCurrentSeriesAndPoint finds the point tapped. */
    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    /** How far in pixels from a point a touch still selects it. */
    public void setSelectableBuffer(int buffer) {
        selectableBuffer = buffer;
    }

    public void setAxisTitleTextSize(float size) {
    }

    public void setZoomButtonsVisible(boolean visible) {
    }

    public void setZoomEnabled(boolean enabledX, boolean enabledY) {
    }

    public void setFitLegend(boolean fit) {
    }
}
