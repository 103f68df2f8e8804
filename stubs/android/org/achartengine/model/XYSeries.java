// Stand-in for AChartEngine 1.2.0 (org.achartengine:achartengine, not served): model.XYSeries.
package org.achartengine.model;

import java.util.ArrayList;

/** A titled list of (x, y) points. */
public class XYSeries {
    private final String title;
    private final ArrayList<double[]> points = new ArrayList<>();
    private double maxX = -Double.MAX_VALUE;
    private double maxY = -Double.MAX_VALUE;
    private double minY = Double.MAX_VALUE;

    public XYSeries(String title) {
        this.title = title;
    }

    public void add(double x, double y) {
        // Points stay in the order they are added, and duplicate x values are kept, unlike
        // AChartEngine, which keeps points sorted by x.
        points.add(new double[]{x, y});
        maxX = Math.max(maxX, x);
        maxY = Math.max(maxY, y);
        minY = Math.min(minY, y);
    }

    public String getTitle() {
        return title;
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }

    public double getMaxX() {
        return maxX;
    }

    public double getMaxY() {
        return maxY;
    }

    public double getMinY() {
        return minY;
    }
}
