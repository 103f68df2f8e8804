/*
 * Builds a reminder form, fills it either from a stored row or with a starting date, and on save
 * writes the row and schedules its alarms. The date and time text views hold the only copy of the
 * chosen date and time: the picker callbacks write formatted strings into them, and saveReminder
 * and getCalendar parse those strings back. The static setAlarms turns a stored reminder into
 * AlarmManager entries, and with false it cancels those same entries. To match them it must see
 * the same rid, frequency, date, time and day count that were used when they were set.
 */
package cancer.net.activities;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.wrapper.ReminderWrapper;

import com.andexert.library.RippleView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Adds a reminder for the day given as extra "date" (MM-dd-yyyy), or edits the one whose rid is
 * given as extra "id". Without extras (opened from the notification) it adds one for today.
 * Stores date as MM-dd-yyyy, time as HH:mm, frequency and type as the localised strings that
 * ReminderFragment and ReminderAdapter compare with, and schedules ReminderReceiver.
 */
public class AddReminderActivity extends AppCompatActivity {

	RadioButton medicineRb;
	EditText medicineNameEdt, doseEdt, drNameEdt, notesEdt, noOfDaysEdt;
	Spinner frequencySpinner;
	TextView dateTxt, timeTxt;
	/**
	 * Starts empty so a new reminder carries no rid, image or repeat date; replaced by the stored
	 * row when editing.
	 */
	private ReminderWrapper wrapper = new ReminderWrapper();
	/**
	 * Non-null only when editing; saveReminder uses it to choose update over insert and to cancel
	 * the alarms set from the old values.
	 */
	private ReminderWrapper oldWrapper;
	/**
	 * Index matches the spinner position: 0 daily, 1 weekly, 2 monthly; saveReminder stores
	 * frequencies[position].
	 */
	private String[] frequencies;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_reminder);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.add_reminder));
		medicineRb = (RadioButton) findViewById(R.id.medicineRb);
		RadioButton appointmentRb = (RadioButton) findViewById(R.id.appointmentRb);
		medicineNameEdt = (EditText) findViewById(R.id.medicineNameEdt);
		doseEdt = (EditText) findViewById(R.id.doseEdt);
		drNameEdt = (EditText) findViewById(R.id.drNameEdt);
		notesEdt = (EditText) findViewById(R.id.notesEdt);
		noOfDaysEdt = (EditText) findViewById(R.id.noOfDaysEdt);
		frequencySpinner = (Spinner) findViewById(R.id.frequencySpinner);
		dateTxt = (TextView) findViewById(R.id.dateTxt);
		timeTxt = (TextView) findViewById(R.id.timeTxt);

		// Anything but weekly or monthly is read as a window of no_of_days days.
		frequencies = new String[]{getString(R.string.daily), getString(R.string.weekly), getString(R.string.monthly)};
		frequencySpinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, frequencies));
		frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Only the daily choice uses a day count, so the field is hidden for weekly and
				// monthly.
				noOfDaysEdt.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		String id = getIntent().getStringExtra("id");
		if (!TextUtils.isEmpty(id)) {
			DBAdapter db = new DBAdapter(this);
			db.openDatabase();
			wrapper = db.getReminderWithID(id);
			db.close();
			oldWrapper = wrapper;
			medicineNameEdt.setText(wrapper.getMedicine_name());
			doseEdt.setText(wrapper.getDose());
			drNameEdt.setText(wrapper.getDr_name());
			notesEdt.setText(wrapper.getNotes());
			noOfDaysEdt.setText(wrapper.getNo_of_days());
			dateTxt.setText(wrapper.getDate());
			timeTxt.setText(wrapper.getTime());
			// Any stored type other than the medicine string checks the appointment button.
			appointmentRb.setChecked(!wrapper.getType().equalsIgnoreCase(getString(R.string.medicine)));
			// Starts at 1 because position 0 (daily) is already selected; a stored frequency that
			// matches no entry leaves daily selected.
			for (int i = 1; i < frequencies.length; i++) {
				if (wrapper.getFrequency().equalsIgnoreCase(frequencies[i])) {
					frequencySpinner.setSelection(i);
				}
			}
		} else {
			String date = getIntent().getStringExtra("date");
			if (TextUtils.isEmpty(date)) {
				// Falls back to today, formatted in the same MM-dd-yyyy pattern used everywhere
				// else.
				date = new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(Calendar.getInstance().getTime());
			}
			dateTxt.setText(date);
		}

		dateTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The "00:00" time only lets the date be parsed; just year, month and day are
				// read.
				Calendar cal = getCalendar(dateTxt.getText().toString(), "00:00");
				new DatePickerDialog(AddReminderActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int day) {
						// DatePicker months are 0-based, so month index 2 with day 5 becomes
						// "03-05-" followed by the year.
						dateTxt.setText(String.format(Locale.US, "%02d-%02d-%d", month + 1, day, year));
					}
				}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		timeTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no time chosen yet, the dialog starts at the current time.
				Calendar cal = TextUtils.isEmpty(timeTxt.getText()) ? Calendar.getInstance()
						: getCalendar(dateTxt.getText().toString(), timeTxt.getText().toString());
				// The last argument asks for a 24-hour dialog for any language setting other than
				// "en_IN".
				new TimePickerDialog(AddReminderActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hour, int minute) {
						// Always stores 24-hour HH:mm, whatever clock the dialog shows.
						timeTxt.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
					}
				}, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
						!MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")).show();
			}
		});

		RippleView saveRv = (RippleView) findViewById(R.id.saveRv);
		saveRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				saveReminder();
			}
		});
	}

	private void saveReminder() {
		int frequency = frequencySpinner.getSelectedItemPosition();
		// Checks run in order name, time, then day count, and the first failure stops the save.
		if (TextUtils.isEmpty(medicineNameEdt.getText().toString().trim())) {
			medicineNameEdt.setError(getString(R.string.please_enter_data));
			return;
		}
		if (TextUtils.isEmpty(timeTxt.getText().toString())) {
			MyApplication.showMessage(this, getString(R.string.please_select_time));
			return;
		}
		String days = noOfDaysEdt.getText().toString().trim();
		// Only digits pass, so a blank, signed or decimal count is rejected for daily; "0" passes
		// and setAlarms raises it to 1.
		if (frequency == 0 && !days.matches("[0-9]+")) {
			noOfDaysEdt.setError(getString(R.string.please_enter_data));
			return;
		}
		ReminderWrapper reminder = new ReminderWrapper();
		// rid, image and repeat date are carried over from the loaded row so an edit keeps them.
		reminder.setRid(wrapper.getRid());
		reminder.setImage(wrapper.getImage());
		reminder.setRepeat_date(wrapper.getRepeat_date());
		reminder.setMedicine_name(medicineNameEdt.getText().toString().trim());
		reminder.setDose(doseEdt.getText().toString());
		reminder.setDr_name(drNameEdt.getText().toString());
		reminder.setNotes(notesEdt.getText().toString());
		reminder.setDate(dateTxt.getText().toString());
		reminder.setTime(timeTxt.getText().toString());
		reminder.setFrequency(frequencies[frequency]);
		// Weekly and monthly rows store "0" as their day count.
		reminder.setNo_of_days(frequency == 0 ? days : "0");
		reminder.setType(medicineRb.isChecked() ? getString(R.string.medicine) : getString(R.string.appointment));

		DBAdapter db = new DBAdapter(this);
		db.openDatabase();
		if (oldWrapper != null) {
			db.updateReminder(reminder);
			// Cancels with the old values before the new alarms are set below; both share the rid
			// and so can reuse the same request URIs, and cancelling afterwards would remove the
			// new alarms.
			setAlarms(this, oldWrapper, false);
		} else {
			db.insertReminder(reminder);
			// The new row is the last one of its date.
			reminder.setRid(db.getReminderIDWithDate(reminder.getDate()));
		}
		db.close();
		// For a new row this needs the rid read back above, because the rid is part of each
		// alarm's URI.
		setAlarms(this, reminder, true);
		MyApplication.showMessage(this, getString(R.string.reminder_added));
		// Tells the caller that a row was written.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * One alarm per reminder for weekly (every 7 days) and monthly (every 30 days), or one per
	 * day of the no_of_days window, as ReminderFragment counts them. Cancels them when set is
	 * false (on an edit, and when ReminderFragment deletes the reminder).
	 */
	public static void setAlarms(Context context, ReminderWrapper reminder, boolean set) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// interval stays 0 for daily, which makes each alarm one-shot.
		long interval = 0;
		int count = 1;
		if (reminder.getFrequency().equalsIgnoreCase(context.getString(R.string.weekly))) {
			interval = 7 * AlarmManager.INTERVAL_DAY;
		} else if (reminder.getFrequency().equalsIgnoreCase(context.getString(R.string.monthly))) {
			interval = 30 * AlarmManager.INTERVAL_DAY;
		} else {
			try {
				// A non-numeric count is logged and count stays 1; 0 or negative becomes 1. For
				// example, no_of_days "3" gives k = 0, 1, 2, with alarms at start, start + 1 day
				// and start + 2 days.
				count = Math.max(1, Integer.parseInt(reminder.getNo_of_days()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		long start = getCalendar(reminder.getDate(), reminder.getTime()).getTimeInMillis();
		long now = System.currentTimeMillis();
		for (int k = 0; k < count; k++) {
			Intent intent = new Intent(context, ReminderReceiver.class)
					.setData(Uri.parse("reminder://" + reminder.getRid() + "/" + k))
					.putExtra("medicine", reminder.getMedicine_name())
					.putExtra("name", context.getString(R.string.Doctor) + " : " + reminder.getDr_name());
			// FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so an edited
			// reminder delivers its new name.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// For weekly and monthly count is 1, so only k = 0 occurs and time is the start
			// itself.
			long time = start + k * AlarmManager.INTERVAL_DAY;
			if (!set) {
				alarmManager.cancel(pendingIntent);
			} else if (interval > 0) {
				// Moves a past start forward by whole intervals to the first occurrence after now;
				// a weekly start 10 days ago moves to 4 days ahead.
				while (time < now) {
					time += interval;
				}
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, interval, pendingIntent);
			} else if (time > now) {
				alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
			}
		}
	}

	/**
	 * date is MM-dd-yyyy; time is HH:mm or, as ReminderFragment also accepts, hh:mm a.
	 */
	private static Calendar getCalendar(String date, String time) {
		Calendar cal = Calendar.getInstance();
		// Only uppercase AM or PM selects the 12-hour pattern.
		String pattern = time.contains("AM") || time.contains("PM") ? "MM-dd-yyyy hh:mm a" : "MM-dd-yyyy HH:mm";
		try {
			cal.setTime(new SimpleDateFormat(pattern, Locale.US).parse(date + " " + time));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cal;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
