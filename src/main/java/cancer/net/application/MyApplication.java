package cancer.net.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import cancer.net.wrapper.SearchWrapper;

/**
 * Application-wide state: the one preferences store, the image loader, the health profile lists
 * and the last search.
 */
public class MyApplication extends Application {

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    private static final String HEALTH_PROFILE_TUTORIAL_COUNT = "health_profile_tutorial_count";
    private static final String FONT_FILE = "OpenSans-Semibold.ttf";

    private static MyApplication instance;

    public static ImageLoader loader;
    public static DisplayImageOptions options;

    // Set by the search details screen so SearchActivity restores its list on return.
    public static boolean show_dataListView = false;

    // The values must equal the blood_type strings Healthprofile/gethealthdata returns.
    public static ArrayList<String> blood_typeArray = new ArrayList<String>(Arrays.asList(
            "A+", "A-", "B+", "B-", "AB+", "AB-", "O+", "O-"));
    // Filled by HealthProfileFragment from its string arrays.
    public static ArrayList<String> breastCancerTypeArrayList = new ArrayList<String>();
    public static ArrayList<String> arrStage = new ArrayList<String>();
    public static ArrayList<String> arrMenopause = new ArrayList<String>();
    public static ArrayList<String> arrSiteMetastasis = new ArrayList<String>();
    public static ArrayList<String> arrGrade = new ArrayList<String>();
    public static ArrayList<String> arrCurrentTreatment = new ArrayList<String>();
    public static ArrayList<String> arrSideeffects = new ArrayList<String>();

    private String searchKey = "";
    private ArrayList<SearchWrapper> searchArr = new ArrayList<SearchWrapper>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Every screen splits LANGUAGE on "_", so it must hold a value before the first one runs.
        if (getUserData("LANGUAGE").length() == 0) {
            saveUserData("LANGUAGE", "en_IN");
        }

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build();
        loader = ImageLoader.getInstance();
        loader.init(config);

        copyFontToFiles();
    }

    /**
     * The WebView pages load the font from getFilesDir() through a file:// url.
     */
    private void copyFontToFiles() {
        File font = new File(getFilesDir(), FONT_FILE);
        if (font.exists()) {
            return;
        }
        try {
            InputStream in = getAssets().open(FONT_FILE);
            FileUtils.copyInputStreamToFile(in, font);
        } catch (IOException e) {
            Log.e("MyApplication", "font copy failed " + e.toString());
        }
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    /* Both getter families read and write the same store, and a missing key reads as "". */

    public static String getUserData(String key) {
        return getPrefs().getString(key, "");
    }

    public static void saveUserData(String key, String value) {
        getPrefs().edit().putString(key, value).commit();
    }

    public static String getStringPrefs(String key) {
        return getUserData(key);
    }

    public static void saveStringPrefs(String key, String value) {
        saveUserData(key, value);
    }

    public static boolean getBooleanPrefs(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static void saveBooleanPrefs(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    public static int getCountOfHealthProfileTutorial() {
        return getPrefs().getInt(HEALTH_PROFILE_TUTORIAL_COUNT, 0);
    }

    public static void saveCountOfHealthProfileTutorial(int count) {
        getPrefs().edit().putInt(HEALTH_PROFILE_TUTORIAL_COUNT, count).commit();
    }

    public static void showMessage(Context ctx, String message) {
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isConnectingToInternet(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Today in the yyyy-MM-dd form the date pickers write and the server takes.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(new Date());
    }

    /**
     * Parses a yyyy-MM-dd server date. An unreadable date gives the epoch, never null.
     */
    public static Date getDateObject(String date) {
        try {
            return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /**
     * Formats a yyyy-MM-dd server date with outPattern. An unreadable date is returned as it is.
     */
    public static String convertDateString(String date, String outPattern) {
        try {
            Date parsed = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(date);
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String html2text(String html) {
        return Html.fromHtml(html).toString();
    }

    /**
     * Same rule as MenuFragment.menutitleTxt: each word split on single spaces gets an upper-case
     * first character and the rest lower-cased, so "ABOUT US" becomes "About Us".
     */
    public static String menutitleTxt(String word) {
        String[] words = word.split(" ");
        StringBuilder sb = new StringBuilder();
        if (words[0].length() > 0) {
            sb.append(Character.toUpperCase(words[0].charAt(0)) + words[0].substring(1).toLowerCase());
            for (int i = 1; i < words.length; i++) {
                sb.append(" ");
                sb.append(Character.toUpperCase(words[i].charAt(0)) + words[i].substring(1).toLowerCase());
            }
        }
        return sb.toString();
    }

    public void hideSoftKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the permission is held. Otherwise it is requested and false is returned; the
     * caller acts on a later tap.
     */
    public boolean isPermissionGranted(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Reached on API 23+ only (older ones grant at install). The app's codes (300, 400, 600) are
        // above the 8 bits that ActivityCompat allows a FragmentActivity, so ask the activity itself.
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public ArrayList<SearchWrapper> getSearchArr() {
        return searchArr;
    }

    public void setSearchArr(ArrayList<SearchWrapper> searchArr) {
        this.searchArr = searchArr;
    }
}
