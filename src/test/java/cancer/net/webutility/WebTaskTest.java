/*
 * Checks that a WebTask aimed at a host that cannot be reached still completes: the callback
 * records its answer, its code and its thread, and the test expects an empty answer, the code it
 * passed in and the main thread.
 */
package cancer.net.webutility;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import cancer.net.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class WebTaskTest extends AppTest {

	private String response;
	private int code;
	private Thread thread;

	private final WebCompleteTask callback = new WebCompleteTask() {
		@Override
		public void onComplete(String r, int c) {
			response = r;
			code = c;
			thread = Thread.currentThread();
		}
	};

	@Test
	public void unreachableHostGivesEmptyAnswerOnUiThread() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new WebTask(activity, "http://nowhere.invalid/api/User/login", new JSONObject(), callback, 7, true);
		// The response field starts as null, so a non-null value marks that the callback has run.
		waitFor(() -> response != null);
		assertEquals("", response);
		assertEquals(7, code);
		assertSame(Looper.getMainLooper().getThread(), thread);
	}
}
