// Stand-in for AChartEngine 1.2.0 (org.achartengine:achartengine, not served): GraphicalView.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

/**
 * A view that draws the series of its dataset as lines or as bars, side by side, with the axes,
 * y labels and grid, the x labels, the chart title and a legend of the titled series, all as the
 * renderer says. Dragging pans the axis ranges within the pan limits. When the renderer allows
 * clicks, a tap clicks the view and getCurrentSeriesAndPoint gives the point under it.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final boolean bars;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float left, top, right, bottom;
    private double minX, maxX, minY, maxY;
    private float touchX, touchY;

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, boolean bars) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.bars = bars;
    }

    private boolean hasLegend() {
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            String title = dataset.getSeriesAt(s).getTitle();
            if (title != null && title.length() > 0) return true;
        }
        return false;
    }

    /** Works out the plot area and the ranges shown, unset ranges following the data. */
    private void layoutChart() {
        XYMultipleSeriesRenderer r = renderer;
        float text = r.labelsTextSize;
        left = r.margins[1];
        top = r.margins[0] + (r.chartTitle.length() > 0 ? text * 2 : 0);
        right = getWidth() - r.margins[3];
        bottom = getHeight() - r.margins[2] - text * 1.6f - (hasLegend() ? text * 1.6f : 0);
        double dMinX = Double.MAX_VALUE, dMaxX = -Double.MAX_VALUE, dMinY = Double.MAX_VALUE, dMaxY = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                dMinX = Math.min(dMinX, series.getX(i));
                dMaxX = Math.max(dMaxX, series.getX(i));
            }
            if (series.getItemCount() > 0) {
                dMinY = Math.min(dMinY, series.getMinY());
                dMaxY = Math.max(dMaxY, series.getMaxY());
            }
        }
        if (dMinX > dMaxX) {
            dMinX = dMinY = 0;
            dMaxX = dMaxY = 1;
        }
        if (bars) dMinY = Math.min(dMinY, 0);
        minX = Double.isNaN(r.xAxisMin) ? dMinX : r.xAxisMin;
        maxX = Double.isNaN(r.xAxisMax) ? dMaxX : r.xAxisMax;
        minY = Double.isNaN(r.yAxisMin) ? dMinY : r.yAxisMin;
        maxY = Double.isNaN(r.yAxisMax) ? dMaxY : r.yAxisMax;
        if (maxX <= minX) maxX = minX + 1;
        if (maxY <= minY) maxY = minY + 1;
    }

    private float px(double x) {
        return (float) (left + (x - minX) / (maxX - minX) * (right - left));
    }

    private float py(double y) {
        return (float) (bottom - (y - minY) / (maxY - minY) * (bottom - top));
    }

    private float barWidth() {
        if (renderer.barWidth > 0) return renderer.barWidth;
        return (float) ((px(1) - px(0)) / (1 + renderer.barSpacing) / Math.max(1, dataset.getSeriesCount()));
    }

    /** Screen x of point i of series s; bars of several series stand side by side. */
    private float pointX(int s, int i) {
        float x = px(dataset.getSeriesAt(s).getX(i));
        return bars ? x + (s - (dataset.getSeriesCount() - 1) / 2f) * barWidth() : x;
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** A step of 1, 2, 2.5 or 5 times a power of ten giving about five labels. */
    private static double labelStep(double range) {
        double raw = range / 5, power = Math.pow(10, Math.floor(Math.log10(raw)));
        for (double m : new double[]{1, 2, 2.5, 5}) {
            if (m * power >= raw) return m * power;
        }
        return 10 * power;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutChart();
        XYMultipleSeriesRenderer r = renderer;
        paint.setStyle(Paint.Style.FILL);
        if (r.applyBackgroundColor) {
            canvas.drawColor(r.marginsColor);
            paint.setColor(r.backgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setTextSize(r.labelsTextSize);

        // y labels and the grid lines across the plot at them
        double step = labelStep(maxY - minY);
        paint.setTextAlign(r.yLabelsAlign);
        for (double y = Math.ceil(minY / step) * step; y <= maxY + step / 1000; y += step) {
            paint.setColor(r.yLabelsColor);
            canvas.drawText(format(y), left - r.yLabelsPadding, py(y) + r.labelsTextSize / 3, paint);
            if (r.showGridX) {
                paint.setColor(r.gridColor);
                canvas.drawLine(left, py(y), right, py(y), paint);
            }
        }

        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        // x labels: numeric ones when asked for, and the text labels
        paint.setColor(r.xLabelsColor);
        paint.setTextAlign(r.xLabelsAlign);
        float labelY = bottom + r.labelsTextSize * 1.3f;
        for (int i = 0; i < r.xLabels; i++) {
            // Numeric x labels split the exact shown range evenly, so they can fall on unrounded
            // values, unlike AChartEngine, which picks rounded label values.
            double x = minX + (maxX - minX) * i / Math.max(1, r.xLabels - 1);
            canvas.drawText(format(x), px(x), labelY, paint);
        }
        for (Map.Entry<Double, String> label : r.xTextLabels.entrySet()) {
            canvas.drawText(label.getValue(), px(label.getKey()), labelY, paint);
        }
        drawSeries(canvas);
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(r.axesColor);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(r.labelsColor);
        if (r.chartTitle.length() > 0) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(r.labelsTextSize * 1.5f);
            canvas.drawText(r.chartTitle, getWidth() / 2f, r.margins[0] + r.labelsTextSize * 1.5f, paint);
        }
        if (hasLegend()) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(r.labelsTextSize);
            float x = left, y = getHeight() - r.margins[2] - r.labelsTextSize / 2;
            for (int s = 0; s < dataset.getSeriesCount() && s < r.renderers.size(); s++) {
                String title = dataset.getSeriesAt(s).getTitle();
                if (title == null || title.length() == 0) continue;
                paint.setColor(r.renderers.get(s).color);
                canvas.drawRect(x, y - r.labelsTextSize / 2, x + r.labelsTextSize * 1.5f, y - r.labelsTextSize / 3, paint);
                x += r.labelsTextSize * 2;
                paint.setColor(r.labelsColor);
                canvas.drawText(title, x, y, paint);
                x += paint.measureText(title) + r.labelsTextSize * 2;
            }
        }
    }

    private void drawSeries(Canvas canvas) {
        float base = py(Math.max(minY, Math.min(0, maxY)));
        for (int s = 0; s < dataset.getSeriesCount() && s < renderer.renderers.size(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer sr = renderer.renderers.get(s);
            paint.setColor(sr.color);
            if (bars) {
                paint.setStyle(Paint.Style.FILL);
                float w = barWidth();
                for (int i = 0; i < series.getItemCount(); i++) {
                    float x = pointX(s, i), y = py(series.getY(i));
                    canvas.drawRect(x - w / 2, Math.min(y, base), x + w / 2, Math.max(y, base), paint);
                }
            } else {
                Path line = new Path();
                for (int i = 0; i < series.getItemCount(); i++) {
                    if (i == 0) line.moveTo(pointX(s, i), py(series.getY(i)));
                    else line.lineTo(pointX(s, i), py(series.getY(i)));
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(sr.lineWidth);
                canvas.drawPath(line, paint);
                if (sr.pointStyle == PointStyle.CIRCLE) {
                    paint.setStyle(sr.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
                    for (int i = 0; i < series.getItemCount(); i++) {
                        canvas.drawCircle(pointX(s, i), py(series.getY(i)), sr.pointStrokeWidth, paint);
                    }
                }
            }
            if (sr.displayChartValues) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(sr.chartValuesTextSize);
                float lastX = -Float.MAX_VALUE;
                for (int i = 0; i < series.getItemCount(); i++) {
                    float x = pointX(s, i);
                    if (Math.abs(x - lastX) < sr.displayChartValuesDistance) continue;
                    canvas.drawText(format(series.getY(i)), x, py(series.getY(i)) - sr.chartValuesSpacing, paint);
                    lastX = x;
                }
                paint.setTextSize(renderer.labelsTextSize);
            }
        }
    }

    /** Moves the shown ranges by a drag of dx, dy pixels, keeping within the pan limits. */
    private void pan(float dx, float dy) {
        layoutChart();
        double[] limits = renderer.panLimits;
        if (renderer.panEnabledX && dx != 0) {
            double shift = -dx / (right - left) * (maxX - minX);
            if (limits != null) {
                shift = Math.max(Math.min(limits[0], minX) - minX, Math.min(Math.max(limits[1], maxX) - maxX, shift));
            }
            renderer.setXAxisMin(minX + shift);
            renderer.setXAxisMax(maxX + shift);
        }
        if (renderer.panEnabledY && dy != 0) {
            double shift = dy / (bottom - top) * (maxY - minY);
            if (limits != null) {
                shift = Math.max(Math.min(limits[2], minY) - minY, Math.min(Math.max(limits[3], maxY) - maxY, shift));
            }
            renderer.setYAxisMin(minY + shift);
            renderer.setYAxisMax(maxY + shift);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag only pans here and no gesture or button zooms, unlike AChartEngine's view, which
        // zooms when the renderer enables it.
        if (event.getAction() == MotionEvent.ACTION_MOVE) pan(event.getX() - touchX, event.getY() - touchY);
        touchX = event.getX();
        touchY = event.getY();
        return !renderer.clickEnabled || super.onTouchEvent(event);
    }

    /** The point under the last touch, within the selectable buffer, or null. */
    public SeriesSelection getCurrentSeriesAndPoint() {
        layoutChart();
        int buffer = renderer.selectableBuffer;
        float base = py(Math.max(minY, Math.min(0, maxY)));
        SeriesSelection found = null;
        double nearest = Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = pointX(s, i), y = py(series.getY(i));
                double distance;
                if (bars) {
                    boolean inside = Math.abs(touchX - x) <= barWidth() / 2 + buffer
                            && touchY >= Math.min(y, base) - buffer && touchY <= Math.max(y, base) + buffer;
                    distance = inside ? Math.abs(touchX - x) : Double.MAX_VALUE;
                } else {
                    distance = Math.hypot(touchX - x, touchY - y);
                    if (distance > buffer) distance = Double.MAX_VALUE;
                }
                if (distance < nearest) {
                    nearest = distance;
                    // The selection holds only the x and y values, unlike AChartEngine's, which
                    // also gives the series index and point index.
                    found = new SeriesSelection(series.getX(i), series.getY(i));
                }
            }
        }
        return found;
    }
}
