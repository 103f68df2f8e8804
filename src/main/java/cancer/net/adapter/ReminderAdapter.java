/*
 * Supplies a Monday-first month grid of day cells and marks days that have reminders. The
 * constructor copies the given calendar's date into today and selected, moves that calendar to the
 * 1st, and builds the cells with refreshDays. getView draws each cell, colouring today pink and
 * the selected day blue. It also shows an icon when a reminder in wrapperList falls on that day:
 * weekly reminders every 7 days from their date, monthly ones every 30 days, and the rest inside a
 * window of their number of days. Reminder dates are MM-dd-yyyy strings matched against the cell
 * date written the same way.
 */
package cancer.net.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cancer.net.R;
import cancer.net.wrapper.ReminderWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ReminderAdapter extends BaseAdapter {
    /**
     * Same object the caller passed, so moving it to day 1 changes the caller's calendar too;
     * refreshDays reads year, month and first weekday from it.
     */
    private final Calendar calendar;
    /**
     * Date of the passed calendar at construction, with a 0-based month as in Calendar.
     */
    private final CalendarItem today;
    /**
     * Starts equal to today and is moved by setSelected.
     */
    private final CalendarItem selected;
    /**
     * Null entries are the blank cells before the 1st; every later entry holds one day of the
     * month.
     */
    private CalendarItem[] days;
    private final LayoutInflater inflater;
    ArrayList<ReminderWrapper> wrapperList= new ArrayList<>();
    private static final int FIRST_DAY_OF_WEEK = Calendar.MONDAY;

    Context context;
    public ReminderAdapter(Context context, Calendar monthCalendar,ArrayList<ReminderWrapper> mData) {
        this.wrapperList= mData;
        this.context = context;
        calendar = monthCalendar;
        // today and selected are taken before the day is reset to 1, so they keep the caller's
        // day.
        today = new CalendarItem(monthCalendar);
        selected = new CalendarItem(monthCalendar);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        refreshDays("_"+(calendar.get(Calendar.MONTH) + 1)+"_" + calendar.get(Calendar.YEAR));
    }
    
    private String getDateinStr(long milliSeconds)
    {
    	int array[] = new int[3];
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
         
        calendar.setTimeInMillis(milliSeconds);
     
        array[0] = calendar.get(Calendar.DAY_OF_MONTH);
        array[1] = calendar.get(Calendar.MONTH)+1;
        array[2] = calendar.get(Calendar.YEAR);

        return String.valueOf(array[0])+"_"+String.valueOf(array[1])+"_"+String.valueOf(array[2]);
    }

   
    // returns the time one day after the time received
    public long getNextDays(long _date){
      long difference = 0;
      Calendar cal = Calendar.getInstance();
             cal.setTime(new Date(_date));
             cal.add(Calendar.DAY_OF_MONTH,1);
             
      difference = cal.getTimeInMillis();
        return difference;
    }

    /**
     * Blank cells count as items, so the count is leading blanks plus days in the month.
     */
    public int getCount() {
        return days.length;
    }

    public Object getItem(int position) {
        return days[position];
    }

    public long getItemId(int position) {
        // -1 marks a blank cell.
        return days[position] != null ? days[position].id : -1;
    }


    /**
     * Caches a cell's two child views so findViewById runs only when a cell is first inflated.
     */
    private class ViewHolder {
        TextView dayView ; // day number
        ImageView image; // reminder image

    }
    /**
     * Because cells are recycled, every path resets background, text and icon visibility before
     * the reminder check, so a reused cell never keeps the old day's look.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_calender, parent, false);
            holder.dayView = (TextView) convertView.findViewById(R.id.date);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CalendarItem currentItem = this.days[position];
        if (currentItem == null) {
            holder.dayView.setClickable(false);
            holder.dayView.setFocusable(false);
            convertView.setBackgroundResource(R.drawable.calender_box);
            holder.dayView.setText(null);
        } else {
            // today is tested first, so a selected day that is also today stays pink.
            if (currentItem.equals(today)) {
                convertView.setBackgroundResource(R.drawable.calender_pink);
            } else if (currentItem.equals(selected)) {
                convertView.setBackgroundResource(R.drawable.calender_blue);
            } else {
                convertView.setBackgroundResource(R.drawable.calender_box);
            }

            holder.dayView.setText(currentItem.text);
        }
         // Hidden up front and shown again only if some reminder matches this day.
         holder.image.setVisibility(View.GONE);
        String date ="";
        if(currentItem!=null){
           date = (currentItem.day) + "-"+(currentItem.month+1)+"-"+(currentItem.year);
            String day_="" +(currentItem.day);
            String month_="" +(currentItem.month+1);
            if(currentItem.month+1<10){
                month_="0" +(currentItem.month+1);
            }
            if(currentItem.day<10){
                day_="0" +(currentItem.day);
            }
            // Zero-padded so it compares equal to reminder dates, e.g. day 5 of month index 2
            // gives 03-05-yyyy.
            String date_= month_+"-"+day_+"-"+(currentItem.year);
            Log.v( "dateString ", date_);
            // Every reminder is checked; when several match, the last matching one decides which
            // icon shows.
            for(int i=0;i<wrapperList.size();i++) {
                // check all events wise so if weekly repeat reminder .. we must compare each day and date of curunt date and mind's date
               if(wrapperList.get(i).getFrequency().equalsIgnoreCase(context.getString(R.string.weekly))) {
                   // Matches on the reminder's own date or any whole number of weeks after it.
                   if(wrapperList.get(i).getDate().equalsIgnoreCase(date_) || isWeekly(wrapperList.get(i).getDate(),date_)){
                       holder.image.setVisibility(View.VISIBLE);


                       if (wrapperList.get(i).getType().equalsIgnoreCase(context.getString(R.string.medicine))) {
                           holder.image.setImageResource(R.drawable.icn_medicine);
                       }else {
                           holder.image.setImageResource(R.drawable.icn_appointment);
                       }

                   }
               }else if(wrapperList.get(i).getFrequency().equalsIgnoreCase(context.getString(R.string.monthly))){
                   // The period is a fixed 30 days, e.g. a reminder on day 1 of a 31-day month
                   // shows again on day 31, not on day 1 of the next month.
                   if(wrapperList.get(i).getDate().equalsIgnoreCase(date_) || isMonthly(wrapperList.get(i).getDate(),date_)){
                       holder.image.setVisibility(View.VISIBLE);


                       if (wrapperList.get(i).getType().equalsIgnoreCase(context.getString(R.string.medicine))) {
                           holder.image.setImageResource(R.drawable.icn_medicine);
                       }else {
                           holder.image.setImageResource(R.drawable.icn_appointment);
                       }

                   }
               }else{

                   // from date mindt and to date medicinedate
                   if(wrapperList.get(i).getDate().equalsIgnoreCase(date_)  || isRemiderExist(date_,wrapperList.get(i).getDate(),wrapperList.get(i).getNo_of_days())){
                       // The window test excludes the start date, so the start day itself appears
                       // only through the exact string match.
                       holder.image.setVisibility(View.VISIBLE);


                       if (wrapperList.get(i).getType().equalsIgnoreCase(context.getString(R.string.medicine))) {
                           holder.image.setImageResource(R.drawable.icn_medicine);
                       }else {
                           holder.image.setImageResource(R.drawable.icn_appointment);
                       }

                   }
               }
            }
        }
       

       
        return convertView;
    }

    /**
     * Parses both dates in the default time zone and rounds their difference to whole days. The
     * result is true for a difference of 0, 7, 14 and so on, e.g. 14 gives true, 10 false and -7
     * false. A string that fails to parse is logged, and its calendar stays at the current moment.
     */
    private boolean isWeekly(String remineder,String currentDate){
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        // Get Current date
        final Calendar currentCCal = Calendar.getInstance();
        try {
            currentCCal.setTime(sdf.parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final Calendar reminderCal = Calendar.getInstance();
        try {
            reminderCal.setTime(sdf.parse(remineder));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Calculate difference in milliseconds in MSEC
        long diff = currentCCal.getTimeInMillis() - reminderCal.getTimeInMillis();

        // Calculate difference in day, rounded so daylight saving shifts don't drop a day
        int diffDays = (int) Math.round(diff / (double) (24 * 60 * 60 * 1000));

        Log.e("Difference",""+ diffDays);
        // Negative differences are rejected first because Java's % keeps the sign, so -7 % 7 is 0
        // and would otherwise match days before the reminder.
        if(diffDays>=0){
            if(diffDays %7 == 0){
                return true;
            }else{
                return  false;
            }
        }else{
            return false;
        }

    }

    /**
     * Same day difference as isWeekly with a 30-day period, e.g. a difference of 60 matches and 31
     * does not; parse failures likewise leave that calendar at now.
     */
    private boolean isMonthly(String remineder,String currentDate){
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        // Get Current date
        final Calendar currentCCal = Calendar.getInstance();
        try {
            currentCCal.setTime(sdf.parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final Calendar reminderCal = Calendar.getInstance();
        try {
            reminderCal.setTime(sdf.parse(remineder));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Calculate difference in milliseconds in MSEC
        long diff = currentCCal.getTimeInMillis() - reminderCal.getTimeInMillis();

        // Calculate difference in day, rounded so daylight saving shifts don't drop a day
        int diffDays = (int) Math.round(diff / (double) (24 * 60 * 60 * 1000));

        Log.e("Difference",""+ diffDays);

        if(diffDays>=0){
            if(diffDays %30 == 0){
                return true;
            }else{
                return  false;
            }
        }else{
            return false;
        }
    }




    /**
     * True only when currentDate is strictly after the start date and strictly before the start
     * plus days. Example: a start on day 10 with days "3" gives an end of day 13, so days 11 and
     * 12 match while 10 and 13 do not. A non-numeric days value or an unparsable currentDate
     * throws into the outer catch and yields false.
     */
    private boolean isRemiderExist(String currentDate,String reminderMinDate,String days) {

        boolean flag = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            // Get reminder start date
            final Calendar reminderMinCal = Calendar.getInstance();
            try {
            	reminderMinCal.setTime(sdf.parse(reminderMinDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            
            // Parsed from the same start date, then moved forward by the reminder's number of days
            // to form the exclusive upper bound.
            final Calendar reminderMaxCal = Calendar.getInstance();
            try {
            	reminderMaxCal.setTime(sdf.parse(reminderMinDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //add the days to check
            reminderMaxCal.add(Calendar.DATE, Integer.parseInt(days));

            final Calendar currentCal = Calendar.getInstance();
            // Parsed outside an inner try, so a bad current date goes to the outer catch and the
            // result is false.
            currentCal.setTime(sdf.parse(currentDate));
            Log.e("currentCal.getTime()",currentCal.getTime().toString() );
            Log.e("MinCal.getTime()",reminderMinCal.getTime().toString() );
            Log.e("MaxCal.getTime()",reminderMaxCal.getTime().toString() );
            if((currentCal.getTime().after(reminderMinCal.getTime()) )&&
            		( reminderMaxCal.getTime().after(currentCal.getTime()))){
                flag = true;
            }
        } catch (Exception ex) {
            Log.e("DIDN'T WORK", "exception " + ex);
        }
        return flag;
    }


   
    private int mod(int x, int y)
    {
        int result = x % y;
        return result < 0? result + y : result;
    }

    /**
     * month is 0-based like Calendar.MONTH, matching the items built by refreshDays; notifying
     * redraws the grid so the blue highlight moves.
     */
    public final void setSelected(int year, int month, int day) {
        selected.year = year;
        selected.month = month;
        selected.day = day;
        notifyDataSetChanged();		// update view
    }

    /**
     * Relies on calendar sitting on day 1, so DAY_OF_WEEK gives the weekday of the month's first
     * day.
     */
    public final void refreshDays(String yearMonth) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int firstDay = calendar.get(Calendar.DAY_OF_WEEK);
        int maxDay = calendar.getActualMaximum(Calendar.DATE);

        // Calendar numbers Sunday 1 to Saturday 7, so for a Monday-first grid Sunday needs 6
        // blanks and Tuesday to Saturday need firstDay - 2, e.g. Wednesday (4) gives 2.
        int emptyBegin; // blanks of view
        if (firstDay == Calendar.MONDAY)
            emptyBegin = 0;
        else if(firstDay<Calendar.MONDAY)
            emptyBegin = 6;
        else
            emptyBegin = firstDay - 2;

        // No trailing blanks are added, so the last row can be short.
        CalendarItem[] dayList = new CalendarItem[maxDay + emptyBegin];

        // put the days into the cells after the blanks
        for (int day = emptyBegin, out = 1;
             day < dayList.length;
             day++, out++) {
            // day indexes the cell after the blanks while out counts the day of the month from 1.
            dayList[day] = new CalendarItem(year, month, out);
        }

        days = dayList;			// update days
        notifyDataSetChanged();	// to mark some dates
    }

    public String getCurrent_datetag(){
        String current_date_tag="";
        // The month stays 0-based here, unlike the 1-based month in getView's date strings, e.g.
        // month index 2 and day 7 give 7_2_ followed by the year.
        current_date_tag=today.day+"_"+today.month+"_"+today.year;
        return current_date_tag;
    }


    private boolean isDateBetweenStartAndEndDate(String start_date, String end_date, String date){

        long st_d =  Long.parseLong(start_date);
        long ed_d =  Long.parseLong(end_date);
        long d_ =  Long.parseLong(date);

        if(d_>=st_d && d_<=ed_d){
            return true;
        }
        return false;
    }

    /**
     * One day cell of the grid; month is 0-based as taken from Calendar.
     */
    private static class CalendarItem {
        public String text = "";
        public int year, month, day;
        public long id;

        public CalendarItem(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
            text = String.valueOf(day);
            // Joins the decimal digits of year, month and day with no padding or separator, e.g.
            // month 0 and day 5 append 05 to the year.
            id = Long.valueOf("" + year + month + day);
        }
        public CalendarItem(Calendar calendar) {
            this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        public long getDate(){
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, this.year);
            calendar.set(Calendar.MONTH, this.month);
            calendar.set(Calendar.DAY_OF_MONTH, this.day);

            return (calendar.getTimeInMillis());
        }

        /**
         * Compares only year, month and day; text and id play no part.
         */
        public boolean equals(Object obj) {
            boolean flag = false;
            if (obj != null && obj instanceof CalendarItem) {
                CalendarItem item = (CalendarItem)obj;
                if (item.year == year && item.month == month && item.day == day) {
                    flag = true;
                }
            }
            return flag;
        }
    }
}
