/*
 * Sets up a drink-water reminder from a body weight in KG or LBS, a wake-up time, a bedtime and a
 * reminder interval, and shows a daily water figure of 35 per kilogram. onCreateView binds the
 * views, reads the language, and restores earlier choices from MyApplication string prefs through
 * setWeightSpinner. The time picker and the interval list store their picks in fields that the
 * start button's handler later reads. On start, the handler rewrites the prefs, schedules a
 * repeating alarm for DrinkWaterReminderReceiver from the next wake-up time, saves a DrinkWater
 * row through DBAdapter and shows DrinkWaterSettingsFragment. Times are held as 12-hour text with
 * a marker and shown that way for en_IN, or as 24-hour text otherwise.
 */
package cancer.net.fragments;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.activities.DrinkWaterReminderReceiver;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.wrapper.DrinkWater;

import com.andexert.library.RippleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Drink water reminder setup fragment.
 */
public class DrinkWaterFragment extends Fragment {

    @Bind(R.id.weightSpinner)
    Spinner weightSpinner;
    @Bind(R.id.iwakeupTxt)
    TextViewOpenSansRegular iwakeupTxt;
    @Bind(R.id.igotobedTxt)
    TextViewOpenSansRegular igotobedTxt;
    @Bind(R.id.drinkintervalTxt)
    TextViewOpenSansRegular drinkintervalTxt;
    @Bind(R.id.startRv)
    RippleView startRv;
    @Bind(R.id.weightEdt)
    EditTextOpenSansRegular weightEdt;
    @Bind(R.id.calculatewaterEdt)
    TextViewOpenSansRegular calculatewaterEdt;
    @Bind(R.id.oneGlassEqualsTxt)
    EditTextOpenSansRegular oneGlassEqualsTxt;
    /**
     * Tells onTimeSet which label to fill: 1 means wake-up, and any other value means bedtime
     * (onClick sets 2).
     */
    int timeSet = 0;
    /**
     * Repeat interval in milliseconds for AlarmManager. 1800000 is 30 minutes, matching the "30
     * minutes" default label; showintervalPopup and a saved interval change it.
     */
    int intervalTme = 1800000;
    /**
     * Weight in kilograms times 35, for example 2450 for 70 kg. The start handler stores this
     * value in the DrinkWater row. beforeTextChanged sets it to 0 on every edit of the weight.
     */
    int calculateWater = 0;

    private DBAdapter dbAdapter;
    /**
     * Both times are 12-hour text with a marker, such as "08:49 PM", which is what formateTime
     * produces and getSavedTimeString parses. The start handler saves these strings, not the label
     * text.
     */
    String i_wake_up_timeStr = "7:00 AM";
    String i_go_to_bedStr = "10:00 PM";

    /**
     * Compared with "en_IN" to choose between 12-hour labels with AM/PM and 24-hour labels.
     */
    String language;

