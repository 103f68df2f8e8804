/*
 * Tests the app shell around MainActivity: launcher start, drawer entries, the header's lock and
 * language buttons, back and home key handling, push message dialogs and the stored start page. It
 * also holds helpers the other shell tests import: register creates a server user and stores its
 * id, post sends a JSON body through WebTask and blocks until its callback answers, and json
 * builds a one-key body. Tests start the activity through AppTest's start and launch, then check
 * the title text, the current page's class, started intents, toasts and stored user data.
 */
package cancer.net.shell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.AboutUsActivity;
import cancer.net.activities.FullScreenImage;
import cancer.net.activities.MainActivity;
import cancer.net.activities.MedicalProfessionalsActivity;
import cancer.net.activities.TutorialsActivity;
import cancer.net.application.MyApplication;
import cancer.net.fragments.DrinkWaterFragment;
import cancer.net.fragments.ForumFragment;
import cancer.net.fragments.HealthProfileFragment;
import cancer.net.fragments.HomeFragment;
import cancer.net.fragments.InformationFragment;
import cancer.net.fragments.MoodsFragment;
import cancer.net.fragments.OncologycenterFragment;
import cancer.net.fragments.PatientStoryFragment;
import cancer.net.fragments.ProfileFragment;
import cancer.net.fragments.QuestionFragment;
import cancer.net.fragments.ReminderFragment;
import cancer.net.fragments.SettingsFragment;
import cancer.net.fragments.SignInFragment;
import cancer.net.fragments.SymptomFragment;
import cancer.net.webutility.WebTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shell: launcher, drawer, header, push message, language switch, start page. */
public class ShellTest extends AppTest {

	/** Registers a new user on the server (as the sign-up screen does) and stores its id. */
	static String register(Activity a) throws Exception {
		// The email is built from System.nanoTime, so each call registers a new address and
		// repeated calls do not meet an existing user.
		JSONObject user = new JSONObject(post(a, "User/register_user", new JSONObject().put("email", System.nanoTime() + "@users.example").put("password", "secret")));
		// The new id sits under data in the reply; it is stored as USER_ID and the stored value is
		// read back as the result.
		MyApplication.saveUserData("USER_ID", user.getJSONObject("data").getString("userid"));
		return MyApplication.getUserData("USER_ID");
	}

	static String post(Activity a, String path, JSONObject body) {
		// A one-element array lets the callback set the answer from inside the lambda; it stays
		// null until the reply arrives, so waitFor polls on it.
		final String[] answer = {null};
		new WebTask(a, "https://backend.example/api/" + path, body, (r, c) -> answer[0] = r, 0, false);
		waitFor(() -> answer[0] != null);
		return answer[0];
	}

