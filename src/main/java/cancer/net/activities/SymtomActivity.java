/*
 * Lets the user log a new symptom entry or edit one: symptom, severity, date, time and note, saved
 * through DBAdapter. onCreate fills the symptom spinner from the cached symptom table and asks the
 * get_symptoms service for a fresh list. onComplete replaces that cache, rebuilds the spinner and,
 * when editing, reloads the entry through getSymptomData. The year, month, day, hour and minute
 * fields, set from now, the stored entry or the pickers, are what saveTxt checks against the
 * clock, while the date and time labels are what it stores. Picking the spinner's last item opens
 * a dialog that adds a custom symptom to the list.
 */
package cancer.net.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.SymtomTrackerWrapper;
import cancer.net.wrapper.SymtomWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SymtomActivity extends ActionBarActivity implements WebCompleteTask {

    /**
     * Ids passed to showDialog by the two label click handlers and matched again in
     * onCreateDialog.
     */
    private final int DATE_DIALOG_ID = 1;
    private final int TIME_DIALOG_ID = 2;
    @Bind(R.id.severitySeekBar)
    SeekBar severitySeekBar;
    @Bind(R.id.symptomSpinner)
    Spinner symptomSpinner;
    @Bind(R.id.notesEdt)
    EditText notesEdt;

    @Bind(R.id.mild)
    TextViewOpenSansRegular mild;

    @Bind(R.id.moderate)
    TextViewOpenSansRegular moderate;

    @Bind(R.id.severe)
    TextViewOpenSansRegular severe;

    @Bind(R.id.saveTxt)
    TextViewOpenSansRegular saveTxt;

    @Bind(R.id.resetTxt)
    TextViewOpenSansRegular resetTxt;

    @Bind(R.id.selectDateTxt)
    TextViewOpenSansRegular selectDateTxt;

    @Bind(R.id.selectTimeTxt)
    TextViewOpenSansRegular selectTimeTxt;

    /**
     * timeString holds the 24-hour "HH-mm" form, for example "09-07", that formateTime parses. The
     * time picker and getCurrentTime both overwrite it.
     */
    String dateString = "", timeString = "";
    /**
     * Spinner labels: index 0 is the prompt, then the cached symptoms in order, then any custom
     * entries, and last the Others entry. While in range, label i (from 1) matches symtomList
     * entry i-1.
     */
    List<String> symtomsStringList = new ArrayList<>();
    /**
     * Rows read from the symptom table. This stays null until setSymptomSpinner runs.
     */
    private ArrayList<SymtomWrapper> symtomList;
    /**
     * onCreate sets these fields to now, getSymptomData the date to the edited entry's and the
     * picker listeners to the picked values; month is 0-based as Calendar expects. saveTxt builds
     * the selected moment from them.
     */
    private int day, month, hour, minute, year;
    /**
     * Set while the add-symptom dialog is open, so a second selection of Others does not stack
     * another dialog.
     */
    private boolean isSymptomDialogShown = false;
    /**
     * The "id" intent extra: null means a new entry, anything else is the tracker record to edit
     * and update.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_symptom);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.add_symptom_tracker);
        // This must run before any bound field is touched below, or those fields are still null.
        ButterKnife.bind(this);

        // This list is replaced wholesale the next time setSymptomSpinner rebuilds it.
        symtomsStringList.add(getString(R.string.select_symptom));
        severitySeekBar.setProgress(0);
        // With a max of 90 and the snapping below, the bar rests at 0, 30, 60 or 90, and 0 means
        // no severity chosen.
        severitySeekBar.setMax(90);
        severitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("Start", "Stop");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snap the severity to steps of 30
                int progress = seekBar.getProgress() / 30;
                // Integer division rounds down: releasing at 59 gives 1*30 = 30, at 89 gives 60,
                // and only the very end, 90, stays 90.
                progress = progress * 30;
                seekBar.setProgress(progress);
            }
        });

        id = getIntent().getStringExtra("id");
        getIntent().getStringExtra("date");
        // These default to the current moment, so saving without opening a picker checks against
        // now.
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        day = now.get(Calendar.DATE);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        // The starting label comes from MyApplication.getCurrentDate, while the date picker later
        // writes the form yyyy-MM-dd.
        selectDateTxt.setText(MyApplication.getCurrentDate());
        // getCurrentTime also stores the current time in timeString.
        selectTimeTxt.setText(formateTime(getCurrentTime()));


        try {
            JSONObject object = new JSONObject();
            // The request body carries type "e" for en_IN users and "t" for all others.
            if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN"))
                object.put("type", "e");
            else
                object.put("type", "t");
            // With an empty cache, the spinner is filled only when onComplete arrives. With a
            // cached list, the edited entry is shown at once and the list is refreshed through a
            // second request with false as the last argument; onComplete then rebuilds the spinner
            // and reloads the entry again.
            if (!setSymptomSpinner())
                new WebTask(SymtomActivity.this, "https://symptoms.example/api/Userinfo/get_symptoms", object, SymtomActivity.this, RequestCode.SYMPTOMS, true);
            else {
                if (id != null)
                    getSymptomData(id);
                new WebTask(SymtomActivity.this, "https://symptoms.example/api/Userinfo/get_symptoms", object, SymtomActivity.this, RequestCode.SYMPTOMS, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The label must have the "hh:mm a" form, because index 1 after splitting on a space is
        // the AM/PM marker. An empty label would throw here. The label keeps its own time, which
        // for an edited entry is the stored one, not now.
        String[] timeSplit = selectTimeTxt.getText().toString().split(" ");
        String am_pm = timeSplit[1];
        // For en_IN the label is written back unchanged. Otherwise the marker becomes "öö" when it
        // matched AM or "öö", and "ös" for anything else.
        if (am_pm.equalsIgnoreCase("AM") || am_pm.equalsIgnoreCase("öö")) {
            if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN"))
                selectTimeTxt.setText(timeSplit[0] + " " + am_pm);
            else
                selectTimeTxt.setText(timeSplit[0] + " öö");
        } else {
            if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN"))
                selectTimeTxt.setText(timeSplit[0] + " " + am_pm);
            else
                selectTimeTxt.setText(timeSplit[0] + " ös");
        }

    }

    @OnClick(R.id.saveTxt)
    public void saveTxt() {
        Calendar calSelected = Calendar.getInstance();
        // set leaves seconds and milliseconds as they were from getInstance, so only year through
        // minute come from the fields.
        calSelected.set(year, month, day, hour, minute);
        long seletedTimeInMillies = calSelected.getTimeInMillis();
        // The selected moment may be at most 100000 ms (100 s) after now. A time picked two
        // minutes ahead is refused with cannot_add_pain.
        if ((Calendar.getInstance().getTimeInMillis() + 100000) >= seletedTimeInMillies) {
            // The checks run in order and the first failing one shows its message, so nothing is
            // saved until all of them pass.
            if (symptomSpinner.getSelectedItemPosition() == 0) {
                MyApplication.showMessage(SymtomActivity.this, getString(R.string.please_select_symptom));
            } else if (severitySeekBar.getProgress() == 0) {
                MyApplication.showMessage(SymtomActivity.this, getString(R.string.please_select_severity));
            } else if (selectDateTxt.getText().toString().equalsIgnoreCase(getString(R.string.select_date))) {
                MyApplication.showMessage(SymtomActivity.this, getString(R.string.please_select_date));
            } else if (selectTimeTxt.getText().toString().equalsIgnoreCase(getString(R.string.select_time))) {
                MyApplication.showMessage(SymtomActivity.this, getString(R.string.please_select_time));
            } else {
                SymtomTrackerWrapper wrapper = new SymtomTrackerWrapper();
                // With three cached symptoms, positions 1 to 3 give indexes 0 to 2 and take a sid.
                // A custom entry at position 4, or Others after it, gives an index of 3 or more,
                // so the wrapper is left without a sid.
                if (symtomList.size() > symptomSpinner.getSelectedItemPosition() - 1)
                    wrapper.setSid(symtomList.get(symptomSpinner.getSelectedItemPosition() - 1).getSid());
                wrapper.setDate(selectDateTxt.getText().toString());
                wrapper.setTime(selectTimeTxt.getText().toString());
                // Progress 30, 60 and 90 store the mild, moderate and severity strings. Progress 0
                // cannot reach this point.
                if (severitySeekBar.getProgress() == 30) {
                    wrapper.setSeverity(getResources().getString(R.string.mild));
                }
                if (severitySeekBar.getProgress() == 60) {
                    wrapper.setSeverity(getResources().getString(R.string.moderate));
                }
                if (severitySeekBar.getProgress() == 90) {
                    wrapper.setSeverity(getResources().getString(R.string.severity));
                }
                wrapper.setSymtom(symptomSpinner.getSelectedItem().toString());
                // The selected label is matched against its English and Turkish names and stored
                // as the localized resource string. Custom entries and Others fall through to
                // R.string.other.
                if (symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("Pain")||symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("Ağrı")) {
                    wrapper.setSymtom(getResources().getString(R.string.pain));
                } else if (symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("Fever")||symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("Ateş")) {
                    wrapper.setSymtom(getResources().getString(R.string.fever));
                } else if (symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("Nausea")||symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("Bulantı")) {
                    wrapper.setSymtom(getResources().getString(R.string.nausea));
                } else if (symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("Fatigue")||symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("Yorgunluk")) {
                    wrapper.setSymtom(getResources().getString(R.string.fatigue));
                } else if (symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("Constipation")||symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("Kabızlık")) {
                    wrapper.setSymtom(getResources().getString(R.string.constipation));
                } else if (symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("Diarrhea")||symptomSpinner.getSelectedItem().toString().equalsIgnoreCase("İshal")) {
                    wrapper.setSymtom(getResources().getString(R.string.diarrhea));
                } else {
                    wrapper.setSymtom(getResources().getString(R.string.other));
                }
                wrapper.setNote(notesEdt.getText().toString());
                DBAdapter db = new DBAdapter(SymtomActivity.this);
                db.openDatabase();
                // For an edit, the record's own id names the row to update.
                if (id == null) {
                    db.insertSymtomsTracker(wrapper);
                } else {
                    wrapper.setSymptomsId(id);
                    db.updateSymtomsTracker(wrapper);
                }
                db.close();
                // The same message is shown and the screen closes for both an insert and an
                // update.
                MyApplication.showMessage(SymtomActivity.this, getString(R.string.symptom_added));
                finish();
            }
        } else {
            MyApplication.showMessage(SymtomActivity.this, getString(R.string.cannot_add_pain));
        }
    }

    /**
     * Clears the visible form only. The year, month, day, hour and minute fields keep their
     * values.
     */
    @OnClick(R.id.resetTxt)
    public void resetTxt() {
        severitySeekBar.setProgress(0);
        selectTimeTxt.setText(getString(R.string.select_time));
        selectDateTxt.setText(getString(R.string.select_date));
        notesEdt.setText("");
        symptomSpinner.setSelection(0);
    }

    /**
     * Shows a full-screen dialog with a transparent background where the user types a custom
     * symptom. The flag keeps it single, and both buttons clear the flag.
     */
    private void showAddOthersDialog() {
        if (!isSymptomDialogShown) {
            isSymptomDialogShown = true;
            final Dialog dialog = new Dialog(SymtomActivity.this, R.style.AppTheme);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.pop_up_add_others);
            final EditText enterValueEdt = (EditText) dialog.findViewById(R.id.enterValueEdt);
            TextView symtomsText = (TextView) dialog.findViewById(R.id.symtomsText);
            symtomsText.setText(getResources().getString(R.string.others));
            enterValueEdt.setHint(getResources().getString(R.string.add_symptom));
            Button addBtn = (Button) dialog.findViewById(R.id.addBtn);
            Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);

            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty entry leaves the dialog open and the list unchanged.
                    if (!TextUtils.isEmpty(enterValueEdt.getText().toString())) {
                        // Inserting before the last index keeps Others at the end. For example,
                        // [prompt, Pain, Fever, Others] becomes [prompt, Pain, Fever, X, Others].
                        symtomsStringList.add(symtomsStringList.size() - 1, enterValueEdt.getText().toString());
                        // A new adapter replaces the plain one from setSymptomSpinner. The
                        // item-selected listener set there stays on the spinner.
                        ArrayAdapter<String> symptomAdapter = new ArrayAdapter<String>(SymtomActivity.this, R.layout.spinner_item, symtomsStringList) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View v = super.getView(position, convertView, parent);
                                ((TextView) v).setTextSize(getResources().getDimension(R.dimen.dim_8));
                                return v;
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View v = super.getDropDownView(position, convertView, parent);
                                // In the drop-down, the prompt row at position 0 uses the larger
                                // dim_10 size and all other rows use dim_8.
                                if (position == 0)
                                    ((TextView) v).setTextSize(getResources().getDimension(R.dimen.dim_10));
                                else
                                    ((TextView) v).setTextSize(getResources().getDimension(R.dimen.dim_8));
                                return v;
                            }
                        };
                        symptomSpinner.setAdapter(symptomAdapter);
                        // After insertion, the new entry sits at size-2, index 3 in the example
                        // above.
                        symptomSpinner.setSelection(symtomsStringList.size() - 2);
                        isSymptomDialogShown = false;
                        dialog.dismiss();
                    }
                }
            });

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSymptomDialogShown = false;
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Task code SYMPTOMS matches both get_symptoms requests made in onCreate. Any JSON error is only
     * printed.
     */
    @Override
    public void onComplete(String response, int taskcode) {
        Log.e("response", response);
        if (taskcode == RequestCode.SYMPTOMS) {
            try {
                JSONObject object = new JSONObject(response);
                // Only status "1" with a "data" array updates anything. Any other status shows the
                // server's message.
                if (object.getString("status").equalsIgnoreCase("1")) {
                    if (object.has("data")) {
                        JSONArray infoArr = object.getJSONArray("data");
                        ArrayList<SymtomWrapper> symtpomWrapperList = new ArrayList<SymtomWrapper>();
                        for (int i = 0; i < infoArr.length(); i++) {
                            JSONObject innerObj = infoArr.getJSONObject(i);
                            SymtomWrapper wrapper = new SymtomWrapper();
                            // Items without "id" are skipped. An item with "id" but missing
                            // "symptom" or "symptom_turkish" throws, and the catch below then
                            // drops the whole response.
                            if (innerObj.has("id")) {
                                wrapper.setSid(innerObj.getString("id"));
                                wrapper.setSymptom(innerObj.getString("symptom"));
                                wrapper.setSymptom_turkish(innerObj.getString("symptom_turkish"));
                                symtpomWrapperList.add(wrapper);
                            }
                        }
                        DBAdapter db = new DBAdapter(SymtomActivity.this);
                        db.openDatabase();
                        // The old rows are deleted before the insert, so the cache is replaced,
                        // not merged.
                        db.deleteSymptoms();

                        db.insertSymtoms(symtpomWrapperList);
                        db.close();
                        // Rebuilding discards custom entries added in the dialog. The edited entry
                        // is then applied again to the new list.
                        setSymptomSpinner();
                        if (id != null)
                            getSymptomData(id);
                    }


                } else {
                    MyApplication.showMessage(this, object.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rebuilds symtomList and the spinner labels from the symptom table and sets the spinner's
     * adapter and listener. Returns true when the table had at least one symptom.
     */
    private boolean setSymptomSpinner() {

        DBAdapter db = new DBAdapter(SymtomActivity.this);
        db.openDatabase();
        symtomList = new ArrayList<>();
        symtomsStringList = new ArrayList<>();
        symtomsStringList.add(getString(R.string.select_symptom));
        symtomList = db.getSymptoms();
        db.close();
        for (int i = 0; i < symtomList.size(); i++) {
            // Each row contributes its English name for en_IN users and its Turkish name
            // otherwise.
            if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN"))
                symtomsStringList.add(symtomList.get(i).getSymptom());
            else
                symtomsStringList.add(symtomList.get(i).getSymptom_turkish());
        }
        // The add dialog relies on Others always being the final label, both in the listener below
        // and in its insert position.
        symtomsStringList.add(getString(R.string.others));


        ArrayAdapter<String> symptomAdapter = new ArrayAdapter<String>(SymtomActivity.this, R.layout.spinner_item, symtomsStringList);

        symptomSpinner.setAdapter(symptomAdapter);

        symptomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == symtomsStringList.size() - 1) {
                    showAddOthersDialog();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // onCreate uses false to decide that it must wait for the network list before filling the
        // form.
        return !symtomList.isEmpty();
    }

    /**
     * Loads one tracker record and copies it into the fields and widgets. The spinner lists must
     * already be built, because the symptom is selected by its position in symtomsStringList.
     */
    private void getSymptomData(String id) {
        DBAdapter db = new DBAdapter(this);
        db.openDatabase();
        SymtomTrackerWrapper wrapper = db.getSymptomFromID(id);
        Calendar date = Calendar.getInstance();
        // Only year, month and day are taken from the stored date, so hour and minute keep their
        // earlier values for the time check in saveTxt.
        date.setTime(MyApplication.getDateObject(wrapper.getDate()));
        year = date.get(Calendar.YEAR);
        month = date.get(Calendar.MONTH);
        day = date.get(Calendar.DATE);
        selectDateTxt.setText(wrapper.getDate());
        // The label shows the stored time text as it is.
        selectTimeTxt.setText(wrapper.getTime());
        notesEdt.setText(wrapper.getNote());

        // The stored symptom is mapped to the current language's label. When that label is not in
        // the list, the stored text is inserted just before the trailing Others entry.
        String itemToBeSelected = getSelectedItemOnBasisOfLanguage(wrapper.getSymtom());
        if (!symtomsStringList.contains(itemToBeSelected)) {
            symtomsStringList.add(symtomsStringList.size() - 1, wrapper.getSymtom());
        }
        symptomSpinner.setSelection(symtomsStringList.indexOf(itemToBeSelected));

        // English and Turkish severity words are both accepted, and so are Derece and Severity for
        // the top level. A value matching none leaves the bar where it was.
        if (wrapper.getSeverity().equalsIgnoreCase("Hafif") || wrapper.getSeverity().equalsIgnoreCase("Mild")) {
            severitySeekBar.setProgress(30);
        } else if (wrapper.getSeverity().equalsIgnoreCase("Orta") || wrapper.getSeverity().equalsIgnoreCase("Moderate")) {
            severitySeekBar.setProgress(60);
        } else if (wrapper.getSeverity().equalsIgnoreCase("Şiddetli") || wrapper.getSeverity().equalsIgnoreCase("Severe") || wrapper.getSeverity().equalsIgnoreCase("Derece") || wrapper.getSeverity().equalsIgnoreCase("Severity")) {
            severitySeekBar.setProgress(90);
        }
        db.close();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.selectTimeTxt)
    public void selectTimeTxt() {
        showDialog(TIME_DIALOG_ID);
    }

    @OnClick(R.id.selectDateTxt)
    public void selectDateTxt() {
        showDialog(DATE_DIALOG_ID);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        Calendar c = Calendar.getInstance();
        switch (id) {
            case DATE_DIALOG_ID:
                // Calendar's 0-based month matches what DatePickerDialog expects.
                dialog = new DatePickerDialog(this, datePickerListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                break;

            case TIME_DIALOG_ID:
                // The final true shows the time picker in 24-hour mode.
                dialog = new TimePickerDialog(this, timePickerListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                break;
        }
        return dialog;
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // Month is 0-based, so selectedMonth 2 with day 5 gives the text parts "03" and "05".
            String newday = day + "", newmonth = (month + 1) + "";
            if (month + 1 < 10)
                newmonth = "0" + (month + 1);
            if (day < 10)
                newday = "0" + day;

            dateString = year + "-" + newmonth + "-" + newday;
            selectDateTxt.setText(dateString);
        }
    };

    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;

            String hourOfTheDay = "" + selectedHour;
            String selectedminute = minute + "";
            if (selectedHour < 10)
                hourOfTheDay = "0" + selectedHour;
            if (minute < 10)
                selectedminute = "0" + minute;
            // For example, 14:05 gives "14-05", which formateTime turns into "02:05 PM" under an
            // English default locale.
            timeString = hourOfTheDay + "-" + selectedminute;
            selectTimeTxt.setText(formateTime(timeString));

            // The split assumes formateTime returned "hh:mm marker". If it returned an empty
            // string, timeSplit[1] would throw.
            String[] timeSplit = selectTimeTxt.getText().toString().split(" ");
            String am_pm = timeSplit[1];
            if (am_pm.equalsIgnoreCase("am") || am_pm.equalsIgnoreCase("öö")) {
                if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN"))
                    selectTimeTxt.setText(formateTime(timeString));
                else {
                    selectTimeTxt.setText(timeSplit[0] + " öö");
                }
            } else {
                if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN"))
                    selectTimeTxt.setText(formateTime(timeString));
                else
                    selectTimeTxt.setText(timeSplit[0] + " ös");
            }
        }
    };

    /**
     * Returns today as MM-dd-yyyy with zero-padding, the same pattern formateDate parses.
     */
    private String getCurrentDate() {
        Calendar cal_ = Calendar.getInstance();
        int day = cal_.get(Calendar.DATE);
        int month = cal_.get(Calendar.MONTH);
        String newDay = day + "", newmonth = (month + 1) + "";
        if (month + 1 < 10)
            newmonth = "0" + (month + 1);
        if (day < 10)
            newDay = "0" + day;
        String dateString = newmonth + "-" + newDay + "-" + cal_.get(Calendar.YEAR);
        return dateString;
    }

    /**
     * Returns the current time as "HH-mm", for example "09-07", and also stores it in the
     * timeString field.
     */
    private String getCurrentTime() {
        Calendar cal_ = Calendar.getInstance();
        int hour = cal_.get(Calendar.HOUR_OF_DAY);
        int minute = cal_.get(Calendar.MINUTE);

        String hourOfTheDay = "" + hour;
        String selectedminute = minute + "";
        if (hour < 10)
            hourOfTheDay = "0" + hour;
        if (minute < 10)
            selectedminute = "0" + minute;
        timeString = hourOfTheDay + "-" + selectedminute;
        return timeString;
    }

    /**
     * Converts MM-dd-yyyy into "MMM dd yyyy". Input is parsed with English rules, output uses the
     * default locale, and a parse failure returns an empty string.
     */
    private String formateDate(String dateString) {
        String formattedDate = "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
            SimpleDateFormat targetFormat = new SimpleDateFormat("MMM dd yyyy");
            Date date = originalFormat.parse(dateString);
            formattedDate = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Parses a 24-hour "HH-mm" string and formats it as "hh:mm a". If the string does not parse,
     * an empty string comes back.
     */
    private String formateTime(String timeString) {

        String oriTime = "";
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("HH-mm");
            Date dateObj = sdf.parse(timeString);
            System.out.println(dateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));

            // This formatter has no explicit locale, so the AM/PM marker text comes from the
            // device's default locale.
            SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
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
     * Maps an English or Turkish symptom name to the label used in the current language. Any name
     * not in the table gives an empty string.
     */
    private String getSelectedItemOnBasisOfLanguage(String symptom) {
        String selectedItem = "";
        if (symptom.equalsIgnoreCase("Ağrı") || symptom.equalsIgnoreCase("Pain")) {
            selectedItem = getString(R.string.pain);
        } else if (symptom.equalsIgnoreCase("Fever") || symptom.equalsIgnoreCase("Ateş")) {
            selectedItem = getString(R.string.fever);
        } else if (symptom.equalsIgnoreCase("Nausea") || symptom.equalsIgnoreCase("Bulantı")) {
            selectedItem = getString(R.string.nausea);
        } else if (symptom.equalsIgnoreCase("Fatigue") || symptom.equalsIgnoreCase("Yorgunluk")) {
            selectedItem = getString(R.string.fatigue);
        } else if (symptom.equalsIgnoreCase("Constipation") || symptom.equalsIgnoreCase("Kabızlık")) {
            selectedItem = getString(R.string.constipation);
        } else if (symptom.equalsIgnoreCase("Diarrhea") || symptom.equalsIgnoreCase("İshal")) {
            selectedItem = getString(R.string.diarrhea);
        } else if (symptom.equalsIgnoreCase("Diğer") || symptom.equalsIgnoreCase("Other") || symptom.equalsIgnoreCase("Others")) {
            // en_IN users get the literal "Others"; everyone else gets the R.string.other text.
            if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN"))
                selectedItem = "Others";
            else selectedItem = getString(R.string.other);
        }
        return selectedItem;
    }

}
