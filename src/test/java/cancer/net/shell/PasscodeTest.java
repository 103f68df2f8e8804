/*
 * Drives the passcode screens through Robolectric: setting a passcode from the header lock,
 * turning it off, on and changing it from the passcode settings screen, the lock raised at launch,
 * and erasing data after repeated wrong entries. Each test seeds stored user data directly, then
 * opens each screen from the intent the previous screen queued and types digits into its four
 * single-digit fields with type. Checks read back toasts, stored values such as the pin (kept as
 * its digits joined by "###"), and which activity is started next.
 */
package cancer.net.shell;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.EnterPasscodeActivity;
import cancer.net.activities.MainActivity;
import cancer.net.activities.PasscodeActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.wrapper.MoodWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting, changing and turning off the passcode, and the lock at launch. */
public class PasscodeTest extends AppTest {

	/**
	 * The four single-character fields of the entry screen, in entry order; type fills them by
	 * index, so this order is the order digits are entered.
	 */
	private static final int[] DIGITS = {R.id.oneEdt, R.id.twoEdt, R.id.threeEdt, R.id.fourEdt};

	/**
	 * Puts one character of pin into each field, first to fourth; pin needs at least four
	 * characters or substring throws, and any extra characters are ignored.
	 */
	static void type(EnterPasscodeActivity p, String pin) {
		for (int i = 0; i < 4; i++) {
			((EditText) p.findViewById(DIGITS[i])).setText(pin.substring(i, i + 1));
		}
	}

	/**
	 * Narrows the shared open helper to the passcode entry screen, so tests pass only the intent.
	 */
	static EnterPasscodeActivity open(Intent intent) {
		return open(intent, EnterPasscodeActivity.class);
	}

