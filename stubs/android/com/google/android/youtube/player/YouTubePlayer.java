// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, not served): YouTubePlayer.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Where players come from: a YouTubePlayerView. */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Loads the video with this id and starts it. */
    void loadVideo(String videoId);
}
