/*
 * Lets the user enter a body weight in KG or LBS, a wake-up time, a bedtime, a reminder interval
 * and a glass size, and shows a daily water amount computed from the weight. onCreate binds the
 * views, then setWeightSpinner restores earlier choices from preferences into the fields and into
 * the shared state: the two times, intervalTme, calculateWater and selectLbBln. Clicks open a time
 * picker, whose inner fragment writes back into the activity through the timeSet flag, or an
 * interval list. When the ripple on the start button completes, the form is written to preferences
 * and to one database row. A repeating alarm is then scheduled from the next wake-up time, and the
 * screen closes.
 */
package cancer.net.activities;

import android.annotation.SuppressLint;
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
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansBold;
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

public class DrinkWaterActivity extends AppCompatActivity {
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
    @Bind(R.id.startTxt)
    TextViewOpenSansRegular startTxt;
    @Bind(R.id.topTxt)
    TextViewOpenSansBold topTxt;
    @Bind(R.id.oneGlassEqualsTxt)
    EditTextOpenSansRegular oneGlassEqualsTxt;
    /**
     * Tells onTimeSet which time to update: 1 means wake-up, and any other value, in practice 2,
     * means bedtime.
     */
    int timeSet = 0;
    /**
     * Reminder repeat in milliseconds. 1800000 is 30 × 60000, which matches the first interval
     * choice and the "30 minutes" default text.
     */
    int intervalTme = 1800000;
    /**
     * Daily amount shown in calculatewaterEdt and written to the database row. It is reset to 0
     * before every weight edit.
     */
    int calculateWater = 0;
    /**
     * Both times are kept in the US "hh:mm AM/PM" form that formateTime produces and
     * getSavedTimeString parses, whatever the display language. These defaults match the 7:00 and
     * 22:00 texts.
     */
    String i_wake_up_timeStr = "07:00 AM";
    String i_go_to_bedStr = "10:00 PM";
    /**
     * Request code used both to schedule and to cancel, so both build the same PendingIntent and a
     * new schedule replaces the old one.
     */
    static final int id = 1;
    private DBAdapter dbAdapter;
    /**
     * Read in onCreate before setWeightSpinner uses it. "en_IN" selects 12-hour display text; any
     * other value selects 24-hour text.
     */
    String language;
    /**
     * True while weightEdt holds pounds. It stops the text watcher from treating that number as
     * kilograms and keeps the spinner from converting twice.
     */
    boolean selectLbBln = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.drink_water));
        setContentView(R.layout.fragment_drinkwater);
        // Binding must follow setContentView so the views exist; every use of the bound fields
        // below depends on it.
        ButterKnife.bind(this);
        language = MyApplication.getStringPrefs("LANGUAGE");
        startTxt.setText(R.string.update_drink);
        // Seeds the glass size with "200" on first use, so the field below starts with a value.
        String oneGlass = MyApplication.getStringPrefs("ONE_GLASS_EQUALS");
        if (TextUtils.isEmpty(oneGlass)) {
            MyApplication.saveStringPrefs("ONE_GLASS_EQUALS", "200");
        }
        oneGlassEqualsTxt.setText(MyApplication.getStringPrefs("ONE_GLASS_EQUALS"));
        // Default texts only; setWeightSpinner overwrites them when saved times exist.
        if (language.equalsIgnoreCase("en_IN")) {
            iwakeupTxt.setText("7:00 AM");
        } else {
            iwakeupTxt.setText("7:00");
        }
        if (language.equalsIgnoreCase("en_IN")) {
            igotobedTxt.setText("10:00 PM");
        } else {
            igotobedTxt.setText("22:00");
        }


        // Must run after language is read and the views are bound, because it writes saved values
        // into those fields.
        setWeightSpinner();
        dbAdapter = new DBAdapter(this);
        startRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {


                // Every key is blanked before the current form values are written below.
                // "save_empty_water" and "drink_water_at_time" are only blanked.
                MyApplication.saveStringPrefs("save_water_qua", "");
                MyApplication.saveStringPrefs("weight", "");
                MyApplication.saveStringPrefs("weight_type", "");
                MyApplication.saveStringPrefs("iwakeuptime", "");
                MyApplication.saveStringPrefs("igotobedtime", "");
                MyApplication.saveStringPrefs("drinkinterval", "");

                MyApplication.saveStringPrefs("save_empty_water", "");
                MyApplication.saveStringPrefs("save_water_qua", "");

                MyApplication.saveStringPrefs("drink_water_at_time", "");
                MyApplication.saveStringPrefs("drink_water_at_time", "");


                // Only the text before the first space is stored.
                MyApplication.saveStringPrefs("save_water_qua", calculatewaterEdt.getText().toString().split(" ")[0]);
                MyApplication.saveStringPrefs("weight", weightEdt.getText().toString());
                // Stores the spinner text, "KG" or "LBS". setWeightSpinner later matches it to
                // pick the spinner item and to decide whether the weight is in pounds.
                MyApplication.saveStringPrefs("weight_type", weightSpinner.getSelectedItem().toString());
                // Stored in the US AM/PM form rather than the displayed text, because timeInMills
                // parses it with that pattern.
                MyApplication.saveStringPrefs("iwakeuptime", i_wake_up_timeStr);
                MyApplication.saveStringPrefs("igotobedtime", i_go_to_bedStr);
                MyApplication.saveStringPrefs("drinkinterval", drinkintervalTxt.getText().toString());
                if (!TextUtils.isEmpty(oneGlassEqualsTxt.getText().toString())) {
                    // For example, "250 ML" becomes "250" through the split, and "250ML", which
                    // has no space, loses "ML" through the second replace. An empty field keeps
                    // the previous preference.
                    MyApplication.saveStringPrefs("ONE_GLASS_EQUALS", oneGlassEqualsTxt.getText().toString().split(" ")[0].replaceAll(" ML", "")
                            .replaceAll("ML", ""));
                }


                Calendar c = Calendar.getInstance();
                // The date is stored as "dd-MM-yyyy", both in preferences and in the row below.
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                String formattedDate = df.format(c.getTime());
                MyApplication.saveStringPrefs("current_date", formattedDate);
                // Runs after the preferences are written, because timeInMills reads "iwakeuptime"
                // back from preferences rather than from the field.
                createScheduledNotification();
                // The database is open only around this one save and is closed right after it.
                dbAdapter.openDatabase();
                DrinkWater drinkWater = new DrinkWater();

                drinkWater.setWeight_type(weightSpinner.getSelectedItem().toString());
                drinkWater.setIwakeuptime(i_wake_up_timeStr);
                drinkWater.setIgotobedtime(i_go_to_bedStr);
                drinkWater.setDrinkinterval(drinkintervalTxt.getText().toString());
                drinkWater.setCurrent_date(formattedDate);
                // The row takes calculateWater as the watcher and setWeightSpinner last set it,
                // not the text on screen.
                drinkWater.setWater_quantity(String.valueOf(calculateWater));
                dbAdapter.saveDrinkWater(drinkWater);
                dbAdapter.close();
                // Hides the keyboard before finish so it does not stay open over the previous
                // screen.
                MyApplication.getInstance().hideSoftKeyBoard(DrinkWaterActivity.this);
                finish();
            }
        });


        weightEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cleared before each edit. afterTextChanged sets it again only when the text is
                // non-empty and in kilograms.
                calculateWater = 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(weightEdt.getText().toString()) && !selectLbBln) {
                    // Uses 35 times the number, cut to an int. For example, "62.5" gives 2187.
                    calculateWater = (int) (35 * Double.parseDouble(weightEdt.getText().toString()));
                    calculatewaterEdt.setText(calculateWater + "");
                }
            }
        });

    }


    /**
     * Fills the unit spinner and converts weightEdt when the unit changes. It also loads the saved
     * weight, unit, times and interval into the fields and into the activity's state.
     */
    public void setWeightSpinner() {

        ArrayList<String> weightArr = new ArrayList<>();
        // The order matters: index 0 is "KG" and index 1 is "LBS", and the setSelection call below
        // relies on indexOf into this list.
        weightArr.add("KG");
        weightArr.add("LBS");
        ArrayAdapter<String> weightAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, weightArr);
        weightSpinner.setAdapter(weightAdapter);

        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Switching to LBS converts once. For example, 70 kg gives (int)(70 × 2.2046) =
                // 154, shown as "154.0" because lbs is a double.
                if (weightSpinner.getSelectedItem().toString().equalsIgnoreCase("LBS")) {
                    if (!TextUtils.isEmpty(weightEdt.getText().toString()) && !selectLbBln) {
                        // Set before setText, so the watcher fired by that call sees pounds and
                        // does not compute water from them.
                        selectLbBln = true;
                        double lbs = (int) (Double.parseDouble(weightEdt.getText().toString()) * 2.2046);
                        weightEdt.setText(lbs + "");
                    }
                } else {
                    if (selectLbBln && !TextUtils.isEmpty(weightEdt.getText().toString())) {
                        // Back to KG, "154.0" / 2.2046 = 69.85 is cut to 69 and shown as "69.0".
                        // Each cut drops the fraction, so 70 kg comes back as 69.
                        double lbs = (int) (Double.parseDouble(weightEdt.getText().toString()) / 2.2046);
                        weightEdt.setText(lbs + "");
                    }
                    // Cleared after converting, so later edits are read as kilograms again.
                    selectLbBln = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // "70" gives 2450. A weight saved with LBS is in pounds: it stays so (the spinner does not
        // convert it again), and the water is reckoned from its kilograms.
        if (!TextUtils.isEmpty(MyApplication.getStringPrefs("weight"))) {
            weightEdt.setText(MyApplication.getStringPrefs("weight"));
            selectLbBln = MyApplication.getStringPrefs("weight_type").equals("LBS");
            calculateWater = (int) (Double.parseDouble(weightEdt.getText().toString()) / (selectLbBln ? 2.2046 : 1) * 35);
            calculatewaterEdt.setText(calculateWater + "");
        }
        if (!TextUtils.isEmpty(MyApplication.getStringPrefs("weight_type"))) {
            // indexOf needs the saved text to equal "KG" or "LBS" exactly, as the save stores it.
            weightSpinner.setSelection(weightArr.indexOf(MyApplication.getStringPrefs("weight_type")));
        }
        // A saved time has the form "hh:mm AM/PM". en_IN shows it as saved, and other languages
        // get formateTime2's 24-hour form, so "10:05 PM" becomes "22:05".
        if (!TextUtils.isEmpty(MyApplication.getStringPrefs("iwakeuptime"))) {
            i_wake_up_timeStr = MyApplication.getStringPrefs("iwakeuptime");
            String[] ampmSplit = i_wake_up_timeStr.split(" ");
            if (ampmSplit[1].equalsIgnoreCase("AM")) {
                if (language.equalsIgnoreCase("en_IN")) {
                    iwakeupTxt.setText(ampmSplit[0] + " AM");
                } else {
                    iwakeupTxt.setText(formateTime2(i_wake_up_timeStr));
                }
            } else {
                if (language.equalsIgnoreCase("en_IN")) {
                    iwakeupTxt.setText(ampmSplit[0] + " PM");
                } else {
                    iwakeupTxt.setText(formateTime2(i_wake_up_timeStr));
                }
            }
        } else {
            // With no saved wake-up time, both texts get their defaults for the language.
            if (language.equalsIgnoreCase("en_IN")) {
                iwakeupTxt.setText("7:00 AM");
            } else {
                iwakeupTxt.setText("7:00");
            }
            if (language.equalsIgnoreCase("en_IN")) {
                igotobedTxt.setText("10:00 PM");
            } else {
                igotobedTxt.setText("22:00");
            }
        }
        // The bedtime is restored the same way as the wake-up time above.
        if (!TextUtils.isEmpty(MyApplication.getStringPrefs("igotobedtime"))) {
            i_go_to_bedStr = MyApplication.getStringPrefs("igotobedtime");
            String[] ampmSplit = i_go_to_bedStr.split(" ");
            if (ampmSplit[1].equalsIgnoreCase("AM")) {
                if (language.equalsIgnoreCase("en_IN")) {
                    igotobedTxt.setText(ampmSplit[0] + " AM");
                } else {
                    igotobedTxt.setText(formateTime2(i_go_to_bedStr));
                }
            } else {
                if (language.equalsIgnoreCase("en_IN")) {
                    igotobedTxt.setText(ampmSplit[0] + " PM");
                } else {
                    igotobedTxt.setText(formateTime2(i_go_to_bedStr));
                }
            }
        } else {
            if (language.equalsIgnoreCase("en_IN")) {
                iwakeupTxt.setText("7:00 AM");
            } else {
                iwakeupTxt.setText("7:00");
            }
            if (language.equalsIgnoreCase("en_IN")) {
                igotobedTxt.setText("10:00 PM");
            } else {
                igotobedTxt.setText("22:00");
            }
        }
        // The saved interval has the form "<n> <minutes text>". The number before the first space
        // rebuilds the text in the current language and sets intervalTme; for example, "45
        // minutes" gives 45 × 60000 = 2700000 ms.
        if (!TextUtils.isEmpty(MyApplication.getStringPrefs("drinkinterval"))) {
            drinkintervalTxt.setText(MyApplication.getStringPrefs("drinkinterval").split(" ")[0] + " " + getString(R.string.minutes));
            intervalTme = Integer.parseInt(MyApplication.getStringPrefs("drinkinterval").split(" ")[0]) * 60000;
        } else {
            // With no saved interval, intervalTme keeps its 1800000 initial value, which matches
            // this text.
            drinkintervalTxt.setText("30 " + getString(R.string.minutes));
        }
    }


    @OnClick({R.id.iwakeupTxt, R.id.igotobedTxt, R.id.drinkintervalTxt})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iwakeupTxt:
                timeSet = 1;
                MyApplication.getInstance().hideSoftKeyBoard(this);
                showTimePickerDialog();
                break;
            case R.id.igotobedTxt:
                timeSet = 2;
                MyApplication.getInstance().hideSoftKeyBoard(this);
                showTimePickerDialog();
                break;
            case R.id.drinkintervalTxt:
                MyApplication.getInstance().hideSoftKeyBoard(this);
                showintervalPopup();
                break;

        }
    }

    /**
     * The fragment is an inner class, so its onTimeSet writes this activity's fields directly once
     * the user confirms a time.
     */
    public void showTimePickerDialog() {
        DialogFragment newFragment = new TimePickerFragment();
        newFragment.show(getSupportFragmentManager(), "timePicker");
    }

    /**
     * Lists six intervals. The tapped row's text goes into drinkintervalTxt, and its position
     * picks intervalTme, so the list order and the millisecond values below must stay in step.
     */
    public void showintervalPopup() {
        // Final so the item listener can dismiss the dialog after a choice.
        final Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.drink_interval));
        final ArrayList<String> arr = new ArrayList<>();
        arr.add("30 " + getString(R.string.minutes));
        arr.add("45 " + getString(R.string.minutes));
        arr.add("60 " + getString(R.string.minutes));
        arr.add("90 " + getString(R.string.minutes));
        arr.add("120 " + getString(R.string.minutes));
        arr.add("150 " + getString(R.string.minutes));
        ListView modeList = new ListView(this);
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, arr);
        modeList.setAdapter(modeAdapter);
        builder.setView(modeList);
        dialog = builder.create();
        dialog.show();
        modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                dialog.dismiss();
                drinkintervalTxt.setText(arr.get(position));
                // Each value is the listed minutes × 60000; for example, position 3 is 90 minutes,
                // or 5400000 ms.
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


    /**
     * Turns the "HH-mm" string from onTimeSet into "hh:mm a", e.g. "22-05" becomes "10:05 PM". The
     * marker is AM or PM in any locale, as getSavedTimeString reads it. Returns "" when parsing
     * fails.
     */
    private String formateTime(String timeString) {
        String oriTime = "";


        SimpleDateFormat sdf = null;
        try {
            // "HH-mm" matches the dash-joined string that onTimeSet builds, such as "07-05".
            sdf = new SimpleDateFormat("HH-mm");


            // If this first parse fails, the formatting is skipped and oriTime stays "".
            Date dateObj = sdf.parse(timeString);
            System.out.println(dateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));
            SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a", Locale.US);
            Date dt = null;
            try {
                dt = sdf.parse(timeString);
                System.out.println("Time Display: " + sdfs.format(dt));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            oriTime = sdfs.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return oriTime;
    }

    /**
     * Converts a saved "hh:mm AM/PM" time into 24-hour "HH:mm" text for display; for example,
     * "07:30 AM" gives "07:30" and "10:05 PM" gives "22:05". The markers "ÖS" and "ÖÖ" are first
     * replaced with PM and AM so the US-locale parser accepts them. It returns "" when the first
     * parse fails.
     */
    private String formateTime2(String time) {
        String oriTime = "";
        String timeString = time;


        if (time.contains("ÖS")) {
            timeString = time.replace("ÖS", "PM");
        } else if (time.contains("ÖÖ")) {
            timeString = time.replace("ÖÖ", "AM");
        }

        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("hh:mm aa", Locale.US);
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
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return oriTime;
    }


    /**
     * A non-static inner fragment, so onTimeSet can reach the activity's fields and formateTime.
     * The annotation silences the lint check about such fragments.
     */
    @SuppressLint("ValidFragment")
    public class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    true);
        }

        /**
         * Zero-pads the hour and minute into "HH-mm", so 7:05 gives "07-05", which formateTime
         * turns into "07:05 AM" for storage. Non-en_IN text is built straight from the padded
         * parts as "07:05".
         */
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String time;
            String hourString = hourOfDay + "";
            String minuteString = minute + "";

            if (hourOfDay < 10) {
                hourString = "0" + hourOfDay;
            }
            if (minute < 10) {
                minuteString = "0" + minute;
            }
            time = hourString + "-"
                    + minuteString;
            // timeSet 1 updates the wake-up time; any other value updates the bedtime.
            if (timeSet == 1) {
                i_wake_up_timeStr = formateTime(time);
                // Element 1 of the split is the AM or PM marker, so this needs formateTime to have
                // returned a full "hh:mm a" string.
                String[] ampmSplit = i_wake_up_timeStr.split(" ");
                if (ampmSplit[1].equalsIgnoreCase("AM")) {
                    if (language.equalsIgnoreCase("en_IN")) {
                        iwakeupTxt.setText(ampmSplit[0] + " AM");
                    } else {
                        iwakeupTxt.setText(hourString + ":" + minuteString);
                    }
                } else {
                    if (language.equalsIgnoreCase("en_IN")) {
                        iwakeupTxt.setText(ampmSplit[0] + " PM");
                    } else {
                        iwakeupTxt.setText(hourString + ":" + minuteString);
                    }
                }
            } else {
                i_go_to_bedStr = formateTime(time);
                String[] ampmSplit = i_go_to_bedStr.split(" ");
                if (ampmSplit[1].equalsIgnoreCase("AM")) {
                    if (language.equalsIgnoreCase("en_IN")) {
                        igotobedTxt.setText(ampmSplit[0] + " AM");
                    } else {
                        igotobedTxt.setText(hourString + ":" + minuteString);
                    }
                } else {
                    if (language.equalsIgnoreCase("en_IN")) {
                        igotobedTxt.setText(ampmSplit[0] + " PM");
                    } else {
                        igotobedTxt.setText(hourString + ":" + minuteString);
                    }
                }

            }
        }
    }

    /**
     * Returns today's date at the saved wake-up hour and minute, with seconds set to zero, moved
     * to the next day if that moment has passed. For example, at 09:00 a 07:00 wake-up gives 07:00
     * tomorrow. It reads the preference, so the save must write "iwakeuptime" first.
     */
    private long timeInMills() {
        Date atWhatTime = getSavedTimeString(MyApplication.getStringPrefs("iwakeuptime"));
        Date dat = new Date();
        Calendar cal_alarm = Calendar.getInstance();
        Calendar cal_now = Calendar.getInstance();
        cal_now.setTime(dat);
        // Set Time Zone for Alarm
        cal_alarm.setTimeZone(TimeZone.getDefault());
        cal_now.setTimeZone(TimeZone.getDefault());
        // Set the time for Alarm
        cal_alarm.set(Calendar.HOUR_OF_DAY, atWhatTime.getHours());
        cal_alarm.set(Calendar.MINUTE, atWhatTime.getMinutes());
        cal_alarm.set(Calendar.DAY_OF_MONTH, cal_now.get(Calendar.DAY_OF_MONTH));
        cal_alarm.set(Calendar.DAY_OF_WEEK, cal_now.get(Calendar.DAY_OF_WEEK));
        cal_alarm.set(Calendar.MONTH, cal_now.get(Calendar.MONTH));
        cal_alarm.set(Calendar.YEAR, cal_now.get(Calendar.YEAR));
        cal_alarm.set(Calendar.SECOND, 0);
        if (cal_alarm.before(cal_now)) {
            // Move to the next day if the time has already passed today
            cal_alarm.add(Calendar.DAY_OF_MONTH, 1);
        }
        System.out.println("cal_alarm" + cal_alarm.getTime() + " " + cal_now.getTime());
        Log.e("time", cal_alarm.getTimeInMillis() + "");
        return cal_alarm.getTimeInMillis();
    }


    /**
     * Cancels any earlier reminder and stores both times with today's date under "iwakeuptimen"
     * and "igotobedtimen". It then sets an inexact repeating RTC_WAKEUP alarm that broadcasts to
     * DrinkWaterReminderReceiver from the next wake-up time, every intervalTme milliseconds.
     */
    private void createScheduledNotification() {
        cancelExistingAlarm();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // ++month turns the zero-based month into 1–12, and the parts are not zero-padded. For
        // example, day 5 in month index 2 gives "5-3-" followed by the year.
        String currentdate = day + "-" + ++month + "-" + year;
        String wakeuptime = currentdate + " " + i_wake_up_timeStr;
        String gototime = currentdate + " " + i_go_to_bedStr;
        String finalWakeUpTime;
        // The markers are mapped to PM or AM so the stored strings hold only the US markers.
        if (wakeuptime.contains("ÖS")) {
            finalWakeUpTime = wakeuptime.replace("ÖS", "PM");
            MyApplication.saveStringPrefs("iwakeuptimen", finalWakeUpTime);
        } else if (wakeuptime.contains("ÖÖ")) {
            finalWakeUpTime = wakeuptime.replace("ÖÖ", "AM");
            MyApplication.saveStringPrefs("iwakeuptimen", finalWakeUpTime);
        } else {
            MyApplication.saveStringPrefs("iwakeuptimen", wakeuptime);
        }

        String finalGoToTime;
        if (gototime.contains("ÖS")) {
            finalGoToTime = gototime.replace("ÖS", "PM");
            MyApplication.saveStringPrefs("igotobedtimen", finalGoToTime);
        } else if (gototime.contains("ÖÖ")) {
            finalGoToTime = gototime.replace("ÖÖ", "AM");
            MyApplication.saveStringPrefs("igotobedtimen", finalGoToTime);
        } else {
            MyApplication.saveStringPrefs("igotobedtimen", gototime);
        }


        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, DrinkWaterReminderReceiver.class);
        // The same request code and intent with FLAG_UPDATE_CURRENT yield the one PendingIntent
        // that cancelExistingAlarm cancels.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Inexact repeating lets the system shift and batch deliveries. The first one is at
        // timeInMills, then one every intervalTme.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMills(), intervalTme, pendingIntent);
        Log.v("interval_time ", intervalTme + " " + timeInMills());
        MyApplication.showMessage(this, getString(R.string.reminder_added));
    }

    /**
     * Rebuilds the PendingIntent with the same request code and receiver so AlarmManager matches
     * and removes the earlier alarm. Any exception is printed and ignored.
     */
    private void cancelExistingAlarm() {
        // find the alarm using the unique id
        try {
            Intent intent = new Intent(this, DrinkWaterReminderReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The Up button hides the keyboard, then pops the framework fragment back stack if it has
     * entries, otherwise finishes. Other items get the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returns = false;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                MyApplication.getInstance().hideSoftKeyBoard(this);
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    onBackPressed();
                } else {
                    finish();
                }
                returns = true;
                break;
            default:
                returns = super.onOptionsItemSelected(item);
                break;
        }
        return returns;
    }

    /**
     * The first Back press, but not repeats from a held key, behaves like the Up button; other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        boolean returns = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            MyApplication.getInstance().hideSoftKeyBoard(this);
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                onBackPressed();
            } else {
                finish();
            }
            returns = true;
        } else {
            returns = super.onKeyDown(keyCode, event);
        }
        return returns;
    }


    /**
     * Parses a stored "hh:mm AM/PM" time, after mapping ÖS and ÖÖ to PM and AM, into a Date of
     * which timeInMills uses only the hour and minute. It returns null when parsing fails.
     */
    private Date getSavedTimeString(String timeStr) {
        String time = timeStr;
        if (timeStr.contains("ÖS")) {
            time = timeStr.replace("ÖS", "PM");
        } else if (timeStr.contains("ÖÖ")) {
            time = timeStr.replace("ÖÖ", "AM");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.US);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


}