	@Test
	public void headerLockSetsConfirmedPasscode() {
		MainActivity a = start();
		click(a, R.id.forumLayout);
		settle();
		// With no pin stored, the lock icon queues the entry screen; that one intent is reused
		// below to open two fresh entry screens.
		click(a, R.id.passwordlockImg);
		Intent lock = shadowOf(a).getNextStartedActivity();

		EnterPasscodeActivity p = open(lock);
		type(p, "1234");
		assertEquals("Re-enter your passcode", text(p, R.id.headingTextView));
		// A second entry that differs from the first is refused: the toast names the mismatch and
		// the stored pin stays empty.
		type(p, "4321");
		assertEquals("Passcodes do not match", ShadowToast.getTextOfLatestToast());
		assertEquals("", MyApplication.getUserData("USER_PIN"));

		// A fresh screen from the same intent starts over at the first entry; two matching entries
		// of 1234 store "1###2###3###4", switch the passcode on and finish the screen.
		p = open(lock);
		type(p, "1234");
		type(p, "1234");
		assertEquals("Passcode set", ShadowToast.getTextOfLatestToast());
		assertEquals("1###2###3###4", MyApplication.getUserData("USER_PIN"));
		assertEquals("true", MyApplication.getUserData("IS_PASSCODE_ON"));
		assertTrue(p.isFinishing());

		// Once a pin is set, the same icon opens the passcode settings screen instead of the entry
		// screen.
		click(a, R.id.passwordlockImg);
		assertEquals(PasscodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void passcodeSettingsTurnOffOnAndChange() {
		// Seeding the pin and the on flag makes the settings screen open in its on state, so the
		// row first reads Turn Passcode Off.
		MyApplication.saveUserData("USER_PIN", "1###2###3###4");
		MyApplication.saveUserData("IS_PASSCODE_ON", "true");
		PasscodeActivity s = Robolectric.buildActivity(PasscodeActivity.class).setup().get();
		assertEquals("Turn Passcode Off", text(s, R.id.turnPasscodeOnTxt));

		click(s, R.id.turnPasscodeOnTxt);
		Intent off = shadowOf(s).getNextStartedActivity();
		// Turning off needs the current pin: 9999 is refused and the flag stays "true", then 1234
		// on a new screen from the same intent sets it to "false".
		type(open(off), "9999");
		assertEquals("Incorrect passcode", ShadowToast.getTextOfLatestToast());
		assertEquals("true", MyApplication.getUserData("IS_PASSCODE_ON"));
		type(open(off), "1234");
		assertEquals("Passcode unlocked", ShadowToast.getTextOfLatestToast());
		assertEquals("false", MyApplication.getUserData("IS_PASSCODE_ON"));

		// A newly built settings screen reads the flag again; turning on is one tap with no entry
		// screen, and the label flips at once.
		s = Robolectric.buildActivity(PasscodeActivity.class).setup().get();
		assertEquals("Turn Passcode On", text(s, R.id.turnPasscodeOnTxt));
		click(s, R.id.turnPasscodeOnTxt);
		assertEquals("true", MyApplication.getUserData("IS_PASSCODE_ON"));
		assertEquals("Turn Passcode Off", text(s, R.id.turnPasscodeOnTxt));

		click(s, R.id.changePasscodeOnTxt);
		// Changing reuses the entry screen under a different action bar title; two matching
		// entries replace the stored pin.
		EnterPasscodeActivity change = open(shadowOf(s).getNextStartedActivity());
		assertEquals("Change Passcode", change.getSupportActionBar().getTitle());
		type(change, "5678");
		type(change, "5678");
		assertEquals("5###6###7###8", MyApplication.getUserData("USER_PIN"));

		click(s, R.id.eraseDataSwitch);
		assertEquals("true", MyApplication.getStringPrefs("erasedata"));
	}

	@Test
	public void lockedLaunchAsksPasscodeAndRefusesWrongOne() {
		MyApplication.saveUserData("USER_PIN", "1###2###3###4");
		MyApplication.saveUserData("IS_PASSCODE_ON", "true");
		// Built only up to create, so the lock check can be seen: with the passcode on, a MAIN
		// intent finishes this activity and queues the entry screen with matchPasscode set.
		MainActivity locked = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).create().get();
		assertTrue(locked.isFinishing());
		Intent lock = shadowOf(locked).getNextStartedActivity();
		assertTrue(lock.getBooleanExtra("matchPasscode", false));

		EnterPasscodeActivity p = open(lock);
		// A wrong pin clears the first field, keeps the screen open and starts nothing.
		type(p, "4321");
		assertEquals("Incorrect passcode", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(p, R.id.oneEdt));
		assertFalse(p.isFinishing());
		assertNull(shadowOf(p).getNextStartedActivity());

		// The right pin queues MainActivity; built from that intent it shows Home and does not
		// finish, so the lock is not raised a second time.
		type(p, "1234");
		Intent main = shadowOf(p).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		MainActivity a = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		settle();
		assertFalse(a.isFinishing());
		assertEquals("Home", a.titleTxt.getText().toString());
	}

	@Test
	public void fifthWrongPasscodeErasesDataWhenChosen() {
		MyApplication.saveUserData("USER_PIN", "1###2###3###4");
		MyApplication.saveUserData("IS_PASSCODE_ON", "true");
		MyApplication.saveUserData("USER_ID", "7");
		MyApplication.saveStringPrefs("erasedata", "true");
		// A mood row inserted first lets the test see that the local database is emptied along
		// with the stored user values.
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		MoodWrapper mood = new MoodWrapper();
		mood.setMoodtype("happy");
		db.insertMoods(mood);

		Intent lock = new Intent(RuntimeEnvironment.getApplication(), EnterPasscodeActivity.class).putExtra("matchPasscode", true);
		EnterPasscodeActivity p = null;
		// i runs from 1 to 4, so four wrong entries; after the fourth the toast counts 4 and the
		// user id is still stored.
		for (int i = 1; i < 5; i++) {
			// each try on a new lock screen, as after back or a rotation: the count goes on
			type(p = open(lock), "0000");
		}
		assertEquals("4 failed passcode attempt(s)", ShadowToast.getTextOfLatestToast());
		assertEquals("7", MyApplication.getUserData("USER_ID"));
		// The fifth wrong entry, with erasedata "true", clears the pin and user id, empties the
		// moods table and starts MainActivity.
		type(p, "0000");
		assertEquals("", MyApplication.getUserData("USER_PIN"));
		assertEquals("", MyApplication.getUserData("USER_ID"));
		assertEquals(0, new DBAdapter(p).getMoods().size());
		assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
	}
}
