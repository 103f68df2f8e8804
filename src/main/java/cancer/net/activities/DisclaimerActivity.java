/*
 * Shows the disclaimer text, drawing first on the last good server reply stored under DISCLAIMER
 * so it appears at once, and refreshing it from the server under task code 8. The reply is
 * rendered as HTML, from the English field when the LANGUAGE setting is en_IN and from the other
 * text field for any other language.
 */
package cancer.net.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DisclaimerActivity extends ActionBarActivity implements WebCompleteTask {
    TextView aboutUsTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.disclaimer));
        ButterKnife.bind(this);
        // No fields carry bind annotations here, so the text view is looked up directly; parseData
        // needs it set before it runs.
        aboutUsTxt = (TextView) findViewById(R.id.aboutUsTxt);

        // With a cached copy, it is shown first and a refresh is sent with the last WebTask
        // argument false; without one, a request goes out only when online, with that argument
        // true. Offline with no cache leaves the text empty.
        if (!TextUtils.isEmpty(MyApplication.getUserData("DISCLAIMER"))) {
            parseData(MyApplication.getUserData("DISCLAIMER"));
            JSONObject object = new JSONObject();
            new WebTask(this, "https://backend.example/api/Information_menu/disclaimer"
                    , object, this, 8, false);
        }else {
            if (MyApplication.isConnectingToInternet(this)) {
                JSONObject object = new JSONObject();
                new WebTask(this, "https://backend.example/api/Information_menu/disclaimer"
                        , object, this, 8, true);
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

    private void parseData(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A missing "status" or text key makes getString throw JSONException, which is only
            // printed and leaves the current text in place.
            if (object.getString("status").equalsIgnoreCase("1")) {
                // Only a good reply is kept; a failed refresh leaves the stored copy.
                MyApplication.saveUserData("DISCLAIMER", response);
                if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    aboutUsTxt.setText(Html.fromHtml(object.getString("disclaimer_en")));
                }else{
                    aboutUsTxt.setText(Html.fromHtml(object.getString("disclaimer_tr")));
                }
            } else {
                MyApplication.showMessage(this, object.getString("message"));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete(String response, int taskcode) {
        Log.e("about us", response);
        if (taskcode == 8) {
            parseData(response);
        }
    }
}