    static final int id = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_drinkwater, container, false);

        // Must run before any code below touches the bound fields, including setWeightSpinner.
        ButterKnife.bind(this, view);

        // Read before setWeightSpinner, because that method compares language when it restores the
        // time labels.
        language = MyApplication.getStringPrefs("LANGUAGE");

        setWeightSpinner();

        MyApplication.saveBooleanPrefs("drinkfragment", true);

        dbAdapter = new DBAdapter(getActivity());

        String pefrsData = MyApplication.getStringPrefs("ONE_GLASS_EQUALS");

        // Stores a glass size of 200 only when none is saved yet, so the line below always has a
        // value to show.
        if (TextUtils.isEmpty(pefrsData)) {
            MyApplication.saveStringPrefs("ONE_GLASS_EQUALS", "200");
        }

        oneGlassEqualsTxt.setText(MyApplication.getStringPrefs("ONE_GLASS_EQUALS"));

        if(language.equalsIgnoreCase("en_IN")) {

            iwakeupTxt.setText("7:00 AM");

        } else {

            iwakeupTxt.setText("7:00");
        }

        if(language.equalsIgnoreCase("en_IN")) {

            igotobedTxt.setText("10:00 PM");

        } else {

            igotobedTxt.setText("22:00");
        }

        // calculateWater already holds the figure restored by setWeightSpinner, for example 2450
        // for a saved weight of 70 KG, or 0 when no weight is saved.
        MyApplication.saveStringPrefs("save_water_qua", String.valueOf(calculateWater));

        startRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                // Every key is cleared and then written again below; the one-glass size is the
                // only value that keeps its old setting when its field is empty.
                MyApplication.saveStringPrefs("save_water_qua", "");
                MyApplication.saveStringPrefs("weight", "");
                MyApplication.saveStringPrefs("weight_type", "");
                MyApplication.saveStringPrefs("iwakeuptime", "");
                MyApplication.saveStringPrefs("igotobedtime", "");
                MyApplication.saveStringPrefs("drinkinterval", "");
                MyApplication.saveStringPrefs("save_empty_water", "");
                MyApplication.saveStringPrefs("save_water_qua", "");
                MyApplication.saveStringPrefs("drink_water_at_time", "");

                // save calculated value
                MyApplication.saveStringPrefs("save_water_qua",
                        calculatewaterEdt.getText().toString().split(" ")[0]);

                MyApplication.saveStringPrefs("weight", weightEdt.getText().toString());
                MyApplication.saveStringPrefs("weight_type", weightSpinner.getSelectedItem().toString());
                // The saved times are the 12-hour fields, not the label text, so
                // getSavedTimeString can parse them later.
                MyApplication.saveStringPrefs("iwakeuptime", i_wake_up_timeStr);
                MyApplication.saveStringPrefs("igotobedtime", i_go_to_bedStr);
                MyApplication.saveStringPrefs("drinkinterval", drinkintervalTxt.getText().toString());

                if (!TextUtils.isEmpty(oneGlassEqualsTxt.getText().toString())) {
                    MyApplication.saveStringPrefs(
                            "ONE_GLASS_EQUALS", oneGlassEqualsTxt.getText().toString().split(" ")[0]);
                }

                Calendar c = Calendar.getInstance();
                // The same dd-MM-yyyy string goes to the current_date pref and to the DrinkWater
                // row.
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                String formattedDate = df.format(c.getTime());

                MyApplication.saveStringPrefs("current_date", formattedDate);

                // Must come after the prefs above are written, because timeInMills reads the new
                // wake-up time back from "iwakeuptime".
                createScheduledNotification();

                dbAdapter.openDatabase();

                DrinkWater drinkWater = new DrinkWater();

                drinkWater.setWeight_type(weightSpinner.getSelectedItem().toString());
                drinkWater.setIwakeuptime(i_wake_up_timeStr);
                drinkWater.setIgotobedtime(i_go_to_bedStr);
                drinkWater.setDrinkinterval(drinkintervalTxt.getText().toString());
                drinkWater.setCurrent_date(formattedDate);
                // The row takes the calculateWater field, while the save_water_qua pref takes the
                // first word of the displayed figure.
                drinkWater.setWater_quantity(calculateWater+"");

                dbAdapter.saveDrinkWater(drinkWater);

                dbAdapter.close();

                //  change fragment to drinkwater open screen.
                FragmentTransaction
                        ft = getActivity().getSupportFragmentManager().beginTransaction();
                // Replaces whatever is in frameContainer with the settings screen after the
                // reminder is saved.
                ft.replace(R.id.frameContainer, new DrinkWaterSettingsFragment());
                ft.commit();

            }
        });


        weightEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, so the figure is rebuilt only by afterTextChanged below.
                calculateWater = 0;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // do calculation. 1 kgWeight*35 milliliters
                if (!TextUtils.isEmpty(weightEdt.getText().toString())) {

                    // When the field holds pounds, the figure is left as it is, so pounds are
                    // never multiplied by 35.
                    if (selectLbBln) { // already converted to lbs

                    } else {
                        // For kilograms the figure is 35 times the weight: 70 gives 2450, shown as
                        // "2450".
                        calculateWater = (int) (35 * Double.parseDouble(weightEdt.getText().toString()));
                        Log.v("calculated_water ", calculateWater + " ");
                        calculatewaterEdt.setText(calculateWater + "");
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    boolean selectLbBln = false;

    /**
     * Fills the spinner with KG at index 0 and LBS at index 1, then attaches the listener that
     * converts the weight between units. Finally it restores the weight, unit, times and interval
     * from prefs, using defaults for any that are missing.
     */
    public void setWeightSpinner() {

        final ArrayList<String> weightArr = new ArrayList<String>();
        weightArr.add("KG");
        weightArr.add("LBS");

        // Spinner adapter
        ArrayAdapter<String> weightAdapter = new ArrayAdapter<String>(
                getActivity(), R.layout.spinner_item, weightArr);

        weightSpinner.setAdapter(weightAdapter);

        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                // Switching to LBS multiplies the weight by 2.2046, so 70 becomes about 154.32.
                // This happens only once, while selectLbBln is still false.
                if (weightSpinner.getSelectedItem().toString().equalsIgnoreCase("LBS")) {

                    if (!TextUtils.isEmpty(weightEdt.getText().toString())) {

                        // convert to lbs
                        if (selectLbBln) { // it is already LBS


                        } else {
                            selectLbBln = true; // set first, so the text watcher keeps the water reckoned from kg
                            double lbs = 2.2046 * Double.parseDouble(weightEdt.getText().toString()); // this is for convert kg to lb
                            weightEdt.setText(lbs + "");
                        }
                    }

                } else {

                    // convert to kgs
                    if (selectLbBln && !TextUtils.isEmpty(weightEdt.getText().toString())) { // it is currently in lbs
                        // Switching back divides by 2.2046, so about 154.32 becomes 70. This only
                        // happens when the field was marked as pounds.
                        double lbs = Double.parseDouble(weightEdt.getText().toString()) / 2.2046; // this is for convert lb to kg
                        weightEdt.setText(lbs + "");
                    }
                    // Cleared even when the field is empty, so the next LBS pick converts again.
                    selectLbBln = false;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        if (!TextUtils.isEmpty(MyApplication.getStringPrefs("weight"))) {

            weightEdt.setText(MyApplication.getStringPrefs("weight"));

            // A weight saved with LBS is in pounds: it stays so (the spinner does not convert it
            // again) and the water is reckoned from its kilograms.
            selectLbBln = MyApplication.getStringPrefs("weight_type").equals("LBS");
            // The setText above has already fired the text watcher with the old selectLbBln, so
            // the figure is worked out again here from kilograms. A saved 154.32 LBS gives 154.32
            // / 2.2046 = 70 kg, and 70 × 35 = 2450.
            calculateWater = (int) (Double.parseDouble(weightEdt.getText().toString()) / (selectLbBln ? 2.2046 : 1) * 35);

            calculatewaterEdt.setText(calculateWater + "");
        }

        if (!TextUtils.isEmpty(MyApplication.getStringPrefs("weight_type"))) {

            // Picks the saved unit's index in weightArr: 0 for "KG" and 1 for "LBS".
            weightSpinner.setSelection(weightArr.indexOf(MyApplication.getStringPrefs("weight_type")));
        }

        if (!TextUtils.isEmpty(MyApplication.getStringPrefs("iwakeuptime"))) {

            i_wake_up_timeStr = MyApplication.getStringPrefs("iwakeuptime");
            // Expects the saved "hh:mm AM" form; element 1 is the marker that decides AM or PM.
            String[] ampmSplit = i_wake_up_timeStr.split(" ");

            if (ampmSplit[1].equalsIgnoreCase("AM")) {

                if (language.equalsIgnoreCase("en_IN")) {
                    iwakeupTxt.setText(ampmSplit[0]+" AM");

                } else {

                    // Non-en_IN labels show the 24-hour form, so "08:49 PM" becomes "20:49".
                    iwakeupTxt.setText(formateTime2(i_wake_up_timeStr));
                }

            } else {

                if (language.equalsIgnoreCase("en_IN")) {
                    iwakeupTxt.setText(ampmSplit[0]+" PM");

                } else {

                    iwakeupTxt.setText(formateTime2(i_wake_up_timeStr));
                }
            }
        } else {

            // Without a saved wake-up time, both labels go back to their defaults while the time
            // fields keep "7:00 AM" and "10:00 PM".
            if(language.equalsIgnoreCase("en_IN")) {

                iwakeupTxt.setText("7:00 AM");

            } else {

                iwakeupTxt.setText("7:00");
            }

            if(language.equalsIgnoreCase("en_IN")) {

                igotobedTxt.setText("10:00 PM");

            } else {

                igotobedTxt.setText("22:00");
            }
        }

        if (!TextUtils.isEmpty(MyApplication.getStringPrefs("igotobedtime"))) {

            i_go_to_bedStr = MyApplication.getStringPrefs("igotobedtime");

            String[] ampmSplit = i_go_to_bedStr.split(" ");

            if (ampmSplit[1].equalsIgnoreCase("AM")) {

                if (language.equalsIgnoreCase("en_IN")) {
                    igotobedTxt.setText(ampmSplit[0]+" AM");

                } else {

                    igotobedTxt.setText(formateTime2(i_go_to_bedStr));
                }

            } else {

                if (language.equalsIgnoreCase("en_IN")) {
                    igotobedTxt.setText(ampmSplit[0]+" PM");

                } else {

                    igotobedTxt.setText(formateTime2(i_go_to_bedStr));
                }
            }

        } else {

            if(language.equalsIgnoreCase("en_IN")) {

                iwakeupTxt.setText("7:00 AM");

            } else {

                iwakeupTxt.setText("7:00");
            }

            if(language.equalsIgnoreCase("en_IN")) {

                igotobedTxt.setText("10:00 PM");

            } else {

                igotobedTxt.setText("22:00");
            }
        }



        if (!TextUtils.isEmpty(MyApplication.getStringPrefs("drinkinterval"))) {

            drinkintervalTxt.setText(MyApplication.getStringPrefs("drinkinterval").split(" ")[0] + " " + getString(R.string.minutes));
            // The first word of the saved interval is in minutes: "45 minutes" gives 45 × 60000 =
            // 2700000 ms.
            intervalTme = Integer.parseInt(MyApplication.getStringPrefs("drinkinterval").split(" ")[0]) * 60000;

        } else {

            // intervalTme keeps its 30-minute default in this case.
            drinkintervalTxt.setText("30 " + getString(R.string.minutes));
        }
    }

    @OnClick({R.id.iwakeupTxt, R.id.igotobedTxt, R.id.drinkintervalTxt})
    public void onClick(View view) {

        // Each branch hides the keyboard before opening its picker. The time branches set timeSet
        // first, because onTimeSet reads it later.
        switch (view.getId()) {

            case R.id.iwakeupTxt:

                timeSet = 1;
                MyApplication.getInstance().hideSoftKeyBoard(getActivity());
                showTimePickerDialog();

                break;

            case R.id.igotobedTxt:

                timeSet = 2;
                MyApplication.getInstance().hideSoftKeyBoard(getActivity());
                showTimePickerDialog();

                break;

            case R.id.drinkintervalTxt:

                MyApplication.getInstance().hideSoftKeyBoard(getActivity());
                showintervalPopup();

                break;
        }
    }


    public void showTimePickerDialog() {
        DialogFragment newFragment = new TimePickerFragment();
        // Shown with the fragment's own manager under the tag "timePicker".
        newFragment.show(getFragmentManager(), "timePicker");
    }

    /**
     * Offers six intervals. A pick sets the label to the chosen text and intervalTme to that many
     * minutes × 60000 ms, which createScheduledNotification then uses as the repeat.
     */
    public void showintervalPopup() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.drink_interval_pop_heading);

        final ArrayList<String> arr = new ArrayList<String>();
        arr.add("30 " + getString(R.string.minutes));
        arr.add("45 " + getString(R.string.minutes));
        arr.add("60 " + getString(R.string.minutes));
        arr.add("90 " + getString(R.string.minutes));
        arr.add("120 " + getString(R.string.minutes));
        arr.add("150 " + getString(R.string.minutes));

        final ListView modeList = new ListView(getActivity());
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, android.R.id.text1, arr);
        modeList.setAdapter(modeAdapter);
        builder.setView(modeList);

        final Dialog dialog = builder.create();

        dialog.show();

        // The listener is attached after show(), which works because no item can be clicked before
        // the list is displayed.
        modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                dialog.dismiss();
                drinkintervalTxt.setText(arr.get(position));

                // The positions follow the order of arr: for example, position 3 is "90 minutes",
                // which is 90 × 60000 = 5400000 ms.
                if (position == 0) {
                    intervalTme = 1800000;

                } else if (position == 1) {
                    intervalTme = 2700000;

                } else if (position == 2) {
                    intervalTme = 3600000;

                } else if (position == 3) {
                    intervalTme = 5400000;

                } else if (position == 4) {
                    intervalTme = 7200000;

                } else if (position == 5) {
                    intervalTme = 9000000;
                }
            }
        });
    }


    // format time 20-49
    private String formateTime(String timeString) {

        // Input is "HH-mm" from onTimeSet. "20-49" becomes "08:49 PM", the 12-hour form that
        // formateTime2 and getSavedTimeString read, and the marker text follows the default locale.
        // Returns "" when the input does not parse.
        String oriTime = "";

        try {

            // The "HH-mm" pattern matches the hyphen onTimeSet places between the zero-padded hour
            // and minute.
            SimpleDateFormat sdf = new SimpleDateFormat("HH-mm");

            Date dateObj = sdf.parse(timeString);

            System.out.println(dateObj);

            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));

            SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");

            Date dt = null;
            try {
                dt = sdf.parse(timeString);
                System.out.println("Time Display: " + sdfs.format(dt));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            oriTime = sdfs.format(dt);

        } catch (final ParseException e) {
            e.printStackTrace();
        }

        return oriTime;
    }



    // format time 8:00 AM
    private String formateTime2(String timeString) {

        // Turns a saved 12-hour time into 24-hour text for non-en_IN labels: "08:49 PM" gives
        // "20:49" and "07:00 AM" gives "07:00". Returns "" when the text does not parse.
        String oriTime = "";

        try {

            // Locale.US makes the AM/PM marker parse the same way on any device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.US);

            Date dateObj = sdf.parse(timeString);

            System.out.println(dateObj);

            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));

            SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm");

            Date dt = null;
            try {
                dt = sdf.parse(timeString);
                System.out.println("Time Display: " + sdfs.format(dt));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            oriTime = sdfs.format(dt);

        } catch (final ParseException e) {
            e.printStackTrace();
        }

        return oriTime;
    }


    // time of the first reminder: the next occurrence of the saved wake up time.
    private long timeInMills() {

        // getSavedTimeString returns null when the saved text does not parse; the hour and minute
        // below are read from the Date it returns.
        Date atWhatTime = getSavedTimeString(MyApplication.getStringPrefs("iwakeuptime"));
        Date dat = new Date();
        Calendar cal_alarm = Calendar.getInstance();
        Calendar cal_now = Calendar.getInstance();
        cal_now.setTime(dat);
        cal_alarm.setTimeZone(TimeZone.getDefault());
        cal_now.setTimeZone(TimeZone.getDefault());
        cal_alarm.set(Calendar.HOUR_OF_DAY,
                cal_now.get(Calendar.HOUR));
        // The wake-up hour and minute replace the clock time; the date fields below are set from
        // today and the seconds are set to 0.
        cal_alarm.set(Calendar.HOUR_OF_DAY, atWhatTime.getHours());
        cal_alarm.set(Calendar.MINUTE, atWhatTime.getMinutes());
        cal_alarm.set(Calendar.DATE, cal_now.get(Calendar.DATE));
        cal_alarm.set(Calendar.DAY_OF_WEEK, cal_now.get(Calendar.DAY_OF_WEEK));
        cal_alarm.set(Calendar.MONTH, cal_now.get(Calendar.MONTH));
        cal_alarm.set(Calendar.YEAR, cal_now.get(Calendar.YEAR));
        cal_alarm.set(Calendar.SECOND, 0);
        // A wake-up time already past today moves to tomorrow. With a saved "07:00 AM" and the
        // time now 08:30, the alarm is set for 07:00 tomorrow; at 06:00 it is set for 07:00 today.
        if (cal_alarm.before(cal_now)) {
            cal_alarm.add(Calendar.DATE, 1);
        }

        Log.e("time", cal_alarm.getTimeInMillis()+" "+cal_alarm.getTime());
        return cal_alarm.getTimeInMillis();
    }

    /**
     * Replaces any earlier reminder with an inexact repeating RTC_WAKEUP alarm. The first alarm is
     * at the next wake-up time and it repeats every intervalTme ms. Along the way it saves
     * date-stamped copies of both times under the "iwakeuptimen" and "igotobedtimen" keys.
     */
    private void createScheduledNotification() {

        // Clears the earlier alarm first, so changing the settings never leaves two repeating
        // reminders.
        cancelExistingAlarm();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Built as day-month-year with no zero padding. Calendar.MONTH counts from 0, so the month
        // number here is one lower than the calendar month.
        String currentdate = day + "-" + month + "-" + year;
        String wakeuptime = currentdate + " " + i_wake_up_timeStr;
        String gototime = currentdate + " " + i_go_to_bedStr;

        String finalWakeUpTime;
        // If either two-character marker is present, it is replaced with PM or AM before saving;
        // any other string is saved as it is.
        if (wakeuptime.contains("\u00d6S")) {
            finalWakeUpTime = wakeuptime.replace("\u00d6S", "PM");
            MyApplication.saveStringPrefs("iwakeuptimen", finalWakeUpTime);

        } else if (wakeuptime.contains("\u00d6\u00d6")) {
            finalWakeUpTime = wakeuptime.replace("\u00d6\u00d6", "AM");
            MyApplication.saveStringPrefs("iwakeuptimen", finalWakeUpTime);

        } else {
            MyApplication.saveStringPrefs("iwakeuptimen", wakeuptime);
        }

        String finalGoToTime;
        if (gototime.contains("\u00d6S")) {
            finalGoToTime = gototime.replace("\u00d6S", "PM");
            MyApplication.saveStringPrefs("igotobedtimen", finalGoToTime);

        } else if (gototime.contains("\u00d6\u00d6")) {
            finalGoToTime = gototime.replace("\u00d6\u00d6", "AM");
            MyApplication.saveStringPrefs("igotobedtimen", finalGoToTime);

        } else {
            MyApplication.saveStringPrefs("igotobedtimen", gototime);
        }

        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(getActivity(), DrinkWaterReminderReceiver.class);

        // Request code 1 with the same receiver intent makes this the same PendingIntent that
        // cancelExistingAlarm builds and cancels.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // intervalTme is the repeat in ms, taken from the saved interval or the popup, or 1800000
        // by default.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMills(), intervalTme, pendingIntent);

        MyApplication.showMessage(getActivity(), getString(R.string.reminder_added));
    }


    // cancel existing Alarm.
    private void cancelExistingAlarm() {

        try {
            Intent intent = new Intent(getActivity(), DrinkWaterReminderReceiver.class);

            // Matching the component and request code 1 from createScheduledNotification is what
            // lets cancel find the earlier alarm. Any exception is printed and ignored.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

            alarmManager.cancel(pendingIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // get saved Localized time string.
    private Date getSavedTimeString(String timeStr) {

        String time = "";

        // The two-character markers become PM or AM so the parse below can read them. Text without
        // either marker is parsed as it is.
        if (timeStr.contains("\u00d6S")) {
            time = timeStr.replace("\u00d6S", "PM");

        } else if (timeStr.contains("\u00d6\u00d6")) {
            time = timeStr.replace("\u00d6\u00d6", "AM");

        } else {
            time = timeStr;
        }

        // hh with a marker matches formateTime's output, such as "08:49 PM". Locale.US is why the
        // markers above are mapped to AM/PM first.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.US);
        SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm:ss");
        Date date = null;

        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Null when the text does not parse, for example an empty saved time.
        return date;
    }

    /**
     * An inner class, so onTimeSet reads timeSet and writes the outer fragment's time fields and
     * labels directly.
     */
    public class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            // The picker opens at the current time in 24-hour mode, because the last argument is
            // true.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    true);
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            // Pads to two digits, so 9:05 becomes "09-05", which formateTime turns into "09:05
            // AM". en_IN shows "09:05 AM" and other languages show "09:05".
            String hourString = hourOfDay + "";
            String minuteString = minute + "";

            if (hourOfDay < 10) {

                hourString = "0" + hourOfDay;
            }

            if (minute < 10) {
                minuteString = "0" + minute;
            }

            String timeString = hourString + "-" + minuteString;

            // timeSet 1 fills the wake-up time; any other value fills bedtime. The 24-hour label
            // is built from the padded picker values rather than from formateTime2.
            if (timeSet == 1) {

                i_wake_up_timeStr = formateTime(timeString);

                String [] ampmSplit = i_wake_up_timeStr.split(" ");

                if (ampmSplit[1].equalsIgnoreCase("AM")) {

                    if (language.equalsIgnoreCase("en_IN")) {
                        iwakeupTxt.setText(ampmSplit[0]+" AM");

                    } else {

                        iwakeupTxt.setText(hourString + ":" + minuteString);
                    }

                } else {

                    if (language.equalsIgnoreCase("en_IN")) {
                        iwakeupTxt.setText(ampmSplit[0]+" PM");

                    } else {

                        iwakeupTxt.setText(hourString + ":" + minuteString);
                    }
                }


            } else {

                i_go_to_bedStr = formateTime(timeString);

                String [] ampmSplit = i_go_to_bedStr.split(" ");

                if (ampmSplit[1].equalsIgnoreCase("AM")) {

                    if (language.equalsIgnoreCase("en_IN")) {
                        igotobedTxt.setText(ampmSplit[0]+" AM");

                    } else {

                        igotobedTxt.setText(hourString + ":" + minuteString);
                    }

                } else {

                    if (language.equalsIgnoreCase("en_IN")) {
                        igotobedTxt.setText(ampmSplit[0]+" PM");

                    } else {

                        igotobedTxt.setText(hourString + ":" + minuteString);
                    }
                }
            }
        }
    }
}
