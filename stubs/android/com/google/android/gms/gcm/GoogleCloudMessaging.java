// Stand-in for Google Cloud Messaging (play-services-gcm 8.4.0, not served): the token scope.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    /** The scope of a token for sending messages to this app instance. */
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
