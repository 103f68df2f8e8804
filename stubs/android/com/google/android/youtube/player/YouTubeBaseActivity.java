// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, not served): YouTubeBaseActivity.
package com.google.android.youtube.player;

import android.app.Activity;

/** The activity that hosts YouTubePlayerViews. The stand-in player needs no lifecycle calls. */
public class YouTubeBaseActivity extends Activity {
}
