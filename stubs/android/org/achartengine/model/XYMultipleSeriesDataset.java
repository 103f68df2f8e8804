// Stand-in for AChartEngine 1.2.0 (org.achartengine:achartengine, not served): model.XYMultipleSeriesDataset.
package org.achartengine.model;

import java.util.ArrayList;

/** The series of one chart, in the order their renderers are added. */
public class XYMultipleSeriesDataset {
    private final ArrayList<XYSeries> series = new ArrayList<>();

    public void addSeries(XYSeries s) {
        series.add(s);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