	@Test
	public void launcherFirstShowsHomeWithDrawerAndLanguageButton() {
		// A first launcher start stores start position "1" and shows Home; the lock icon is hidden
		// with no pin, and only the English language button shows.
		MainActivity a = launch(new Intent().addCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals("1", MyApplication.getUserData("HOME_SCREEN_POSITION"));
		assertEquals("Home", a.titleTxt.getText().toString());
		assertTrue(page(a) instanceof HomeFragment);
		assertEquals(View.GONE, a.findViewById(R.id.passwordlockImg).getVisibility());
		assertTrue(((DrawerLayout) a.findViewById(R.id.drawer_layout)).findViewById(R.id.homeLayout) != null);
		assertEquals(View.VISIBLE, a.findViewById(R.id.changelanguageTxt).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.tr_changelanguageTxt).getVisibility());

		// With Turkish stored, a new start shows the Turkish title and swaps which of the two
		// language buttons is visible.
		MyApplication.saveUserData("LANGUAGE", "tr_TR");
		a = start();
		assertEquals("Ana Sayfa", a.titleTxt.getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tr_changelanguageTxt).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.changelanguageTxt).getVisibility());
	}

	@Test
	public void everyDrawerEntryOpensItsPage() {
		MainActivity a = start();
		Object[][] pages = {{R.id.infoLayout, "Information", InformationFragment.class},
				{R.id.queLayout, "Questions", QuestionFragment.class},
				{R.id.systrackerLayout, "SYMPTOM TRACKER", SymptomFragment.class},
				{R.id.moodtrackerLayout, "Mood Tracker", MoodsFragment.class},
				{R.id.menureminderLayout, "Reminder", ReminderFragment.class},
				{R.id.forumLayout, "Forum", ForumFragment.class},
				{R.id.settingLayout, "Settings", SettingsFragment.class},
				{R.id.signSignUpLayout, "Sign In", SignInFragment.class},
				{R.id.patientLayout, "Patient Stories", PatientStoryFragment.class},
				{R.id.menudrinkwaterLayout, "Drink Water", DrinkWaterFragment.class},
				{R.id.oncology_centerLayout, "Oncology Centers", OncologycenterFragment.class},
				{R.id.homeLayout, "Home", HomeFragment.class}};
		openPages(a, pages);
		while (shadowOf(a).getNextStartedActivity() != null) ;
		// The empty loop before this drains every intent queued by the page clicks, so each check
		// below reads the intent its own click started.
		Object[][] screens = {{R.id.aboutusLayout, AboutUsActivity.class}, {R.id.tutorialsLayout, TutorialsActivity.class},
				{R.id.contactLayout, MedicalProfessionalsActivity.class}};
		for (Object[] s : screens) {
			click(a.findViewById((Integer) s[0]));
			assertEquals(((Class<?>) s[1]).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		// signed out, the health profile asks to sign in first
		click(a, R.id.healthprofileLayout);
		assertEquals(a.getString(R.string.ypu_must_health_profile), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Once a user id is stored, the sign-in entry opens Profile and the health profile entry
		// opens its page.
		MyApplication.saveUserData("USER_ID", "5");
		openPages(a, new Object[][]{{R.id.signSignUpLayout, "Profile", ProfileFragment.class},
				{R.id.healthprofileLayout, "Health Profile", HealthProfileFragment.class}});
	}

	/**
	 * After each click the page is settled, then the exact title and the current page's class are
	 * compared with the pair's expected values.
	 */
	private static void openPages(MainActivity a, Object[][] pages) {
		for (Object[] p : pages) {
			click(a.findViewById((Integer) p[0]));
			settle();
			assertEquals(p[1], a.titleTxt.getText().toString());
			assertEquals(p[2], page(a).getClass());
		}
	}

	@Test
	public void backReturnsHomeThenAsksTwiceAndHomeKeyCloses() {
		MainActivity a = start();
		DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
		// The drawer animates, so frames are run before its open state is checked.
		click(a, R.id.menuImg);
		frames(a, 30);
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
		// Back with the drawer open only closes it; no exit toast is shown.
		a.onBackPressed();
		frames(a, 30);
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
		assertNull(ShadowToast.getLatestToast());

		click(a, R.id.forumLayout);
		settle();
		// Back from another page returns to Home instead of leaving the app.
		a.onBackPressed();
		settle();
		assertEquals("Home", a.titleTxt.getText().toString());
		assertTrue(page(a) instanceof HomeFragment);

		// On Home the first back only shows the toast; the second finishes the activity.
		a.onBackPressed();
		assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());

		MainActivity b = start();
		// a menu key press prepares the options menu
		b.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// The home-key close broadcast, sent after the menu key press, finishes the activity once
		// the main looper has run it.
		b.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(b.isFinishing());
	}

	@Test
	public void pushMessageShowsDialogAndImageFullScreen() {
		String image = "http://backend.example/files/push.png";
		// The message dialog is found by scanning every shown dialog for one with messageText; the
		// HTML in the message is shown as plain text without its tags.
		MainActivity a = launch(new Intent().putExtra("imageurl", image).putExtra("message", "<b>Check-up</b> tomorrow"));
		Dialog dialog = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			dialog = d.findViewById(R.id.messageText) != null ? d : dialog;
		}
		assertTrue(dialog.isShowing());
		assertEquals("Check-up tomorrow", ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
		// Tapping the image starts the full-screen activity with the URL under image_url, and that
		// activity shows the image.
		click(dialog.findViewById(R.id.notificationImage));
		Intent full = shadowOf(a).getNextStartedActivity();
		assertEquals(image, full.getStringExtra("image_url"));
		assertTrue(Robolectric.buildActivity(FullScreenImage.class, full).setup().get().findViewById(R.id.notificationImage).isShown());
		click(dialog.findViewById(R.id.closeBtn));
		assertFalse(dialog.isShowing());

		// an image with no message text still shows
		launch(new Intent().putExtra("imageurl", image));
		// Launched with only an image, the latest dialog still shows the image view.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.notificationImage).isShown());
	}

	@Test
	public void headerSwitchesLanguageAndTellsServer() throws Exception {
		MainActivity a = start();
		String user = register(a);
		// The header button stores tr_TR and redraws the title; the server check polls get_backup
		// as the settings test does.
		click(a, R.id.changelanguageTxt);
		settle();
		assertEquals("tr_TR", MyApplication.getUserData("LANGUAGE"));
		assertEquals("Ana Sayfa", a.titleTxt.getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tr_changelanguageTxt).getVisibility());
		// the server now answers this user in Turkish
		waitFor(() -> post(a, "user/get_backup", json("userid", user)).contains("Yedek bulunamad"));
		// the drawer is redrawn in Turkish when it opens
		click(a, R.id.menuImg);
		frames(a, 30);
		assertEquals("Ayarlar", text(a, R.id.text12));

		// The Turkish button switches back, storing en_IN and restoring the English title.
		click(a, R.id.tr_changelanguageTxt);
		settle();
		assertEquals("en_IN", MyApplication.getUserData("LANGUAGE"));
		assertEquals("Home", a.titleTxt.getText().toString());
	}

	/**
	 * put declares a checked exception; wrapping it in a RuntimeException lets json be called
	 * inside lambdas.
	 */
	static JSONObject json(String key, String value) {
		try {
			return new JSONObject().put(key, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void storedStartPageEightShowsTutorialOverHome() {
		// Stored position 8 starts the tutorial on top while the shell itself still shows Home.
		MyApplication.saveUserData("HOME_SCREEN_POSITION", "8");
		MainActivity a = start();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(TutorialsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Home", a.titleTxt.getText().toString());

		TutorialsActivity t = Robolectric.buildActivity(TutorialsActivity.class, started).setup().get();
		// The tutorial counts four pages from "1 / 4"; four taps on next reach the end and finish
		// it.
		assertEquals("1 / 4", text(t, R.id.pageTxt));
		for (int i = 0; i < 4; i++) {
			click(t, R.id.nextTxt);
		}
		assertTrue(t.isFinishing());
	}
}
