// Stand-in for Google Play services Instance ID (play-services-gcm 8.4.0, not served): InstanceID.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * The identity of this app install. Its id and the tokens it hands out are made on the device at
 * first use and kept in the app's preferences, so the same sender and scope get the same token
 * until the app's data is cleared.
 */
public class InstanceID {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.iid.InstanceID", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /** Returns the token that lets authorizedEntity (a sender id) act in scope on this instance. */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String key = "token|" + authorizedEntity + "|" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            token = id() + ":" + random(105);
            prefs.edit().putString(key, token).commit();
        }
        return token;
    }

    private String id() {
        String id = prefs.getString("id", null);
        if (id == null) {
            id = random(8);
            prefs.edit().putString("id", id).commit();
        }
        return id;
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
