/*
 * Checks the mood tracker's month calendar. A mood written straight into the database for today
 * shows on the page and in today's cell, the month arrows step away and back, and sharing passes
 * the mood's name, notes and image link to the started share activity. Other tests add a mood
 * through the add screen and check that a day in the coming month refuses one. The today field
 * decides which cell and date count as today.
 */
package cancer.net.trackers;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cancer.net.R;
import cancer.net.activities.AddMoodActivity;
import cancer.net.activities.MainActivity;
import cancer.net.database.DBAdapter;
import cancer.net.wrapper.MoodWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoodTrackerTest extends TrackerTest {

	/**
	 * Read once for each test instance, so all of a test's steps share the same today.
	 */
	private final Calendar today = Calendar.getInstance();

	@Test
	public void calendarShowsTheMonthsMoodsAndSharesOne() { // J30
		MoodWrapper mood = new MoodWrapper();
		mood.setMoodtype("happy");
		mood.setNotes("sunny walk");
		// Formatted with the US locale so the stored date's digits and month-first order do not
		// follow the default locale.
		mood.setCreatedon(new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(today.getTime()));
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.openDatabase();
		db.insertMoods(mood);
		db.close();
		MainActivity app = open(R.id.moodtrackerLayout);
		// The stored lower-case type is shown capitalised.
		assertEquals("Happy", text(app, R.id.moodTxt));
		assertEquals("sunny walk", text(app, R.id.notesTxt));
		GridView grid = (GridView) app.findViewById(R.id.calendar_grid);
		// Today's cell shows the mood's image.
		assertEquals(View.VISIBLE, tapDay(grid, today.get(Calendar.DAY_OF_MONTH)).findViewById(R.id.image).getVisibility());

		String month = text(app, R.id.current_month);
		click(app, R.id.next_month);
		assertNotEquals(month, text(app, R.id.current_month));
		click(app, R.id.previous_month);
		// Next and then previous return to the same month label.
		assertEquals(month, text(app, R.id.current_month));

		// Installed apps hold their normal permissions.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		click(app, R.id.shareImgBtn);
		Bundle post = shadowOf(app).getNextStartedActivity() // the Facebook feed dialog
				.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
		// The share request carries the shown name, the notes and an image link chosen by the mood
		// type.
		assertEquals("Happy", post.getString("name"));
		assertEquals("sunny walk", post.getString("description"));
		assertEquals("http://moodshare.example/images/mood_happy.png", post.getString("link"));
	}

	@Test
	public void recordedMoodShowsOnItsDay() throws Exception { // J31
		MainActivity app = open(R.id.moodtrackerLayout);
		Field opened = field(page(app), "currentTimeInMillies");
		opened.setLong(page(app), opened.getLong(page(app)) - 101000); // the page has been open for 101 s
		GridView grid = (GridView) app.findViewById(R.id.calendar_grid);
		tapDay(grid, today.get(Calendar.DAY_OF_MONTH));
		ripple(app.findViewById(R.id.addMood_rl));
		AddMoodActivity add = next(app, AddMoodActivity.class);
		click(add, R.id.sadLl);
		((EditText) add.findViewById(R.id.notesEdt)).setText("tired");
		ripple(add.findViewById(R.id.saveRv));
		// Saving the sad mood with a note confirms with a toast and closes the add screen.
		assertEquals("Mood added", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		back();
		// Back on the calendar, today shows the newly added mood.
		assertEquals("Sad", text(app, R.id.moodTxt));
		assertEquals("tired", text(app, R.id.notesTxt));
		assertEquals(View.VISIBLE, tapDay(grid, today.get(Calendar.DAY_OF_MONTH)).findViewById(R.id.image).getVisibility());
	}

	@Test
	public void aFutureDayTakesNoMood() { // J30/J31 rule
		MainActivity app = open(R.id.moodtrackerLayout);
		click(app, R.id.next_month);
		// The first day of next month is always after today.
		tapDay((GridView) app.findViewById(R.id.calendar_grid), 1);
		assertEquals("", text(app, R.id.moodTxt));
		// With no mood, there is nothing to share.
		assertEquals(View.GONE, app.findViewById(R.id.shareImgBtn).getVisibility());
		ripple(app.findViewById(R.id.addMood_rl));
		assertEquals("You cannot add a mood for a future date", ShadowToast.getTextOfLatestToast());
		// The add screen is not started for a future day.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
