/*
 * Runs the device-registration path. Setting up MainActivity must start RegistrationIntentService.
 * Running that service must leave a non-empty device token in the stored preferences and log the
 * server's registration reply under its tag.
 */
package cancer.net.gcm;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cancer.net.AppTest;
import cancer.net.activities.MainActivity;
import cancer.net.application.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: MainActivity starts the service; it keeps the device token and registers the device. */
public class RegistrationIntentServiceTest extends AppTest {

	@Test
	public void startedByMainActivityStoresTokenAndRegistersDevice() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The first service MainActivity starts is expected to be the registration service, and
		// its intent is reused below.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());

		Robolectric.buildIntentService(RegistrationIntentService.class, started).create().startCommand(0, 1);
		// The log entry marks the end of the registration call, so the token and reply are checked
		// only after it appears.
		waitFor(() -> !ShadowLog.getLogsForTag("RegistrationService").isEmpty());
		assertFalse(MyApplication.getStringPrefs("gcm_device_token").isEmpty());
		// The first entry under the tag must be the server's reply body as it was received.
		assertEquals("{\"status\":\"1\",\"message\":\"Device registered\"}", ShadowLog.getLogsForTag("RegistrationService").get(0).msg);
	}
}
