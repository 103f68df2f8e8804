/*
 * Passcode settings screen. Labels the toggle text from the "USER_PIN" and "IS_PASSCODE_ON" user
 * data, and keeps the "erasedata" string pref in step with the switch. Turn-on either sends the
 * user to EnterPasscodeActivity (to create a PIN or to turn it off) or sets the flag on directly.
 * Change always opens EnterPasscodeActivity, and forgot opens ForgotPasswordActivity only when
 * both a PIN and a stored email exist. onComplete shows the server's message for web task code 2.
 */
package cancer.net.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.WebCompleteTask;

import org.json.JSONObject;

public class PasscodeActivity extends ActionBarActivity implements WebCompleteTask {

    @Bind(R.id.turnPasscodeOnTxt)
    TextViewOpenSansRegular turnPasscodeOnTxt;

    @Bind(R.id.changePasscodeOnTxt)
    TextViewOpenSansRegular changePasscodeOnTxt;

    @Bind(R.id.eraseDataSwitch)
    Switch eraseDataSwitch;

    @Bind(R.id.eraseTxt)
    TextViewOpenSansRegular eraseTxt;

    @Bind(R.id.forgotPasscodeOnTxt)
    TextViewOpenSansRegular forgotPasscodeOnTxt;

    @OnClick(R.id.forgotPasscodeOnTxt)
    public void forgotPasscodeOnTxt() {
        // Without a PIN there is nothing to recover; with a PIN but no stored "EMAIL", the user is
        // told to log in first.
        if (TextUtils.isEmpty(MyApplication.getUserData("USER_PIN")))
        {
            MyApplication.showMessage(this, getString(R.string.please_set_passcode));
        }else {
            if (!TextUtils.isEmpty(MyApplication.getStringPrefs("EMAIL"))) {
                    startActivity(new Intent(PasscodeActivity.this,ForgotPasswordActivity.class).putExtra("isPasscode", true));
            } else {
                MyApplication.showMessage(PasscodeActivity.this, getString(R.string.you_must_login_to_forgot_pin));
            }
        }
    }

    @OnClick(R.id.changePasscodeOnTxt)
    public void changePasscodeOnTxt() {
        // Opens with no extras, whether or not a PIN is set.
        startActivity(new Intent(this, EnterPasscodeActivity.class));
    }

    @OnClick(R.id.turnPasscodeOnTxt)
    public void turnPasscodeOnTxt() {
        // No PIN yet: the user goes to create one instead of toggling.
        if (TextUtils.isEmpty(MyApplication.getUserData("USER_PIN")))
        {
            startActivity(new Intent(this, EnterPasscodeActivity.class));
        }else{
            // Turning off goes through EnterPasscodeActivity with isTurnOff=true; this screen does
            // not change the flag itself.
            if (MyApplication.getUserData("IS_PASSCODE_ON").equalsIgnoreCase("true")) {
                startActivity(new Intent(this, EnterPasscodeActivity.class).putExtra("isTurnOff",true));
            } else {
                // Turning on with a PIN already set happens here without PIN entry: the label
                // changes and the flag is saved as "true".
                turnPasscodeOnTxt.setText(getResources().getString(R.string.turn_passcode_off));
                MyApplication.saveUserData("IS_PASSCODE_ON", "true");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.passcode_settings);
        ButterKnife.bind(PasscodeActivity.this);
        // Shows "turn on" when there is no PIN, the flag is empty, or the flag is "false". A PIN
        // with flag "true" shows "turn off".
        if (TextUtils.isEmpty(MyApplication.getUserData("USER_PIN")) || TextUtils.isEmpty(MyApplication.getUserData("IS_PASSCODE_ON")) || MyApplication.getUserData("IS_PASSCODE_ON").equalsIgnoreCase("false")) {
            turnPasscodeOnTxt.setText(getResources().getString(R.string.turn_passcode_on));
        } else {
            turnPasscodeOnTxt.setText(getResources().getString(R.string.turn_passcode_off));
        }
        // Any value other than "true" (ignoring case), including empty, leaves the switch off.
        if (MyApplication.getStringPrefs("erasedata").equalsIgnoreCase("true")) {
            eraseDataSwitch.setChecked(true);
        } else {
            eraseDataSwitch.setChecked(false);
        }
        // The listener is attached after setChecked, so setting the initial state does not write
        // the pref back.
        eraseDataSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    MyApplication.saveStringPrefs("erasedata", "true");
                } else {
                    MyApplication.saveStringPrefs("erasedata", "false");
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                PasscodeActivity.this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the screen; key repeats from a held key go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            PasscodeActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onComplete(String response, int taskcode) {
        System.out.println("response" + response);
        // Only task code 2 is handled; other codes are printed and ignored.
        switch (taskcode) {
            case 2:
                try {
                    JSONObject mainObject = new JSONObject(response);
                    // Status "1" and any other status both show the server message; a response
                    // without "status" shows nothing, and a parse error is only printed.
                    if (mainObject.has("status")) {
                        if (mainObject.getString("status").equalsIgnoreCase("1")) {
                            MyApplication.showMessage(this, mainObject.getString("message"));

                        } else {
                            MyApplication.showMessage(PasscodeActivity.this, mainObject.getString("message"));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
