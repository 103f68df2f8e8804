package cancer.net.trackers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.andexert.library.RippleView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tracker tests: the app started on a drawer entry, ripple taps, started screens. */
abstract class TrackerTest extends AppTest {

	ActivityController<MainActivity> main;

	/** Starts the app, lets its home page load, then taps a drawer entry (the page comes 300 ms later). */
	MainActivity open(int drawerItem) {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		idle(300);
		TextView about = (TextView) main.get().findViewById(R.id.aboutText);
		waitFor(() -> about.getText().length() > 0);
		idle(300);
		click(main.get().findViewById(drawerItem));
		idle(300);
		return main.get();
	}

	/** ButterKnife's click listeners take one click per main-looper turn. */
	static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A tap on a RippleView ends, once its ripple has been drawn, in its completion listener. */
	static void ripple(View view) {
		try {
			Field listener = RippleView.class.getDeclaredField("onCompletionListener");
			listener.setAccessible(true);
			((RippleView.OnRippleCompleteListener) listener.get(view)).onComplete((RippleView) view);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Builds the screen that the last tap in `from` started. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The started screen finished: MainActivity comes back to the front. */
	void back() {
		main.pause().resume();
	}

	/** Taps the cell of a day in a month grid and gives the cell as the grid draws it. */
	static View tapDay(GridView grid, int day) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (text(cell, R.id.date).equals(String.valueOf(day))) {
				grid.performItemClick(cell, i, i);
				return grid.getAdapter().getView(i, null, grid);
			}
		}
		throw new AssertionError("no day " + day);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
