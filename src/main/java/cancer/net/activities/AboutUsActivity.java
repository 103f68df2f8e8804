/*
 * Shows the about-us text as HTML, taken first from a stored copy of an earlier server reply and
 * then from a fresh request. onCreate renders any cached reply at once and starts a web request
 * with task code 14. When nothing is cached, the request only runs if a connection is found. The
 * reply comes back through onComplete, which hands it to parseData. parseData stores a good reply
 * under the ABOUT_US key and picks the content or turkish_contents field from the LANGUAGE
 * setting.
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

public class AboutUsActivity extends ActionBarActivity implements WebCompleteTask {
	TextView aboutUsTxt ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.about_us));
		ButterKnife.bind(this);
		aboutUsTxt = (TextView)findViewById(R.id.aboutUsTxt);
		
		// Show the cached text at once and refresh it quietly in the background
		if (!TextUtils.isEmpty(MyApplication.getUserData("ABOUT_US"))) {
			 parseData(MyApplication.getUserData("ABOUT_US"));
			JSONObject jsonObject=new JSONObject();
			new WebTask(AboutUsActivity.this,"https://api.example/api/information_menu/about_us",jsonObject,
					AboutUsActivity.this,14,false);
		} else if (MyApplication.isConnectingToInternet(this)) {
			JSONObject jsonObject=new JSONObject();
			new WebTask(AboutUsActivity.this,"https://api.example/api/information_menu/about_us",jsonObject,
					AboutUsActivity.this,14,true);
		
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
	private void parseData(String response)
	{
		try {
			JSONObject responseObject=new JSONObject(response);
			// The status is compared as a string, so only "1" counts as success; any other value
			// shows the server's message and leaves the text view as it was.
			if(responseObject.getString("status").equalsIgnoreCase("1"))
			{
				// Only a good reply is kept; a failed refresh leaves the stored copy.
				MyApplication.saveUserData("ABOUT_US",response);
				// Any LANGUAGE value other than en_IN, compared ignoring case, selects
				// turkish_contents.
				if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
					aboutUsTxt.setText(Html.fromHtml(
							responseObject.getJSONObject("contents").getString("content")));
				}
				else
				{
					aboutUsTxt.setText(Html.fromHtml(
							responseObject.getJSONObject("contents").getString("turkish_contents")));
				}
			}else {
				MyApplication.showMessage(AboutUsActivity.this,responseObject.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete(String response, int taskcode) {
		Log.e("about us", response);
		// Both requests in onCreate use code 14, so either reply is parsed here.
		if(taskcode==14)
		{
			parseData(response);
		}
	}
}
