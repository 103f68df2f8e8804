/*
 * Wraps a StickyListHeadersAdapter in a private SectionAdapter that slips a header row in before
 * each section. A rows list maps every list position to either an item position or an encoded
 * header, and each BaseAdapter method decodes that entry and calls the wrapped adapter's item or
 * header methods. The wrapper observes the wrapped adapter, rebuilds rows on every change and then
 * passes the notice on to the ListView. Header rows are drawn by the ListView like any other row.
 */
package cancer.net.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A ListView that shows a StickyListHeadersAdapter with its section headers: the adapter's header
 * view is put in a row of its own before the first item of each run of equal header ids.
 */
public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        // Each call builds a new SectionAdapter, which registers its own observer on the given
        // adapter.
        super.setAdapter(new SectionAdapter(adapter));
    }

    /**
     * Rows are the adapter's items with a header row before each section. A header row is kept as
     * -1 - position of the item it heads.
     */
    private static class SectionAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter adapter;
        /**
         * One entry per list row, in display order; it is cleared and refilled in place by
         * buildRows.
         */
        private final ArrayList<Integer> rows = new ArrayList<>();

        SectionAdapter(StickyListHeadersAdapter adapter) {
            this.adapter = adapter;
            // Rows are filled before the ListView first asks for getCount, so the count is right
            // from the start.
            buildRows();
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Rows are rebuilt before the notice goes out, so the ListView re-queries
                    // against the new layout.
                    buildRows();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    buildRows();
                    notifyDataSetInvalidated();
                }
            });
        }

        /**
         * With header ids [5, 5, 7] this gives rows [-1, 0, 1, -3, 2]: the header for item 0,
         * items 0 and 1, the header for item 2, then item 2. An empty adapter gives no rows.
         * Because the encoding is -1 - i rather than -i, the header for item 0 is -1 and does not
         * clash with item 0.
         */
        private void buildRows() {
            rows.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Only neighbours are compared, so ids [5, 7, 5] give three headers, one for each
                // run.
                if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
                    rows.add(-1 - i);
                }
                rows.add(i);
            }
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            int row = rows.get(position);
            // Header rows have no item of their own.
            return row < 0 ? null : adapter.getItem(row);
        }

        @Override
        public long getItemId(int position) {
            int row = rows.get(position);
            // A header row takes the header id of the item it heads: for row -3 that is item -1 -
            // (-3) = 2.
            return row < 0 ? adapter.getHeaderId(-1 - row) : adapter.getItemId(row);
        }

        @Override
        public int getViewTypeCount() {
            // Headers get one view type of their own, numbered after the wrapped types: with types
            // 0 and 1, headers are type 2.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int row = rows.get(position);
            if (row < 0) return adapter.getViewTypeCount();
            int type = adapter.getItemViewType(row);
            // A negative type from the wrapped adapter is passed on as IGNORE_ITEM_VIEW_TYPE, so
            // the ListView does not recycle that view.
            return type < 0 ? IGNORE_ITEM_VIEW_TYPE : type;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header rows are disabled, so the ListView must ask isEnabled row by row.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int row = rows.get(position);
            // Header rows can never be clicked or selected.
            return row >= 0 && adapter.isEnabled(row);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int row = rows.get(position);
            // The ListView recycles by view type, so a header view is only given a recycled header
            // view.
            return row < 0 ? adapter.getHeaderView(-1 - row, convertView, parent) : adapter.getView(row, convertView, parent);
        }
    }
}
