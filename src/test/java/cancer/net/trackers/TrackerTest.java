package cancer.net.trackers;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;

import com.andexert.library.RippleView;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.MainActivity;

/** Shared steps of the tracker tests: the app started on a drawer entry, ripple taps, picked times, started screens. */
abstract class TrackerTest extends AppTest {

	ActivityController<MainActivity> main;
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Moves the device to a zone where the clock now reads the given hour, on any day and hour. */
	static void clockAt(int hour) {
		long day = 24 * 3600000L, offset = Math.floorMod(hour * 3600000L - System.currentTimeMillis(), day);
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "clock"));
	}

	/** A time picked on the time picker that a tap on the label opens. */
	static void pick(Activity a, int label, int hour, int minute) {
		click(a, label);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** A field of a page, opened to the test. */
	static Field field(Object owner, String name) throws NoSuchFieldException {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** Starts the app, lets its home page load, then taps a drawer entry (the page comes 300 ms later). */
	MainActivity open(int drawerItem) {
		main = home();
		click(main.get(), drawerItem);
		idle(300);
		return main.get();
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

	/** The started screen finished: MainActivity comes back to the front. */
	void back() {
		main.pause().resume();
	}

	/** Taps the cell of a day in a month grid and gives the cell as the grid draws it. */
	static View tapDay(GridView grid, int day) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = row(grid, i);
			if (text(cell, R.id.date).equals(String.valueOf(day))) {
				grid.performItemClick(cell, i, i);
				return row(grid, i);
			}
		}
		throw new AssertionError("no day " + day);
	}
}
