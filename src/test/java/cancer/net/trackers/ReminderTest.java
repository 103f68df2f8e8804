/*
 * Tests the reminder tracker. Reminders stored straight into the database or added through the
 * form appear on their days in the month grid and in that day's list, repeat weekly, daily or
 * monthly, and schedule alarms whose notifications open the form. Helpers store rows with a fixed
 * doctor name, format a day offset as MM-dd-yyyy, read the shadowed alarm manager and read a list
 * row's top text. Other tests cover month stepping from the 31st, the Turkish 24-hour display and
 * the form's refusal of empty fields.
 */
package cancer.net.trackers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import cancer.net.R;
import cancer.net.activities.AddReminderActivity;
import cancer.net.activities.MainActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.wrapper.ReminderWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReminderTest extends TrackerTest {

	private static String day(Calendar cal, int plusDays) {
		// Cloned so the add does not move the caller's calendar.
		Calendar c = (Calendar) cal.clone();
		c.add(Calendar.DATE, plusDays);
		// For example, a calendar on the 1st with plusDays 9 gives the 10th of the month, written
		// month first with US digits.
		return new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(c.getTime());
	}

	private static void store(String name, String type, String frequency, String date, String time, String days) {
		ReminderWrapper r = new ReminderWrapper();
		r.setMedicine_name(name);
		r.setType(type);
		r.setFrequency(frequency);
		r.setDate(date);
		r.setTime(time);
		r.setNo_of_days(days);
		r.setDr_name("Dr. Ay");
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.openDatabase();
		db.insertReminder(r);
		db.close();
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	private static String row(MainActivity app, int position) {
		ListView list = (ListView) app.findViewById(R.id.reminderListView);
		// The row's top text is the time followed by the name.
		return text(row(list, position), R.id.topTxt);
	}

	@Test
	public void calendarMarksRepeatsAndListsTheDay() { // J32
		// The month is read in UTC so the summer-time rule below covers the current month.
		int month = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.MONTH);
		// Summer time from the 10th to the 20th of this month, so the second week is an hour short.
		TimeZone.setDefault(new SimpleTimeZone(0, "summer", month, 10, 0, 3600000, month, 20, 0, 3600000));
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Weekly from the 1st gives the 1st, 8th, 15th and so on; the 15th lies inside the summer
		// time.
		store("Aspirin", "Medicine", "Weekly", day(first, 0), "08:00", "0");
		// Daily from the 10th (the 1st plus 9) for 3 days gives the 10th, 11th and 12th.
		store("Check-up", "Appointment", "Daily", day(first, 9), "14:30", "3");
		// Monthly, starting 26 days before the 1st, so it begins in the month before; its repeat
		// is expected on the 5th.
		store("Scan", "Appointment", "Monthly", day(first, 4 - 30), "10:00", "0");
		MainActivity app = open(R.id.menureminderLayout);
		GridView grid = (GridView) app.findViewById(R.id.calendar_grid);
		ListView list = (ListView) app.findViewById(R.id.reminderListView);

		ImageView icon = (ImageView) tapDay(grid, 8).findViewById(R.id.image);
		assertEquals(View.VISIBLE, icon.getVisibility());
		// The icon follows the type: the medicine icon here, and the appointment icon on the 12th.
		assertEquals(R.drawable.icn_medicine, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("08:00 am Aspirin", row(app, 0));
		tapDay(grid, 15);
		// The 15th, inside the shifted hours, still lists the weekly dose.
		assertEquals("08:00 am Aspirin", row(app, 0));
		icon = (ImageView) tapDay(grid, 12).findViewById(R.id.image);
		assertEquals(R.drawable.icn_appointment, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// 14:30 is listed in 12-hour form as 02:30 pm.
		assertEquals("02:30 pm Check-up", row(app, 0));
		assertEquals(View.VISIBLE, tapDay(grid, 5).findViewById(R.id.image).getVisibility());
		assertEquals("10:00 am Scan", row(app, 0));
		assertEquals(View.GONE, tapDay(grid, 2).findViewById(R.id.image).getVisibility());
		// The 2nd has no reminder, so it shows no icon and the list is empty.
		assertEquals(0, list.getAdapter().getCount());

		tapDay(grid, 1);
		// Deleting the 1st's row, confirmed with the dialog's positive button, removes the weekly
		// reminder, so its later days lose their icon as well.
		click(row(list, 0).findViewById(R.id.deleteImgBtn));
		click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.GONE, tapDay(grid, 8).findViewById(R.id.image).getVisibility());
	}

	@Test
	public void monthArrowsStepOneMonthFromTheLastDays() throws Exception { // J32
		MainActivity app = open(R.id.menureminderLayout);
		// Reaches the page's private calendar by reflection and puts it on a 31st.
		Calendar shown = (Calendar) field(page(app), "calendar").get(page(app));
		shown.set(2027, Calendar.JANUARY, 31);
		click(app, R.id.next_month);
		// Stepping forward from the 31st lands in the next month even though it is shorter.
		// Stepping back from the 31st below does the same.
		assertEquals("February 2027", text(app, R.id.current_month));
		shown.set(2027, Calendar.MARCH, 31);
		click(app, R.id.previous_month);
		assertEquals("February 2027", text(app, R.id.current_month));
	}

	@Test
	public void turkishListShowsTwelveHourTimesIn24HourForm() { // J32 in Turkish
		MyApplication.saveUserData("LANGUAGE", "tr_TR");
		store("Aspirin", "Medicine", "Weekly", day(Calendar.getInstance(), 0), "08:00 PM", "0");
		// Stored as 08:00 PM, the time appears as 20:00 in the Turkish list.
		assertEquals("20:00 Aspirin", row(open(R.id.menureminderLayout), 0));
	}

	@Test
	public void newReminderIsScheduledAndNotifies() { // J33
		MainActivity app = open(R.id.menureminderLayout);
		ripple(app.findViewById(R.id.addReminderRl));
		AddReminderActivity add = next(app, AddReminderActivity.class);
		// The form's date starts at today.
		assertEquals(day(Calendar.getInstance(), 0), text(add, R.id.dateTxt));
		((EditText) add.findViewById(R.id.medicineNameEdt)).setText("Aspirin");
		((EditText) add.findViewById(R.id.drNameEdt)).setText("Dr. Ay");
		((Spinner) add.findViewById(R.id.frequencySpinner)).setSelection(1); // weekly
		pick(add, R.id.timeTxt, 9, 0);
		ripple(add.findViewById(R.id.saveRv));
		assertEquals("Reminder added", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		back();
		assertEquals("09:00 am Aspirin", row(app, 0));

		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		// Weekly repeats every 7 × 86,400,000 = 604,800,000 ms.
		assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);
		alarms().fireAlarm(alarm);
		idle(0);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The reminder is posted under notification id 1.
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("Aspirin", shadowOf(notification).getContentTitle());
		// The content text puts a label before the doctor's name.
		assertEquals("Doctor : Dr. Ay", shadowOf(notification).getContentText());
		Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
		// The last intent in the tap's stack opens the reminder form.
		assertEquals(AddReminderActivity.class.getName(), tap[tap.length - 1].getComponent().getClassName());
	}

	@Test
	public void formRefusesMissingFieldsAndAnEditMovesTheAlarm() { // J33 rules
		store("Aspirin", "Medicine", "Weekly", day(Calendar.getInstance(), 0), "08:00", "0");
		MainActivity app = open(R.id.menureminderLayout);
		ListView list = (ListView) app.findViewById(R.id.reminderListView);
		// A tap on the row opens the form for editing, filled from the stored row.
		row(list, 0).performClick();
		AddReminderActivity edit = next(app, AddReminderActivity.class);
		EditText name = (EditText) edit.findViewById(R.id.medicineNameEdt);
		assertEquals("Aspirin", name.getText().toString());
		// Position 1 matches the stored Weekly frequency.
		assertEquals(1, ((Spinner) edit.findViewById(R.id.frequencySpinner)).getSelectedItemPosition());
		name.setText("");
		ripple(edit.findViewById(R.id.saveRv));
		// An empty name blocks the save with an error on the field.
		assertEquals("Please enter data", name.getError());
		name.setText("Ibuprofen");
		((Spinner) edit.findViewById(R.id.frequencySpinner)).setSelection(0); // daily, for a number of days
		EditText days = (EditText) edit.findViewById(R.id.noOfDaysEdt);
		days.setText("");
		ripple(edit.findViewById(R.id.saveRv));
		// Daily needs a number of days, and an empty count is refused the same way.
		assertEquals("Please enter data", days.getError());
		days.setText("2");
		ripple(edit.findViewById(R.id.saveRv));
		back();
		assertEquals("08:00 am Ibuprofen", row(app, 0));
		// The edit replaced the row rather than adding a second one.
		assertEquals(1, list.getAdapter().getCount());
		// One alarm per coming day of the two-day window, for the edited name.
		assertFalse(alarms().getScheduledAlarms().isEmpty());
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			// Every pending alarm carries the new name in its medicine extra, so none of the old
			// alarms is left.
			assertEquals("Ibuprofen", shadowOf(alarm.operation).getSavedIntent().getStringExtra("medicine"));
		}
		click(row(list, 0).findViewById(R.id.deleteImgBtn)); // deleted: it no longer notifies
		click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
		// Deleting the row also removes all of its alarms.
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}
}
