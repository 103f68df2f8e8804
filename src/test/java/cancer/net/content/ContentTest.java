/*
 * Covers the content pages: Home's videos, audio and links, SearchActivity with its paging pull,
 * the information library and its articles in ContentActivity, patient stories, and the
 * oncology-centre list and map with its category filter. Where the app caches, pages are checked
 * both online and offline. The private page helper taps a drawer entry, idles 300 ms and waits for
 * the target view; html reads what ContentActivity last loaded into its WebView; the tap helper
 * sends a down and an up at one point, which the map takes as a tap. Some steps call
 * OncologycenterFragment.onComplete directly with built JSON.
 */
package cancer.net.content;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.ContentActivity;
import cancer.net.activities.MainActivity;
import cancer.net.activities.OnCologyCenterDetailsActivity;
import cancer.net.activities.PatientDetailActivity;
import cancer.net.activities.SearchActivity;
import cancer.net.activities.SearchContentDetailsActivity;
import cancer.net.activities.WebViewActivity;
import cancer.net.activities.YoutubeActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.fragments.OncologycenterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14-J18, J22: Home, search, the information library, articles, patient stories, oncology centres. */
public class ContentTest extends AppTest {

	/** Taps a drawer entry and returns the view with the given id on the page it shows. */
	private static View page(MainActivity main, int entry, int id) {
		// The view may not exist until the page has been swapped in, so the wait is on the lookup,
		// which is then repeated for the result.
		main.findViewById(entry).performClick();
		idle(300);
		waitFor(() -> main.findViewById(id) != null);
		return main.findViewById(id);
	}

	private static String html(ContentActivity article) {
		// Articles are loaded as data with a base URL, so this reads the last such load; callers
		// wait for it first, since before any load it is null.
		return shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
	}

	private static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down and up share one time and one point, so there is neither movement nor a long press
		// between them.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void homeShowsCachedVideosAudioAndLinksThatOpen() {
		// A one-element array lets the listener hand out the player the app creates.
		MediaPlayer[] player = new MediaPlayer[1];
		// The create listener runs for every MediaPlayer made while the test runs.
		ShadowMediaPlayer.setCreateListener((p, shadow) -> {
			player[0] = p;
			// a call the player's state refuses fails the test, as a device's player throws
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		});
		MainActivity main = home().get();
		DBAdapter db = new DBAdapter(main);
		db.openDatabase();
		// Home's data is cached in the database, the audio item included.
		assertTrue(db.getHomeData().contains("relax.wav"));
		db.close();
		LinearLayout media = (LinearLayout) main.findViewById(R.id.audioVideoLl);
		LinearLayout links = (LinearLayout) main.findViewById(R.id.links_ll);
		// Two media items, a video first and the audio second, and two links.
		assertEquals(2, media.getChildCount());
		assertEquals(2, links.getChildCount());

		media.getChildAt(0).findViewById(R.id.youtubeImage).performClick();
		YoutubeActivity video = next(main, YoutubeActivity.class);
		// Pending main-looper work runs so the video screen has built its label before it is read.
		ShadowLooper.idleMainLooper();
		ViewGroup screen = (ViewGroup) video.findViewById(R.id.youtubeView);
		assertEquals("\u25B6 intro000001", ((TextView) screen.getChildAt(0)).getText().toString());

		links.getChildAt(0).findViewById(R.id.titleTextView).performClick();
		// A link opens its address in another activity.
		assertEquals("http://app-backend.example/content/c3", shadowOf(main).getNextStartedActivity().getDataString());

