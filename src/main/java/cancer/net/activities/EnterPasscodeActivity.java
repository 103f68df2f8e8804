/*
 * Runs a four-box passcode pad in one of three modes picked from intent extras: unlocking against
 * the stored PIN, turning the passcode off, or setting a new one by entering it twice. Each box
 * masks its digit and moves focus forward when filled or back when emptied, and the fourth box's
 * text watcher runs the mode's check as soon as it holds a character. A PIN is the four box texts
 * joined with "###", and it is kept with IS_PASSCODE_ON and a failed-attempt count in the user
 * data store through MyApplication. In unlock mode, repeated misses can clear user data from the
 * database when the erasedata preference is "true".
 */
package cancer.net.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.textstyle.TextViewOpenSansRegular;

public class EnterPasscodeActivity extends ActionBarActivity {

    @Bind(R.id.oneEdt)
    EditText oneEdt;
    @Bind(R.id.twoEdt)
    EditText twoEdt;
    @Bind(R.id.threeEdt)
    EditText threeEdt;
    @Bind(R.id.fourEdt)
    EditText fourEdt;
    @Bind(R.id.headingTextView)
    TextViewOpenSansRegular headingTextView;
    @Bind(R.id.forgotPasswordTxt)
    TextViewOpenSansRegular forgotPasswordTxt;

    /**
     * Holds the first entry while a PIN is being set, and the current entry in unlock mode, in
     * joined form; for example, digits 1, 2, 3, 4 give "1###2###3###4".
     */
    String passCode = "";
    /**
     * True when started with the matchPasscode extra; the screen then acts as the lock, and a
     * correct PIN opens MainActivity.
     */
    boolean isMatchPasscode = false;
    /**
     * Seeded from FAILED_PASSCODES in onCreate and incremented on every full entry outside
     * turn-off mode.
     */
    int passcodeCounter = 0;
    /**
     * True when started with the isTurnOff extra. The fourth box's watcher checks it before
     * isMatchPasscode, so turn-off wins if both extras are set.
     */
    boolean isTurnOff = false;

