// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, not served): YouTubePlayerView.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A view holding one player. initialize reports to its listener on the next pass of the main
 * loop, as the real service does: success with a player when a developer key is given, otherwise
 * DEVELOPER_KEY_INVALID. The stand-in player streams nothing; it shows the id of the video it was
 * given to play.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView screen;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(developerKey)) {
                    listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                } else {
                    listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
                }
            }
        });
    }

    private class Player implements YouTubePlayer {
        @Override
        public void loadVideo(String id) {
            screen.setText("\u25B6 " + id);
        }
    }
}
