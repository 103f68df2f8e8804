/*
 * Exercises the settings page inside MainActivity and the screens its rows start: row navigation,
 * the notification switch, the language switch, information pages fetched from the server and
 * cached, the feedback mail, the chosen start page, and backup and restore of the local database
 * through the stub server. Rows are reached through tap, which passes the row view of the current
 * page to AppTest's tap and returns the next started intent. Moods are added and counted directly
 * through DBAdapter on the application context, so tests compare the database before and after a
 * backup or restore. Server-side effects are checked with ShellTest's post helper.
 */
package cancer.net.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.AboutUsActivity;
import cancer.net.activities.ChangePasswordActivity;
import cancer.net.activities.DisclaimerActivity;
import cancer.net.activities.FeedbackActivity;
import cancer.net.activities.HomeScreenActivity;
import cancer.net.activities.MainActivity;
import cancer.net.activities.PasscodeActivity;
import cancer.net.activities.PrivacyPolicyActivity;
import cancer.net.activities.TutorialsActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.fragments.QuestionFragment;
import cancer.net.wrapper.MoodWrapper;
import stubserver.StubServer;

import static cancer.net.shell.ShellTest.json;
import static cancer.net.shell.ShellTest.post;
import static cancer.net.shell.ShellTest.register;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings page and what its rows open: information pages, feedback, start page, backup. */
public class SettingsTest extends AppTest {

