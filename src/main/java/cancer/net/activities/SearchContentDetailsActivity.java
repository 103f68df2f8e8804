/*
 * Renders one search result's title and description as styled text from HTML, under an action bar
 * whose home arrow closes the screen, and raises the shared show_dataListView flag.
 */
package cancer.net.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.wrapper.SearchWrapper;

/**
 * Shows the search hit SearchActivity hands over in the "modal" extra. Setting show_dataListView
 * lets SearchActivity restore its results when the user comes back.
 */
public class SearchContentDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_content_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.details));

        // The extra is read with no null check, so every caller must put a SearchWrapper under
        // "modal" before starting this screen.
        SearchWrapper searchWrapper = (SearchWrapper) getIntent().getSerializableExtra("modal");
        TextViewOpenSansRegular titleTextView = (TextViewOpenSansRegular) findViewById(R.id.titleTextView);
        TextViewOpenSansRegular descriptionTextView = (TextViewOpenSansRegular) findViewById(R.id.descriptionTextView);
        // Html.fromHtml turns any tags in the title and description into formatting, so markup
        // never shows as raw text.
        titleTextView.setText(Html.fromHtml(searchWrapper.getTitle1()));
        descriptionTextView.setText(Html.fromHtml(searchWrapper.getDescription1()));

        // This is set on every opening, before any user action, so the flag is already raised
        // however the screen is left.
        MyApplication.show_dataListView = true;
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
