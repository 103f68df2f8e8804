/*
 * Builds the navigation drawer menu shown by MainActivity and routes each menu tap to a screen.
 * onCreateView inflates the menu layout, binds views, stores itself in the static menuFragment,
 * picks a starting selection from whether a user id is stored, fills the profile header and
 * title-cases the labels. Most tap handlers write a code into the static LOAD_TYPE_SELECTED and
 * pass the same code to MainActivity.loadFragment; a few start a separate activity instead. The
 * library and utility headers act as an accordion whose open state lives in two flags that
 * onResume reapplies. Logout clears the stored user data and the Facebook session, then restarts
 * MainActivity.
 */
package cancer.net.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.activities.AboutUsActivity;
import cancer.net.activities.MainActivity;
import cancer.net.activities.MedicalProfessionalsActivity;
import cancer.net.activities.ProfileImageUpdate;
import cancer.net.activities.TutorialsActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.views.RoundedImageView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Handlers cast getActivity() to MainActivity, so this fragment must be hosted by MainActivity. It
 * implements ProfileImageUpdate so imageUpdate can refresh the avatar.
 */
public class MenuFragment extends Fragment implements ProfileImageUpdate {
    /**
     * Bound fields are assigned in onCreateView through ButterKnife.bind and cleared in
     * onDestroyView, so they are usable only while the view exists.
     */
    @Bind(R.id.profileImg)
    RoundedImageView profileImg;
    @Bind(R.id.usernameText)
    TextViewOpenSansRegular usernameText;
    @Bind(R.id.signSignUpLayout)
    RelativeLayout signSignUpLayout;
    @Bind(R.id.homeLayout)
    LinearLayout homeLayout;
    @Bind(R.id.infoLayout)
    LinearLayout infoLayout;
    @Bind(R.id.queLayout)
    LinearLayout queLayout;
    @Bind(R.id.systrackerLayout)
    LinearLayout systrackerLayout;
    @Bind(R.id.moodtrackerLayout)
    LinearLayout moodtrackerLayout;
    @Bind(R.id.menureminderLayout)
    LinearLayout menureminderLayout;
    @Bind(R.id.forumLayout)
    LinearLayout forumLayout;
    @Bind(R.id.tutorialsLayout)
    LinearLayout tutorialsLayout;
    @Bind(R.id.settingLayout)
    LinearLayout settingLayout;
    @Bind(R.id.aboutusLayout)
    LinearLayout aboutusLayout;
    @Bind(R.id.logoutLayout)
    LinearLayout logoutLayout;
    @Bind(R.id.layout_left_menu)
    LinearLayout layoutLeftMenu;
    @Bind(R.id.sv_left_menu)
    ScrollView svLeftMenu;
    @Bind(R.id.contactLayout)
    LinearLayout contactLayout;
    @Bind(R.id.patientLayout)
    LinearLayout patientLayout;
    @Bind(R.id.menudrinkwaterLayout)
    LinearLayout menudrinkwaterLayout;
    @Bind(R.id.oncology_centerLayout)
    LinearLayout oncologyCenterLayout;
    @Bind(R.id.libraryLayout)
    RelativeLayout libraryLayout;
    @Bind(R.id.librarySubMenu)
    LinearLayout librarySubMenu;
    @Bind(R.id.utilityLayout)
    RelativeLayout utilityLayout;
    @Bind(R.id.utilitySubMenuLayout)
    LinearLayout utilitySubMenuLayout;
    @Bind(R.id.libraryarrowIconnext)
    ImageView libraryarrowIconnext;
    @Bind(R.id.unityarrowIconnext)
    ImageView unityarrowIconnext;
    @Bind(R.id.libraryarrowIcondown)
    ImageView libraryarrowIcondown;
    @Bind(R.id.unityarrowIconDown)
    ImageView unityarrowIconDown;
    @Bind(R.id.text1)
    TextViewOpenSansRegular text1;
    @Bind(R.id.libraryTxt)
    TextViewOpenSansRegular libraryTxt;
    @Bind(R.id.text2)
    TextViewOpenSansRegular text2;
    @Bind(R.id.text3)
    TextViewOpenSansRegular text3;
    @Bind(R.id.text4)
    TextViewOpenSansRegular text4;
    @Bind(R.id.text5)
    TextViewOpenSansRegular text5;
    @Bind(R.id.unityTxt)
    TextViewOpenSansRegular unityTxt;
    @Bind(R.id.text6)
    TextViewOpenSansRegular text6;
    @Bind(R.id.text7)
    TextViewOpenSansRegular text7;
    @Bind(R.id.text8)
    TextViewOpenSansRegular text8;
    @Bind(R.id.text9)
    TextViewOpenSansRegular text9;
    @Bind(R.id.text10)
    TextViewOpenSansRegular text10;
    @Bind(R.id.text11)
    TextViewOpenSansRegular text11;
    @Bind(R.id.text12)
    TextViewOpenSansRegular text12;
    @Bind(R.id.text13)
    TextViewOpenSansRegular text13;
    @Bind(R.id.unityIcon)
    ImageView unityIcon;
    @Bind(R.id.healthprofileLayout)
    LinearLayout healthprofileLayout;
    /**
     * Distinct int codes from 0 to 16, stored in LOAD_TYPE_SELECTED and passed to
     * MainActivity.loadFragment to choose the screen.
     */
    public static final int LOAD_SIGN_IN = 0;

