/*
 * Stacks text rows in a vertical LinearLayout inside a ScrollView, with offset blank rows at each
 * end so the first and last items can reach the middle. setItems builds the rows and measures one
 * row's height, and onMeasure uses it to make the view exactly 2*offset+1 rows tall. Scrolling
 * recolors the rows as it moves. After a touch ends, a polling runnable waits for the scroll to
 * settle, then snaps and calls the listener. setOffset only takes effect on the next setItems.
 */
package cancer.net.activities;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel of text items. It shows offset rows above and below the selected one, snaps to a
 * row when scrolling stops, and reports the row that ends up in the middle.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout rowsLayout;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight = 0;
    private int selectedIndex = 0;
    private OnWheelViewListener listener;

    /** Runs until the scroll position stops changing, then snaps to the nearest row. */
    private final Runnable scrollCheck = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            // The first run always differs from -1 and reposts, so a snap happens only after two
            // reads taken 50 ms apart agree.
            if (lastY != getScrollY()) {
                lastY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            snap();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(rowsLayout);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        rowsLayout.removeAllViews();
        // With offset 1, the child list is one blank row, then the items, then one blank row.
        for (int i = 0; i < offset; i++) rowsLayout.addView(row(""));
        for (String item : items) rowsLayout.addView(row(item));
        for (int i = 0; i < offset; i++) rowsLayout.addView(row(""));
        // The height is taken from the first child only. Every row has the same padding, text size
        // and single line, so one measurement serves them all.
        TextView first = (TextView) rowsLayout.getChildAt(0);
        first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        itemHeight = first.getMeasuredHeight();
        requestLayout();
        paintRows();
    }

    /**
     * Item i sits in the middle when the view is scrolled by i rows, because of the blank rows
     * above it. The scroll is posted so it runs after the rows are laid out.
     */
    public void setSeletion(final int position) {
        selectedIndex = position;
        paintRows();
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        return tv;
    }

    /** The selected row is drawn dark, the others grey. */
    private void paintRows() {
        // Child i shows item i - offset; with offset 1, child 1 is item 0 and is painted black
        // when selectedIndex is 0.
        for (int i = 0; i < rowsLayout.getChildCount(); i++) {
            ((TextView) rowsLayout.getChildAt(i)).setTextColor(i - offset == selectedIndex ? Color.BLACK : Color.GRAY);
        }
    }

    private void snap() {
        if (itemHeight == 0 || items.isEmpty()) return;
        // For example, with itemHeight 100 and scrollY 149, 1.49 rounds to 1 and the view scrolls
        // to 100. The index is then clamped to the range of real items.
        int index = Math.round(getScrollY() / (float) itemHeight);
        index = Math.max(0, Math.min(items.size() - 1, index));
        smoothScrollTo(0, index * itemHeight);
        selectedIndex = index;
        paintRows();
        if (listener != null) listener.onSelected(index, items.get(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until setItems has run, itemHeight is 0 and the parent's spec passes through unchanged.
        // With offset 1 and row height 60, the view is 180 tall.
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // This index is only for coloring while the view moves. It is not clamped and does not
            // call the listener; only snap reports a selection.
            selectedIndex = Math.round(t / (float) itemHeight);
            paintRows();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Polling starts only when the finger lifts or the gesture is cancelled. Removing any
        // pending check first keeps a single polling chain.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(scrollCheck);
            post(scrollCheck);
        }
        return super.onTouchEvent(ev);
    }
}
