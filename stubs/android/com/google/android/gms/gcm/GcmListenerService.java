// Stand-in for play-services-gcm 8.4.0's GcmListenerService (not served): the service that the
// GCM receiver starts with each message. It hands the message it is started with (the Intent's
// extras, as the receiver delivers them) to onMessageReceived and stops.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    /** One message: the sender's id ("from" in the extras) and the extras themselves. */
    public abstract void onMessageReceived(String from, Bundle data);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle data = intent == null ? null : intent.getExtras();
        if (data != null) {
            onMessageReceived(data.getString("from"), data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