    public static final int LOAD_HOME = 1;
    public static final int LOAD_INFORMATION = 2;
    public static final int LOAD_QUESTIONS = 3;
    public static final int LOAD_SYSTEM_TRACKER = 4;
    public static final int LOAD_MOOD_TRACKER = 5;
    public static final int LOAD_REMINDER = 6;
    public static final int LOAD_FORUM = 7;
    public static final int LOAD_TUTORIAL = 8;
    public static final int LOAD_SETTINGS = 9;
    public static final int LOAD_ABOUT_US = 10;
    public static final int LOAD_PROFILE = 11;
    public static final int LOAD_PATIENT_STORY = 12;
    public static final int LOAD_DRINK_WATER = 13;
    public static final int LOAD_DRINK_WATER_SETTING = 14;
    public static final int ON_COLOGY_CENTERS = 15;
    public static final int LOAD_HELATH_PROFILE = 16;
    /**
     * Static, so it is shared with other classes. It is reset in onCreateView from the login state
     * and overwritten by most menu handlers.
     */
    public static int LOAD_TYPE_SELECTED = LOAD_HOME;

    /**
     * Static reference to the most recently created instance, set each time onCreateView runs.
     */
    public static MenuFragment menuFragment;


    /**
     * Created in onCreateView from the host activity; menudrinkwaterLayout opens it for a single
     * query and closes it again.
     */
    private DBAdapter dbAdapter;

    /**
     * Open state of the two sub-menus. onClick always clears one flag when it toggles the other,
     * so at most one is true after any click.
     */
    boolean show_librarySubmenuBln = false;
    boolean show_utilitySubmenuBln = false;

