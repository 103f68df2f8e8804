package cancer.net.content;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.MainActivity;
import cancer.net.activities.SearchActivity;
import cancer.net.activities.SearchContentDetailsActivity;
import cancer.net.activities.YoutubeActivity;
import cancer.net.database.DBAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 Home page, J15 search of the information library. */
public class HomeSearchTest extends AppTest {

	private MainActivity home() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		TextView about = (TextView) main.findViewById(R.id.aboutText);
		waitFor(() -> about.getText().length() > 0);
		return main;
	}

	@Test
	public void homeShowsCachedVideosAudioAndLinksThatOpen() {
		MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
		MainActivity main = home();
		DBAdapter db = new DBAdapter(main);
		db.openDatabase();
		assertTrue(db.getHomeData().contains("relax.wav"));
		db.close();
		LinearLayout media = (LinearLayout) main.findViewById(R.id.audioVideoLl);
		LinearLayout links = (LinearLayout) main.findViewById(R.id.links_ll);
		assertEquals(2, media.getChildCount());
		assertEquals(2, links.getChildCount());

		media.getChildAt(0).findViewById(R.id.youtubeImage).performClick();
		YoutubeActivity video = Robolectric.buildActivity(YoutubeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		ViewGroup screen = (ViewGroup) video.findViewById(R.id.youtubeView);
		assertEquals("\u25B6 intro000001", ((TextView) screen.getChildAt(0)).getText().toString());

		links.getChildAt(0).findViewById(R.id.titleTextView).performClick();
		assertEquals("http://app-backend.example/content/c3", shadowOf(main).getNextStartedActivity().getDataString());

		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://api.example/media/relax.wav"), new ShadowMediaPlayer.MediaInfo(4000, 0));
		View play = media.getChildAt(1).findViewById(R.id.playImgBtn);
		View loading = media.getChildAt(1).findViewById(R.id.progressbar);
		play.performClick();
		assertEquals(View.VISIBLE, loading.getVisibility());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.GONE, loading.getVisibility());
		assertTrue(player[0].isPlaying());
		play.performClick();
		assertFalse(player[0].isPlaying());
	}

	@Test
	public void searchShowsHitsOpensOneAndBackKeepsTheResults() {
		MainActivity main = home();
		main.findViewById(R.id.search_Edt).performClick();
		ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		SearchActivity search = controller.get();
		ListView list = (ListView) search.findViewById(R.id.searchListView);
		EditText word = (EditText) search.findViewById(R.id.search_Edt);
		word.setText("chemotherapy");
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).performClick();
		controller.pause();
		SearchContentDetailsActivity hit = Robolectric.buildActivity(SearchContentDetailsActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
		assertEquals("Chemotherapy", ((TextView) hit.findViewById(R.id.titleTextView)).getText().toString());
		hit.onBackPressed();
		controller.resume();
		assertEquals("chemotherapy", word.getText().toString());
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void searchRefusesAnEmptyWordAndSaysWhenNothingIsFound() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText word = (EditText) search.findViewById(R.id.search_Edt);
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(search.getString(R.string.please_enter_data), word.getError().toString());
		word.setText("xylophone");
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(search.getString(R.string.no_data_available), ShadowToast.getTextOfLatestToast());
	}
}
