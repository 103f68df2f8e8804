/*
 * Collects name, last name, city, e-mail and password, checks them locally, and posts them as JSON
 * to the register URL through WebTask. WebTask's reply arrives at onComplete tagged CODE_SIGN_UP.
 * A status of "1" with a data object stores the user id, e-mail, picture and name in the shared
 * preferences, registers the device token and finishes. Any other reply shows the server's message
 * and leaves the form open for another try.
 */
package cancer.net.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.fragments.MenuFragment;
import cancer.net.gcm.RegistrationIntentService;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.webutility.WebUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers an e-mail account. On success the user is signed in as SignInFragment's login does
 * (same preference keys, device registration) and the screen closes; the sign-in page then moves
 * on to Home because LOAD_TYPE_SELECTED is LOAD_HOME.
 */
public class SignUpActivity extends ActionBarActivity implements WebCompleteTask {

    /**
     * These are bound in onCreate. onComplete reads emailEdt again when the reply comes back, so
     * the e-mail saved is whatever the field holds at that moment.
     */
    EditTextOpenSansRegular nameEdt;
    EditTextOpenSansRegular lastNameEdt;
    EditTextOpenSansRegular cityEdt;
    EditTextOpenSansRegular emailEdt;
    EditTextOpenSansRegular passwordEdt;
    EditTextOpenSansRegular confirmPasswordEdt;
    TextViewOpenSansRegular signUpTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.sign_up));

        nameEdt = (EditTextOpenSansRegular) findViewById(R.id.nameEdt);
        lastNameEdt = (EditTextOpenSansRegular) findViewById(R.id.lastNameEdt);
        cityEdt = (EditTextOpenSansRegular) findViewById(R.id.cityEdt);
        emailEdt = (EditTextOpenSansRegular) findViewById(R.id.emailEdt);
        passwordEdt = (EditTextOpenSansRegular) findViewById(R.id.passwordEdt);
        confirmPasswordEdt = (EditTextOpenSansRegular) findViewById(R.id.confirmPasswordEdt);
        signUpTxt = (TextViewOpenSansRegular) findViewById(R.id.signUpTxt);
        signUpTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpTxt();
            }
        });
    }

    /**
     * The request is built only when isInputAvailable passes. Last name and city are never
     * checked, so they may be sent as empty strings.
     */
    public void signUpTxt() {
        if (isInputAvailable()) {
            try {
                JSONObject userParam = new JSONObject();
                userParam.put("name", nameEdt.getText().toString());
                userParam.put("last_name", lastNameEdt.getText().toString());
                userParam.put("city", cityEdt.getText().toString());
                userParam.put("email", emailEdt.getText().toString());
                userParam.put("password", passwordEdt.getText().toString());
                // The "type" flag follows the stored language: "E" only for en_IN, and "T" for
                // every other value.
                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    userParam.put("type", "E");
                } else {
                    userParam.put("type", "T");
                }
                // No reference to the task is kept here; the reply comes back through onComplete
                // with CODE_SIGN_UP as its task code.
                new WebTask(this, WebUrls.BASE_URL + WebUrls.URL_REGISTER, userParam, this, RequestCode.CODE_SIGN_UP, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so one toast shows at a time.
     * For example, an empty name is reported even when the e-mail is also malformed.
     */
    private boolean isInputAvailable() {
        if (TextUtils.isEmpty(nameEdt.getText().toString())) {
            MyApplication.showMessage(this, getString(R.string.name_cannot_empty));
            return false;
        } else if (TextUtils.isEmpty(emailEdt.getText().toString())) {
            MyApplication.showMessage(this, getString(R.string.email_cannot_be_empty));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailEdt.getText().toString()).matches()) {
            MyApplication.showMessage(this, getString(R.string.email_not_valid));
            return false;
        } else if (TextUtils.isEmpty(passwordEdt.getText().toString())) {
            MyApplication.showMessage(this, getString(R.string.password_cannot_be_empty));
            return false;
        } else if (!passwordEdt.getText().toString().equals(confirmPasswordEdt.getText().toString())) {
            MyApplication.showMessage(this, getString(R.string.passwords_do_not_match));
            return false;
        }
        return true;
    }

    @Override
    public void onComplete(String response, int taskcode) {
        System.out.println("response" + response);
        if (taskcode == RequestCode.CODE_SIGN_UP) {
            try {
                JSONObject mainObject = new JSONObject(response);
                // Both conditions are needed: a status of "1" with no data key falls to the else
                // branch and shows the message field instead.
                if (mainObject.getString("status").equalsIgnoreCase("1") && mainObject.has("data")) {
                    JSONObject object = mainObject.getJSONObject("data");
                    MyApplication.saveUserData("USER_ID", object.getString("userid"));
                    // The typed e-mail is saved first as a fallback. It is overwritten below when
                    // the server echoes an email field.
                    MyApplication.saveUserData("EMAIL", emailEdt.getText().toString());
                    // The token comes from the "gcm_device_token" preference. When none was
                    // stored, it reads as "", since a missing key reads as "".
                    RegistrationIntentService.registerToServer(this, MyApplication.getStringPrefs("gcm_device_token"));
                    if (object.has("profile_image")) {
                        MyApplication.saveUserData("PROFILE_PIC", object.getString("profile_image"));
                    }
                    if (object.has("name")) {
                        MyApplication.saveUserData("USER_NAME", object.getString("name"));
                    }
                    if (object.has("email")) {
                        MyApplication.saveUserData("EMAIL", object.getString("email"));
                    }
                    MyApplication.showMessage(this, getString(R.string.login_successful));
                    MenuFragment.LOAD_TYPE_SELECTED = MenuFragment.LOAD_HOME;
                    finish();
                } else {
                    MyApplication.showMessage(this, mainObject.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
}