    @OnClick(R.id.forgotPasswordTxt)
    public void forgotPasswordTxt() {
        if (TextUtils.isEmpty(MyApplication.getUserData("USER_PIN"))) {
            MyApplication.showMessage(EnterPasscodeActivity.this, getString(R.string.please_set_passcode));
        } else {
            if (!TextUtils.isEmpty(MyApplication.getStringPrefs("EMAIL"))) {
                startActivity(new Intent(EnterPasscodeActivity.this, ForgotPasswordActivity.class).putExtra("isPasscode", true));
            } else {
                MyApplication.showMessage(EnterPasscodeActivity.this, getString(R.string.you_must_login_to_forgot_pin));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_passcode);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and it must come before any field use below.
        ButterKnife.bind(EnterPasscodeActivity.this);

        // Masks each digit as it is typed, as a password field does.
        oneEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        twoEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        threeEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        fourEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        oneEdt.requestFocus();

        // Both extras default to false, so a plain start with neither extra is set mode.
        isMatchPasscode = getIntent().getBooleanExtra("matchPasscode", false);
        isTurnOff = getIntent().getBooleanExtra("isTurnOff", false);
        // Failed attempts at the lock are stored, so leaving or rotating the screen does not reset them.
        if (!TextUtils.isEmpty(MyApplication.getUserData("FAILED_PASSCODES")))
            passcodeCounter = Integer.parseInt(MyApplication.getUserData("FAILED_PASSCODES"));

        // Only the set and turn-off modes get a title and an up arrow. The lock screen has
        // neither, so leaving it goes through onKeyDown's back handling.
        if (!isMatchPasscode) {
            if (isTurnOff || TextUtils.isEmpty(MyApplication.getUserData("USER_PIN"))) {
                getSupportActionBar().setTitle(getResources().getString(R.string.back));
            } else {
                getSupportActionBar().setTitle(getResources().getString(R.string.change_passcode));
            }

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Backspace on an already empty box moves focus to the previous box and consumes the key.
        // When the box still holds a digit, the key is passed on so that digit is deleted first.
        twoEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (twoEdt.getText().length() == 0) {
                        oneEdt.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });

        threeEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (threeEdt.getText().length() == 0) {
                        twoEdt.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });

        fourEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (fourEdt.getText().length() == 0) {
                        threeEdt.requestFocus();
                        return true;
                    }
                }
                if (event.isLongPress() && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (fourEdt.getText().length() == 0) {
                        fourEdt.setText("");
                        oneEdt.setText("");
                        twoEdt.setText("");
                        threeEdt.setText("");
                        oneEdt.requestFocus();
                    }
                }
                return false;
            }
        });

        // Typing a digit into a box moves focus to the next one. Boxes two and three also move
        // focus back when emptied, which is why every clear of the fields below ends with
        // oneEdt.requestFocus().
        oneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0)
                    twoEdt.requestFocus();
            }
        });

        twoEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0)
                    threeEdt.requestFocus();
                else
                    oneEdt.requestFocus();
            }
        });

        threeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0)
                    fourEdt.requestFocus();
                else
                    twoEdt.requestFocus();
            }
        });

        fourEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty last box, from a backspace or a clear, just moves focus back to the
                // third box. A check runs only when the box holds exactly one character, and it
                // then takes the turn-off, set or unlock branch.
                if (s.length() > 0) {
                    if (fourEdt.getText().toString().length() == 1) {
                        // Turn-off mode allows one try: right or wrong, the screen closes, and
                        // only a match writes IS_PASSCODE_ON as "false".
                        if (isTurnOff) {
                            if (MyApplication.getUserData("USER_PIN").equalsIgnoreCase(oneEdt.getText().toString() + "###" +
                                    twoEdt.getText().toString() + "###" + threeEdt.getText().toString()
                                    + "###" + fourEdt.getText().toString())) {
                                MyApplication.showMessage(EnterPasscodeActivity.this, getString(R.string.passcode_unlocked));
                                MyApplication.saveUserData("IS_PASSCODE_ON", "false");
                                finish();
                            } else {
                                MyApplication.showMessage(EnterPasscodeActivity.this, getString(R.string.incorrect_passcode));
                                finish();
                            }
                        } else {
                            // The counter is raised before the result is known, so a miss saves
                            // the running total: if two misses were stored, the next miss saves
                            // "3".
                            passcodeCounter++;

                            if (!isMatchPasscode) {
                                // The first entry is recognised by the heading still showing the
                                // enter_passcode string. Changing the heading afterwards routes
                                // the next full entry to the confirm branch.
                                if (headingTextView.getText().toString().equalsIgnoreCase(getString(R.string.enter_passcode))) {
                                    passCode = oneEdt.getText().toString() + "###" + twoEdt.getText().toString() + "###"
                                            + threeEdt.getText().toString() + "###" + fourEdt.getText().toString();
                                    headingTextView.setText(R.string.reenter_your_passcode);
                                    // Clearing the boxes fires their watchers, which shift focus
                                    // backwards and end on the third box, so focus is set on the
                                    // first box last.
                                    oneEdt.setText("");
                                    twoEdt.setText("");
                                    threeEdt.setText("");
                                    fourEdt.setText("");
                                    oneEdt.requestFocus();
                                } else {
                                    // A mismatch does not allow a retry: it shows a message and
                                    // closes, so the user must start the set flow again. Only a
                                    // match stores the PIN and turns the passcode on.
                                    if (passCode.equalsIgnoreCase(oneEdt.getText().toString() + "###" +
                                            twoEdt.getText().toString() + "###" + threeEdt.getText().toString()
                                            + "###" + fourEdt.getText().toString())) {
                                        MyApplication.showMessage(EnterPasscodeActivity.this, getString(R.string.passcode_set));
                                        MyApplication.saveUserData("IS_PASSCODE_ON", "true");
                                        MyApplication.saveUserData("USER_PIN", passCode);
                                        finish();
                                    } else {
                                        MyApplication.showMessage(EnterPasscodeActivity.this, getString(R.string.passcode_do_not_match));
                                        finish();
                                    }
                                }
                            } else {
                                passCode = oneEdt.getText().toString() + "###" + twoEdt.getText().toString() + "###"
                                        + threeEdt.getText().toString() + "###" + fourEdt.getText().toString();

                                // Compares the joined strings with equalsIgnoreCase. A correct
                                // entry clears the stored failure count before opening
                                // MainActivity.
                                if (MyApplication.getUserData("USER_PIN").equalsIgnoreCase(passCode)) {
                                    MyApplication.saveUserData("FAILED_PASSCODES", "");
                                    startActivity(new Intent(EnterPasscodeActivity.this, MainActivity.class));
                                    finish();
                                } else {
                                    // Saved on every miss, so the count read back in onCreate
                                    // includes this attempt.
                                    MyApplication.saveUserData("FAILED_PASSCODES", String.valueOf(passcodeCounter));
                                    if (MyApplication.getStringPrefs("erasedata").equalsIgnoreCase("true")) {
                                        // The wipe runs on the attempt that brings the count to
                                        // exactly 5: user data is cleared from the database, the
                                        // count is reset and MainActivity opens. On attempts 1 to
                                        // 4 the message shows the count, for example "3" followed
                                        // by the failed-attempt text.
                                        if (passcodeCounter == 5) {
                                            DBAdapter db = new DBAdapter(EnterPasscodeActivity.this);
                                            db.openDatabase();
                                            db.clearUserData();
                                            db.close();
                                            MyApplication.saveUserData("FAILED_PASSCODES", "");

                                            startActivity(new Intent(EnterPasscodeActivity.this, MainActivity.class));
                                            finish();
                                        } else {
                                            MyApplication.showMessage(EnterPasscodeActivity.this, passcodeCounter + getString(R.string.failed_passcode_attempt));
                                            oneEdt.setText("");
                                            twoEdt.setText("");
                                            threeEdt.setText("");
                                            fourEdt.setText("");
                                            oneEdt.requestFocus();
                                        }
                                    } else {
                                        // When the erasedata preference is not "true", misses are
                                        // only reported and the boxes are cleared for another try,
                                        // with no limit.
                                        MyApplication.showMessage(EnterPasscodeActivity.this, getString(R.string.incorrect_passcode));
                                        oneEdt.setText("");
                                        twoEdt.setText("");
                                        threeEdt.setText("");
                                        fourEdt.setText("");
                                        oneEdt.requestFocus();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    threeEdt.requestFocus();
                }
            }
        });

        // The keyboard request is posted with a 50 ms delay rather than made directly, so it runs
        // after onCreate returns and oneEdt has taken focus.
        oneEdt.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(oneEdt, 0);
            }
        }, 50);

        // The link keeps the layout's text unless a PIN exists, in which case it shows the
        // forgot-passcode label.
        if (!TextUtils.isEmpty(MyApplication.getUserData("USER_PIN")))
            forgotPasswordTxt.setText(getString(R.string.forgot_passcode));
    }

    /**
     * Clears the four boxes and returns focus to the first; the focus call must come last, because
     * clearing the boxes moves focus backwards through their watchers.
     */
    private void emptyAllField() {
        oneEdt.setText("");
        twoEdt.setText("");
        threeEdt.setText("");
        fourEdt.setText("");
        oneEdt.requestFocus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The action bar's up arrow just closes the screen, as the back key does.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first back-press event closes the screen. Repeats from a held key have a
            // repeat count above zero and go to the default handling.
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
