/*
 * Shows a month calendar of stored reminders above a list of the reminders that fall on the
 * selected day. onCreateView binds the views, sets selectedDate to today as MM-dd-yyyy and calls
 * setData. setData reads every reminder through DBAdapter into a ReminderAdapter for the grid,
 * attaches the day-click and swipe listeners and ends with loadReminder. Tapping a day rewrites
 * selectedDate and reloads only the list, while the arrows and horizontal flings step both
 * calendar fields one month and relabel the header. loadReminder tries an exact-date lookup first
 * and otherwise takes the first recurring reminder whose weekly, 30-day or day-count rule covers
 * the date.
 */
package cancer.net.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.activities.AddReminderActivity;
import cancer.net.adapter.ReminderAdapter;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.wrapper.ReminderWrapper;

import com.andexert.library.RippleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReminderFragment extends Fragment {


    private Activity activity;
    private Toolbar toolbar;
    private ReminderAdapter reminderAdapter;
    /**
     * Held as MM-dd-yyyy. It is the key for the database lookup in loadReminder and is sent to
     * AddReminderActivity under "date".
     */
    private String selectedDate="";
    private String monthYearDb = "";
    /**
     * The month shown in the grid. setData replaces it with now, and onNextMonth and
     * onPreviousMonth move it; it is also the object handed to ReminderAdapter.
     */
    private Calendar calendar = Calendar.getInstance();
    private final Locale locale = Locale.getDefault();
    /**
     * Static, so it is shared by every instance of this fragment. It is stepped alongside calendar
     * by the month methods but is not reset by setData.
     */
    private static Calendar calendarCurrent = Calendar.getInstance();
    private boolean istxtPeriodStartedButtonClicked = false;

    @Bind(R.id.previous_month)
    ImageView previousMonth;

    /**
     * Reached through the binder's click listener on the left arrow; the swipe gesture reaches the
     * same step through onPreviousMonth.
     */
    @OnClick(R.id.previous_month)
    public void previous_month() {
        onPreviousMonth();

    }

    @Bind(R.id.next_month)
    ImageView nextMonth;

    @OnClick(R.id.next_month)
    public void next_month() {
        onNextMonth();
    }

    @Bind(R.id.current_month)
    TextView currentMonth;

    @Bind(R.id.calendar_header)
    RelativeLayout calendarHeader;

    @Bind(R.id.calendar_days_grid)
    GridView calendarDaysGrid;

    @Bind(R.id.calendar_grid)
    GridView calendarGrid;

    @Bind(R.id.calendar_switcher)
    ViewSwitcher calendarSwitcher;

    @Bind(R.id.addReminderRl)
    RippleView addReminderRl;

    @Bind(R.id.reminderListView)
    ListView reminderListView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder, container, false);
        // Must run before getUiComponent, because setData and loadReminder write to the bound
        // grid, header and list fields.
        ButterKnife.bind(this, view);
        // Set before setData runs, since the loadReminder call at the end of setData reads it.
        selectedDate = getCurrentDate();
        getUiComponent();


        // The add screen opens only once the ripple animation finishes, carrying whichever day is
        // selected at that moment.
        addReminderRl.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                startActivity(new Intent(getActivity(), AddReminderActivity.class).putExtra( "date",selectedDate));

            }
        });

        return view;
    }

    /**
     * Zero-pads day and 1-based month to match the day-click format: day 5 of month index 2 gives
     * "03-05-" followed by the four-digit year.
     */
    private String getCurrentDate(){
        Calendar calendar = Calendar.getInstance();

        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        String day1 = day + "";
        String month1 = (month + 1) + "";
        if ((month+1)<10){
            month1 = "0" + (month+1);

        }
        if (day<10){
            day1 = "0" + day;
        }

        return month1 + "-" + day1 + "-" + calendar.get(Calendar.YEAR);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so nothing touches them after the layout is destroyed.
        ButterKnife.unbind(this);
    }



    // -----------------------------------------Set layout component----------------------------------------------------------

    private void getUiComponent() {

        istxtPeriodStartedButtonClicked = false;
        // Builds the calendar grid and then, through its last call, the reminder list for
        // selectedDate.
        setData();
    }



    public void loadReminder() {
        // Each call opens its own connection and closes it after the adapter is set.
        DBAdapter db = new DBAdapter(getActivity());
        db.openDatabase();
        ArrayList<ReminderWrapper> listArr = db.getReminderOnSelectedDate(selectedDate);

        // Nothing is stored for this exact date, so each reminder is checked to see whether its
        // repeat rule lands on the date.
        if(listArr.isEmpty()){

            // No reminder stored for this exact date: look for a recurring one that falls on it
            boolean isDataExists = false;
            // The loop index and the list both come from this full list, and each match breaks out
            // at once, so only the first matching reminder in database order is used.
            listArr = db.getReminders();

            for (int i = 0; i < listArr.size(); i++) {

                if (listArr.get(i).getFrequency().equalsIgnoreCase(getString(R.string.weekly))) {
                    // Weekly reminders are tested with a 7-day step counted from the reminder's
                    // stored date.
                    if (getReminderWeekly(selectedDate, listArr.get(i).getDate(), "7")) {

                        isDataExists = true;
                        // Replaces the result with every reminder stored under the matching
                        // reminder's own date, so reminders sharing that start date are listed
                        // together.
                        listArr = db.getReminderOnSelectedDate(listArr.get(i).getDate());
                        break;
                    }
                } else if (listArr.get(i).getFrequency().equalsIgnoreCase(getString(R.string.monthly))) {
                    // Monthly reminders reuse the same check with "30", which repeats every 30
                    // days, not on the same day of each calendar month.
                    if (getReminderWeekly(selectedDate, listArr.get(i).getDate(),"30")) {
                        isDataExists = true;
                        listArr = db.getReminderOnSelectedDate(listArr.get(i).getDate());
                        break;
                    }
                } else {

                    // Any other frequency counts as a run of days: no_of_days "3" on day D covers
                    // D+1 and D+2 but not D+3.
                    if (isWithinReminderDays(selectedDate,listArr.get(i).getDate(),listArr.get(i).getNo_of_days())){
                        isDataExists = true;
                        listArr = db.getReminderOnSelectedDate(listArr.get(i).getDate());
                        break;
                    }
                }
            }

            // Without a match the list is reset to empty, because listArr still holds every
            // reminder from the scan.
            if (!isDataExists) {
                listArr = new ArrayList<>();
            }
        }

        // A new adapter is built on each load, so the list always reflects the latest query rather
        // than updating in place.
        reminderListView.setAdapter(new ReminderListAdapter(listArr));
        db.close();
    }


    /**
     * Shows one row per reminder, using the list position as its id.
     */
    public class ReminderListAdapter extends BaseAdapter {

        ArrayList<ReminderWrapper> reminderArr;

        public ReminderListAdapter(ArrayList<ReminderWrapper> infoArr) {
            reminderArr = infoArr;
        }

        @Override
        public int getCount() {
            return reminderArr.size();
        }

        @Override
        public Object getItem(int position) {
            return reminderArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater comes from the host activity, so this runs only while the fragment is
            // attached.
            LayoutInflater mInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ViewHolder holder;
            // A new row gets its child views looked up once and kept in its tag; a recycled row
            // reuses that holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.custom_reminder_item, null);
                holder = new ViewHolder();
                holder.bottomTxt = (TextView) convertView.findViewById(R.id.bottomTxt);
                holder.topTxt = (TextView) convertView.findViewById(R.id.topTxt);
                holder.shareImgBtn = (ImageButton) convertView.findViewById(R.id.shareImgBtn);
                holder.deleteImgBtn = (ImageButton) convertView.findViewById(R.id.deleteImgBtn);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The time goes through formateTime to match the app's language setting, then the
            // medicine name follows.
            holder.topTxt.setText(formateTime(reminderArr.get(position).getTime())+ " " + reminderArr.get(position).getMedicine_name());   // Top Means Heading
            holder.bottomTxt.setText(getActivity().getString(R.string.Doctor) + " : " + reminderArr.get(position).getDr_name());

            // Listeners are set again on every call so a recycled row acts on the reminder now at
            // this position, not the one it first showed.
            holder.deleteImgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    deleteDialog(reminderArr.get(position).getRid());

                }
            });


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping a row opens the same add screen with the reminder's id under "id",
                    // not a date.
                    startActivity(new Intent(getActivity(), AddReminderActivity.class).putExtra( "id",reminderArr.get(position).getRid()));

                }
            });

            return convertView;
        }

        public class ViewHolder {
            TextView bottomTxt, topTxt;
            ImageButton deleteImgBtn, shareImgBtn;
        }
    }

    private void deleteDialog(final String id) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("");
        alertDialog.setMessage(R.string.delete_reminder);


        alertDialog.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                DBAdapter db = new DBAdapter(getActivity());
                db.openDatabase();

                // The reminder is read before the delete so setAlarms still has its data once the
                // row is gone.
                ReminderWrapper reminder = db.getReminderWithID(id);
                db.deleteReminder(id);
                db.close();
                AddReminderActivity.setAlarms(getActivity(), reminder, false);
                // setData resets the grid to the current month and reloads the list from the fresh
                // reminder set.
                setData();
                loadReminder();

            }
        });

        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }


    public void setData(){
        // A new detector is built on each call and captured by the touch listener below.
        GestureDetector swipeDetector = new GestureDetector(getActivity(), new SwipeGesture(getActivity()));

        ArrayList<ReminderWrapper> listArr = new ArrayList<ReminderWrapper>();

        DBAdapter db = new DBAdapter(getActivity());
        db.openDatabase();
        listArr = db.getReminders();
        db.close();

        // Resetting to now means a rebuild after a delete jumps back to this month even if another
        // month was shown.
        calendar = Calendar.getInstance();
        reminderAdapter = new ReminderAdapter(getActivity(), calendar, listArr);
        // Called before the adapter is attached so the grid's days and the header are set for the
        // new calendar first.
        updateCurrentMonth();
        calendarGrid.setOnItemClickListener(new DayItemClickListener());
        calendarGrid.setAdapter(reminderAdapter);

        // The detector's result is returned, and SwipeGesture returns false, so the grid still
        // handles the touch itself and day clicks keep working.
        calendarGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeDetector.onTouchEvent(event);
            }
        });

        ArrayAdapter<String> daysArrayAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.item_day, getResources().getStringArray(R.array.days_array));
        calendarDaysGrid.setAdapter(daysArrayAdapter);

        loadReminder();
    }

    public static long DATE_OF_PERIOD = 0;

    // -----------------------------------------Get Time of milliseconds and set it into the Date----------------------------------------------------------
    private int[] getDate(long milliSeconds) {
        // Returns {day, month, year} with the month made 1-based, since Calendar months start at
        // 0.
        int date_[] = new int[3];
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(milliSeconds);

        date_[0] = calendar.get(Calendar.DATE);
        date_[1] = calendar.get(Calendar.MONTH) + 1;
        date_[2] = calendar.get(Calendar.YEAR);

        return date_;
    }

    // -----------------------------------------Get Date and Set it into the milliseconds----------------------------------------------------------
    private long getMillis(String date) {

        // Parses day-month-year, the reverse of selectedDate's month-day order; an unparsable
        // string returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date selectedDate;
        long millis = 0;
        try {
            selectedDate = sdf.parse(date);
            millis = selectedDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    // -----------------------------------------Set Format of The Date----------------------------------------------------------
    private String formateDate(String dateString) {
        String formattedDate = "";
        try {
            // Input is parsed as English MM-dd-yyyy and output uses the default locale's short
            // month name, giving "Mar 05" plus the year for "03-05"; on a parse failure it returns
            // an empty string.
            SimpleDateFormat originalFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
            SimpleDateFormat targetFormat = new SimpleDateFormat("MMM dd yyyy");
            Date date = originalFormat.parse(dateString);
            formattedDate = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    // -----------------------------------------Set Format of The Time----------------------------------------------------------
    private String formateTime(String timeString) {
        String oriTime = "";

        // With the en_IN setting, 24-hour strings become 12-hour: "14:30" turns into "02:30 PM" in
        // an English locale.
        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {

            // A string that already has an AM or PM marker is passed through unchanged.
            if (timeString.contains("PM") || timeString.contains("AM")) {
                oriTime = timeString;
            } else {
                try {

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat Requiredsdfs = new SimpleDateFormat("hh:mm a");
                    Date dt = null;
                    try {
                        dt = sdf.parse(timeString);
                        System.out.println("Time Display: " + Requiredsdfs.format(dt));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    oriTime = Requiredsdfs.format(dt);

                } catch (Exception e) {
                    // If parsing failed, formatting the null date throws here and the result stays
                    // empty.
                    e.printStackTrace();
                }

            }
        } else {

            if (timeString.contains("PM") || timeString.contains("AM")) {
                // Locale.US is used so the AM and PM markers parse whatever the device locale is;
                // "02:30 PM" becomes "14:30".
                SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a", Locale.US);
                SimpleDateFormat RequiredFormatsdf = new SimpleDateFormat("HH:mm");
                Date dt = null;
                try {
                    dt = sdfs.parse(timeString);
                    System.out.println("Time Display: " + sdfs.format(dt));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                oriTime = RequiredFormatsdf.format(dt);

            } else {
                // A string without a marker is taken as 24-hour and returned unchanged.
                oriTime = timeString;
            }
        }

        return oriTime;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only request code 55 with RESULT_OK redraws; any other result leaves the views as
            // they are.
            case 55:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        refereshAllViews();
                        break;
                }
                break;
        }
    }

    private void refereshAllViews() {
        updateCurrentMonth();
        // The adapter is told to redraw after updateCurrentMonth has refreshed its days.
        reminderAdapter.notifyDataSetChanged();

    }


    private void changeLastDayPeriod() {
        updateCurrentMonth();
        reminderAdapter.notifyDataSetChanged();

    }

    protected void updateCurrentMonth() {

        // The adapter rebuilds its days first, so the grid matches calendar before the header text
        // changes.
        reminderAdapter.refreshDays(monthYearDb);

        switch (calendar.get(Calendar.MONTH)) {
            case 0:
                currentMonth.setText(getActivity().getString(R.string.jan) + " " + calendar.get(Calendar.YEAR));
                break;
            case 1:
                currentMonth.setText(getActivity().getString(R.string.feb) + " " + calendar.get(Calendar.YEAR));
                break;
            case 2:
                currentMonth.setText(getActivity().getString(R.string.march) + " " + calendar.get(Calendar.YEAR));
                break;
            case 3:
                currentMonth.setText(getActivity().getString(R.string.april) + " " + calendar.get(Calendar.YEAR));
                break;
            case 4:
                currentMonth.setText(getActivity().getString(R.string.may) + " " + calendar.get(Calendar.YEAR));
                break;
            case 5:
                currentMonth.setText(getActivity().getString(R.string.june) + " " + calendar.get(Calendar.YEAR));
                break;
            case 6:
                currentMonth.setText(getActivity().getString(R.string.july) + " " + calendar.get(Calendar.YEAR));
                break;
            case 7:
                currentMonth.setText(getActivity().getString(R.string.aug) + " " + calendar.get(Calendar.YEAR));
                break;
            case 8:
                currentMonth.setText(getActivity().getString(R.string.sept) + " " + calendar.get(Calendar.YEAR));
                break;
            case 9:
                currentMonth.setText(getActivity().getString(R.string.oct) + " " + calendar.get(Calendar.YEAR));
                break;
            case 10:
                currentMonth.setText(getActivity().getString(R.string.nov) + " " + calendar.get(Calendar.YEAR));
                break;
            case 11:
                currentMonth.setText(getActivity().getString(R.string.dec) + " " + calendar.get(Calendar.YEAR));
                break;
        }
        // This replaces whatever label the switch set, so the header shows the full month name
        // from calendar in the default locale, such as March for index 2, then the year.
        currentMonth.setText(String.format(locale, "%tB", calendar) + " " + calendar.get(Calendar.YEAR));
        System.out.println("calender>>>>" + String.format(locale, "%tB", calendar) + " " + calendar.get(Calendar.YEAR) + ">>>" + calendar.get(Calendar.MONTH));
    }

    /**
     * Compares the shown month with now off the main thread, then calls updateCurrentMonth from
     * onPostExecute, which runs on the main thread and so may touch views.
     */
    private class LastMonthsTasks extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            Calendar current = Calendar.getInstance();
            if (calendar.before(current)) {
            } else {

                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>this is after month");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            updateCurrentMonth();
        }
    }

    /**
     * Listener of click event of the day cell
     */
    private final class DayItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
            // The day number is read from the cell's text; cells with empty text are ignored.
            TextView valueNumber = (TextView) v.findViewById(R.id.date);
            String dayString = valueNumber.getText().toString();
            if (dayString != null && !"".equals(dayString)) {

                // Marks the tapped day in the grid using the month and year now shown.
                reminderAdapter.setSelected(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), Integer.valueOf(dayString));

                Calendar cal_ = Calendar.getInstance();
                cal_.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        Integer.parseInt(dayString));
                int day = Integer.parseInt(dayString);
                int month = calendar.get(Calendar.MONTH);
                String day1 = day + "";
                String month1 = (month + 1) + "";
                if ((month+1)<10){
                    month1 = "0" + (month+1);

                }
                if (day<10){
                    day1 = "0" + day;
                }

                // Rebuilt in the same zero-padded MM-dd-yyyy form as getCurrentDate, since the
                // database lookup and the date checks parse that form.
                selectedDate = month1 + "-" + day1 + "-" + calendar.get(Calendar.YEAR);
                loadReminder();
            }
        }
    }


    private final class SwipeGesture extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both thresholds come from ViewConfiguration, scaled to the screen density.
         */
        private final int swipeMinDistance;
        private final int swipeThresholdVelocity;

        public SwipeGesture(Context context) {
            ViewConfiguration viewConfig = ViewConfiguration.get(context);
            swipeMinDistance = viewConfig.getScaledTouchSlop();
            swipeThresholdVelocity = viewConfig.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

            // A right-to-left fling advances: a start x of 300 and an end x of 100 gives 200,
            // which must exceed the touch slop, with enough horizontal speed.
            if (event1.getX() - event2.getX() > swipeMinDistance && Math.abs(velocityX) > swipeThresholdVelocity) {
                onNextMonth();

            } else if (event2.getX() - event1.getX() > swipeMinDistance && Math.abs(velocityX) > swipeThresholdVelocity) {

                onPreviousMonth();
            }
            // Returning false lets the grid still treat the touch as its own.
            return false;
        }
    }


    /**
     * True only when currentDate falls strictly after reminderDate and strictly before
     * reminderDate plus days. The start day itself is left to the exact-date lookup. An unparsable
     * currentDate or a non-numeric days value is caught and gives false.
     */
    private boolean isWithinReminderDays(String currentDate, String reminderDate, String days) {
        boolean isreminder = false;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            Calendar MinCal = Calendar.getInstance();
            try {
                // If the reminder date fails to parse, this bound keeps the current time instead
                // of a date.
                MinCal.setTime(sdf.parse(reminderDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar MaxCal = Calendar.getInstance();
            try {
                MaxCal.setTime(sdf.parse(reminderDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            MaxCal.add(Calendar.DATE, Integer.parseInt(days));

            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(sdf.parse(currentDate));

            Log.e("currentCal.getTime()", currentCal.getTime() + "");
            Log.e("MinCal.getTime()", MinCal.getTime() + "");
            Log.e("MaxCal.getTime()", MaxCal.getTime() + "");

            // All three times come from date-only parsing, so this compares whole days at
            // midnight.
            if (currentCal.getTime().after(MinCal.getTime()) && MaxCal.getTime().after(currentCal.getTime())) {
                isreminder = true;
            }

        } catch (Exception exception) {
            Log.e("DIDN'T WORK", "exception " + exception);
        }

        return isreminder;
    }

    /**
     * days "7" selects the weekly test and any other value the 30-day test. The same parse rules
     * and false-on-exception behaviour as isWithinReminderDays apply.
     */
    private boolean getReminderWeekly(String currentDate, String reminderDate, String days) {
        boolean isreminder = false;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            Calendar MinCal = Calendar.getInstance();
            try {
                MinCal.setTime(sdf.parse(reminderDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar MaxCal = Calendar.getInstance();
            try {
                MaxCal.setTime(sdf.parse(reminderDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            MaxCal.add(Calendar.DATE, Integer.parseInt(days));

            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(sdf.parse(currentDate));

            Log.e("currentCal.getTime()", currentCal.getTime() + "");
            Log.e("MinCal.getTime()", MinCal.getTime() + "");
            Log.e("MaxCal.getTime()", MaxCal.getTime() + "");

            // This counts days after reminderDate + days, rounded so that a daylight-saving hour
            // does not drop one. For a weekly reminder on day D, D+7 gives 0 and D+14 gives 7, so
            // both match. D itself gives -7 and is left to the exact-date lookup.
            int daysn = (int) Math.round((currentCal.getTimeInMillis() - MaxCal.getTimeInMillis()) / (double) (1000 * 60 * 60 * 24));
            Log.e("Difference", days + "");

            if (days.equalsIgnoreCase("7")){
                if (daysn >= 0 && daysn%7 == 0){//WEEKLY
                    isreminder = true;
                }

            }else{
                // Any value other than "7" steps by 30 days: counted from D+30, the days D+30 and
                // D+60 match but D+31 does not.
                if (daysn >= 0 && daysn%30 == 0){
                    isreminder = true;
                }

            }

        } catch (Exception exception) {
            Log.e("DIDN'T WORK", "exception " + exception);
        }

        return isreminder;
    }

    /**
     * Increments current month on click event on month arrow.
     */
    protected final void onNextMonth() {

        // now lets create an animation.
        calendarSwitcher.setInAnimation(getActivity(), R.anim.in_from_right);
        calendarSwitcher.setOutAnimation(getActivity(), R.anim.out_to_left);

        // finally switch to next sibling
        calendarSwitcher.showNext();


        // December rolls over to January 1 of the next year. Other months use add, which keeps the
        // day of month or clamps it to the month's length.
        if (calendarCurrent.get(Calendar.MONTH) == 11) {
            calendarCurrent.set(calendarCurrent.get(Calendar.YEAR) + 1, 0, 1);

        } else {
            calendarCurrent.add(Calendar.MONTH, 1);
        }
        // The shown calendar is stepped the same way so both fields stay in the same month.
        if (calendar.get(Calendar.MONTH) == 11) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, 0, 1);
        } else {
            calendar.add(Calendar.MONTH, 1);
        }

        // The tag "_<month>_<year>", such as "_1_" plus the year for January, is only printed
        // here.
        String param[] = {"_" + (calendar.get(Calendar.MONTH) + 1) + "_" + calendar.get(Calendar.YEAR)};
        System.out.println("param>>>>" + param[0]);
        // Relabels the header and refreshes the grid for the new month.
        updateCurrentMonth();
    }

    /**
     * Decrements current month on click event on month arrow.
     */
    protected final void onPreviousMonth() {
        // now lets create an animation.
        calendarSwitcher.setInAnimation(getActivity(), R.anim.in_from_left);
        calendarSwitcher.setOutAnimation(getActivity(), R.anim.out_to_right);

        // finally switch to previous sibling
        calendarSwitcher.showPrevious();


        // January goes back to December 1 of the previous year. Other months step back one with
        // add.
        if (calendarCurrent.get(Calendar.MONTH) == 0) {
            calendarCurrent.set(calendarCurrent.get(Calendar.YEAR) - 1, 11, 1);
        } else {

            calendarCurrent.add(Calendar.MONTH, -1);
        }
        // The shown calendar steps back the same way, so both fields stay in the same month.
        if (calendar.get(Calendar.MONTH) == 0) {
            calendar.set(calendar.get(Calendar.YEAR) - 1, 11, 1);
        } else {

            calendar.add(Calendar.MONTH, -1);
        }

        String param[] = {"_" + (calendar.get(Calendar.MONTH) + 1) + "_" + calendar.get(Calendar.YEAR)};
        System.out.println("param>>>>" + param[0]);

        // Runs after the step so the grid and header show the earlier month.
        updateCurrentMonth();

    }
}
