/*
 * Shows the privacy policy from a JSON reply that holds both an English and a Turkish text. A
 * reply cached under PRIVACY_POLICY is shown at once and then refreshed. Without a cache, the
 * request runs only when a connection exists. onComplete caches and displays whatever arrives
 * under task code 8.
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

public class PrivacyPolicyActivity extends ActionBarActivity implements
		WebCompleteTask {
	TextView aboutUsTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(
				getResources().getString(R.string.privacy_policy));
		ButterKnife.bind(this);
		// The text view is looked up by id in the about-us layout that this screen reuses.
		aboutUsTxt = (TextView) findViewById(R.id.aboutUsTxt);

		if (!TextUtils.isEmpty(MyApplication.getUserData("PRIVACY_POLICY"))) {
			parseData(MyApplication.getUserData("PRIVACY_POLICY"));
			JSONObject object = new JSONObject();
			// An empty JSON object is sent as the request body.
			new WebTask(this, "https://content.example/api/user/Privacy", object,
					PrivacyPolicyActivity.this, 8, false);
		} else {
			if (MyApplication.isConnectingToInternet(this)) {
				JSONObject object = new JSONObject();
				new WebTask(this, "https://content.example/api/user/Privacy", object,
						PrivacyPolicyActivity.this, 8, true);
			}

		}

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
	private void parseData(String response) {
		try {
			JSONObject mainObj = new JSONObject(response);
			// A status other than "1" shows the server's message instead. The English text is
			// chosen only when LANGUAGE is en_IN, ignoring case. A missing key throws
			// JSONException, which is printed and leaves the text unchanged.
			if(mainObj.getString("status").equalsIgnoreCase("1")){
				
				if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")){
					aboutUsTxt.setText(Html.fromHtml(mainObj.getString("english")));
				}else{
					aboutUsTxt.setText(Html.fromHtml(mainObj.getString("turkish")));
				}
				
			}else{
				MyApplication.showMessage(PrivacyPolicyActivity.this, mainObj.getString("message"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onComplete(String response, int taskcode) {
		Log.e("about us", response);
		if (taskcode == 8) {
			MyApplication.saveUserData("PRIVACY_POLICY", response);
			parseData(response);
		}
		
	}

}
