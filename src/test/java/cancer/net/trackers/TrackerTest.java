package cancer.net.trackers;

import android.view.View;
import android.widget.GridView;

import com.andexert.library.RippleView;

import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.MainActivity;

/** Shared steps of the tracker tests: the app started on a drawer entry, ripple taps, started screens. */
abstract class TrackerTest extends AppTest {

	ActivityController<MainActivity> main;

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