    /**
     * Reapplies the open sub-menu after the fragment resumes; the utility flag is checked first.
     * When both flags are false nothing is changed, and the views keep their current visibility.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");

        if (show_utilitySubmenuBln) {
            utilitySubMenuLayout.setVisibility(View.VISIBLE);
            libraryarrowIconnext.setVisibility(View.VISIBLE);
            libraryarrowIcondown.setVisibility(View.GONE);
            unityarrowIconDown.setVisibility(View.VISIBLE);
            unityarrowIconnext.setVisibility(View.GONE);
        } else if (show_librarySubmenuBln) {
            librarySubMenu.setVisibility(View.VISIBLE);
            libraryarrowIconnext.setVisibility(View.GONE);
            libraryarrowIcondown.setVisibility(View.VISIBLE);
            unityarrowIconDown.setVisibility(View.GONE);
            unityarrowIconnext.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the container attaches the returned view itself.
        View v = inflater.inflate(R.layout.menu_drawer, container, false);
        // Must run before any bound field is used; the profile and label code below depends on it.
        ButterKnife.bind(this, v);
        menuFragment = this;
        // No stored USER_ID, or an empty one, means signed out, so the selection starts at
        // LOAD_SIGN_IN (0); otherwise LOAD_HOME (1). This runs on every view creation, including
        // the detach/attach done in switchLanguage.
        if (TextUtils.isEmpty(MyApplication.getUserData("USER_ID"))) {
            MenuFragment.LOAD_TYPE_SELECTED = MenuFragment.LOAD_SIGN_IN;

        } else {
            MenuFragment.LOAD_TYPE_SELECTED = MenuFragment.LOAD_HOME;
        }

        // Runs after binding because it writes into usernameText, logoutLayout and profileImg.
        reloadProfile();
        dbAdapter = new DBAdapter(getActivity());
        // Labels are read back from the inflated layout and re-cased, e.g. "ABOUT US" becomes
        // "About Us". After a locale change the reattached fragment re-cases the newly loaded
        // strings.
        text1.setText(menutitleTxt(text1.getText().toString()));
        text2.setText(menutitleTxt(text2.getText().toString()));
        text3.setText(menutitleTxt(text3.getText().toString()));
        text4.setText(menutitleTxt(text4.getText().toString()));
        text5.setText(menutitleTxt(text5.getText().toString()));
        text6.setText(menutitleTxt(text6.getText().toString()));
        text7.setText(menutitleTxt(text7.getText().toString()));
        text8.setText(menutitleTxt(text8.getText().toString()));
        text9.setText(menutitleTxt(text9.getText().toString()));
        text10.setText(menutitleTxt(text10.getText().toString()));

        text11.setText(menutitleTxt(text11.getText().toString()));
        text12.setText(menutitleTxt(text12.getText().toString()));
        text13.setText(menutitleTxt(text13.getText().toString()));

        libraryTxt.setText(menutitleTxt(libraryTxt.getText().toString()));
        unityTxt.setText(menutitleTxt(unityTxt.getText().toString()));

        return v;
    }

    private void reloadProfile() {

        if (!TextUtils.isEmpty(MyApplication.getUserData("USER_NAME"))) {
            usernameText.setText(MyApplication.getUserData("USER_NAME"));
        }

        if (TextUtils.isEmpty(MyApplication.getUserData("USER_ID"))) {
            logoutLayout.setVisibility(View.GONE);
        } else {
            logoutLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(MyApplication.getUserData("PROFILE_PIC"))) {
            if (MyApplication.getUserData("PROFILE_PIC").contains("http")) {
                MyApplication.getInstance().loader.displayImage(MyApplication.getUserData("PROFILE_PIC"), profileImg, MyApplication.options);
            } else {
                MyApplication.getInstance().loader.displayImage("file://" + MyApplication.getUserData("PROFILE_PIC"), profileImg, MyApplication.options);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, so no code may touch the views after this until onCreateView
        // binds them again.
        ButterKnife.unbind(this);
    }


    /**
     * Empty handler; it exists so the binder attaches a listener, which makes the drawer root
     * clickable.
     */
    @OnClick(R.id.layout_left_menu)
    public void layout_left_menu() {
    }

    @OnClick(R.id.sv_left_menu)
    public void svLeftMenu() {
    }

    /**
     * With no user id the row opens sign-in (0); otherwise it opens the profile (11).
     */
    @OnClick(R.id.signSignUpLayout)
    public void signSignUpLayout() {
        if (TextUtils.isEmpty(MyApplication.getUserData("USER_ID"))) {
            LOAD_TYPE_SELECTED = LOAD_SIGN_IN;
            ((MainActivity) getActivity()).loadFragment(LOAD_SIGN_IN);
        } else {
            LOAD_TYPE_SELECTED = LOAD_PROFILE;
            ((MainActivity) getActivity()).loadFragment(LOAD_PROFILE);
        }
    }

    @OnClick(R.id.homeLayout)
    public void homeLayout() {
        LOAD_TYPE_SELECTED = LOAD_HOME;
        ((MainActivity) getActivity()).loadFragment(LOAD_HOME);
    }

