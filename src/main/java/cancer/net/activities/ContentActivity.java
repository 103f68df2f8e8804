/*
 * Shows the information for one menu or sub-menu, either as a tappable list of child sub-menus in
 * a scroll view or as HTML content in a WebView. getData fills the screen from the local DBAdapter
 * cache first, then sends a WebTask request whose reply arrives in onComplete, which parses it,
 * rewrites the cache and refreshes the same views. The stored LANGUAGE value picks English text
 * when it equals en_IN and the Turkish fields otherwise. displayWebview marks content opened from
 * the list, so back, up and the back key return to the list rather than finishing.
 */
package cancer.net.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.ContentWrapper;
import cancer.net.wrapper.SubMenuWrapper1;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends ActionBarActivity implements WebCompleteTask {
    @Bind(R.id.text_ll)
    LinearLayout textLl;
    @Bind(R.id.text_SV)
    ScrollView textSV;
    @Bind(R.id.webView)
    WebView webView;
    /**
     * Menu id from the launching intent; getData overwrites the empty default, and it is combined
     * with each row's ids to look up cached content.
     */
    String menu_id = "";
    /**
     * Sub-menu id from the intent; when it is null getData shows the menu's own content, otherwise
     * the list of its children.
     */
    String sub_menu_id = "";
    /**
     * Style block that points the body font at OpenSans-Semibold.ttf in the app's files directory;
     * it is built in onCreate because the path needs a Context.
     */
    String head;
    /**
     * Page with an empty body, used as the fallback whenever no content is cached or a reply
     * cannot be used.
     */
    String htmlData;
    @Bind(R.id.fab)
    ImageView fab;
    /**
     * True only after a list row was tapped; the back paths use it to hide the WebView and show
     * the list again instead of finishing.
     */
    private boolean displayWebview = false;
    /**
     * Gate that lets a link tap launch WebViewActivity once; onResume sets it back to true.
     */
    boolean go_to_WebViewActivity=true;
    private boolean showWebView=false;
    ProgressDialog progressDialog;
    /**
     * Makes only the first page start in the WebView open the progress dialog; nothing sets it
     * back to true.
     */
    boolean showDialog=true;
    /**
     * Set once a link has been handed to WebViewActivity; from then on every onResume reloads the
     * current content into the WebView.
     */
    private boolean load_resumeWebviewData=false;

    /**
     * Created in the Facebook branch of shareDialog and fed by onActivityResult.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    /**
     * Share link of the shown content, taken from the wrapper and appended to the tweet text.
     */
    String shareUrl = "";
    /**
     * HTML of the content currently shown; the share actions turn it into plain text and onResume
     * reloads it.
     */
    String subMenuContent = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        // The Facebook SDK has to be initialised before shareDialog creates a ShareDialog or
        // CallbackManager.
        FacebookSdk.sdkInitialize(getApplicationContext());

        // The up arrow is shown with the back string as title; its taps arrive in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().
                setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().
                setTitle(getResources().getString(R.string.back));

        // Bound fields are null until this call, so the fab icon choice below has to come after
        // it.
        ButterKnife.bind(this);

        // en_IN selects the English share icon; any other stored language gets the Turkish one.
        if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            fab.setImageResource(R.drawable.share_english);
        }else {
            fab.setImageResource(R.drawable.share_turkish);
        }

        head = "<style>" +
                "@font-face {" +
                "font-family: 'OpenSans-Semibold' !important;" +
                " src: url('file://" + getFilesDir().getAbsolutePath() + "/OpenSans-Semibold.ttf');" +
                "}" +
                "body {" +
                "font-family: 'OpenSans-Semibold';" +
                "}" +
                "</style>";

        htmlData = "<html>" + head + "<body></body></html>";


        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            // A link tapped inside the shown content opens WebViewActivity with the URL as web_url
            // when a connection exists and the gate is open; closing the gate stops repeated
            // launches, for example from redirects, until onResume reopens it. Because false is
            // returned the WebView also follows the link itself, which is why onResume reloads the
            // content once load_resumeWebviewData is set.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                {
                    showWebView=true;
                    if(go_to_WebViewActivity && MyApplication.isConnectingToInternet(ContentActivity.this)){
                        load_resumeWebviewData=true;
                        Intent webIntent = new Intent(ContentActivity.this,
                                WebViewActivity.class);
                        webIntent.putExtra("web_url", url);
                        startActivity(webIntent);
                        go_to_WebViewActivity=false;
                    }


                    return false; //Allow WebView to load url
                }
            }

            // Closes the dialog opened in onPageStarted; the null check covers finishes that
            // happen when no dialog was ever created.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            // Opens the progress dialog for the first page load only; later loads run without one
            // because showDialog stays false.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (showDialog) {
                    progressDialog = ProgressDialog.show(ContentActivity.this, "", getString(R.string.please_wait));
                    showDialog = false;
                }
            }

        });
        // Loading starts only after the WebView client is installed, so the first page load
        // already reaches onPageStarted.
        getData();
    }

    /**
     * Wired to the fab by the view binder; it only opens the share popup.
     */
    @OnClick(R.id.fab)
    public void fab() {
        shareDialog();
    }

    /**
     * Shows a popup on a transparent background with a close button and four share targets; each
     * target dismisses the popup first and reads subMenuContent or shareUrl at tap time, so it
     * shares whatever was loaded last.
     */
    public void shareDialog() {
        //custom dialog
        final Dialog dialog = new Dialog(ContentActivity.this, R.style.Theme_Custom);
        dialog.getWindow().

                setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.share_popup);
        dialog.show();

        final ImageView facebookImg=(ImageView)dialog.findViewById(R.id.facebookImg);
        final ImageView whatsappImg=(ImageView)dialog.findViewById(R.id.whatsappImg);
        final ImageView twitterImg=(ImageView)dialog.findViewById(R.id.twitterImg);


        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        // if decline button is clicked, close the custom dialog
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });
        // Generic share: the content converted to plain text by MyApplication.html2text goes out
        // with the app name as subject through the system chooser.
        Button addBtn = (Button) dialog.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, ContentActivity.this.getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, MyApplication.html2text(
                    subMenuContent));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));
            }
        });
        facebookImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The link share is built only when the SDK reports it can show link content;
                // otherwise the tap just closes the popup.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    // Each tap creates a new callback manager, replacing any earlier one;
                    // onActivityResult forwards results to it so the registered callback gets the
                    // share outcome.
                    callbackManager = CallbackManager.Factory.create();

                    shareDialog = new ShareDialog(ContentActivity.this);

                    shareDialog.registerCallback(callbackManager, new FacebookCallback() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException error) {

                        }
                    });

                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        // Title is the app name and description the plain-text content, while the
                        // link is a fixed backend address rather than shareUrl.
                        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(getString(R.string.app_name))
                            .setContentDescription(MyApplication.html2text(
                                subMenuContent))
                            .setContentUrl(Uri.parse("http://app-backend.example/"))
                            .build();

                        shareDialog.show(linkContent);
                    }
                }
            }

        });
        whatsappImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PackageManager pm = getPackageManager();

                try {

                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("text/plain");
                    // getPackageInfo throws NameNotFoundException when that app is not installed,
                    // which skips straight to the toast; setPackage then limits the send intent to
                    // that app.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                    //Check if package exists or not. If not then code
                    //in catch block will be called
                    waIntent.setPackage("com.whatsapp");


                    waIntent.putExtra(Intent.EXTRA_TEXT,MyApplication.html2text(
                        subMenuContent));
                    startActivity(Intent.createChooser(waIntent, "Share with"));

                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(ContentActivity.this, R.string.whats_app_not_install, Toast.LENGTH_SHORT)
                        .show();
                }
            }

        });

        twitterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens a tweet-compose address in the browser with fixed text, a newline and
                // shareUrl appended; the text goes into the URI as is, without encoding.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/intent/tweet?text=Met Meme\n" + shareUrl));
                startActivity(browserIntent);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result to the callback manager so the callback registered in shareDialog
        // receives the Facebook share outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reopening the gate lets the next link tap launch WebViewActivity again.
        go_to_WebViewActivity=true;
        // After a link was followed the WebView holds the linked page, so the content is reloaded:
        // subMenuContent when set, otherwise the empty page.
        if (load_resumeWebviewData){
            textSV.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(subMenuContent)){
                showWebview(getHtmlData(ContentActivity.this,subMenuContent));
            }else {
                showWebview(htmlData);
            }

        }
    }
    /**
     * Makes the share button visible and loads the content wrapped by getHtmlData with an empty
     * base URL; null or empty content leaves the current page in place, though the share button
     * still appears.
     */
    private void showWebview(String content) {
        fab.setVisibility(View.VISIBLE);

        String mimeType = "text/html";
        String encoding = "UTF-8";

        if (!TextUtils.isEmpty(content)) {
            webView.loadDataWithBaseURL("", getHtmlData(ContentActivity.this, content), mimeType, encoding, "");
        }

        if (!TextUtils.isEmpty(content)) {

        }

    }

    private void openBrowser(String webUrl) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + webUrl));
        startActivity(browserIntent);
    }

    private String getHtmlData(Context context, String bodyHTML) {

        String head = "<style>" +
            "@font-face {" +
            "font-family: 'OpenSans-Semibold' !important;" +
            " src: url('file://" + context.getFilesDir().getAbsolutePath() + "/OpenSans-Semibold.ttf');" +
            "}" +
            "body {" +
            "font-family: 'OpenSans-Semibold';" +
            "}" +
            "</style>";
        String cssTag=
                "<style>a {\n"+
                        "word-wrap: break-word;\n}</style>";

        return "<html>" + cssTag+head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Handles replies for both request codes the same way: status must equal 1 (ignoring case),
     * then a sub_menu array rebuilds the cached list and the layout, while a contents object is
     * cached and shown. Any other status shows the empty page; a missing status key, bad JSON or
     * any other exception is caught and does the same.
     */
    @Override
    public void onComplete(String response, int taskcode) {
        // The raw reply is logged before parsing, so replies that fail are logged too.
        Log.e("response", response);

        try {
            if (taskcode == RequestCode.INFORMATION_SUB_MENU) {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equalsIgnoreCase("1")) {
                    if (object.has("sub_menu")) {
                        JSONArray infoArr = object.getJSONArray("sub_menu");
                        ArrayList<SubMenuWrapper1> subMenuWrapperList = new ArrayList<SubMenuWrapper1>();
                        for (int i = 0; i < infoArr.length(); i++) {
                            JSONObject innerObj = infoArr.getJSONObject(i);
                            SubMenuWrapper1 wrapper = new SubMenuWrapper1();
                            // Entries without sub_menu_id1 are skipped; for the rest all five keys
                            // must exist, or getString throws and the whole reply goes to the
                            // catch before the cache is touched.
                            if (innerObj.has("sub_menu_id1")) {
                                wrapper.setMenu_id(innerObj.getString("menu_id"));
                                wrapper.setSub_menu_id2(innerObj.getString("sub_menu_id2"));
                                wrapper.setSub_menu_id1(innerObj.getString("sub_menu_id1"));
                                wrapper.setSub_menu_name(innerObj.getString("sub_menu_name"));
                                wrapper.setSub_menu_name_turkish(innerObj.getString("turkish_name"));
                                subMenuWrapperList.add(wrapper);
                            }

                        }
                        // The cached sub-menu rows are cleared before the new list is inserted, so
                        // cache and layout both follow this reply.
                        DBAdapter db = new DBAdapter(this);
                        db.openDatabase();
                        db.deleteSubMenu1();
                        db.insertSubMenu1(subMenuWrapperList);
                        db.close();
                        fillSubMenuLayout(textLl, subMenuWrapperList);

                    } else if (object.has("contents")) {
                        // Only the keys present are copied; the server's sub_menu_id1 goes to
                        // setSub_menu_id and its sub_menu_id2 to setSub_menu_id1.
                        JSONObject innerObj = object.getJSONObject("contents");
                        ContentWrapper wrapper = new ContentWrapper();
                        if (innerObj.has("turkish_contents")) {
                            wrapper.setTurkish_contents(innerObj.getString("turkish_contents"));
                        }
                        if (innerObj.has("content")) {
                            wrapper.setContent(innerObj.getString("content"));
                        }
                        if (innerObj.has("menu_id")) {
                            wrapper.setMenu_id(innerObj.getString("menu_id"));
                        }
                        if (innerObj.has("content_id")) {
                            wrapper.setContent_id(innerObj.getString("content_id"));
                        }
                        if (innerObj.has("sub_menu_id1")) {
                            wrapper.setSub_menu_id(innerObj.getString("sub_menu_id1"));
                        }
                        if (innerObj.has("sub_menu_id2")) {
                            wrapper.setSub_menu_id1(innerObj.getString("sub_menu_id2"));
                        }
                        if (innerObj.has("url")) {
                            wrapper.setShareurl(innerObj.getString("url"));
                        }
                        // The database stays open while the content is displayed and is closed
                        // only after the language branch.
                        DBAdapter db = new DBAdapter(this);
                        db.openDatabase();
                        db.insertContent(wrapper);
                        textSV.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);

                        // English shows content and any other language shows turkish_contents;
                        // subMenuContent and shareUrl are updated so later shares and onResume use
                        // this reply.
                        if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                            if (TextUtils.isEmpty(wrapper.getContent())) {
                                showWebview(htmlData);
                            }
                            showWebview(wrapper.getContent());
                            subMenuContent = wrapper.getContent();
                            shareUrl = wrapper.getShareurl();
                        }else {
                            if (TextUtils.isEmpty(wrapper.getContent())) {
                                showWebview(htmlData);
                            }
                            showWebview(wrapper.getTurkish_contents());
                            subMenuContent = wrapper.getTurkish_contents();
                            shareUrl = wrapper.getShareurl();
                        }

                            db.close();

                    }
                }else {
                    showWebview(htmlData);

                }
            } else if (taskcode == RequestCode.INFORMATION_FETCH_CONTENT) {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equalsIgnoreCase("1")) {
                    if (object.has("sub_menu")) {
                        JSONArray infoArr = object.getJSONArray("sub_menu");
                        ArrayList<SubMenuWrapper1> subMenuWrapperList = new ArrayList<SubMenuWrapper1>();
                        for (int i = 0; i < infoArr.length(); i++) {
                            JSONObject innerObj = infoArr.getJSONObject(i);
                            SubMenuWrapper1 wrapper = new SubMenuWrapper1();
                            if (innerObj.has("sub_menu_id1")) {
                                wrapper.setMenu_id(innerObj.getString("menu_id"));
                                wrapper.setSub_menu_id2(innerObj.getString("sub_menu_id2"));
                                wrapper.setSub_menu_id1(innerObj.getString("sub_menu_id1"));
                                wrapper.setSub_menu_name(innerObj.getString("sub_menu_name"));
                                wrapper.setSub_menu_name_turkish(innerObj.getString("turkish_name"));
                                subMenuWrapperList.add(wrapper);
                            }

                        }
                        DBAdapter db = new DBAdapter(this);
                        db.openDatabase();
                        db.deleteSubMenu1();
                        db.insertSubMenu1(subMenuWrapperList);
                        db.close();
                        fillSubMenuLayout(textLl, subMenuWrapperList);
                    } else if (object.has("contents")) {
                        JSONObject innerObj = object.getJSONObject("contents");
                        ContentWrapper wrapper = new ContentWrapper();
                        if (innerObj.has("content")) {
                            wrapper.setContent(innerObj.getString("content"));
                        }
                        if (innerObj.has("turkish_contents")) {
                            wrapper.setTurkish_contents(innerObj.getString("turkish_contents"));
                        }
                        if (innerObj.has("menu_id")) {
                            wrapper.setMenu_id(innerObj.getString("menu_id"));
                        }
                        if (innerObj.has("content_id")) {
                            wrapper.setContent_id(innerObj.getString("content_id"));
                        }
                        if (innerObj.has("sub_menu_id1")) {
                            wrapper.setSub_menu_id(innerObj.getString("sub_menu_id1"));
                        }
                        if (innerObj.has("sub_menu_id2")) {
                            wrapper.setSub_menu_id1(innerObj.getString("sub_menu_id2"));
                        }
                        if (innerObj.has("url")) {
                            wrapper.setShareurl(innerObj.getString("url"));
                        }


                        DBAdapter db = new DBAdapter(this);
                        db.openDatabase();
                        db.insertContent(wrapper);


                        textSV.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);

                        if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                            if (TextUtils.isEmpty(wrapper.getContent())) {
                                showWebview(htmlData);
                            }
                            showWebview(wrapper.getContent());
                            subMenuContent = wrapper.getContent();
                            shareUrl = wrapper.getShareurl();
                        }else {
                            if (TextUtils.isEmpty(wrapper.getContent())) {
                                showWebview(htmlData);
                            }
                            showWebview(wrapper.getTurkish_contents());
                            subMenuContent = wrapper.getTurkish_contents();
                            shareUrl = wrapper.getShareurl();
                        }

                        db.close();
                    }
                }else {
                    showWebview(htmlData);

                }
            }
        } catch (Exception e) {
            // Any failure while parsing or caching leaves the empty page in the WebView.
            showWebview(htmlData);
            e.printStackTrace();
        }
    }


    /**
     * Replaces every child of layout with one inflated row per item, labelled with the English or
     * Turkish name by the stored language; an empty list leaves the layout empty.
     */
    private void fillSubMenuLayout(LinearLayout layout, final ArrayList<SubMenuWrapper1> items) {
        layout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View v = getLayoutInflater().inflate(R.layout.custom_sub_menu_item, layout, false);
            TextView subMenuTxt = (TextView) v.findViewById(R.id.subMenuTxt);
            if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                subMenuTxt.setText(items.get(i).getSub_menu_name());
            }else {
                subMenuTxt.setText(items.get(i).getSub_menu_name_turkish());
            }

            // Copy of the loop index for the click listener, which can only capture an effectively
            // final value.
            final int finalI = i;
            subMenuTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        textSV.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);


                        DBAdapter db = new DBAdapter(ContentActivity.this);
                        db.openDatabase();
                        // Cached content is looked up by the activity's menu_id plus this row's
                        // two ids, while the server request sends only the row's sub_menu_id2; its
                        // reply arrives in onComplete as INFORMATION_FETCH_CONTENT.
                        ContentWrapper wrapper = db.getContent(menu_id, items.get(finalI).getSub_menu_id1(),items.get(finalI).getSub_menu_id2());
                        JSONObject object=new JSONObject();
                        object.put("sub_menu_id",items.get(finalI).getSub_menu_id2());
                        // The final WebTask argument is true only when nothing is cached for this
                        // row.
                        if(TextUtils.isEmpty( wrapper.getContent())){
                            new WebTask(ContentActivity.this, "https://app-backend.example/api/Information_menu/fetch_contents", object, ContentActivity.this, RequestCode.INFORMATION_FETCH_CONTENT, true);
                        }else {
                            new WebTask(ContentActivity.this, "https://app-backend.example/api/Information_menu/fetch_contents", object, ContentActivity.this, RequestCode.INFORMATION_FETCH_CONTENT, false);
                        }
                        // Cached content appears at once and is replaced when the reply arrives;
                        // displayWebview makes the back paths return to this list.
                        showWebview(wrapper.getContent());
                        subMenuContent = wrapper.getContent();
                        shareUrl = wrapper.getShareurl();
                        displayWebview = true;

                        db.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            layout.addView(v);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button acts like back: from opened content it returns to the list and hides the
        // share button, otherwise it finishes.
        switch

            (item.getItemId()) {
            case android.R.id.home:
                if (displayWebview) {
                    displayWebview = false;
                    fab.setVisibility(View.GONE);

                    textSV.setVisibility(View.VISIBLE);

                    webView.setVisibility(View.GONE);
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, not auto-repeats; the key is consumed here with
        // the same list-or-finish choice as onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (displayWebview) {
                displayWebview = false;
                fab.setVisibility(View.GONE);

                textSV.setVisibility(View.VISIBLE);

                webView.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same list-or-finish choice for back presses that reach this method.
     */
    @Override
    public void onBackPressed() {
        if (displayWebview) {
            displayWebview = false;
            textSV.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Reads the two ids from the launching intent and fills the screen from the cache before any
     * network reply.
     */
    public void getData() {
        try {
            menu_id = getIntent().getStringExtra("menu_id");
            sub_menu_id = getIntent().getStringExtra("sub_menu_id");

            // Without a sub-menu id the menu's own cached content, looked up with empty sub-menu
            // ids, is shown in the selected language, or else the empty page; this path sends no
            // request.
            if(sub_menu_id ==null){
                textSV.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                DBAdapter db = new DBAdapter(ContentActivity.this);
                db.openDatabase();
                ContentWrapper wrapper = db.getContent(menu_id, "","");
                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    if(!TextUtils.isEmpty(wrapper.getContent())) {
                        showWebview(wrapper.getContent());
                        subMenuContent = wrapper.getContent();
                        shareUrl = wrapper.getShareurl();
                    }else {
                        showWebview(htmlData);
                    }
                } else {
                    if(!TextUtils.isEmpty(wrapper.getTurkish_contents())) {
                        showWebview(wrapper.getTurkish_contents());
                        subMenuContent = wrapper.getTurkish_contents();
                        shareUrl = wrapper.getShareurl();
                    }else {
                        showWebview(htmlData);
                    }
                }
                db.close();
            }else {

                // With a sub-menu id the list shows first and the share button stays hidden until
                // content is opened.
                textSV.setVisibility(View.VISIBLE);
                fab.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);

                DBAdapter db = new DBAdapter(ContentActivity.this);
                db.openDatabase();

                ArrayList<SubMenuWrapper1> subMenuWrapperArrayList = new ArrayList<SubMenuWrapper1>();
                subMenuWrapperArrayList = db.getSubMenu1(menu_id, sub_menu_id);
                JSONObject object = new JSONObject();
                object.put("sub_menu_id", sub_menu_id);

                // Cached child rows appear at once and an under_sub_menu request refreshes them;
                // without rows the sub-menu's own cached content is shown, and the request's final
                // argument is true only when that content is empty in the selected language.
                if (subMenuWrapperArrayList.size() > 0) {
                    fillSubMenuLayout(textLl, subMenuWrapperArrayList);
                    new WebTask(this, "https://app-backend.example/api/Information_menu/under_sub_menu", object, this, RequestCode.INFORMATION_SUB_MENU, false);
                } else {

                    ContentWrapper wrapper = db.getContent(menu_id, sub_menu_id, "");
                    if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {

                        showWebview(wrapper.getContent());
                        subMenuContent = wrapper.getContent();
                        shareUrl = wrapper.getShareurl();
                        if (!TextUtils.isEmpty(wrapper.getContent())) {
                            new WebTask(this, "https://app-backend.example/api/Information_menu/under_sub_menu", object, this, RequestCode.INFORMATION_SUB_MENU, false);
                        } else{
                            new WebTask(this, "https://app-backend.example/api/Information_menu/under_sub_menu", object, this, RequestCode.INFORMATION_SUB_MENU, true);
                        }

                    } else {
                        if (!TextUtils.isEmpty(wrapper.getTurkish_contents())) {
                            new WebTask(this, "https://app-backend.example/api/Information_menu/under_sub_menu", object, this, RequestCode.INFORMATION_SUB_MENU, false);
                        } else {
                            new WebTask(this, "https://app-backend.example/api/Information_menu/under_sub_menu", object, this, RequestCode.INFORMATION_SUB_MENU, true);
                        }
                        showWebview(wrapper.getTurkish_contents());
                        subMenuContent = wrapper.getTurkish_contents();
                        shareUrl = wrapper.getShareurl();
                    }
                }
                db.close();
            }

            // One-shot 30-second timer, interval equal to total and onTick empty, that closes a
            // still-visible progress dialog in case the first page never reports finished.
            new CountDownTimer(30000, 30000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