	/** A finger tap on a ripple row; the row acts when its ripple has been drawn to the end. */
	static Intent tap(MainActivity a, int row) {
		// Returns null when the row started no activity, which is why rows that open a dialog are
		// checked through the latest dialog instead.
		tap(a, page(a).getView().findViewById(row));
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void settingsRowsOpenWhatTheyNameAndNotificationSwitchIsStored() {
		MyApplication.saveUserData("USER_ID", "5");
		MainActivity a = settings();
		Object[][] rows = {{R.id.homeScreen_RV, HomeScreenActivity.class}, {R.id.changePin_RV, PasscodeActivity.class},
				{R.id.changePassword_RV, ChangePasswordActivity.class}, {R.id.privacyPolicy_RV, PrivacyPolicyActivity.class},
				{R.id.feedback_RV, FeedbackActivity.class}, {R.id.diclaimer_RV, DisclaimerActivity.class},
				{R.id.aboutUs_RV, AboutUsActivity.class}, {R.id.tutorials_RV, TutorialsActivity.class}};
		// Each pair is a row id and the activity it should start; class names are compared because
		// the started intent carries only the component.
		for (Object[] r : rows) {
			assertEquals(((Class<?>) r[1]).getName(), tap(a, (Integer) r[0]).getComponent().getClassName());
		}
		// The backup row opens a list dialog whose first item is Back up, and the logout row a
		// confirm dialog; neither starts an activity.
		tap(a, R.id.backUpRestoreRV);
		assertEquals("Back up", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0).toString());
		tap(a, R.id.logoutRL);
		assertEquals(a.getString(R.string.want_to_logout), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Turning the switch stores "false", and a fresh start keeps it, so launch does not reset
		// the stored choice.
		click(page(a).getView().findViewById(R.id.notificationSwitch));
		assertEquals("false", MyApplication.getUserData("IS_NOTIFICATION_ON"));
		start();
		assertEquals("false", MyApplication.getUserData("IS_NOTIFICATION_ON"));
	}

	@Test
	public void settingsSwitchesLanguageAndTellsServer() throws Exception {
		MainActivity a = settings();
		String user = register(a);
		// The page's own language button stores tr_TR, and once settled the title and row labels
		// are redrawn in Turkish.
		click(page(a).getView().findViewById(R.id.selectLanguageImgBtn));
		settle();
		assertEquals("tr_TR", MyApplication.getUserData("LANGUAGE"));
		assertEquals("Ayarlar", a.titleTxt.getText().toString());
		// The label is read as the row's first child, so the row layout must keep its text view
		// first.
		View row = ((ViewGroup) page(a).getView().findViewById(R.id.privacyPolicy_RV)).getChildAt(0);
		assertEquals("Gizlilik Politikası", ((TextView) row).getText().toString());
		// waitFor repeats the post until the no-backup reply for this user comes back in Turkish,
		// which shows the server was told of the switch.
		waitFor(() -> post(a, "user/get_backup", json("userid", user)).contains("Yedek bulunamad"));
	}

	@Test
	public void aboutUsIsFetchedCachedAndShownOffline() {
		MainActivity a = start();
		click(a, R.id.aboutusLayout);
		Intent about = shadowOf(a).getNextStartedActivity();
		// The page fills its text from the server; the cached ABOUT_US value also holds the
		// Turkish contents, so one fetch covers both languages.
		AboutUsActivity page = open(about, AboutUsActivity.class);
		waitFor(() -> text(page, R.id.aboutUsTxt).length() > 0);
		assertTrue(text(page, R.id.aboutUsTxt).startsWith("This app helps people"));
		assertTrue(MyApplication.getUserData("ABOUT_US").contains("turkish_contents"));

		// Offline, a new page from the same intent shows the same text, which can then only come
		// from the cache.
		offline();
		assertTrue(text(open(about, AboutUsActivity.class), R.id.aboutUsTxt).startsWith("This app helps people"));
	}

	@Test
	public void privacyPolicyIsFetchedAndCached() {
		// With Turkish stored before the page opens, the Turkish text is shown while the cache
		// still keeps the English field.
		MyApplication.saveUserData("LANGUAGE", "tr_TR");
		PrivacyPolicyActivity page = open(tap(settings(), R.id.privacyPolicy_RV), PrivacyPolicyActivity.class);
		waitFor(() -> text(page, R.id.aboutUsTxt).length() > 0);
		assertTrue(text(page, R.id.aboutUsTxt).startsWith("Sağlık verileriniz"));
		assertTrue(MyApplication.getUserData("PRIVACY_POLICY").contains("\"english\""));
	}

	@Test
	public void disclaimerIsFetchedAndCached() {
		DisclaimerActivity page = open(tap(settings(), R.id.diclaimer_RV), DisclaimerActivity.class);
		waitFor(() -> text(page, R.id.aboutUsTxt).length() > 0);
		assertTrue(text(page, R.id.aboutUsTxt).startsWith("The information in this app"));
		assertTrue(MyApplication.getUserData("DISCLAIMER").contains("disclaimer_tr"));
	}

	@Test
	public void informationPagesOfflineWithoutCacheShowNothingAndAskNothing() {
		// Offline with nothing cached, each page stays empty and no dialog appears, so a missing
		// network is not reported.
		offline();
		for (Class<? extends Activity> type : new Class[]{AboutUsActivity.class, PrivacyPolicyActivity.class, DisclaimerActivity.class}) {
			Activity page = Robolectric.buildActivity(type).setup().get();
			assertEquals("", text(page, R.id.aboutUsTxt));
		}
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void feedbackNeedsNameAndMessageThenMailsThem() {
		// Name is checked before message; each empty field gives its own toast and no mail is
		// started.
		FeedbackActivity f = open(tap(settings(), R.id.feedback_RV), FeedbackActivity.class);
		click(f, R.id.signUpTxt);
		assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast());
		set(f, R.id.nameEdt, "Ayşe");
		click(f, R.id.signUpTxt);
		assertEquals("Message cannot be empty", ShadowToast.getTextOfLatestToast());
		set(f, R.id.messageEdt, "The reminders help me.");
		click(f, R.id.signUpTxt);

		// The started intent wraps the send intent in EXTRA_INTENT; the subject is "Cancer - "
		// followed by the name, the body is the message, and the screen finishes after sending.
		Intent mail = shadowOf(f).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[]{"info@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Cancer - Ayşe", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The reminders help me.", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(f.isFinishing());
	}

	@Test
	public void chosenStartPageOpensOnNextLaunch() {
		// The list is populated so its children exist; tapping the third child (index 2) stores
		// "3", so stored positions count from one.
		HomeScreenActivity h = open(tap(settings(), R.id.homeScreen_RV), HomeScreenActivity.class);
		click(h, R.id.closeImgBtn);
		ListView list = (ListView) h.findViewById(R.id.homeListView);
		shadowOf(list).populateItems();
		click(list.getChildAt(2));
		assertEquals("3", MyApplication.getUserData("HOME_SCREEN_POSITION"));
		assertEquals("Questions", text(h, R.id.headingTextiew));

		// A fresh start reads the stored position and opens the questions page instead of Home.
		MainActivity next = start();
		assertEquals("Questions", next.titleTxt.getText().toString());
		assertTrue(page(next) instanceof QuestionFragment);
	}

	/**
	 * Counts mood rows through a new adapter on each call, so it always reads the current table.
	 */
	static int moods() {
		return new DBAdapter(RuntimeEnvironment.getApplication()).getMoods().size();
	}

	static void addMood() {
		MoodWrapper mood = new MoodWrapper();
		mood.setMoodtype("happy");
		mood.setCreatedon("05-02-2017");
		new DBAdapter(RuntimeEnvironment.getApplication()).insertMoods(mood);
	}

	/**
	 * Item 0 is Back up and item 1 is restore, as both tests use them.
	 */
	static void backUpMenu(MainActivity a, int item) {
		tap(a, R.id.backUpRestoreRV);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void backupUploadsDatabaseAndRestoreBringsRecordsBack() throws Exception {
		MainActivity a = settings();
		register(a);
		addMood();
		// The backup holds one mood; a second is added after it, so a count of 1 after restoring
		// shows the server copy replaced the local table.
		backUpMenu(a, 0);
		waitFor(() -> "Back up completed successfully".equals(ShadowToast.getTextOfLatestToast()));

		addMood();
		assertEquals(2, moods());
		// the copy the backup left on the card goes, so the restore has to come from the server
		assertTrue(new File(Environment.getExternalStorageDirectory(), "cancer.net/cancer.sqlite").delete());
		backUpMenu(a, 1);
		waitFor(() -> "Database restored".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, moods());
	}

	@Test
	public void restoreWithoutBackupOrWithFailingDownloadLeavesDataAndBackupNeedsSignIn() throws Exception {
		MainActivity a = settings();
		addMood();
		// Signed out, choosing Back up shows the sign-in message instead of uploading.
		backUpMenu(a, 0);
		AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.login_back_up), shadowOf(signIn).getMessage().toString());

		String user = register(a);
		// Signed in but with no backup yet, restore reports that none was found and the single
		// mood stays.
		backUpMenu(a, 1);
		waitFor(() -> "No backup found".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, moods());

		// a backup the server names but no longer serves: the restore says it failed and the data stay
		backUpMenu(a, 0);
		waitFor(() -> "Back up completed successfully".equals(ShadowToast.getTextOfLatestToast()));
		addMood();
		// The stub server's private fileDir is read by reflection; the part of the backup URL
		// after "/files/" names the file under it, so deleting it leaves the backup listed but not
		// served.
		String url = new JSONObject(post(a, "user/get_backup", json("userid", user))).getString("Backup_file");
		Field files = StubServer.class.getDeclaredField("fileDir");
		files.setAccessible(true);
		assertTrue(new File((File) files.get(null), url.replaceFirst(".*?/files/", "")).delete());
		backUpMenu(a, 1);
		// The failed download shows Failed, and both moods remain, so a failing restore leaves
		// local data as it was.
		waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, moods());
	}
}
