/*
 * Screen where a user asks the backend to email a password or passcode reset. The isPasscode
 * intent extra picks the mode and its texts, and the email field is prefilled from saved prefs.
 * Tapping signUpTxt, or Done on the keyboard, validates the email, builds a JSON body and starts a
 * WebTask with task code 2. The reply comes back through onComplete, which shows the outcome as a
 * message, while Back and the Up button both just finish the screen.
 */
package cancer.net.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends ActionBarActivity implements WebCompleteTask {

    @Bind(R.id.emailEdt)
    EditTextOpenSansRegular emailEdt;

    @Bind(R.id.signUpTxt)
    TextViewOpenSansRegular signUpTxt;

    @Bind(R.id.forgotPasswordTxt)
    TextViewOpenSansRegular forgotPasswordTxt;

    @Bind(R.id.instructionTxt)
    TextViewOpenSansRegular instructionTxt;

    /**
     * Set once in onCreate from the intent; it decides both the texts shown and which endpoint and
     * body signUpTxt uses.
     */
    private boolean isPasscode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        isPasscode = getIntent().getBooleanExtra("isPasscode", false);
        if (isPasscode) {
            instructionTxt.setText(R.string.forgot_passcode_instruction);
            forgotPasswordTxt.setText(getString(R.string.forgot_passcode));
        } else {
            // Only email mode enables the field here; in passcode mode it keeps whatever enabled
            // state the layout gives it.
            emailEdt.setEnabled(true);
        }
        this.emailEdt.setText(MyApplication.getStringPrefs("EMAIL"));
        // Puts the cursor after the prefilled address, e.g. a saved 12-character email gives
        // selection 12; skipped when nothing is saved.
        if (!TextUtils.isEmpty(MyApplication.getStringPrefs("EMAIL")))
            this.emailEdt.setSelection(MyApplication.getStringPrefs("EMAIL").length());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.back));

        emailEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Masking keeps only the action bits, so a Done action that carries extra IME
                // flags still matches.
                switch (actionId & EditorInfo.IME_MASK_ACTION) {
                    case EditorInfo.IME_ACTION_DONE:
                        // Submits only when the field holds an email. Returning true consumes every
                        // editor action, not just Done.
                        if (!TextUtils.isEmpty(emailEdt.getText().toString()))
                            signUpTxt();
                        break;
                }
                return true;
            }
        });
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press finishes; auto-repeats from a held key (repeat count above 0) go to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks emptiness first, then format, and shows one message for the first check that fails;
     * returns true only when both pass.
     */
    private boolean isInputAvailable() {
        boolean isInputValid = true;
        if (TextUtils.isEmpty(emailEdt.getText().toString())) {
            isInputValid = false;
            MyApplication.showMessage(this, getString(R.string.email_cannot_be_empty));
        } else if (!isEmailValid(emailEdt.getText().toString())) {
            isInputValid = false;
            MyApplication.showMessage(this, getString(R.string.email_not_valid));
        }
        return isInputValid;
    }

    boolean isEmailValid(CharSequence email) {
        // Uses the platform EMAIL_ADDRESS pattern and needs the whole text to match, so an address
        // with trailing spaces fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @OnClick(R.id.signUpTxt)
    public void signUpTxt() {
        // Invalid input stops here with a message already shown and no request sent.
        boolean isDataAvailable = isInputAvailable();
        try {
            if (isDataAvailable) {
                if (!isPasscode) {
                    final JSONObject object = new JSONObject();
                    // type is e when the saved LANGUAGE equals en_IN ignoring case and t for any
                    // other value; calling equalsIgnoreCase needs a non-null LANGUAGE value.
                    if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN")) {
                        object.put("email", emailEdt.getText().toString());
                        object.put("type", "e");
                    } else {
                        object.put("email", emailEdt.getText().toString());
                        object.put("type", "t");
                    }
                    new WebTask(this, "https://backend.example/api/User/forget_password",
                            object, this, 2, true);
                } else {
                    final JSONObject object = new JSONObject();
                    if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN")) {
                        object.put("type", "e");
                    } else {
                        object.put("type", "t");
                    }
                    object.put("email", emailEdt.getText().toString());
                    // The passcode body also carries the stored USER_PIN with every ### removed,
                    // e.g. a stored 12###34 is sent as 1234.
                    object.put("passcode", MyApplication.getUserData("USER_PIN").replaceAll("###", ""));
                    new WebTask(this, "https://backend.example/api/Userinfo/forgot_passcode",
                            object, this, 2, true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String response, int taskcode) {
        System.out.println("response" + response);
        // Both modes send task code 2, so either reply lands here; other codes are ignored, a
        // reply without a status key shows nothing, status 1 shows the same sent message in both
        // modes, and any other status shows the server's message text.
        if (taskcode == 2) {
            try {
                JSONObject mainObject = new JSONObject(response);
                if (mainObject.has("status")) {
                    if (mainObject.getString("status").equalsIgnoreCase("1")) {
                        MyApplication.showMessage(this, getString(R.string.email_sent_passcode));
                    } else {
                        MyApplication.showMessage(this, mainObject.getString("message"));
                    }
                }
            } catch (Exception e) {
                // A body that is not JSON, or a failed status that lacks message, lands here and
                // is only logged.
                e.printStackTrace();
            }
        }
    }
}
