/*
 * Turns a received broadcast into a notification titled with its medicine extra and showing its
 * name extra, with the default notification sound. Tapping it opens the reminder screen on a
 * rebuilt back stack and dismisses the notification.
 */
package cancer.net.activities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import cancer.net.R;

public class ReminderReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("Alarm Recieved", "Alarm Recieved");

		// The chained setters return the base builder type, hence the cast back.
		NotificationCompat.Builder mBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(
				context).setSmallIcon(R.drawable.icon)
				.setContentTitle(intent.getStringExtra("medicine"))
				.setContentText(intent.getStringExtra("name"));
		Intent resultIntent = new Intent(context, AddReminderActivity.class);
		Uri alarmSound = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		mBuilder.setSound(alarmSound);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addParentStack(AddReminderActivity.class);

		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(resultIntent);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every alarm.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setAutoCancel(true);
		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1 makes each new reminder replace any notification of this receiver still
		// showing.
		mNotificationManager.notify(1, mBuilder.build());

	}
}
