/*
 * Fetches this install's GCM token on the IntentService worker thread, using the sender id from
 * resources, and stores it under Constants.GCM_DEVICE_TOKEN. It then hands the token to
 * registerToServer. registerToServer builds a JSON body of token, device id, type, language and
 * user id and passes it to a WebTask, whose response is only logged. If getting the token fails,
 * the error is logged and nothing is saved or sent.
 */
package cancer.net.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.datacontroller.Constants;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.webutility.WebUrls;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started by MainActivity on every launch: gets this install's GCM token, keeps it under
 * gcm_device_token (sign-in sends it again with the user id) and registers the device with the
 * server as sign-in does.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegistrationService";

    /**
     * IntentService uses this name for its worker thread.
     */
    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken goes over the network and blocks, which is why it runs here in
            // onHandleIntent rather than on the UI thread.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            // The token is stored before the server call, so it is kept even if registration then
            // fails.
            MyApplication.saveStringPrefs(Constants.GCM_DEVICE_TOKEN, token);
            registerToServer(this, token);
        } catch (Exception e) {
            Log.e(TAG, "Failed to get the token " + e.toString());
        }
    }

    /** Registers this device for pushes, for the signed-in user if any (as SignInFragment does). */
    public static void registerToServer(Context context, String token) {
        JSONObject jsonUpdateToken = new JSONObject();
        try {
            jsonUpdateToken.put("device_token", token);
            // ANDROID_ID names the device apart from the token, which can change.
            jsonUpdateToken.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonUpdateToken.put("device_type", "A");
            // Any stored LANGUAGE other than "en_IN" (case ignored) is sent as "tr".
            jsonUpdateToken.put("app_lang", MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN") ? "en" : "tr");
            jsonUpdateToken.put("user_id", MyApplication.getUserData("USER_ID"));
        } catch (JSONException e) {
            // A failed put is only printed; the request still goes out with whatever fields were
            // added before it.
            e.printStackTrace();
        }
        // The application context is passed rather than the service, which stops itself once
        // onHandleIntent returns.
        new WebTask(context.getApplicationContext(), WebUrls.BASE_URL + WebUrls.URL_GCM_REGISTER, jsonUpdateToken, new WebCompleteTask() {
            @Override
            public void onComplete(String response, int taskcode) {
                // The reply is only logged; nothing here checks it or retries.
                Log.e(TAG, response);
            }
        }, RequestCode.GCM_REGISTER, false);
    }
}
