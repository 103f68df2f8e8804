/*
 * Shows one question and its answer, both passed in as intent extras, on a read-only screen that
 * the action bar's up button or the back key closes.
 */
package cancer.net.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.textstyle.TextViewOpenSansRegular;

public class AnswerActivity extends ActionBarActivity {
    @Bind(R.id.questionTextView)
    TextViewOpenSansRegular questionTextView;
    @Bind(R.id.answerTxt)
    TextViewOpenSansRegular answerTxt;
    @Bind(R.id.text_ll)
    LinearLayout textLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.back));


        // Must run after setContentView, because binding looks the views up in the inflated
        // layout; without it the setText calls below would hit null fields. A missing "question"
        // or "answer" extra gives null, which the text view shows as empty.
        ButterKnife.bind(this);
        questionTextView.setText(getIntent().getStringExtra("question"));
        answerTxt.setText(getIntent().getStringExtra("answer"));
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
        // Only the first press finishes; auto-repeat events from a held key go to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {

            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
