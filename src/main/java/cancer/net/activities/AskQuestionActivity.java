/*
 * Checks that a name and a question were entered, then packs the form fields, the user id and a
 * language code into one JSON object and posts it with a WebTask under task code 3. onComplete
 * receives the server reply for that code, closes the screen when status is "1", and shows the
 * server's message either way. The name field is prefilled from the stored user name and can still
 * be edited.
 */
package cancer.net.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.webutility.WebUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a question of the signed-in user with the fields a QuestionWrapper holds. The question list
 * downloads it again when the user returns.
 */
public class AskQuestionActivity extends ActionBarActivity implements WebCompleteTask {

    EditTextOpenSansRegular nameEdt;
    EditTextOpenSansRegular locationEdt;
    EditTextOpenSansRegular ageEdt;
    EditTextOpenSansRegular yearEdt;
    EditTextOpenSansRegular metsEdt;
    EditTextOpenSansRegular treatmentEdt;
    EditTextOpenSansRegular questionEdt;
    EditTextOpenSansRegular feedbackEdt;
    TextViewOpenSansRegular askTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.ask_question));

        nameEdt = (EditTextOpenSansRegular) findViewById(R.id.nameEdt);
        locationEdt = (EditTextOpenSansRegular) findViewById(R.id.locationEdt);
        ageEdt = (EditTextOpenSansRegular) findViewById(R.id.ageEdt);
        yearEdt = (EditTextOpenSansRegular) findViewById(R.id.yearEdt);
        metsEdt = (EditTextOpenSansRegular) findViewById(R.id.metsEdt);
        treatmentEdt = (EditTextOpenSansRegular) findViewById(R.id.treatmentEdt);
        questionEdt = (EditTextOpenSansRegular) findViewById(R.id.questionEdt);
        feedbackEdt = (EditTextOpenSansRegular) findViewById(R.id.feedbackEdt);
        askTxt = (TextViewOpenSansRegular) findViewById(R.id.askTxt);

        nameEdt.setText(MyApplication.getUserData("USER_NAME"));
        askTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askTxt();
            }
        });
    }

    /**
     * Location, age, year, mets, treatment and feedback may be blank and are then sent as empty
     * strings.
     */
    public void askTxt() {
        // Name is checked before question, so only one message shows at a time.
        if (TextUtils.isEmpty(nameEdt.getText().toString())) {
            MyApplication.showMessage(this, getString(R.string.name_cannot_empty));
        } else if (TextUtils.isEmpty(questionEdt.getText().toString())) {
            MyApplication.showMessage(this, getString(R.string.please_enter_data));
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("userid", MyApplication.getUserData("USER_ID"));
                object.put("name", nameEdt.getText().toString());
                object.put("location", locationEdt.getText().toString());
                object.put("age", ageEdt.getText().toString());
                object.put("year_of_diagnosed", yearEdt.getText().toString());
                object.put("mets", metsEdt.getText().toString());
                object.put("treatment_received", treatmentEdt.getText().toString());
                object.put("question", questionEdt.getText().toString());
                object.put("feedback", feedbackEdt.getText().toString());
                // Questions carry their language: "e" English, "t" Turkish
                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    object.put("type", "e");
                } else {
                    object.put("type", "t");
                }
                // Task code 3 must match the check in onComplete, or the reply would be ignored.
                new WebTask(this, WebUrls.BASE_URL + WebUrls.URL_ASK_QUESTIONS, object, this, 3, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete(String response, int taskcode) {
        System.out.println("response" + response);
        // Replies under any other task code are ignored.
        if (taskcode == 3) {
            try {
                JSONObject mainObject = new JSONObject(response);
                // A status other than "1" keeps the form open with its contents, so the user can
                // send again after reading the message.
                if (mainObject.getString("status").equalsIgnoreCase("1")) {
                    finish();
                }
                MyApplication.showMessage(this, mainObject.getString("message"));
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
