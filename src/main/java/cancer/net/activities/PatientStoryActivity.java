/*
 * Shows patient stories as a remote web page whose address depends on the saved language: en_IN,
 * ignoring case, picks the English page, and any other value picks the Turkish one. A progress
 * dialog is shown from onPageStarted and dismissed from onPageFinished, so it appears again for
 * every page the web view loads.
 */
package cancer.net.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.application.MyApplication;

public class PatientStoryActivity extends ActionBarActivity {
	WebView mWebview;

	String URL = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_patient_story);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(
				getResources().getString(R.string.patient_story));
		ButterKnife.bind(this);
		mWebview = (WebView) findViewById(R.id.webView);
		if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
			URL = "https://content.example/api/Information_menu/patients_story_en";
		} else {
			URL = "https://content.example/api/Information_menu/patients_story_tr";
		}

		final ProgressDialog pd = ProgressDialog.show(this, "", getResources()
				.getString(R.string.please_wait), true);

		// Overview mode with a wide viewport fits the page width to the screen, and
		// setInitialScale(30) starts the page at 30 percent zoom.
		mWebview.getSettings().setLoadWithOverviewMode(true);
		mWebview.getSettings().setUseWideViewPort(true);
		mWebview.setInitialScale(30);
		// Setting a client keeps links loading inside this web view rather than handing them to
		// another app.
		mWebview.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView webView, int errorCode,
					String description, String failingUrl) {

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pd.show();

			}

			@Override
			public void onPageFinished(WebView view, String url) {

				pd.dismiss();

				url = mWebview.getUrl();

			}

		});

		mWebview.loadUrl(URL);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
