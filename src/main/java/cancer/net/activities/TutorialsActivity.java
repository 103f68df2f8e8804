/*
 * Steps through four tutorial pages, each made of a title and a body string resource paired by
 * index, with a one-based page counter. The stored LANGUAGE locale is applied before the layout is
 * inflated, so every resource loads in that language. The current page lives only in the page
 * field, which starts at 0 and is changed only by Next.
 */
package cancer.net.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.TextViewOpenSansRegular;

import java.util.Locale;

/**
 * A few pages of text about the parts of the app, in the stored language. Next turns the page and
 * closes after the last one; Skip closes at once.
 */
public class TutorialsActivity extends ActionBarActivity {

    /**
     * TITLES and PAGES must keep the same length and order, because showPage indexes both with the
     * same page value and the counter uses PAGES.length.
     */
    private static final int[] TITLES = {R.string.menuhome, R.string.information,
            R.string.symtom_tracker, R.string.health_profile};
    private static final int[] PAGES = {R.string.tutorial_home, R.string.tutorial_information,
            R.string.tutorial_trackers, R.string.tutorial_health_profile};

    TextViewOpenSansRegular tutorialTitleTxt;
    TextViewOpenSansRegular tutorialTxt;
    TextViewOpenSansRegular pageTxt;
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages follow the stored language, as MainActivity applies it
        String[] arr = MyApplication.getUserData("LANGUAGE").split("_");
        // LANGUAGE is read in language_country form; for example, "en_IN" gives language "en" and
        // country "IN".
        Locale locale = new Locale(arr[0], arr[1]);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // This must run before setContentView, so that the inflated layout and every getString
        // call resolve against the new locale.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_tutorials);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.tutorials));

        tutorialTitleTxt = (TextViewOpenSansRegular) findViewById(R.id.tutorialTitleTxt);
        tutorialTxt = (TextViewOpenSansRegular) findViewById(R.id.tutorialTxt);
        pageTxt = (TextViewOpenSansRegular) findViewById(R.id.pageTxt);
        findViewById(R.id.skipTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.nextTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On index 2, page + 1 is 3, which is below 4, so Next advances to the last page.
                // On index 3, 4 is not below 4, so Next closes the screen.
                if (page + 1 < PAGES.length) {
                    page++;
                    showPage();
                } else {
                    finish();
                }
            }
        });
        showPage();
    }

    private void showPage() {
        tutorialTitleTxt.setText(TITLES[page]);
        tutorialTxt.setText(PAGES[page]);
        // The counter is one-based: index 0 shows "1 / 4".
        pageTxt.setText((page + 1) + " / " + PAGES.length);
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
