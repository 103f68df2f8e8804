// Stand-in for Google Maps Android API v2 (play-services-maps 8.4.0, not served): MapsInitializer.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/** Nothing needs loading for the stand-in renderer, so initialising always succeeds. */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