    /**
     * Closes the drawer through MainActivity's static drawerLayout. Click handlers already run on
     * the UI thread, so runOnUiThread executes the close immediately, before the new activity
     * starts. LOAD_TYPE_SELECTED is not changed.
     */
    @OnClick(R.id.contactLayout)
    public void contactLayout() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.drawerLayout.closeDrawers();
            }
        });
        startActivity(new Intent(getActivity(), MedicalProfessionalsActivity.class));
    }

    @OnClick(R.id.infoLayout)
    public void infoLayout() {
        LOAD_TYPE_SELECTED = LOAD_INFORMATION;
        ((MainActivity) getActivity()).loadFragment(LOAD_INFORMATION);
    }

    /**
     * The constant is named ON_COLOGY_CENTERS and has the value 15.
     */
    @OnClick(R.id.oncology_centerLayout)
    public void oncology_centerLayout() {
        LOAD_TYPE_SELECTED = ON_COLOGY_CENTERS;
        ((MainActivity) getActivity()).loadFragment(ON_COLOGY_CENTERS);
    }

    @OnClick(R.id.queLayout)
    public void queLayout() {
        LOAD_TYPE_SELECTED = LOAD_QUESTIONS;
        ((MainActivity) getActivity()).loadFragment(LOAD_QUESTIONS);
    }

    @OnClick(R.id.systrackerLayout)
    public void systrackerLayout() {
        LOAD_TYPE_SELECTED = LOAD_SYSTEM_TRACKER;
        ((MainActivity) getActivity()).loadFragment(LOAD_SYSTEM_TRACKER);
    }

    @OnClick(R.id.moodtrackerLayout)
    public void moodtrackerLayout() {
        LOAD_TYPE_SELECTED = LOAD_MOOD_TRACKER;
        ((MainActivity) getActivity()).loadFragment(LOAD_MOOD_TRACKER);
    }

    @OnClick(R.id.menureminderLayout)
    public void menureminderLayout() {
        LOAD_TYPE_SELECTED = LOAD_REMINDER;
        ((MainActivity) getActivity()).loadFragment(LOAD_REMINDER);
    }

    @OnClick(R.id.forumLayout)
    public void forumLayout() {
        LOAD_TYPE_SELECTED = LOAD_FORUM;
        ((MainActivity) getActivity()).loadFragment(LOAD_FORUM);


    }


    /**
     * Health profile requires a signed-in user. Without one, loginAlert asks the user to sign in,
     * and the selection is left unchanged unless they accept.
     */
    @OnClick(R.id.healthprofileLayout)
    public void healthprofileLayout() {
        if (TextUtils.isEmpty(MyApplication.getUserData("USER_ID"))) {
            loginAlert();
        } else {
            LOAD_TYPE_SELECTED = LOAD_HELATH_PROFILE;
            ((MainActivity) getActivity()).loadFragment(LOAD_HELATH_PROFILE);
        }

    }

    /**
     * Before opening the drink-water screen, the saved water settings are cleared if the stored
     * day is earlier than today. Both dates parse to midnight, so a stored date equal to today
     * does not trigger the reset.
     */
    @OnClick(R.id.menudrinkwaterLayout)
    public void menudrinkwaterLayout() {

        Calendar c = Calendar.getInstance();
        // Today is formatted with a month-name pattern; the stored "current_date" is parsed below
        // with a numeric-month pattern.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c.getTime());

        // The database is opened for this single lookup and closed immediately after, so no
        // connection stays open between clicks.
        dbAdapter.openDatabase();
        dbAdapter.getDrinkWater(formattedDate);


        dbAdapter.close();


        // A missing or unparsable "current_date" throws inside this try. The exception is only
        // printed, and navigation below still happens.
        try {

            // On a new day, the saved drink water settings are cleared
            Date currentDate = df.parse(formattedDate);
            Date backdate = new SimpleDateFormat("dd-MM-yyyy").parse(MyApplication.getStringPrefs("current_date"));
            if (currentDate.after(backdate)) {

                // Each setting is reset to an empty string, and the "drinkfragment" flag is set to
                // false.
                MyApplication.saveStringPrefs("save_water_qua", "");
                MyApplication.saveStringPrefs("weight", "");
                MyApplication.saveStringPrefs("weight_type", "");
                MyApplication.saveStringPrefs("iwakeuptime", "");
                MyApplication.saveStringPrefs("igotobedtime", "");
                MyApplication.saveStringPrefs("drinkinterval", "");
                MyApplication.saveStringPrefs("save_empty_water", "");
                MyApplication.saveStringPrefs("save_water_qua", "");

                MyApplication.saveStringPrefs("drink_water_at_time", "");
                MyApplication.saveBooleanPrefs("drinkfragment", false);



            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs whether or not the reset happened.
        LOAD_TYPE_SELECTED = LOAD_DRINK_WATER;
        ((MainActivity) getActivity()).loadFragment(LOAD_DRINK_WATER);
    }


    @OnClick(R.id.logoutLayout)
    public void logoutLayout() {
        logoutAlert();
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back; the user must choose yes
     * or no. On yes, the four user keys are cleared before MainActivity is restarted, so the new
     * instance's menu sees no USER_ID and starts at sign-in.
     */
    private void logoutAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(R.string.want_to_logout)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        MyApplication.saveUserData("USER_ID", "");
                        MyApplication.saveUserData("PROFILE_PIC", "");
                        MyApplication.saveUserData("USER_PIN", "");
                        MyApplication.saveUserData("USER_NAME", "");

                        // Ends the Facebook login session too, so a later Facebook sign-in is not
                        // restored silently.
                        disconnectFromFacebook();
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        // Finishes the current host so the back button cannot return to the
                        // signed-in state.
                        getActivity().finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    @OnClick(R.id.settingLayout)
    public void settingLayout() {
        LOAD_TYPE_SELECTED = LOAD_SETTINGS;
        ((MainActivity) getActivity()).loadFragment(LOAD_SETTINGS);
    }

    /**
     * Records LOAD_ABOUT_US even though it opens a separate activity rather than calling
     * loadFragment.
     */
    @OnClick(R.id.aboutusLayout)
    public void aboutusLayout() {
        LOAD_TYPE_SELECTED = LOAD_ABOUT_US;
        startActivity(new Intent(getActivity(), AboutUsActivity.class));

    }

    @OnClick(R.id.tutorialsLayout)
    public void tutorialsLayout() {
        // Unlike aboutusLayout, this leaves LOAD_TYPE_SELECTED unchanged.
        startActivity(new Intent(getActivity(), TutorialsActivity.class));

    }

    @OnClick(R.id.patientLayout)
    public void patientLayout() {
        LOAD_TYPE_SELECTED = LOAD_PATIENT_STORY;
        ((MainActivity) getActivity()).loadFragment(LOAD_PATIENT_STORY);

    }

    /**
     * Accordion toggle for the two headers. Trace from both flags false: tapping library sets
     * library true and utility false, shows the library list, hides the utility list and flips the
     * library arrow to "down". Tapping utility next opens utility and closes library. Tapping the
     * open header again closes it, leaving both arrows on "next".
     */
    @OnClick({R.id.libraryLayout, R.id.utilityLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.libraryLayout:
                show_librarySubmenuBln = !show_librarySubmenuBln;
                show_utilitySubmenuBln = false;


                if (show_librarySubmenuBln) {
                    utilitySubMenuLayout.setVisibility(View.GONE);

                    librarySubMenu.setVisibility(View.VISIBLE);

                    libraryarrowIconnext.setVisibility(View.GONE);
                    libraryarrowIcondown.setVisibility(View.VISIBLE);
                    unityarrowIconDown.setVisibility(View.GONE);
                    unityarrowIconnext.setVisibility(View.VISIBLE);

                } else {
                    // Closing the library list does not touch utilitySubMenuLayout; its flag was
                    // already cleared above.
                    librarySubMenu.setVisibility(View.GONE);
                    libraryarrowIconnext.setVisibility(View.VISIBLE);
                    libraryarrowIcondown.setVisibility(View.GONE);
                    unityarrowIconDown.setVisibility(View.GONE);
                    unityarrowIconnext.setVisibility(View.VISIBLE);
                }


                break;

            case R.id.utilityLayout:
                show_utilitySubmenuBln = !show_utilitySubmenuBln;
                show_librarySubmenuBln = false;


                if (show_utilitySubmenuBln) {
                    librarySubMenu.setVisibility(View.GONE);

                    utilitySubMenuLayout.setVisibility(View.VISIBLE);

                    libraryarrowIconnext.setVisibility(View.VISIBLE);
                    libraryarrowIcondown.setVisibility(View.GONE);

                    unityarrowIconDown.setVisibility(View.VISIBLE);
                    unityarrowIconnext.setVisibility(View.GONE);

                } else {
                    utilitySubMenuLayout.setVisibility(View.GONE);

                    libraryarrowIconnext.setVisibility(View.VISIBLE);
                    libraryarrowIcondown.setVisibility(View.GONE);

                    unityarrowIconDown.setVisibility(View.GONE);
                    unityarrowIconnext.setVisibility(View.VISIBLE);
                }


                break;

            default:
                break;

        }
    }

    /**
     * Expects a code like "en_US", split into language "en" and country "US". A code without "_"
     * throws when arr[1] is read; the exception is caught and printed, and nothing else changes.
     * The default locale and the base context's resources are updated first, then the menu
     * fragment is detached and reattached to rebuild its views.
     */
    public void switchLanguage(String lang_code) {
        try {
            String arr[] = lang_code.split("_");
            Locale myLocale = new Locale(arr[0], arr[1]);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getActivity().getBaseContext().getResources().updateConfiguration(config,
                    getActivity().getBaseContext().getResources().getDisplayMetrics());

            // Uses the fragment instance recorded in MainActivity, which may differ from this one.
            Fragment frg = ((MainActivity) getActivity()).menuFragment;


            // Re-attaching the menu fragment redraws it in the new language
            final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.detach(frg);
            ft.attach(frg);
            // The reattach runs onCreateView again, so labels are re-read in the new locale and
            // re-cased, and LOAD_TYPE_SELECTED is reset from the login state.
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void disconnectFromFacebook() {
        // The SDK is initialized before the current token is read, so this also works when
        // Facebook login was never used in this session.
        FacebookSdk.sdkInitialize(getActivity());
        if (AccessToken.getCurrentAccessToken() == null) {
            return; // already logged out
        }

        LoginManager.getInstance().logOut();
    }

    /**
     * Runs the same picture logic as reloadProfile (URL versus local file path) but leaves the
     * name and logout row as they are. profileImg must still be bound when this is called.
     */
    @Override
    public void imageUpdate() {
        Log.v("interface_update_image ", "got triggered ");

        if (!TextUtils.isEmpty(MyApplication.getUserData("PROFILE_PIC"))) {
            if (MyApplication.getUserData("PROFILE_PIC").contains("http")) {
                MyApplication.getInstance().loader.displayImage(MyApplication.getUserData("PROFILE_PIC"), profileImg, MyApplication.options);
            } else {
                MyApplication.getInstance().loader.displayImage("file://" + MyApplication.getUserData("PROFILE_PIC"), profileImg, MyApplication.options);

            }


        }

    }


    /**
     * Title-cases text split on single spaces: the first character is upper-cased and the rest of
     * each word is lower-cased with the default locale, which switchLanguage may change. For
     * example, "DRINK WATER" becomes "Drink Water". An empty input splits to one empty word, so an
     * empty string is returned.
     */
    public String menutitleTxt(String word) {

        String[] words = word.split(" ");
        StringBuilder sb = new StringBuilder();
        if (words[0].length() > 0) {
            sb.append(Character.toUpperCase(words[0].charAt(0)) + words[0].subSequence(1, words[0].length()).toString().toLowerCase());
            for (int i = 1; i < words.length; i++) {
                sb.append(" ");
                sb.append(Character.toUpperCase(words[i].charAt(0)) + words[i].subSequence(1, words[i].length()).toString().toLowerCase());
            }
        }

        String titleCaseValue = sb.toString();

        // Logs the result next to the original text.
        Log.v("changing_language ", titleCaseValue + " " + word);

        return titleCaseValue;

    }

    /**
     * Shown when a signed-out user taps health profile. Yes selects and opens the sign-in screen
     * (0); no only closes the dialog.
     */
    private void loginAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.ypu_must_health_profile)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        LOAD_TYPE_SELECTED = LOAD_SIGN_IN;
                        ((MainActivity) getActivity()).loadFragment(LOAD_SIGN_IN);
                        // The dialog is cancelled after loadFragment has been called.
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
