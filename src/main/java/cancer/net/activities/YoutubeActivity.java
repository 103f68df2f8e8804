/*
 * Plays one YouTube video chosen by the launching intent. onCreate inflates the layout, binds the
 * player view, reads the video from the "youtube_url" extra, then starts asynchronous player
 * initialization with this activity as the listener. When that succeeds, the player is kept and
 * the stored video is loaded. The up button and the back key both close the screen.
 */
package cancer.net.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    @Bind(R.id.youtubeView)
    YouTubePlayerView youtubeView;
    private String youtube_url = "";
    YouTubePlayer player;

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_you_tube_view);
        // Must follow setContentView so that youtubeView can be found; initialize below would
        // otherwise run on a null field.
        ButterKnife.bind(this);
        // Read before initialize starts, so the value is in place when the success callback loads
        // it; getStringExtra gives null when the extra is absent.
        youtube_url = getIntent().getStringExtra("youtube_url");

        youtubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the activity; auto-repeat events from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        player = youTubePlayer;
        // loadVideo takes a YouTube video id, so the extra has to hold an id.
        player.loadVideo(youtube_url);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }
}
