/*
 * Checks the push-message path. Each message sent to MyGcmListenerService must post a notification
 * titled with the app name. Tapping it starts MainActivity with the message, plus an image URL
 * only when the push carried one, and MainActivity shows the message in a dialog. After the
 * settings notification switch is clicked, further pushes post nothing.
 */
package cancer.net.gcm;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J02: a push message becomes a notification whose tap shows MainActivity's dialog; the settings switch stops it. */
public class MyGcmListenerServiceTest extends AppTest {

	/**
	 * Builds the intent a push delivers, with sender, message and an optional image URL, and runs
	 * it through the service's create and start command in one go.
	 */
	static void push(String message, String imageUrl) {
		Intent intent = new Intent().putExtra("from", "sender").putExtra("message", message);
		if (imageUrl != null) {
			intent.putExtra("imageurl", imageUrl);
		}
		Robolectric.buildService(MyGcmListenerService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void pushIsNotifiedAndItsTapShowsTheMessageUntilSwitchedOff() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The shadow records every notification the app posts, so the count can be checked after
		// each push.
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		start();
		push("Check-up tomorrow", "http://backend.example/files/push.png");
		idle(5);
		push("Drink a glass", null);
		// One notification per push, and the image URL does not decide whether one is posted.
		List<Notification> posted = notifications.getAllNotifications();
		assertEquals(2, posted.size());
		for (Notification n : posted) {
			assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
			// Fires the notification's tap intent; the activity it starts is then read from the
			// application shadow.
			n.contentIntent.send();
			Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			String message = shadowOf(n).getContentText().toString();
			// Only the first push, whose text starts with "Check-up", carried an image URL; the
			// second must arrive with none.
			assertEquals(message.startsWith("Check-up") ? "http://backend.example/files/push.png" : null, opened.getStringExtra("imageurl"));
			// Builds MainActivity from the tapped intent, so the dialog that follows comes from
			// that intent's extras.
			Robolectric.buildActivity(MainActivity.class, opened).setup();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals(message, ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
		}

		// Clicking the switch turns notifications off; the push after it must leave the posted
		// count at 2.
		click(page(settings()).getView().findViewById(R.id.notificationSwitch));
		push("Not shown", null);
		assertEquals(2, notifications.size());
	}
}
