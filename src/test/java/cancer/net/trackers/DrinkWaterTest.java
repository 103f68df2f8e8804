/*
 * Drives the drink-water tracker through its screens and checks the goal, the stored preferences,
 * the scheduled reminder alarms and the notifications they raise. The helpers reach the shadowed
 * alarm and notification services of the test application, so a test can read the next scheduled
 * alarm, fire it by hand and count what was posted. Each test starts from the tracker's menu item,
 * enters a weight and presses Start. It then checks the screen, the preferences or the database
 * against the values that weight gives.
 */
package cancer.net.trackers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cancer.net.R;
import cancer.net.activities.DrinkWaterActivity;
import cancer.net.activities.DrinkWaterReminderReceiver;
import cancer.net.activities.MainActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.fragments.DrinkWaterFragment;
import cancer.net.wrapper.DrinkWater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrinkWaterTest extends TrackerTest {

	/** The first visit to Drink Water: a weight, then Start. */
	private MainActivity setUp(String weight) {
		MainActivity app = open(R.id.menudrinkwaterLayout);
		((EditText) app.findViewById(R.id.weightEdt)).setText(weight);
		ripple(app.findViewById(R.id.startRv));
		// Lets the work queued by Start run, so callers see the saved goal and the scheduled
		// alarm.
		idle(0);
		return app;
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** The drink-water alarm goes off (a repeating alarm is then set again for its next time). */
	private static void fire() {
		// Fires the earliest pending alarm, which sends its PendingIntent to the reminder
		// receiver; the idle then runs that broadcast.
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		idle(0);
	}

	private static NotificationManager manager() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf(manager());
	}

	@Test
	public void setupStoresTheGoalAndSchedulesTheReminders() { // J34
		MainActivity app = open(R.id.menudrinkwaterLayout);
		((EditText) app.findViewById(R.id.weightEdt)).setText("70");
		// 2450 ml is 70 kg × 35 ml. The same rule gives the 2100 expected later for 60 kg.
		assertEquals("2450", text(app, R.id.calculatewaterEdt));
		click(app, R.id.drinkintervalTxt);
		((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 3, 3);
		// Item 3 of the interval list is the 90-minute choice. The alarm interval checked below is
		// that in milliseconds: 90 × 60 × 1000 = 5,400,000.
		assertEquals("90 minutes", text(app, R.id.drinkintervalTxt));
		ripple(app.findViewById(R.id.startRv));
		idle(0);
		assertEquals("Reminder added", ShadowToast.getTextOfLatestToast());
		// The goal and the glass size are stored as string preferences, so they are compared as
		// text.
		assertEquals("2450", MyApplication.getStringPrefs("save_water_qua"));
		assertEquals("200", MyApplication.getStringPrefs("ONE_GLASS_EQUALS"));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(90 * 60 * 1000, alarm.interval);
		// getSavedIntent gives the Intent the alarm's PendingIntent was built from, and that
		// Intent must target the reminder receiver.
		assertEquals(DrinkWaterReminderReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(text(app, R.id.topTxt).contains("2450"));

		click(app, R.id.settingImg); // the gear: change the set-up later
		// The gear opens the set-up as its own activity, pre-filled with the saved weight.
		DrinkWaterActivity update = next(app, DrinkWaterActivity.class);
		EditText weight = (EditText) update.findViewById(R.id.weightEdt);
		assertEquals("70", weight.getText().toString());
		weight.setText("60");
		ripple(update.findViewById(R.id.startRv));
		// Start on the update screen finishes it rather than showing a page.
		assertTrue(update.isFinishing());
		assertEquals(90 * 60 * 1000, alarms().peekNextScheduledAlarm().interval); // the saved interval stays
		DBAdapter db = new DBAdapter(update);
		DrinkWater row = db.getDrinkWater("");
		// The new weight reaches the stored row: 60 × 35 = 2100.
		assertEquals("2100", row.getWater_quantity());
		// Writing the row back unchanged must report success and leave the quantity as it was.
		assertTrue(db.updateDrinkWater(row, Integer.parseInt(row.getDid())));
		assertEquals("2100", db.getDrinkWater("").getWater_quantity());
		back();
		// Back on the main screen, the top text shows the new goal.
		assertTrue(text(app, R.id.topTxt).contains("2100"));
	}

	/** The next alarm's time of day, as hhmm. */
	private static int alarmTime() {
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarms().peekNextScheduledAlarm().triggerAtTime);
		// For example, an alarm at 13:30 gives 13 × 100 + 30 = 1330, and one at 08:00 gives 800.
		return at.get(Calendar.HOUR_OF_DAY) * 100 + at.get(Calendar.MINUTE);
	}

	@Test
	public void pickedTimesKeepTheirHour() { // J34
		MainActivity app = open(R.id.menudrinkwaterLayout);
		((EditText) app.findViewById(R.id.weightEdt)).setText("70");
		pick(app, R.id.iwakeupTxt, 13, 30);
		pick(app, R.id.igotobedTxt, 22, 0);
		ripple(app.findViewById(R.id.startRv));
		idle(0);
		// The first alarm falls at the picked wake-up time.
		assertEquals(1330, alarmTime());
		click(app, R.id.settingImg);
		MyApplication.saveUserData("LANGUAGE", "tr_TR"); // times shown in 24 hours
		Locale.setDefault(Locale.KOREA); // the device's own (AM/PM written 오전/오후), as when a reminder's tap starts the screen anew
		DrinkWaterActivity update = next(app, DrinkWaterActivity.class);
		// Reopened under a 24-hour app language and a different default locale, the saved times
		// read back with their hours unchanged.
		assertEquals("13:30", text(update, R.id.iwakeupTxt));
		assertEquals("22:00", text(update, R.id.igotobedTxt));
		pick(update, R.id.iwakeupTxt, 8, 0);
		ripple(update.findViewById(R.id.startRv));
		// Saving the new wake-up time moves the alarm to 08:00.
		assertEquals(800, alarmTime());
	}

	@Test
	public void poundsShowTheWeightConvertedAndReopenAsSaved() { // J34
		MainActivity app = open(R.id.menudrinkwaterLayout);
		((EditText) app.findViewById(R.id.weightEdt)).setText("70");
		((Spinner) app.findViewById(R.id.weightSpinner)).setSelection(1); // LBS
		idle(100);
		// The typed 70 kg is rewritten in pounds, 70 × 2.2046 = 154.322. The goal stays 2450.
		assertEquals("154.322", text(app, R.id.weightEdt));
		assertEquals("2450", text(app, R.id.calculatewaterEdt));
		click(app, R.id.drinkintervalTxt);
		((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 1, 1);
		// Item 1 of the interval list is saved as 45 minutes, which is checked when the set-up
		// page reopens below.
		ripple(app.findViewById(R.id.startRv));
		idle(0);
		click(app, R.id.settingImg);
		DrinkWaterActivity update = next(app, DrinkWaterActivity.class);
		idle(100);
		// The update screen shows the weight in the unit that was saved.
		assertEquals("154.322", text(update, R.id.weightEdt));
		assertEquals("2450", text(update, R.id.calculatewaterEdt));
		EditText weight = (EditText) update.findViewById(R.id.weightEdt);
		weight.setText("");
		((Spinner) update.findViewById(R.id.weightSpinner)).setSelection(0); // KG, the weight cleared to be typed again
		idle(100);
		weight.setText("60");
		// Entered in kilograms again: 60 × 35 = 2100.
		assertEquals("2100", text(update, R.id.calculatewaterEdt));
		((Spinner) update.findViewById(R.id.weightSpinner)).setSelection(1); // LBS again
		idle(100);
		// Switching back to pounds turns 60 kg into 132.0 (60 × 2.2), and the goal stays 2100.
		assertEquals("132.0", weight.getText().toString());
		assertEquals("2100", text(update, R.id.calculatewaterEdt));

		MyApplication.saveBooleanPrefs("drinkfragment", false); // the set-up page shows the saved pounds again
		click(app, R.id.menudrinkwaterLayout);
		idle(300);
		// The set-up page shows what the first Start saved, because the update screen was never
		// saved after its edits.
		assertEquals("154.322", text(app, R.id.weightEdt));
		assertEquals("2450", text(app, R.id.calculatewaterEdt));
		assertEquals("45 minutes", text(app, R.id.drinkintervalTxt));
		ripple(app.findViewById(R.id.startRv));
		// 45 × 60 × 1000 = 2,700,000 ms, the interval picked earlier.
		assertEquals(45 * 60 * 1000, alarms().peekNextScheduledAlarm().interval);
	}

	@Test
	public void loggedGlassesLowerWhatIsLeftAndEmptyTheBottle() { // J35
		MainActivity app = setUp("70");
		View bottle = app.findViewById(R.id.imageBottle);
		// At the full goal the bottle shows its first frame.
		assertEquals(R.drawable.bottle1, shadowOf(bottle.getBackground()).getCreatedFromResId());
		click(app, R.id.adddrinkImg);
		assertEquals(View.VISIBLE, app.findViewById(R.id.horizontalLayout).getVisibility());
		click(app, R.id.oneLayout);
		button(DialogInterface.BUTTON_POSITIVE);
		// One glass is 200 ml, so 2450 − 200 = 2250 are left and the bottle moves to its third
		// frame.
		assertTrue(text(app, R.id.topTxt).contains("2250"));
		assertEquals(R.drawable.bottle3, shadowOf(bottle.getBackground()).getCreatedFromResId());

		click(app, R.id.adddrinkImg);
		click(app, R.id.halfLayout);
		button(DialogInterface.BUTTON_NEGATIVE); // undo
		// Cancelling the half glass leaves the amount at 2250.
		assertTrue(text(app, R.id.topTxt).contains("2250"));
		click(app, R.id.mainLayout); // a tap beside the glasses folds them away
		assertEquals(View.GONE, app.findViewById(R.id.horizontalLayout).getVisibility());

		EditText custom = (EditText) app.findViewById(R.id.customEdt);
		custom.setText("2230"); // the bottle's frames run out with 20 ml left
		custom.onEditorAction(EditorInfo.IME_ACTION_DONE);
		button(DialogInterface.BUTTON_POSITIVE);
		// 2250 − 2230 = 20 ml left.
		assertTrue(text(app, R.id.topTxt).endsWith(" 20 ml of water"));
		custom.setText("3000");
		custom.onEditorAction(EditorInfo.IME_ACTION_DONE);
		button(DialogInterface.BUTTON_POSITIVE);
		// 3000 ml is more than the 20 left. What is left stops at 0 rather than going negative,
		// and the last frame, bottle40, is shown.
		assertTrue(text(app, R.id.topTxt).endsWith(" 0 ml of water"));
		assertEquals(R.drawable.bottle40, shadowOf(bottle.getBackground()).getCreatedFromResId());
		custom.setText("10");
		custom.onEditorAction(EditorInfo.IME_ACTION_DONE);
		button(DialogInterface.BUTTON_POSITIVE);
		assertTrue(text(app, R.id.topTxt).endsWith(" 0 ml of water")); // nothing more is left
	}

	@Test
	public void reminderNotifiesOnTheDayOnlyWhenSwitchedOnAndTheNextDayResets() { // J36
		MainActivity app = setUp("70");
		// With no interval picked, the default is 30 minutes, 1,800,000 ms.
		assertEquals(30 * 60 * 1000, alarms().peekNextScheduledAlarm().interval); // as the label shows
		fire();
		assertEquals(0, notifications().size()); // notifications are off until switched on
		click(app, R.id.NotificationSwitch);
		fire();
		// The reminder is posted under notification id 1.
		Notification notification = notifications().getNotification(1);
		assertEquals("Drink Water", shadowOf(notification).getContentTitle());
		assertEquals("200 ML", shadowOf(notification).getContentText());
		// The sound is the water_drop raw resource, addressed by an android.resource URI in the
		// app's package.
		assertEquals(Uri.parse("android.resource://cancer.net/" + R.raw.water_drop), notification.sound);
		Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
		// A PendingIntent may hold a stack of intents; the last one is the screen the tap opens.
		assertEquals(DrinkWaterActivity.class.getName(), tap[tap.length - 1].getComponent().getClassName());

		// Posted notifications are cleared so the next count starts from 0.
		manager().cancelAll();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		// Saving yesterday as the current date, in dd-MM-yyyy form, makes the next alarm meet a
		// changed day.
		MyApplication.saveStringPrefs("current_date", new SimpleDateFormat("dd-MM-yyyy").format(yesterday.getTime()));
		fire();
		assertEquals(0, notifications().size()); // yesterday's set-up no longer reminds
		click(app, R.id.menudrinkwaterLayout);
		idle(300);
		// The changed day cleared the saved weight.
		assertEquals("", MyApplication.getStringPrefs("weight"));
		assertTrue(page(app) instanceof DrinkWaterFragment); // the set-up page, as after a first install
		ripple(app.findViewById(R.id.startRv)); // started with no weight: no goal is saved
		idle(0);
		click(app, R.id.adddrinkImg);
		click(app, R.id.oneLayout);
		button(DialogInterface.BUTTON_POSITIVE);
		// With no goal saved, a 200 ml glass still leaves 0 ml rather than a negative amount.
		assertTrue(text(app, R.id.topTxt).endsWith(" 0 ml of water"));
	}
}
