package cancer.net.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import cancer.net.R;
import cancer.net.activities.MainActivity;
import cancer.net.application.MyApplication;
import cancer.net.datacontroller.Constants;

import com.google.android.gms.gcm.GcmListenerService;

/**
 * Receives each push message and, while the settings' notification switch is on, posts a
 * notification whose tap opens MainActivity with the message's "message" and "imageurl", which
 * MainActivity shows in its dialog.
 */
public class MyGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        if (!MyApplication.getUserData(Constants.IS_NOTIFICATION_ON).equalsIgnoreCase("true")) {
            return;
        }
        String message = data.getString("message");
        Intent intent = new Intent(this, MainActivity.class)
                .putExtra("message", message)
                .putExtra("imageurl", data.getString("imageurl"))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each message gets its own id, so an earlier notification keeps its own extras.
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, builder.build());
    }
}
