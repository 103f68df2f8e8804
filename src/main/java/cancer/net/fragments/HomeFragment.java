/*
 * Shows the home tab: an about text, a horizontal strip of video and audio items, and a list of
 * resource links, all taken from one JSON response. onCreateView binds the views and fills them
 * from the response stored in the local database when there is one. It then sends the home request
 * either way, and the reply comes back through onComplete. parseHomeData turns a response into a
 * HomeWrapper and stores it for the next start, while fillVideoLayout and fillYoutubeLayout build
 * the rows. Audio rows own MediaPlayer instances kept in mediaPlayers, which onDestroyView
 * releases before unbinding the views.
 */
package cancer.net.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.activities.MainActivity;
import cancer.net.activities.SearchActivity;
import cancer.net.activities.YoutubeActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.textstyle.TextViewGothamBook;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.AudioVideoWrapper;
import cancer.net.wrapper.HomeWrapper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements WebCompleteTask {


    /**
     * The bound fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so they are usable only while the view exists.
     */
    @Bind(R.id.logo)
    TextViewOpenSansRegular logo;
    @Bind(R.id.aboutText)
    TextViewGothamBook aboutText;
    @Bind(R.id.audioVideoLl)
    LinearLayout audioVideoLl;
    @Bind(R.id.titleTextView)
    TextViewOpenSansRegular titleTextView;
    @Bind(R.id.links_ll)
    LinearLayout linksLl;
    @Bind(R.id.mainContainer)
    RelativeLayout mainContainer;
    @Bind(R.id.audioVideoScroll)
    HorizontalScrollView audioVideoScroll;
    @Bind(R.id.mainScroll)
    ScrollView mainScroll;
    @Bind(R.id.search_Edt)
    TextView searchEdt;
    /**
     * Root view inflated in onCreateView, bound by ButterKnife and returned to the framework.
     */
    View homeView;
    // The audio items' players, released when the page's view goes.
    ArrayList<MediaPlayer> mediaPlayers = new ArrayList<>();

    public HomeFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        homeView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before setHomeData, which writes to aboutText and the row containers.
        ButterKnife.bind(this, homeView);
        try {


            // The request body is an empty JSON object.
            JSONObject object = new JSONObject();


            // When stored data exists it is shown at once and the request is still sent to refresh
            // the store. The last WebTask argument is true only when nothing was stored, and the
            // reply arrives in onComplete with RequestCode.HOME.
            if (!setHomeData())
                new WebTask(getActivity(), "https://api.example/api/Userinfo/home_tab", object, this, RequestCode.HOME, true);
            else
                new WebTask(getActivity(), "https://api.example/api/Userinfo/home_tab", object, this, RequestCode.HOME, false);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeView;
    }

    /**
     * Returns false, without touching the views, when the database holds no home response.
     * Otherwise it parses the stored response, fills the views if aboutText is still empty, and
     * returns true.
     */
    private boolean setHomeData() {
        DBAdapter db = new DBAdapter(getActivity());
        db.openDatabase();
        if (TextUtils.isEmpty(db.getHomeData())) {
            db.close();
            return false;

        } else {
            db.close();
            // parseHomeData also writes the response back to the database when its status is 1.
            HomeWrapper wrapper = parseHomeData(db.getHomeData());
            // An empty aboutText marks a page not yet filled, so a page already filled is not
            // rebuilt.
            if (TextUtils.isEmpty(aboutText.getText().toString())) {
                aboutText.setText(Html.fromHtml(wrapper.getAboutUsText()));
                // Videos come first in the strip, audio after them.
                ArrayList<AudioVideoWrapper> fullList = new ArrayList<>();
                fullList.addAll(wrapper.getVideoArrayList());
                fullList.addAll(wrapper.getAudioArrayList());
                fillVideoLayout(audioVideoLl, fullList);
                fillYoutubeLayout(linksLl, wrapper.getResourcesArrayList());
            }
        }
        return true;
    }

    /**
     * Called from the binder's debounced click on the search box; it opens SearchActivity.
     */
    @OnClick(R.id.search_Edt)
    public void search_Edt() {

        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    public void switchLanguage(){
        // LANGUAGE must hold a language and a country joined by an underscore, for example "en_IN"
        // gives Locale("en","IN"). A value without an underscore makes arr[1] throw.
        String[] arr= MyApplication.getUserData("LANGUAGE").split("_");
        Locale locale = new Locale(arr[0],arr[1]);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updating the base context's resources makes later string lookups use the new locale.
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());

        // Detaching and attaching the home fragment destroys and re-creates its view, so
        // onCreateView runs again with the new texts; this cast needs the host to be MainActivity.
        Fragment fragment=((MainActivity)getActivity()).homeFragment;
        getActivity().getSupportFragmentManager().beginTransaction()
                .detach(fragment)
                .attach(fragment)
                .commit();
        ((MainActivity)getActivity()).titleTxt.setText(getResources().getString(R.string.settings));

    }

    /**
     * Returns a wrapper filled as far as parsing got. A JSONException, such as one from a missing
     * key, stops at that point, leaves the rest empty and skips the database write. A status other
     * than 1 shows the server's message and returns an empty wrapper.
     */
    private HomeWrapper parseHomeData(String response) {
        HomeWrapper wrapper = new HomeWrapper();
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("status").equalsIgnoreCase("1")) {
                if (object.has("data")) {
                    JSONObject innerObj = object.getJSONObject("data");
                    if (innerObj.has("link")) {

                        // In link entries the URL is under "name" and the display title under
                        // "title", so file holds the URL and name holds the title; turkish_title
                        // is optional.
                        JSONArray linkArr = innerObj.getJSONArray("link");
                        for (int i = 0; i < linkArr.length(); i++) {
                            JSONObject obj = linkArr.getJSONObject(i);
                            AudioVideoWrapper aVwrapper = new AudioVideoWrapper();
                            aVwrapper.setFile(obj.getString("name"));
                            aVwrapper.setName(obj.getString("title"));
                            if(obj.has("turkish_title")){
                            aVwrapper.setTurkish_title(obj.getString("turkish_title"));}
                            wrapper.getResourcesArrayList().add(aVwrapper);

                        }
                    }
                    if (innerObj.has("audio")) {
                        JSONArray linkArr = innerObj.getJSONArray("audio");
                        for (int i = 0; i < linkArr.length(); i++) {
                            JSONObject obj = linkArr.getJSONObject(i);
                            AudioVideoWrapper aVwrapper = new AudioVideoWrapper();
                            // Audio entries need "file"; "name" is optional.
                            aVwrapper.setFile(obj.getString("file"));
                            if(obj.has("name")){
                            aVwrapper.setName(obj.getString("name"));}
                            wrapper.getAudioArrayList().add(aVwrapper);

                        }
                    }
                    if (innerObj.has("video")) {
                        JSONArray linkArr = innerObj.getJSONArray("video");
                        for (int i = 0; i < linkArr.length(); i++) {
                            JSONObject obj = linkArr.getJSONObject(i);
                            AudioVideoWrapper aVwrapper = new AudioVideoWrapper();
                            aVwrapper.setFile(obj.getString("file"));
                            // Video titles follow the language: any LANGUAGE containing "en" uses
                            // "title", others use "turkish_title", and a missing key aborts the
                            // parse.
                            if(MyApplication.getUserData("LANGUAGE").contains("en")){
                                aVwrapper.setName(obj.getString("title"));
                            }else {
                                aVwrapper.setName(obj.getString("turkish_title"));
                            }
                            wrapper.getVideoArrayList().add(aVwrapper);

                        }
                    }
                    // The about text stays unset when the key for the current language is absent.
                    if(MyApplication.getUserData("LANGUAGE").contains("en")){
                        if(innerObj.has("english_info")) {
                            wrapper.setAboutUsText( innerObj.getString("english_info"));
                        }

                    }else if(innerObj.has("turkish_info")){
                        wrapper.setAboutUsText( innerObj.getString("turkish_info"));
                    }

                    // The raw response is stored only after every section has parsed, so the next
                    // onCreateView can show it before the network replies.
                    DBAdapter db = new DBAdapter(getActivity());
                    db.openDatabase();
                    db.insertHomeMenu(response);
                    db.close();

                }
            } else {
                MyApplication.showMessage(getActivity(), object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return wrapper;
    }


    /**
     * Handles only the HOME request code; errors while filling are printed and the page stays as
     * it was.
     */
    @Override
    public void onComplete(String response, int taskcode) {
        Log.e("response", response);
        if (taskcode == RequestCode.HOME) {

            try {
                HomeWrapper wrapper = parseHomeData(response);
                // If stored data already filled the page, this reply only updates the database
                // through parseHomeData, and the new content appears the next time the view is
                // created.
                if (TextUtils.isEmpty(aboutText.getText().toString())) {
                    aboutText.setText(Html.fromHtml(wrapper.getAboutUsText()));
                    ArrayList<AudioVideoWrapper> fullList = new ArrayList<>();
                    fullList.addAll(wrapper.getVideoArrayList());
                    fullList.addAll(wrapper.getAudioArrayList());
                    fillVideoLayout(audioVideoLl, fullList);
                    fillYoutubeLayout(linksLl, wrapper.getResourcesArrayList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Replaces the strip's children with one row per item. A file containing ".mp3", ".aac" or
     * ".wav" gets an audio row with its own player. Anything else is treated as a YouTube link
     * whose id is the text after the last slash, for example ".../abc" gives "abc", which builds
     * the thumbnail address and is passed to YoutubeActivity as youtube_url.
     */
    private void fillVideoLayout(LinearLayout layout, final ArrayList<AudioVideoWrapper> items) {
        layout.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            View v = new View(getActivity());
            if (items.get(i).getFile().contains(".mp3") || items.get(i).getFile().contains(".aac") || items.get(i).getFile().contains(".wav")) {
                v = getActivity().getLayoutInflater().inflate(R.layout.custom_audio_item, layout, false);

                final ImageButton playImgBtn = (ImageButton) v.findViewById(R.id.playImgBtn);
                TextViewGothamBook nameTxt = (TextViewGothamBook) v.findViewById(R.id.nameTxt);
                final ProgressBar progressbar = (ProgressBar) v.findViewById(R.id.progressbar);
                SeekBar seekBar = (SeekBar) v.findViewById(R.id.seekBar);
                seekBar.setMax(99); // 100% (0~99)

                final MediaPlayer mediaPlayer = new MediaPlayer();
                // Registered here so onDestroyView can release it together with the view.
                mediaPlayers.add(mediaPlayer);


                final int finalI = i;
                // One-element arrays let the anonymous listeners below change the flag; it turns
                // true only once the stream is prepared.
                final boolean[] isPlayed = {false};

                nameTxt.setText(items.get(finalI).getName());
                playImgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Before the first preparation the button is hidden behind a spinner until
                        // onPrepared swaps them back.
                        if (!isPlayed[0]){
                            playImgBtn.setVisibility(View.GONE);
                            progressbar.setVisibility(View.VISIBLE);
                        }else{
                            playImgBtn.setVisibility(View.VISIBLE);
                            progressbar.setVisibility(View.GONE);
                        }


                        // The Handler belongs to the UI thread that delivers the click, so the
                        // runnable posted 2000 ms later runs there too.
                        Handler h=new Handler();

                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The stream is set and prepared once; later taps pause or resume it.
                                if (isPlayed[0]) return;
                                try {
                                    mediaPlayer.setDataSource(items.get(finalI).getFile());
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mediaPlayer) {
                                            isPlayed[0] =true;
                                            playImgBtn.setVisibility(View.VISIBLE);
                                            progressbar.setVisibility(View.GONE);
                                            mediaPlayer.start();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },2000);



                        // The first tap loads the stream and the player starts once prepared.
                        if (!isPlayed[0]) {
                            playImgBtn.setImageResource(R.drawable.pause);
                        } else if (!mediaPlayer.isPlaying()) {
                            // After preparation, taps toggle between resume and pause, and the
                            // icon shows the action the next tap will take.
                            mediaPlayer.start();
                            playImgBtn.setImageResource(R.drawable.pause);
                        } else {

                            mediaPlayer.pause();
                            playImgBtn.setImageResource(R.drawable.play);
                        }
                    }
                });
            } else {

                v = getActivity().getLayoutInflater().inflate(R.layout.custom_youtube_item, layout, false);
                ImageView youtubeImage = (ImageView) v.findViewById(R.id.youtubeImage);
                TextViewGothamBook nameTxt = (TextViewGothamBook) v.findViewById(R.id.nameTxt);


                final int finalI = i;
                // The thumbnail address is built from the same id as the click below, and the
                // shared loader fills youtubeImage with the app-wide display options.
                MyApplication.loader.displayImage("http://img.youtube.com/vi/" + items.get(finalI).getFile().substring(items.get(finalI).getFile().lastIndexOf("/") + 1) + "/default.jpg", youtubeImage, MyApplication.options);
                youtubeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), YoutubeActivity.class).putExtra("youtube_url", items.get(finalI).getFile().substring(items.get(finalI).getFile().lastIndexOf("/") + 1)));
                    }
                });
                nameTxt.setText(items.get(finalI).getName());
            }
            // Rows are added in list order, so the strip reads left to right as videos then audio.
            layout.addView(v);
        }
        // The scroll runs after a delay, when the page may be gone and its binding cleared.
        final HorizontalScrollView scroll = audioVideoScroll;
        // Scrolling to the left end after 200 ms shows the first item once the new rows have been
        // laid out.
        scroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(View.FOCUS_LEFT);
            }
        }, 200);

    }

    /**
     * Returns the characters after "watch?v=", "/videos/" or "embed/" up to the first #, & or ?;
     * for example ".../watch?v=abc12&t=3" gives "abc12".
     */
    private String getYoutubeId(String url) {
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";

        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);

        if (matcher.find()) {
            pattern = matcher.group();
        }

        return pattern;
    }

    /**
     * Builds one row per resource, and all rows share one LinkclickView that finds its item
     * through the title view's tag.
     */
    private void fillYoutubeLayout(LinearLayout layout, ArrayList<AudioVideoWrapper> items) {

        layout.removeAllViews();
        LinkclickView linkclickView=new LinkclickView(items);


        for (int i = 0; i < items.size(); i++) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.custom_resources_item, layout, false);
            TextViewOpenSansRegular linkTextView = (TextViewOpenSansRegular) v.findViewById(R.id.linkTextView);
            TextViewGothamBook titleTextView = (TextViewGothamBook) v.findViewById(R.id.titleTextView);
            linkTextView.setText(items.get(i).getFile());

            // Only an exact "en_IN", ignoring case, shows the English title; every other language
            // shows the Turkish title.
            if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN"))
            { titleTextView.setText(items.get(i).getName());}
            else {
                titleTextView.setText(items.get(i).getTurkish_title());
            }
            // The tag is the index into items, read back in LinkclickView.onClick.
            titleTextView.setTag(i);
            titleTextView.setOnClickListener(linkclickView);
            layout.addView(v);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Players are released before the views are unbound, and the list is cleared so a
        // re-created view starts with no stale players.
        for (MediaPlayer player : mediaPlayers) {
            player.release();
        }
        mediaPlayers.clear();
        ButterKnife.unbind(this);
    }
    /**
     * Opens a resource's URL with ACTION_VIEW, letting the system choose the app that handles it.
     */
    public class LinkclickView implements View.OnClickListener {
        ArrayList<AudioVideoWrapper> items;
        public LinkclickView(ArrayList<AudioVideoWrapper> items){
            this.items=items;
        }
        @Override
        public void onClick(View view) {
            // The tag set in fillYoutubeLayout is an Integer, unboxed here to index the list
            // captured at construction.
            int pos= (int) view.getTag();
            Log.v("url_linkg ",items.get(pos).getFile());
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(items.get(pos).getFile()));
            startActivity(i);
        }
    }
}