		// The audio address is registered with a 4000 ms duration and no preparation delay, so the
		// shadow player knows the source the app sets.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://api.example/media/relax.wav"), new ShadowMediaPlayer.MediaInfo(4000, 0));
		View play = media.getChildAt(1).findViewById(R.id.playImgBtn);
		View loading = media.getChildAt(1).findViewById(R.id.progressbar);
		play.performClick();
		// While the player prepares, the spinner shows; once idle has run, the spinner is gone and
		// the player is playing.
		assertEquals(View.VISIBLE, loading.getVisibility());
		idle(2000);
		assertEquals(View.GONE, loading.getVisibility());
		assertTrue(player[0].isPlaying());
		// A second tap on the same button pauses.
		play.performClick();
		assertFalse(player[0].isPlaying());
		idle(2000); // the pause sets nothing up again
		assertFalse(player[0].isPlaying());
		page(main, R.id.infoLayout, R.id.informationListView); // Home's page goes: its player is released
		// Leaving Home must end the player in its END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
	}

	@Test
	public void searchShowsHitsOpensOneAndBackKeepsTheResults() throws Exception {
		MainActivity main = home().get();
		main.findViewById(R.id.search_Edt).performClick();
		// SearchActivity is built from the intent the search field started, with a controller so
		// it can be paused and resumed.
		ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		SearchActivity search = controller.get();
		ListView list = (ListView) search.findViewById(R.id.searchListView);
		EditText word = (EditText) search.findViewById(R.id.search_Edt);
		word.setText("chemotherapy");
		// The search runs from the keyboard's search action.
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		row(list, 0).performClick();
		// The search screen is paused before the details screen, as when it goes to the
		// background.
		controller.pause();
		SearchContentDetailsActivity hit = next(search, SearchContentDetailsActivity.class);
		assertEquals("Chemotherapy", text(hit, R.id.titleTextView));
		hit.onBackPressed();
		controller.resume();
		// Back and resume must keep both the word and its results.
		assertEquals("chemotherapy", word.getText().toString());
		assertEquals(1, list.getAdapter().getCount());

		// pulled for the next page, which has none (the layout calls its listener when its spinner
		// animation ends, which no display runs here)
		Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
		// mListener is private, so reflection is needed to call the pull listener directly.
		pulled.setAccessible(true);
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) search.findViewById(R.id.swipeContainer);
		SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) pulled.get(swipe);
		pull.onRefresh();
		// Any toast shows that the empty next page has been answered.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		word.setText("biopsy"); // a new word: its own first page alone
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The wait ends when the list changes or already shows Biopsy, and one row must remain, so
		// the new word's first page replaces the old results instead of joining them.
		waitFor(() -> list.getAdapter().getCount() != 1 || text(row(list, 0), R.id.titleTextView).equals("Biopsy"));
		assertEquals(1, list.getAdapter().getCount());
		offline(); // a pull with no network asks nothing, and its spinner stops
		swipe.setRefreshing(true);
		pull.onRefresh();
		// The spinner is off again without any request.
		assertFalse(swipe.isRefreshing());
	}

	@Test
	public void searchRefusesAnEmptyWordAndSaysWhenNothingIsFound() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText word = (EditText) search.findViewById(R.id.search_Edt);
		// An empty word sets an error on the field instead of showing a toast.
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(search.getString(R.string.please_enter_data), word.getError().toString());
		word.setText("xylophone");
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A word with no hits is reported by a toast once the answer comes.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(search.getString(R.string.no_data_available), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void libraryListsMenusSubMenusAndContentsAndShowsThemOffline() {
		MainActivity main = home().get();
		ListView list = (ListView) page(main, R.id.infoLayout, R.id.informationListView);
		DBAdapter db = new DBAdapter(main);
		// The wait is for menu "1"'s sub-menus in the cache, which shows that the library load has
		// been written.
		waitFor(() -> !db.getSubMenu("1").isEmpty());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("About Breast Cancer", text(row(list, 0), R.id.titleTextView));

		// Tapping a menu title unfolds its sub-menus inside the row.
		row(list, 0).findViewById(R.id.titleTextView).performClick();
		LinearLayout subMenus = (LinearLayout) row(list, 0).findViewById(R.id.text_ll);
		assertEquals(2, subMenus.getChildCount());
		assertEquals("Diagnosis", ((TextView) subMenus.getChildAt(0)).getText().toString());
		subMenus.getChildAt(0).performClick();
		Intent diagnosis = shadowOf(main).getNextStartedActivity();
		// A sub-menu opens its content with both the menu id and the sub-menu id.
		assertEquals("1", diagnosis.getStringExtra("menu_id"));
		assertEquals("11", diagnosis.getStringExtra("sub_menu_id"));

		// The third menu starts its content screen directly, after a wait, with only its menu id
		// checked.
		row(list, 2).findViewById(R.id.titleTextView).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("menu_id"));

		offline();
		// A new MainActivity while offline must show the same three menus from the cache.
		MainActivity again = home().get();
		ListView cached = (ListView) page(again, R.id.infoLayout, R.id.informationListView);
		assertEquals(3, cached.getAdapter().getCount());
		row(cached, 2).findViewById(R.id.titleTextView).performClick();
		Intent living = shadowOf(again).getNextStartedActivity();
		// The article built from the started intent must show its cached text with no network.
		ContentActivity article = Robolectric.buildActivity(ContentActivity.class, living).setup().get();
		assertTrue(html(article).contains("Eat well, stay active"));
	}

	@Test
	public void articleShowsOpensLinksSharesAndGoesBackToItsList() {
		Intent diagnosis = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
				.putExtra("menu_id", "1").putExtra("sub_menu_id", "11");
		ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, diagnosis).setup();
		ContentActivity article = controller.get();
		LinearLayout items = (LinearLayout) article.findViewById(R.id.text_ll);
		// The article's two items load after the screen starts, so the wait is for both.
		waitFor(() -> items.getChildCount() == 2);
		assertEquals("Mammography", ((TextView) items.getChildAt(0)).getText().toString());
		// Tapping an item loads its HTML into the WebView.
		items.getChildAt(0).performClick();
		waitFor(() -> shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
		assertTrue(html(article).contains("Mammography is an X-ray picture"));

		WebView web = (WebView) article.findViewById(R.id.webView);
		// A link in the article opens WebViewActivity on the same address.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app-backend.example/content/c112");
		WebViewActivity link = next(article, WebViewActivity.class);
		assertEquals("http://app-backend.example/content/c112", shadowOf((WebView) link.findViewById(R.id.webView)).getLastLoadedUrl());
		// Pause and resume stand for coming back from the link screen.
		controller.pause().resume();

		// The share button opens a dialog; its add button sends the article text through a
		// chooser.
		article.findViewById(R.id.fab).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		share.findViewById(R.id.addBtn).performClick();
		Intent chooser = shadowOf(article).getNextStartedActivity();
		// The chooser wraps the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Mammography is an X-ray picture"));

		// Facebook: with no Facebook app the SDK opens its feed web dialog with the article's text
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		// Pending main-looper work runs before the share dialog is opened again.
		ShadowLooper.idleMainLooper();
		article.findViewById(R.id.fab).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.facebookImg).performClick();
		Intent fb = shadowOf(article).getNextStartedActivity();
		assertEquals(FacebookActivity.class.getName(), fb.getComponent().getClassName());
		// The SDK passes its dialog's parameters inside the METHOD_ARGS bundle under "params".
		Bundle feed = fb.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
		assertTrue(feed.getString("description").startsWith("Mammography is an X-ray picture"));

		// Back from an item's text shows the list of items again.
		article.onBackPressed();
		assertEquals(View.VISIBLE, article.findViewById(R.id.text_SV).getVisibility());
		offline();
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app-backend.example/content/c111");
		// With no network, a tapped link opens nothing.
		assertNull(shadowOf(article).getNextStartedActivity());
	}

	@Test
	public void storiesListOpensOneAndSharesItsLink() {
		MainActivity main = home().get();
		ListView list = (ListView) page(main, R.id.patientLayout, R.id.patientStoryListView);
		// The list has no adapter until the stories load, and the wait also needs a row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		View row = row(list, 1);
		assertEquals("Sarah", text(row, R.id.nameTextView));
		assertEquals("52 years old", text(row, R.id.ageTextView));
		// The stories are kept in the PATIENT_STORY user data.
		assertTrue(MyApplication.getUserData("PATIENT_STORY").contains("Walking every morning"));

		row.performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		// The story screen is built from the intent the row tap started.
		PatientDetailActivity story = Robolectric.buildActivity(PatientDetailActivity.class, open).setup().get();
		assertEquals("Sarah", text(story, R.id.nameTextView));
		assertTrue(text(story, R.id.storyTxt).startsWith("Walking every morning"));
		// The picture view is hidden for this story.
		assertEquals(View.GONE, story.findViewById(R.id.patientImg).getVisibility());
		story.findViewById(R.id.shareBtn).performClick();
		// Sharing sends the stories page link for this story, wrapped in a chooser.
		Intent send = shadowOf(story).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://content.example/api/Information_menu/patients_story_en#s2", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void offlineWithoutStoriesNothingIsAskedAndShareSaysTheStoryIsUnavailable() {
		// Offline before anything is loaded, so no stories are cached to show.
		offline();
		MainActivity main = home().get();
		ListView list = (ListView) page(main, R.id.patientLayout, R.id.patientStoryListView);
		// With nothing loaded and nothing asked, the list gets no adapter at all.
		assertNull(list.getAdapter());
		// Built with no story, the share button reports the story as unavailable.
		PatientDetailActivity story = Robolectric.buildActivity(PatientDetailActivity.class).setup().get();
		story.findViewById(R.id.shareBtn).performClick();
		assertEquals(story.getString(R.string.story_unavailable), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void centresByCityAndCategoryOnListAndMapWithCallAndDirections() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.92);
		here.setLongitude(32.85);
		// The simulated position is used later as the start of the driving route: 39.92,32.85 is
		// the saddr checked below.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		ActivityController<MainActivity> controller = home();
		MainActivity main = controller.get();
		ListView list = (ListView) page(main, R.id.oncology_centerLayout, R.id.centerListView);
		waitFor(() -> list.getAdapter() != null);
		// three cities, each a header over its centres
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Ankara", text(row(list, 0), R.id.country_name));
		View state = row(list, 1);
		assertEquals("Ankara State Cancer Hospital", text(state, R.id.center_nameTxt));
		assertEquals("State Hospital", text(state, R.id.category_nameTxt));

		main.findViewById(R.id.oncologymenuImg).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		// The idle lets the filter's list lay out its rows so getChildAt can find them.
		idle(100);
		ListView cats = (ListView) filter.findViewById(R.id.categoryListView);
		// Tapping a category row ticks it; applying leaves two rows, one city header and the one
		// centre in that category.
		cats.getChildAt(2).performClick();
		idle(100);
		filter.findViewById(R.id.addBtn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("Istanbul Private Oncology Clinic", text(row(list, 1), R.id.center_nameTxt));

		AutoCompleteTextView search = (AutoCompleteTextView) main.findViewById(R.id.search_Edt);
		controller.windowFocusChanged(true); // back from the filter dialog
		search.requestFocus();
		search.setText("istanbul");
		// One suggestion for "istanbul", the one centre left after filtering.
		waitFor(() -> search.getAdapter().getCount() == 1);
		search.showDropDown();
		idle(100);
		search.setListSelection(0);
		// Completion puts the chosen centre's name in the field.
		search.performCompletion();
		assertEquals("Istanbul Private Oncology Clinic", search.getText().toString());
		main.findViewById(R.id.mapBtn).performClick();
		// The map button hides the list.
		assertEquals(View.GONE, list.getVisibility());
		// The idle gives the map time to move its camera onto the centre found.
		idle(2100);
		// the camera is on the centre found: tap its pin, then its info window
		MapView map = (MapView) main.findViewById(R.id.mapView);
		int pin = ContextCompat.getDrawable(main, R.drawable.map_pin).getIntrinsicHeight();
		// The found centre is at the map's centre; the first tap lands half a pin above it, on the
		// pin, and after drawing, the second lands 4 px above the pin's top, on the info window.
		// For a 40 px pin that is 20 px and then 44 px above the centre.
		tap(map, map.getWidth() / 2f, map.getHeight() / 2f - pin / 2f);
		map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
		tap(map, map.getWidth() / 2f, map.getHeight() / 2f - pin - 4);
		OnCologyCenterDetailsActivity centre = next(main, OnCologyCenterDetailsActivity.class);
		assertEquals("Istanbul Private Oncology Clinic", text(centre, R.id.country_name));

		centre.findViewById(R.id.call_now).performClick();
		// Without CALL_PHONE the call button starts the permission request instead of a call.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(centre).getNextStartedActivity().getAction());
		ShadowLooper.idleMainLooper();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		centre.findViewById(R.id.call_now).performClick();
		Intent call = shadowOf(centre).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+90 212 000 00 03", call.getDataString());
		ShadowLooper.idleMainLooper();
		centre.findViewById(R.id.driving_direction_btn).performClick();
		String route = shadowOf(centre).getNextStartedActivity().getDataString();
		// The route runs from the simulated position to the centre's coordinates.
		assertTrue(route, route.endsWith("saddr=39.92,32.85&daddr=41.0082,28.9784"));

		// the filtered load left no pin of the first one: Ankara's hospital has none to tap
		map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9550, 32.8400), 15));
		tap(map, map.getWidth() / 2f, map.getHeight() / 2f - pin / 2f);
		map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
		tap(map, map.getWidth() / 2f, map.getHeight() / 2f - pin - 4);
		assertNull(shadowOf(main).getNextStartedActivity());

		// the page paused, its map draws no info window to tap; resumed, it does again
		Runnable pinThenWindow = () -> {
			tap(map, map.getWidth() / 2f, map.getHeight() / 2f - pin / 2f);
			map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
			tap(map, map.getWidth() / 2f, map.getHeight() / 2f - pin - 4);
		};
		map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.0082, 28.9784), 15));
		controller.pause();
		pinThenWindow.run();
		// While paused the taps open nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		controller.resume();
		// After resuming, the same taps open the centre's screen again, and its intent is used
		// next.
		pinThenWindow.run();
		// the centre's screen releases its map when it goes
		ActivityController<OnCologyCenterDetailsActivity> details = Robolectric.buildActivity(OnCologyCenterDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		MapView detailsMap = (MapView) details.get().findViewById(R.id.mapView);
		details.pause().stop().destroy();
		// Destroying the centre's screen leaves its MapView without a map.
		assertNull(detailsMap.getMap());

		// a box ticked by itself stays ticked when a row tap redraws the list
		main.findViewById(R.id.oncologymenuImg).performClick();
		filter = ShadowDialog.getLatestDialog();
		idle(100);
		cats = (ListView) filter.findViewById(R.id.categoryListView);
		// The first category is ticked through its checkbox alone, then the third by a row tap,
		// which redraws the list; four rows must show.
		cats.getChildAt(0).findViewById(R.id.select_categorychk).performClick();
		cats.getChildAt(2).performClick();
		idle(100);
		filter.findViewById(R.id.addBtn).performClick();
		// The two categories give four rows, with the Izmir centre last.
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals("Izmir University Breast Centre", text(row(list, 3), R.id.center_nameTxt));
		// the last category unticked, every centre shows again
		main.findViewById(R.id.oncologymenuImg).performClick();
		filter = ShadowDialog.getLatestDialog();
		idle(100);
		((ListView) filter.findViewById(R.id.categoryListView)).getChildAt(0).performClick();
		idle(100);
		filter.findViewById(R.id.addBtn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 7);

		// scrolled, a row drawn again for another category ticks that one (the last, cid 3), and
		// drawn again ticked, unticks it for good
		OncologycenterFragment centres = (OncologycenterFragment) page(main);
		JSONArray many = new JSONArray();
		for (int i = 0; i < 30; i++) {
			// Thirty categories force the list to scroll; cids run "10" to "128" and only index 29
			// gets "3", so the last row stands for the same category as before.
			many.put(new JSONObject().put("cid", i == 29 ? "3" : "1" + i).put("categroy_english", "Category " + i));
		}
		// Hands the fragment a category answer directly, as if it came from the server.
		centres.onComplete(new JSONObject().put("status", "1").put("category", many).toString(), 12);
		// The first pass ticks the last category and shows 2 rows; the second unticks it and shows
		// all 7 again.
		for (int shown : new int[] {2, 7}) {
			main.findViewById(R.id.oncologymenuImg).performClick();
			filter = ShadowDialog.getLatestDialog();
			idle(100);
			cats = (ListView) filter.findViewById(R.id.categoryListView);
			// Scrolling to 15 and then 29 in two steps makes rows get drawn again for other
			// categories before the last one is tapped.
			cats.setSelection(15);
			idle(100);
			cats.setSelection(29);
			idle(100);
			// The last visible child is the row for index 29.
			cats.getChildAt(cats.getChildCount() - 1).performClick();
			idle(100);
			filter.findViewById(R.id.addBtn).performClick();
			waitFor(() -> list.getAdapter().getCount() == shown);
		}

		// centres with no city, no coordinates or no name are listed, found and opened
		centres.onComplete("{\"status\":\"1\",\"center\":{\"\":[{\"name\":\"Roadside Clinic\",\"latitude\":\"40.1\",\"longitude\":\"30.1\",\"cityname\":\"\"}],"
				+ "\"Bursa\":[{\"name\":\"Bursa Clinic\",\"cityname\":\"Bursa\"},{\"latitude\":\"40.2\",\"longitude\":\"29.1\",\"cityname\":\"Bursa\"}]}}", 11);
		// Five rows: two city groups, the one without a name included, over three centres.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Roadside Clinic", text(row(list, 1), R.id.center_nameTxt));
		controller.windowFocusChanged(true);
		search.setText("bursa");
		// Typing "bursa" gives one suggestion, and completing it fills in the named Bursa centre.
		waitFor(() -> search.getAdapter().getCount() == 1);
		search.showDropDown();
		idle(100);
		search.setListSelection(0);
		search.performCompletion();
		assertEquals("Bursa Clinic", search.getText().toString());
		row(list, 4).performClick();
		// A row tap opens the centre's screen with the centre's name.
		assertEquals("Bursa Clinic", text(next(main, OnCologyCenterDetailsActivity.class), R.id.country_name));

		// the page gone, its map is released
		controller.pause().stop().destroy();
		assertNull(map.getMap());
	}
}
