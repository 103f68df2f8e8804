// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, not served): YouTubeInitializationResult.
package com.google.android.youtube.player;

/** Why a player could not be initialised. */
public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
