/*
 * Drives the account screens from MainActivity and its drawer: sign-up, sign-in, the Facebook
 * login, forgotten password and passcode, password change, the profile picture and logout. Each
 * check reads the toast an action shows and the values MyApplication keeps as user data. Most
 * tests first create an account with register, which leaves the app signed in, then call signOut
 * to get a fresh MainActivity that is signed out. The form helpers signIn, signUp and
 * changePassword fill their fields and return the toast text that toastAfter waits for after the
 * submit click. Mails the server sends are read from StubServer.outbox through lastMail.
 */
package cancer.net.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.facebook.FacebookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.ChangePasswordActivity;
import cancer.net.activities.ForgotPasswordActivity;
import cancer.net.activities.MainActivity;
import cancer.net.activities.PasscodeActivity;
import cancer.net.activities.SignUpActivity;
import cancer.net.application.MyApplication;
import cancer.net.fragments.HomeFragment;
import cancer.net.fragments.ProfileFragment;
import cancer.net.fragments.SignInFragment;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J04-J10: the account jobs, from MainActivity and its drawer, against the backend stand-in. */
public class AccountTest extends AppTest {

	// J04, and issue 3: sign-in goes through WebTask over http
	@Test
	public void signInStoresUserShowsDrawerAndHome() {
		// register leaves the app signed in with the new account, so signOut is needed before the
		// sign-in below can show anything.
		String email = register("secret1");
		MainActivity a = signOut();
		assertEquals("Login successful", signIn(a, email, "secret1"));
		// A non-empty USER_ID is what these tests treat as signed in; the refusal and logout tests
		// check that it is empty.
		assertFalse(MyApplication.getUserData("USER_ID").isEmpty());
		assertEquals(email, MyApplication.getUserData("EMAIL"));
		assertEquals("Ayşe Yılmaz", MyApplication.getUserData("USER_NAME"));
		// sign-up and sign-in register the device in the app's language, English here
		waitFor(() -> ShadowLog.getLogsForTag("RegistrationService").size() == 2);
		// Every log line under the tag must report success, not only the last one, so a failed
		// registration on either the sign-up or the sign-in path fails the test.
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("RegistrationService")) {
			assertTrue(log.msg.contains("Device registered"));
		}
		settle();
		// After the sign-in settles, the page must be HomeFragment and no longer the sign-in form.
		assertTrue(page(a) instanceof HomeFragment);
		// The drawer header shows the user's name and the logout row;
		// logOutFromDrawerAndFromSettings checks the reverse after logging out.
		openDrawer(a);
		assertEquals("Ayşe Yılmaz", text(menu(a), R.id.usernameText));
		assertEquals(View.VISIBLE, menu(a).findViewById(R.id.logoutLayout).getVisibility());
	}

	@Test
	public void signInRefusesEmptyOrWrongFieldsWrongPasswordAndBlockedAccount() {
		MainActivity a = start();
		// Each call refills both fields, so each case is checked on its own, in the order the form
		// checks them: empty e-mail, malformed e-mail, then empty password.
		assertEquals("Email cannot be empty", signIn(a, "", "x"));
		assertEquals("Email is not valid", signIn(a, "ayse", "x"));
		assertEquals("Password cannot be empty", signIn(a, "ayse@users.example", ""));
		// The same blocked address gives the plain login failure with a wrong password and the
		// blocked message only with its own password, so the block is reported only after the
		// password matches.
		assertEquals("Login failed. Please check your email and password", signIn(a, "blocked@users.example", "wrong"));
		assertEquals("Sorry, your account is blocked", signIn(a, "blocked@users.example", "blocked123"));
		// None of the refused attempts may leave a user stored.
		assertTrue(MyApplication.getUserData("USER_ID").isEmpty());
	}

	// J05: the real SDK, no Facebook app and no network here
	@Test
	public void facebookLoginWithoutNetworkLeavesUserOnSignIn() {
		// As on a device: INTERNET is granted at install.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		MainActivity a = start();
		a.findViewById(R.id.signSignUpLayout).performClick();
		settle();
		// The login button starts the SDK's FacebookActivity for a result; the test takes that
		// intent instead of letting it run.
		a.findViewById(R.id.login_button).performClick();
		Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());

		// The activity is built by hand from the captured intent, with MainActivity set as its
		// caller so its result can be handed back below.
		ActivityController<FacebookActivity> fb = Robolectric.buildActivity(FacebookActivity.class, login);
		shadowOf(fb.get()).setCallingActivity(a.getComponentName());
		fb.setup();
		settle();
		// The SDK's login page cannot load here: the WebView reports what Android reports offline.
		WebView web = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url.startsWith("https://m.facebook.com/"));
		// Calling the client's onReceivedError with a host-lookup failure reproduces the offline
		// load; the SDK must then finish its activity.
		shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
		settle();
		assertTrue(fb.get().isFinishing());

		// System.err is swapped for a buffer only while the result is delivered, and restored in
		// finally even if delivery throws, so later output goes to the real stream.
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed));
		try {
			ShadowActivity sfb = shadowOf(fb.get());
			// Hands FacebookActivity's result code and data to MainActivity under the original
			// login intent, as Android would when that activity returns.
			shadowOf(a).receiveResult(login, sfb.getResultCode(), sfb.getResultIntent());
		} finally {
			System.setErr(err);
		}
		// SignInFragment's onError prints what the SDK reports; the user stays signed out.
		assertTrue(printed.toString().contains("net::ERR_NAME_NOT_RESOLVED"));
		settle();
		assertTrue(page(a) instanceof SignInFragment);
		assertTrue(MyApplication.getUserData("USER_ID").isEmpty());
	}

	// J06
	@Test
	public void registerFromSignInThenSignInWithIt() {
		// Built with a controller instead of start so that the same activity can be paused and
		// resumed after SignUpActivity finishes.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = main.get();
		settle();
		a.findViewById(R.id.signSignUpLayout).performClick();
		settle();
		a.findViewById(R.id.signUpBtn).performClick();
		SignUpActivity s = next(a, SignUpActivity.class);
		// System.nanoTime makes the address new on every run, so the server's already-registered
		// check does not refuse it.
		String email = "new" + System.nanoTime() + "@users.example";
		assertEquals("Login successful", signUp(s, "Ayşe", email, "secret1", "secret1"));
		// A successful sign-up closes SignUpActivity and leaves the user stored.
		assertTrue(s.isFinishing());
		assertFalse(MyApplication.getUserData("USER_ID").isEmpty());
		// MainActivity is checked for HomeFragment only after a pause and resume, the point at
		// which it comes back once SignUpActivity has finished.
		main.pause().resume();
		settle();
		assertTrue(page(a) instanceof HomeFragment);

		// The new account must also work through the ordinary sign-in form.
		assertEquals("Login successful", signIn(signOut(), email, "secret1"));
	}

	@Test
	public void registerRefusesEmptyNameOtherConfirmationAndKnownEmail() {
		// SignUpActivity is built on its own here; nothing in this test needs MainActivity.
		SignUpActivity s = Robolectric.buildActivity(SignUpActivity.class).setup().get();
		assertEquals("Name cannot be empty", signUp(s, "", "a@users.example", "p", "p"));
		assertEquals("Passwords do not match", signUp(s, "Ayşe", "a@users.example", "p", "q"));
		// The blocked account's address exists on the server, which is why it counts as already
		// registered.
		assertEquals("This e-mail is already registered", signUp(s, "Ayşe", "blocked@users.example", "p", "p"));
	}

	// J07
	@Test
	public void forgotPasswordAndForgotPasscodeSendMails() {
		String email = register("secret1");
		MainActivity a = signOut();
		a.findViewById(R.id.signSignUpLayout).performClick();
		settle();
		a.findViewById(R.id.forgotPasswordTxt).performClick();
		ForgotPasswordActivity f = next(a, ForgotPasswordActivity.class);
		set(f, R.id.emailEdt, email);
		assertEquals("An email with your passcode has been sent", toastAfter(f.findViewById(R.id.signUpTxt)));
		// Only the prefix up to the new password is fixed, so the test checks the recipient line
		// and the label, not the password itself.
		assertTrue(lastMail().startsWith("To: " + email + "\nYour new password: "));

		// the passcode (set earlier by the user): lock icon -> PasscodeActivity -> forgot passcode
		MyApplication.saveUserData("USER_PIN", "1###2###3###4");
		// The lock icon leads to PasscodeActivity, whose forgot link opens ForgotPasswordActivity
		// with the e-mail already filled in.
		a.findViewById(R.id.passwordlockImg).performClick();
		PasscodeActivity p = next(a, PasscodeActivity.class);
		p.findViewById(R.id.forgotPasscodeOnTxt).performClick();
		f = next(p, ForgotPasswordActivity.class);
		assertEquals(email, text(f, R.id.emailEdt));
		assertEquals("An email with your passcode has been sent", toastAfter(f.findViewById(R.id.signUpTxt)));
		assertEquals("To: " + email + "\nYour passcode: 1234", lastMail());
	}

	@Test
	public void forgotPasswordRefusesEmptyAndUnknownEmail() {
		// The activity is built without an account or an intent, so the e-mail field starts empty.
		ForgotPasswordActivity f = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
		set(f, R.id.emailEdt, "");
		assertEquals("Email cannot be empty", toastAfter(f.findViewById(R.id.signUpTxt)));
		set(f, R.id.emailEdt, "nobody@users.example");
		assertEquals("This e-mail is not registered", toastAfter(f.findViewById(R.id.signUpTxt)));
	}

	// J08, and issue 3: change-password goes through WebTask over https
	@Test
	public void changePasswordOverHttpsFromSettings() {
		// register leaves the user signed in, which the change-password screen needs.
		String email = register("old-pw1");
		ChangePasswordActivity c = changePasswordScreen();
		assertEquals("Your password was changed", changePassword(c, "old-pw1", "new-pw2", "new-pw2"));
		// Only a successful change closes ChangePasswordActivity.
		assertTrue(c.isFinishing());

		// Each sign-in starts from a fresh signOut; after the change the old password must fail
		// and the new one must work.
		assertEquals("Login failed. Please check your email and password", signIn(signOut(), email, "old-pw1"));
		assertEquals("Login successful", signIn(signOut(), email, "new-pw2"));
	}

	@Test
	public void changePasswordRefusesEmptyOldOtherConfirmationAndWrongOldPassword() {
		register("old-pw1");
		ChangePasswordActivity c = changePasswordScreen();
		// The refusals come in the order the screen checks them: empty old password, different
		// confirmation, then the server's wrong-old-password answer.
		assertEquals("Old password cannot be empty", changePassword(c, "", "a", "a"));
		assertEquals("Passwords do not match", changePassword(c, "old-pw1", "a", "b"));
		assertEquals("The old password is wrong", changePassword(c, "wrong", "a", "a"));
		// None of the refusals may close the screen.
		assertFalse(c.isFinishing());
	}

	// J09
	@Test
	public void profileShowsUserAndSendsNewPictureThatTheDrawerShows() throws Exception {
		String email = register("secret1");
		// The storage permission is granted before the activity starts; the test never answers a
		// permission request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainActivity a = start();
		// The same header click that opens the sign-in form for a guest opens ProfileFragment for
		// a signed-in user.
		a.findViewById(R.id.signSignUpLayout).performClick();
		settle();
		View profile = page(a).getView();
		assertTrue(page(a) instanceof ProfileFragment);
		assertEquals("Ayşe Yılmaz", text(profile, R.id.usernameTxt));
		assertEquals(email, text(profile, R.id.emailTxt));

		profile.findViewById(R.id.changePhotoTxt).performClick();
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		ImageView avatar = (ImageView) menu(a).findViewById(R.id.profileImg);
		// The old drawable is kept so that the change can be seen by comparing references.
		Drawable before = avatar.getDrawable();
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// registerInputStream makes the content resolver serve the repository's story.png for this
		// URI, so the app reads real image bytes.
		shadowOf(a.getContentResolver()).registerInputStream(photo, new FileInputStream("stubs/server/data/www/images/story.png"));
		// Returns the picker's result with the photo's URI, as a gallery app would.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		// Only the suffix is checked: PROFILE_PIC must end in the temp_photo.jpg file the picture
		// was saved to.
		waitFor(() -> MyApplication.getUserData("PROFILE_PIC").endsWith("/temp_photo.jpg"));
		// the drawer avatar loads the stored picture from the server
		waitFor(() -> avatar.getDrawable() != before);
	}

	// J10
	@Test
	public void logOutFromDrawerAndFromSettings() {
		// The same checks run once for each exit: the drawer's logout row and the settings page's
		// logout row.
		for (int entry : new int[]{R.id.logoutLayout, R.id.logoutRL}) {
			register("secret1");
			// Each round starts with a new account, since the previous round has logged out.
			MainActivity a = entry == R.id.logoutRL ? settings() : start();
			if (entry == R.id.logoutRL) {
				// The settings row is inside the page's fragment view, so it is looked up there
				// and tapped with the AppTest helper.
				tap(a, page(a).getView().findViewById(entry));
			} else {
				a.findViewById(entry).performClick();
			}
			// The positive button confirms the logout.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			settle();
			// Logging out finishes this MainActivity; the activity it starts is picked up with
			// next below.
			assertTrue(a.isFinishing());
			// All four keys, the passcode among them, must read as empty strings afterwards.
			for (String key : new String[]{"USER_ID", "USER_NAME", "PROFILE_PIC", "USER_PIN"}) {
				assertEquals("", MyApplication.getUserData(key));
			}
			a = next(a, MainActivity.class);
			settle();
			// The new MainActivity's drawer shows the "Sign In" label and hides the logout row.
			assertEquals("Sign In", text(menu(a), R.id.usernameText));
			assertEquals(View.GONE, menu(a).findViewById(R.id.logoutLayout).getVisibility());
		}
	}

	// ---------------------------------------------------------------- helpers

	/** A new account made on the sign-up screen; the app is left signed in with it. */
	private String register(String password) {
		// The AppTest signUp overload fills the sign-up form and returns the e-mail it used.
		String email = signUp("Ayşe Yılmaz", password);
		// The account counts as made only when the success toast is the last one shown.
		assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
		return email;
	}

	/**
	 * All four fields are set on every call, empty ones too, so nothing typed in an earlier call
	 * on the same activity is kept.
	 */
	private String signUp(SignUpActivity s, String name, String email, String password, String confirm) {
		set(s, R.id.nameEdt, name);
		set(s, R.id.emailEdt, email);
		set(s, R.id.passwordEdt, password);
		set(s, R.id.confirmPasswordEdt, confirm);
		return toastAfter(s.findViewById(R.id.signUpTxt));
	}

	/** Logs out from the drawer; returns the MainActivity the app starts then. */
	private MainActivity signOut() {
		// Used only after register, while the drawer's logout row is there; confirming the logout
		// finishes this MainActivity, so start is called again for a fresh one.
		MainActivity a = start();
		a.findViewById(R.id.logoutLayout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		return start();
	}

	/** Opens the sign-in page as the drawer header does and signs in; returns the message shown. */
	private String signIn(MainActivity a, String email, String password) {
		// The header is clicked only when the form is not already shown, so repeated calls on the
		// same activity reuse the open form.
		if (!(page(a) instanceof SignInFragment)) {
			a.findViewById(R.id.signSignUpLayout).performClick();
			settle();
		}
		set(a, R.id.emailEdt, email);
		set(a, R.id.passwordEdt, password);
		// The e-mail and password are set just before the click, so each call checks only its own
		// values.
		return toastAfter(a.findViewById(R.id.signInTxt));
	}

	/** Settings in the drawer, then its change-password row. */
	private ChangePasswordActivity changePasswordScreen() {
		MainActivity a = settings();
		// The change-password row is inside the settings page's fragment view, so it is looked up
		// there.
		tap(a, page(a).getView().findViewById(R.id.changePassword_RV));
		return next(a, ChangePasswordActivity.class);
	}

	private String changePassword(ChangePasswordActivity c, String old, String password, String confirm) {
		set(c, R.id.oldPasswordEdt, old);
		set(c, R.id.newPasswordEdt, password);
		set(c, R.id.confirmNewpasswordEdt, confirm);
		return toastAfter(c.findViewById(R.id.updateTxt));
	}

	private static String lastMail() {
		// The outbox's last entry is the newest mail; on an empty outbox get(-1) throws and the
		// test fails.
		return StubServer.outbox.get(StubServer.outbox.size() - 1);
	}

	/** Clicks and waits for the message the app shows (some come from the server). */
	private static String toastAfter(View button) {
		// The count is taken before the click, so a toast with the same text as an earlier one
		// still counts as new.
		int shown = ShadowToast.shownToastCount();
		button.performClick();
		// Waiting for the count to grow covers messages that appear only after a server answer.
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		// If the click shows several toasts, only the latest one's text is returned.
		return ShadowToast.getTextOfLatestToast();
	}

	private static View menu(MainActivity a) {
		// The drawer is MainActivity's menuFragment; its view holds the header and the logout row.
		return a.menuFragment.getView();
	}

	/** The menu icon, then the frames the drawer's opening animation draws. */
	private static void openDrawer(MainActivity a) {
		a.findViewById(R.id.menuImg).performClick();
		frames(a, 48);
		settle();
	}

	private static WebView webView(View v) {
		// The search is depth first and returns the first WebView in child order, or null if there
		// is none.
		if (v instanceof WebView) {
			return (WebView) v;
		}
		// The instanceof check in the loop condition ends the loop at once for a view that has no
		// children.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = webView(((ViewGroup) v).getChildAt(i));
			if (w != null) {
				return w;
			}
		}
		return null;
	}
}
