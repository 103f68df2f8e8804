/*
 * Shows a feedback form with name and message fields. Tapping the send view checks that neither
 * field is empty, in that order, and then hands the text to an email app through a chooser. The
 * subject is a fixed prefix followed by the name, the body is the message, and the screen closes
 * once the chooser starts. The up arrow in the action bar also closes it.
 */
package cancer.net.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;

public class FeedbackActivity extends ActionBarActivity {

    @Bind(R.id.nameEdt)
    EditTextOpenSansRegular nameEdt;
    @Bind(R.id.messageEdt)
    EditTextOpenSansRegular messageEdt;
    @Bind(R.id.signUpTxt)
    TextViewOpenSansRegular signUpTxt;
    TextView aboutUsTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.feedback);

        // Only the first failing check shows a message, so an empty name hides an empty-message
        // error. sendEmail runs only when both fields hold text.
        signUpTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(nameEdt.getText().toString()))
                    MyApplication.showMessage(FeedbackActivity.this, getString(R.string.name_cannot_empty));
                else if (TextUtils.isEmpty(messageEdt.getText().toString()))
                    MyApplication.showMessage(FeedbackActivity.this, getString(R.string.message_cannot_empty));
                else
                    sendEmail(nameEdt.getText().toString(), messageEdt.getText().toString());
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

    /**
     * Builds a mailto view intent with the same recipient, subject prefix and body as sendEmail,
     * and opens it through an untitled chooser.
     */
    private void submitRequest(String name, String message) {
        String uriText = "mailto:" + "info@mail.example";
        Uri uri = Uri.parse(uriText);

        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@mail.example"});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Cancer - " + name);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(sendIntent, ""));
    }

    protected void sendEmail(String name, String message) {
        Log.i("Send email", "");

        String[] TO = {"info@mail.example"};
        String[] CC = {""};
        // ACTION_SEND with a text/plain type lets any app that accepts shared text appear in the
        // chooser. The address, CC list, subject and body are carried as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");


        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Cancer - " + name);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);

        // finish runs only after the chooser has started. If startActivity throws
        // ActivityNotFoundException, it is caught, finish is skipped and the form stays open with
        // its text.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();
        } catch (ActivityNotFoundException ex) {
        }
    }
}
