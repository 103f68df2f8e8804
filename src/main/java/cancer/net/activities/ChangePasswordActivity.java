/*
 * Lets the user whose id is stored under USER_ID change their password. updateTxt() checks the
 * three inputs, sends the old and new passwords with that id as JSON through WebTask under task
 * code 2, and onComplete() reads the reply. A reply whose status is "1" closes the screen, and any
 * other status only shows the server's message so the user can try again. The up button and back
 * key close the screen without sending anything.
 */
package cancer.net.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;

import org.json.JSONObject;

public class ChangePasswordActivity extends ActionBarActivity implements WebCompleteTask {
    @Bind(R.id.oldPasswordEdt)
    EditTextOpenSansRegular oldPasswordEdt;
    @Bind(R.id.newPasswordEdt)
    EditTextOpenSansRegular newPasswordEdt;
    @Bind(R.id.confirmNewpasswordEdt)
    EditTextOpenSansRegular confirmNewpasswordEdt;
    @Bind(R.id.updateTxt)
    TextViewOpenSansRegular updateTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.change_password));

        ButterKnife.bind(this);
    }

    @OnClick(R.id.updateTxt)
    public void updateTxt() {
        // Building the JSON can throw JSONException; it is only printed and the click then does
        // nothing more.
        try {
            if (isInputAvailable()) {
                JSONObject object = new JSONObject();
                object.put("old_password", oldPasswordEdt.getText().toString());
                object.put("new_password", newPasswordEdt.getText().toString());
                // The confirmation field is used only by the local match check and is not sent.
                object.put("userid", MyApplication.getUserData("USER_ID"));
                // The reply comes back through this activity's onComplete, tagged with task code 2
                // so it can be told apart there.
                new WebTask(this, "https://backend.example/api/User/change_password", object, this, 2, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete(String response, int taskcode) {
        System.out.println("response" + response);
        // Replies with other task codes are ignored, a reply without a "status" key is dropped
        // silently, and invalid JSON is only printed.
        if (taskcode == 2) {
            JSONObject mainObject;
            try {
                mainObject = new JSONObject(response);
                if (mainObject.has("status")) {
                    // Status is compared as text ignoring case, so "1" succeeds while "0" or any
                    // other value takes the message-only branch.
                    if (mainObject.getString("status").equalsIgnoreCase("1")) {

                        finish();
                        MyApplication.showMessage(this, mainObject.getString("message"));

                    } else {
                        MyApplication.showMessage(this, mainObject.getString("message"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isInputAvailable() {
        // Checks run in order and stop at the first failure, showing one message: empty old, empty
        // new, empty confirm, then mismatch. Example: new "b" with confirm "B" passes the empty
        // checks but fails the match, because equals compares exactly, including case and spaces.
        boolean isCorrect = false;
        if (TextUtils.isEmpty(oldPasswordEdt.getText().toString())) {
            MyApplication.showMessage(this, getString(R.string.old_password_cannot_be_empty));
        } else {
            if (TextUtils.isEmpty(newPasswordEdt.getText().toString())) {
                MyApplication.showMessage(this, getString(R.string.new_password_cannot_be_empty));
            } else {
                if (TextUtils.isEmpty(confirmNewpasswordEdt.getText().toString())) {
                    MyApplication.showMessage(this, getString(R.string.confirm_new_password_cannot_be_empty));
                } else {
                    if (!newPasswordEdt.getText().toString().equals(confirmNewpasswordEdt.getText().toString())) {
                        MyApplication.showMessage(this, getString(R.string.passwords_do_not_match));
                    } else {
                        isCorrect = true;
                    }
                }
            }
        }
        return isCorrect;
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
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {

            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
