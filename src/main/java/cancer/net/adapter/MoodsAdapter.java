package cancer.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cancer.net.R;
import cancer.net.wrapper.MoodWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month grid of moods with Monday as the first column, built like ReminderAdapter. Blank cells
 * come before day 1, and a day with a saved mood shows that mood's icon.
 */
public class MoodsAdapter extends BaseAdapter {
    private static final String[] MOOD_TYPES = {"happy", "flirty", "sad", "tense", "panic", "angry"};
    private static final int[] MOOD_ICONS = {R.drawable.mood_happy, R.drawable.mood_flirty, R.drawable.mood_sad,
            R.drawable.mood_tense, R.drawable.mood_panic, R.drawable.mood_angry};

    private final Calendar calendar;
    private final int[] today;
    private final int[] selected;
    /** Day numbers of the cells, 0 for a blank cell. */
    private int[] days = new int[0];
    private final LayoutInflater inflater;
    private final ArrayList<MoodWrapper> moods;

    public MoodsAdapter(Context context, Calendar monthCalendar, ArrayList<MoodWrapper> moods) {
        this.moods = moods;
        // As in ReminderAdapter, the caller's Calendar is kept and moved to day 1 after today and
        // the selected day are taken from it.
        calendar = monthCalendar;
        today = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
        selected = today.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        inflater = LayoutInflater.from(context);
        refreshDays("");
    }

    public int getCount() {
        return days.length;
    }

    public Object getItem(int position) {
        return days[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_calender, parent, false);
        }
        TextView dayView = (TextView) convertView.findViewById(R.id.date);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        image.setVisibility(View.GONE);

        int day = days[position];
        if (day == 0) {
            dayView.setText("");
            convertView.setBackgroundResource(R.drawable.calender_box);
            return convertView;
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        if (year == today[0] && month == today[1] && day == today[2]) {
            convertView.setBackgroundResource(R.drawable.calender_pink);
        } else if (year == selected[0] && month == selected[1] && day == selected[2]) {
            convertView.setBackgroundResource(R.drawable.calender_blue);
        } else {
            convertView.setBackgroundResource(R.drawable.calender_box);
        }
        dayView.setText(String.valueOf(day));

        // Moods are stored under MM-dd-yyyy; when a day has several, the last one shows.
        String date = String.format(Locale.US, "%02d-%02d-%d", month + 1, day, year);
        for (MoodWrapper mood : moods) {
            if (date.equals(mood.getCreatedon())) {
                for (int i = 0; i < MOOD_TYPES.length; i++) {
                    if (MOOD_TYPES[i].equalsIgnoreCase(mood.getMoodtype())) {
                        image.setImageResource(MOOD_ICONS[i]);
                        image.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Month is zero-based, as in Calendar.
     */
    public final void setSelected(int year, int month, int day) {
        selected[0] = year;
        selected[1] = month;
        selected[2] = day;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the cells for the month the calendar is on. The argument is not used.
     */
    public final void refreshDays(String monthYear) {
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Blank cells from Monday up to the weekday of day 1: Monday 0, Sunday 6.
        int emptyBegin = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int maxDay = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        days = new int[emptyBegin + maxDay];
        for (int i = 0; i < maxDay; i++) {
            days[emptyBegin + i] = i + 1;
        }
        notifyDataSetChanged();
    }
}
