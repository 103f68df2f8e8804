/*
 * Hosts the app's main screen: a drawer holding the menu fragment, and one content area whose
 * fragment loadFragment swaps by menu position while it sets the title, the lock icon and the two
 * language buttons for that screen. onCreate may first send the user to a passcode check.
 * Otherwise it binds the views, loads the menu, restores the saved home-screen position, starts
 * the push registration service and shows a pop-up for any image or message in the launching
 * intent. The language is a stored string such as en_IN, applied to the default Locale and the
 * resources on resume, on drawer open and on each toggle. Each toggle also sends the choice to the
 * server. Screen fields keep the latest instance of each screen so that onResume, onBackPressed
 * and onActivityResult can reach it.
 */
package cancer.net.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.fragments.DrinkWaterFragment;
import cancer.net.fragments.DrinkWaterSettingsFragment;
import cancer.net.fragments.ForumFragment;
import cancer.net.fragments.HealthProfileFragment;
import cancer.net.fragments.HomeFragment;
import cancer.net.fragments.InformationFragment;
import cancer.net.fragments.MenuFragment;
import cancer.net.fragments.MoodsFragment;
import cancer.net.fragments.OncologycenterFragment;
import cancer.net.fragments.PatientStoryFragment;
import cancer.net.fragments.ProfileFragment;
import cancer.net.fragments.QuestionFragment;
import cancer.net.fragments.ReminderFragment;
import cancer.net.fragments.SettingsFragment;
import cancer.net.fragments.SignInFragment;
import cancer.net.fragments.SymptomFragment;
import cancer.net.gcm.RegistrationIntentService;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements WebCompleteTask {

    @Bind(R.id.titleTxt)
    public TextView titleTxt;
    @Bind(R.id.passwordlockImg)
    ImageView passwordlockImg;
    @Bind(R.id.layout_top)
    LinearLayout layoutTop;
    @Bind(R.id.menuImg)
    ImageView menuImg;
    @Bind(R.id.frameContainer)
    FrameLayout frameContainer;
    @Bind(R.id.menuContainer)
    RelativeLayout menuContainer;

    @Bind(R.id.changelanguageTxt)
    TextViewOpenSansRegular changelanguageTxt;
    @Bind(R.id.tr_changelanguageTxt)
    TextViewOpenSansRegular trChangelanguageTxt;

    /**
     * Set by the first back press on the home screen and cleared 5000 ms later; a second press
     * inside that window finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Static and public, so it is shared by all instances and reachable without one; each onCreate
     * that gets past the passcode check reassigns it.
     */
    public static DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Request code given to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Each screen field holds the instance most recently created by loadFragment. An older
     * instance stays referenced after it is replaced, so a non-null field does not mean the screen
     * is shown; this is why the checks below also test isAdded and isVisible.
     */
    SignInFragment signInFragment;
    public HomeFragment homeFragment;
    public ProfileFragment profileFragment;
    public SettingsFragment settingsFragment;
    public MenuFragment menuFragment;
    InformationFragment informationFragment;
    QuestionFragment questionFragment;
    SymptomFragment symptomFragment;
    MoodsFragment moodsFragment;
    ReminderFragment reminderFragment;
    ForumFragment forumFragment;
    PatientStoryFragment patientStoryFragment;
    DrinkWaterFragment drinkWaterFragment;
    DrinkWaterSettingsFragment drinkWaterSettingsFragment;
    OncologycenterFragment oncologycenterFragment;
    HealthProfileFragment healthProfileFragment;
    private Tracker mTracker;

    /**
     * The screen is chosen only by whether a PIN has been stored, not by whether the lock is
     * switched on.
     */
    @OnClick(R.id.passwordlockImg)
    public void passwordlockImg() {
        if (TextUtils.isEmpty(MyApplication.getUserData("USER_PIN"))) {
            startActivity(new Intent(MainActivity.this, EnterPasscodeActivity.class));
        } else {
            startActivity(new Intent(MainActivity.this, PasscodeActivity.class));
        }
    }

    /**
     * Toggles the left drawer; closeDrawers closes any open drawer, not only the left one.
     */
    @OnClick(R.id.menuImg)
    public void menuImg() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        }
        else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch while the passcode lock is on goes through EnterPasscodeActivity, which starts
        // this activity again (without ACTION_MAIN) once the passcode matches.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && MyApplication.getUserData("IS_PASSCODE_ON").equals("true") && !TextUtils.isEmpty(MyApplication.getUserData("USER_PIN"))) {
            // The gate needs both the on flag and a non-empty PIN. finish and return stop the rest
            // of setup, so this instance creates no layout and no fragments.
            startActivity(new Intent(this, EnterPasscodeActivity.class).putExtra("matchPasscode", true));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // Found before ButterKnife.bind because the drawer has no @Bind field.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ButterKnife.bind(this);

        // The menu is added, not replaced, into menuContainer and recorded on the back stack.
        // loadTargetFragment only replaces frameContainer, so the menu stays in place across
        // screen changes.
        menuFragment = new MenuFragment();
        loadMenuFragment(menuFragment);
        // Pressing Home finishes the activity, so the next launch runs onCreate again, including
        // the passcode gate.
        HomeWatcher mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                finish();
            }
            @Override
            public void onHomeLongPressed() {
            }
        });
        // Logs a Base64 SHA-1 hash of each signing certificate of this app's own package.
        getFbKeyHash();
        mHomeWatcher.startWatch();
        // Both callbacks hide the soft keyboard. On open, the stored language is also reapplied to
        // the activity and to the menu fragment, so the menu matches any toggle made since it was
        // last shown.
        mDrawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, R.drawable.icon, R.string.drawer_open,
                R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                MyApplication.getInstance().hideSoftKeyBoard(MainActivity.this);
            }
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                switchLanguage(MyApplication.getUserData("LANGUAGE"));
                MyApplication.getInstance().hideSoftKeyBoard(MainActivity.this);
                menuFragment.switchLanguage(MyApplication.getUserData("LANGUAGE"));
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // Position 8 is the tutorial, shown over the home screen
        if (TextUtils.isEmpty(MyApplication.getUserData("HOME_SCREEN_POSITION"))) {
            // First run stores position 1 and shows home. On later runs the stored text is parsed,
            // and a non-numeric value makes parseInt throw NumberFormatException.
            MyApplication.saveUserData("HOME_SCREEN_POSITION", "1");
            loadFragment(MenuFragment.LOAD_HOME);
        } else {
            // The tutorial position opens TutorialsActivity on top and still loads home beneath
            // it. Any other value goes straight to loadFragment, where a value with no matching
            // case leaves the content area empty.
            int loadFragmentPos = Integer.parseInt(MyApplication.getUserData("HOME_SCREEN_POSITION"));
            if (loadFragmentPos == MenuFragment.LOAD_TUTORIAL) {
                startActivity(new Intent(this, TutorialsActivity.class));
                loadFragment(MenuFragment.LOAD_HOME);
            } else {
                loadFragment(loadFragmentPos);
            }
        }
        // Started on every create that gets past the passcode gate.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
        // Any failure in this block is caught and printed, so the pop-up is skipped without
        // stopping onCreate. One example is a launch intent with no extras, where getExtras()
        // returns null.
        try {
            // The dialog uses the custom theme with a transparent window background. It is built
            // on every create but shown only when the intent carries an image URL or a message.
            final Dialog dialog = new Dialog(MainActivity.this, R.style.Theme_Custom);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.pop_up_notification_image_txt);
            TextViewOpenSansRegular messageText = (TextViewOpenSansRegular) dialog.findViewById(R.id.messageText);
            messageText.setMovementMethod(new ScrollingMovementMethod());
            ImageView notificationImage = (ImageView) dialog.findViewById(R.id.notificationImage);
            final String imageUrl = getIntent().getExtras().getString("imageurl");
            // message defaults to an empty string; imageurl has no default, so it is null when
            // absent.
            final String messageStr = getIntent().getExtras().getString("message", "");
            // Tapping the image opens it full screen, but only when a URL was given.
            notificationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(imageUrl)) {
                        startActivity(new Intent(MainActivity.this, FullScreenImage.class).putExtra("image_url", imageUrl));
                    }
                }
            });
            // Either part alone is enough to show the dialog; with only a message, displayImage
            // receives an empty or null URL. The message is rendered as HTML.
            if(!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(messageStr)) {
                MyApplication.loader.displayImage(imageUrl, notificationImage);
                messageText.setText(Html.fromHtml(messageStr));
                dialog.show();
            }
            // Both buttons only dismiss the dialog; the listeners are attached after show, which
            // is before the user can tap them.
            Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
            Button addBtn = (Button) dialog.findViewById(R.id.addBtn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Logs a Base64 SHA-1 hash of each signing certificate of the package named cancer.net, at
        // error level; lookup and algorithm failures are ignored.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "cancer.net",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("MY KEY HASH:", sign);
            }

        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }
        // Notifications are on until the user turns them off in the settings.
        if (TextUtils.isEmpty(MyApplication.getUserData("IS_NOTIFICATION_ON"))) {
            MyApplication.saveUserData("IS_NOTIFICATION_ON", "true");
        }

        // Only one language button is shown at a time. The comparison ignores case, so any casing
        // of en_IN shows changelanguageTxt, and every other value shows the other button.
        if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            changelanguageTxt.setVisibility(View.VISIBLE);
            trChangelanguageTxt.setVisibility(View.GONE);
        }
        else {
            changelanguageTxt.setVisibility(View.GONE);
            trChangelanguageTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when Play Services reports SUCCESS. Otherwise it shows the resolution
     * dialog if the user can fix the error, or just logs, and then returns false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                Log.i("", "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Both language buttons toggle en_IN and tr_TR based on the stored value, not on which button
     * was pressed. The preference is saved before the request goes out, and onComplete ignores
     * task code SAVE_LANGUAGE_CODE. The local language therefore changes whatever the server
     * replies.
     */
    @OnClick(R.id.changelanguageTxt)
    public void changelanguageTxt() {
        // The buttons are switched before the stored value is read, so the visible button follows
        // which one was clicked, not the resulting language.
        trChangelanguageTxt.setVisibility(View.VISIBLE);
        changelanguageTxt.setVisibility(View.GONE);
        // Example: a stored en_IN becomes tr_TR and app_lang t is sent. Any other value, including
        // tr_TR itself, becomes en_IN and e is sent. this is passed to WebTask twice, once as the
        // completion callback.
        if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            MyApplication.saveUserData("LANGUAGE", "tr_TR");
            JSONObject object = new JSONObject();
            try {
                object.put("userid", MyApplication.getUserData("USER_ID"));
                object.put("app_lang", "t");
                new WebTask(this, "https://api-server.example/api/userinfo/savelanguage", object, this, RequestCode.SAVE_LANGUAGE_CODE, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            MyApplication.saveUserData("LANGUAGE", "en_IN");
            JSONObject object = new JSONObject();
            try {
                object.put("userid", MyApplication.getUserData("USER_ID"));
                object.put("app_lang", "e");
                new WebTask(this, "https://api-server.example/api/userinfo/savelanguage", object, this, RequestCode.SAVE_LANGUAGE_CODE, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reads the value back from storage, so the language just saved is the one applied.
        switchLanguageAndReloadHome(MyApplication.getUserData("LANGUAGE"));
    }

    @OnClick(R.id.tr_changelanguageTxt)
    public void trChangelanguageTxt() {
        trChangelanguageTxt.setVisibility(View.GONE);
        changelanguageTxt.setVisibility(View.VISIBLE);
        if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            MyApplication.saveUserData("LANGUAGE", "tr_TR");
            JSONObject object = new JSONObject();
            try {
                object.put("userid", MyApplication.getUserData("USER_ID"));
                object.put("app_lang", "t");
                new WebTask(this, "https://api-server.example/api/userinfo/savelanguage", object, this, RequestCode.SAVE_LANGUAGE_CODE, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            MyApplication.saveUserData("LANGUAGE", "en_IN");
            JSONObject object = new JSONObject();
            try {
                object.put("userid", MyApplication.getUserData("USER_ID"));
                object.put("app_lang", "e");
                new WebTask(this, "https://api-server.example/api/userinfo/savelanguage", object, this, RequestCode.SAVE_LANGUAGE_CODE, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switchLanguageAndReloadHome(MyApplication.getUserData("LANGUAGE"));
    }

    private void switchLanguageAndReloadHome(String language) {
        // Example: en_IN splits into en and IN, giving Locale(en, IN). A value with no underscore
        // leaves one element in arr, and arr[1] throws.
        String[] arr = language.split("_");
        Locale locale = new Locale(arr[0], arr[1]);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Re-attach the home screen so it is redrawn in the new language
        Fragment fragment = homeFragment;
        // Requires homeFragment to be non-null and held by the fragment manager. detach followed
        // by attach rebuilds its view using the updated resources.
        getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
        // The title is set here because loadFragment is not called, and the string now comes from
        // the new locale.
        titleTxt.setText(getResources().getString(R.string.menuhome));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResumeMainActivity", "onResume");
        try {
            // Keeps the soft keyboard hidden whenever the activity resumes; any failure is only
            // logged.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        catch (Exception e) {
            Log.e("Error_Keyboard ", e.toString());
        }

        // Only a screen that is currently added and visible reloads its data, so stale instances
        // left in the fields are skipped.
        if(symptomFragment != null && symptomFragment.isAdded() && symptomFragment.isVisible()) {
            symptomFragment.setData();
        }
        if(moodsFragment != null && moodsFragment.isAdded() && moodsFragment.isVisible()) {
            moodsFragment.setData();
        }
        if(reminderFragment != null && reminderFragment.isAdded() && reminderFragment.isVisible()) {
            reminderFragment.setData();
        }
        if(questionFragment != null && questionFragment.isAdded() && questionFragment.isVisible()) {
            questionFragment.setQuestions();
        }

        // Reapplies the stored language to the default Locale and to the resources on every
        // resume.
        switchLanguage(MyApplication.getUserData("LANGUAGE"));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        drawerLayout.isDrawerOpen(Gravity.LEFT);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        }
        else if (drinkWaterSettingsFragment != null && drinkWaterSettingsFragment.isAdded() && drinkWaterSettingsFragment.isVisible() && drinkWaterSettingsFragment.horizontalLayout.getVisibility() == View.VISIBLE) {
            drinkWaterSettingsFragment.uptoButtom(drinkWaterSettingsFragment.horizontalLayout);
        }
        else if (homeFragment != null && homeFragment.isAdded() && homeFragment.isVisible()) {
            backPressAlert();
        }
        else {
            // Hidden at once; loadFragment's home case does the same only after its 300 ms delay.
            passwordlockImg.setVisibility(View.GONE);
            // Visible screens are hidden now, and the new home fragment replaces them in
            // frameContainer 300 ms later.
            hideVisibleFragments();
            loadFragment(MenuFragment.LOAD_HOME);
        }
    }

    /**
     * Same hashing as the block at the end of onCreate, but for getPackageName() and logged at
     * debug level.
     */
    private void getFbKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }

        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }
    }

    /**
     * Example: a first press at 0 s shows the toast and sets the flag. A press at 3 s finishes the
     * activity, while a press at 6 s finds the flag cleared and starts the window again.
     */
    private void backPressAlert() {
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, R.string.tap_again_to_exit, Toast.LENGTH_SHORT).show();
        // new Handler() uses the calling thread's looper; back presses arrive on the main thread,
        // so the reset runs there too.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 5000);
    }

    public void loadFragment(final int position) {
        // Closes the drawer on the UI thread. After a single 300 ms CountDownTimer period,
        // onFinish installs a fresh instance of the chosen screen, sets the title and sets the
        // lock icon and both language buttons. A position with no case only closes the drawer.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawers();
            }
        });
        // Because of the 300 ms wait, the content swap and title change happen after the drawer
        // has started closing.
        new CountDownTimer(300, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                switch (position) {
                    case MenuFragment.LOAD_SIGN_IN:
                        titleTxt.setText(getResources().getString(R.string.sign_in));
                        signInFragment = new SignInFragment();
                        loadTargetFragment(signInFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    // Home is the only screen that hides the lock and shows a language button;
                    // which button is shown depends on the stored language, as in onCreate.
                    case MenuFragment.LOAD_HOME:
                        titleTxt.setText(getResources().getString(R.string.menuhome));
                        passwordlockImg.setVisibility(View.GONE);

                        if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                            changelanguageTxt.setVisibility(View.VISIBLE);
                            trChangelanguageTxt.setVisibility(View.GONE);
                        }
                        else {
                            changelanguageTxt.setVisibility(View.GONE);
                            trChangelanguageTxt.setVisibility(View.VISIBLE);
                        }
                        homeFragment = new HomeFragment();
                        loadTargetFragment(homeFragment);
                        break;
                    case MenuFragment.LOAD_INFORMATION:
                        titleTxt.setText(getResources().getString(R.string.information));
                        informationFragment = new InformationFragment();
                        loadTargetFragment(informationFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    case MenuFragment.LOAD_QUESTIONS:
                        titleTxt.setText(getResources().getString(R.string.QUESTIONS));
                        questionFragment = new QuestionFragment();
                        loadTargetFragment(questionFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    case MenuFragment.LOAD_SYSTEM_TRACKER:
                        // This is the only title that is upper-cased in code.
                        titleTxt.setText(getResources().getString(R.string.symtom_tracker).toUpperCase());
                        symptomFragment = new SymptomFragment();
                        loadTargetFragment(symptomFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    case MenuFragment.LOAD_MOOD_TRACKER:
                        titleTxt.setText(getResources().getString(R.string.mood_tracker));
                        moodsFragment = new MoodsFragment();
                        loadTargetFragment(moodsFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    case MenuFragment.LOAD_REMINDER:
                        titleTxt.setText(getResources().getString(R.string.reminder));
                        reminderFragment = new ReminderFragment();
                        loadTargetFragment(reminderFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    case MenuFragment.LOAD_FORUM:
                        titleTxt.setText(getResources().getString(R.string.forum));
                        forumFragment = new ForumFragment();
                        loadTargetFragment(forumFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    case MenuFragment.LOAD_SETTINGS:
                        titleTxt.setText(getResources().getString(R.string.settings));
                        settingsFragment = new SettingsFragment();
                        loadTargetFragment(settingsFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    case MenuFragment.LOAD_PROFILE:
                        titleTxt.setText(R.string.profile);
                        profileFragment = new ProfileFragment();
                        loadTargetFragment(profileFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    case MenuFragment.LOAD_PATIENT_STORY:
                        titleTxt.setText(getResources().getString(R.string.patient_story));
                        patientStoryFragment = new PatientStoryFragment();
                        loadTargetFragment(patientStoryFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    case MenuFragment.LOAD_DRINK_WATER:
                        titleTxt.setText(getResources().getString(R.string.drink_water));
                        // The drinkfragment flag decides the screen: false opens
                        // DrinkWaterFragment, true opens DrinkWaterSettingsFragment, which is the
                        // instance onBackPressed inspects.
                        if(!MyApplication.getBooleanPrefs("drinkfragment")) {
                            drinkWaterFragment = new DrinkWaterFragment();
                            loadTargetFragment(drinkWaterFragment);
                        }
                        else {
                            drinkWaterSettingsFragment = new DrinkWaterSettingsFragment();
                            loadTargetFragment(drinkWaterSettingsFragment);
                        }
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    case MenuFragment.ON_COLOGY_CENTERS:
                        titleTxt.setText(getResources().getString(R.string.oncology_centers));
                        oncologycenterFragment = new OncologycenterFragment();
                        loadTargetFragment(oncologycenterFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                    case MenuFragment.LOAD_HELATH_PROFILE:
                        titleTxt.setText(getResources().getString(R.string.health_profile));
                        healthProfileFragment = new HealthProfileFragment();
                        loadTargetFragment(healthProfileFragment);
                        changelanguageTxt.setVisibility(View.GONE);
                        trChangelanguageTxt.setVisibility(View.GONE);
                        passwordlockImg.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to every referenced instance of these four screens, whether visible or not,
        // so each fragment must check the request code itself.
        if (moodsFragment != null) {
            moodsFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(profileFragment != null) {
            profileFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(signInFragment != null) {
            signInFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(healthProfileFragment != null) {
            healthProfileFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void loadTargetFragment(Fragment targetFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in frameContainer, and the change is not put on the
        // back stack.
        ft.replace(R.id.frameContainer, targetFragment);
        ft.commit();
    }

    private void loadMenuFragment(Fragment targetFragment) {
        // Unlike loadTargetFragment, this adds into menuContainer and records a back-stack entry.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.menuContainer, targetFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void hideVisibleFragments() {
        // Hides every visible fragment except the menu, each in its own transaction; the list from
        // getFragments can contain null entries, so those are skipped.
        List<Fragment> allFragments = getSupportFragmentManager().getFragments();
        if (allFragments != null && !allFragments.isEmpty()) {
            for (Fragment fragment : allFragments) {
                if (fragment != null && !(fragment instanceof MenuFragment)) {
                    if (fragment.isVisible()) {
                        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
                    }
                }
            }
        }
    }

    private void switchLanguage(String language) {
        // Same locale update as switchLanguageAndReloadHome, without reloading home; the stored
        // value must have the language_COUNTRY form, or arr[1] throws.
        String[] arr = language.split("_");
        Locale locale = new Locale(arr[0], arr[1]);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onComplete(String response, int taskcode) {

    }
}
