package cancer.net;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.andexert.library.RippleView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cancer.net.activities.MainActivity;
import cancer.net.activities.SignUpActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Base of the tests: the backend stand-in runs once per JVM; WebTask answers are waited for. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/** Android installs every app signed; Robolectric's package has no signature until given one. */
	@Before
	public void signPackage() throws Exception {
		sign();
		// ButterKnife takes no tap until a posted step runs; Robolectric drops it between tests.
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
		// No advertising-id service here, as on a device without it: the Facebook SDK's background
		// bind would else connect with no binder and throw on the looper of whatever test runs then.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
	}

	public static void sign() {
		Application app = RuntimeEnvironment.getApplication();
		Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature(new byte[] {1, 2, 3})};
	}

	/** Runs the main looper until the condition holds (web calls answer on a background thread). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** Lets the main looper's clock run on by the given time. */
	public static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** Lets MainActivity's 300 ms page change and posted work run. */
	public static void settle() {
		idle(400);
	}

	/** Starts the app as the launcher does and lets the page swap run (no wait for the server). */
	public static MainActivity launch(Intent intent) {
		MainActivity a = Robolectric.buildActivity(MainActivity.class, intent.setAction(Intent.ACTION_MAIN)).setup().get();
		settle();
		return a;
	}

	/** {@link #launch} with a plain intent. */
	public static MainActivity start() {
		return launch(new Intent());
	}

	/** The app started, its first page, Home, showing what the server sent. */
	public static ActivityController<MainActivity> home() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		idle(300);
		TextView about = (TextView) main.get().findViewById(R.id.aboutText);
		waitFor(() -> about.length() > 0);
		idle(300);
		return main;
	}

	/** The drawer's settings page. */
	public static MainActivity settings() {
		MainActivity a = start();
		click(a, R.id.settingLayout);
		settle();
		return a;
	}

	/** The page MainActivity shows. */
	public static Fragment page(MainActivity a) {
		return a.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
	}

	/** A tap; the looper then runs what it posted (ButterKnife takes the next tap only after that). */
	public static void click(View v) {
		v.performClick();
		ShadowLooper.idleMainLooper();
	}

	public static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	/** Draws the window frame by frame (20 ms each), as the display would, so slides and ripples run. */
	public static void frames(Activity a, int count) {
		View root = a.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < count; i++) {
			idle(20);
			root.draw(canvas);
		}
	}

	/** A finger tap on a RippleView in the window: it acts once its ripple has been drawn out. */
	public static void tap(Activity a, View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		frames(a, 45);
	}

	/** The same on the RippleView alone, drawn without the looper running. */
	public static void tap(RippleView v) {
		long t = SystemClock.uptimeMillis();
		v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 100; i++) {
			v.draw(canvas);
		}
	}

	/** Builds the screen the intent names, after checking that it names that one. */
	public static <T extends Activity> T open(Intent intent, Class<T> type) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Builds the screen that the last tap in `from` started, after checking it is that one. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		return open(Shadows.shadowOf(from).getNextStartedActivity(), type);
	}

	/** A button of the latest alert dialog, clicked. */
	public static void button(int which) {
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static void set(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/** A list row as its adapter draws it. */
	public static View row(AbsListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The device loses its network. */
	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** A new user signs up on the app's sign-up screen and so stays signed in; gives her e-mail. */
	public static String signUp(String name, String password) {
		String email = "u" + System.nanoTime() + "@users.example";
		SignUpActivity s = Robolectric.buildActivity(SignUpActivity.class).setup().get();
		set(s, R.id.nameEdt, name);
		set(s, R.id.emailEdt, email);
		set(s, R.id.passwordEdt, password);
		set(s, R.id.confirmPasswordEdt, password);
		s.findViewById(R.id.signUpTxt).performClick();
		waitFor(s::isFinishing);
		return email;
	}
}
