/*
 * Shows one patient story, picked by the position passed in the launching intent. The story list
 * JSON is read from cached user data and parsed at once, then fetched again from the server. The
 * reply arrives in onComplete, which caches it and parses it again, so the screen fills from the
 * cache and then refreshes. Parsing fills the name, age, location, story text, web view and image
 * for that entry, and keeps the story URL that the share button sends.
 */
package cancer.net.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.PatientStoryWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientDetailActivity extends ActionBarActivity implements
		WebCompleteTask {
	@Bind(R.id.nameTextView)
	TextViewOpenSansRegular nameTextView;
	@Bind(R.id.locationTextView)
	TextViewOpenSansRegular locationTextView;
	@Bind(R.id.ageTextView)
	TextViewOpenSansRegular ageTextView;
	@Bind(R.id.webView)
	WebView webView;
	@Bind(R.id.storyTxt)
	TextView storyTxt;

	@Bind(R.id.patientImg)
	ImageView patientImg;
	@Bind(R.id.shareBtn)
	ImageView shareBtn;
	/**
	 * Index into the parsed story list; it is 0 when the intent carries no pos extra.
	 */
	int pos;;
	String root;
	File mFileTemp;
	String imgPath;
String imageUrl;
	/**
	 * Starts empty, so a share tap before any story is parsed shows the unavailable message.
	 */
	String storyUrl = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_patient_detail);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(
				getResources().getString(R.string.patient_story));
		ButterKnife.bind(this);
		
		
		pos = getIntent().getIntExtra("pos", 0);
		// With a cached list the story is shown at once and the request below only refreshes it.
		// This refresh passes false as the last WebTask argument, where the first load below
		// passes true.
		if (!TextUtils.isEmpty(MyApplication.getUserData("PATIENT_STORY"))) {
			parsePatientStory(MyApplication.getUserData("PATIENT_STORY"));
			JSONObject object = new JSONObject();
			// Only the locale en_IN, ignoring case, selects the English share image and lang "e";
			// any other value gets the Turkish image and "t".
			if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase(
					"en_IN")) {
				shareBtn.setImageResource(R.drawable.share_english);
				try {
				object.put("lang", "e");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				shareBtn.setImageResource(R.drawable.share_turkish);
				try {
					object.put("lang", "t");
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
		
			// Task code 8 is the value onComplete checks before caching and parsing the reply.
			new WebTask(this, "https://content.example/api/Information_menu/patients_story", object,
					PatientDetailActivity.this, 8, false);
		} else {
			// With no cache and no connection nothing is requested, so the labels keep their
			// layout values and share reports the story as unavailable.
			if (MyApplication.isConnectingToInternet(this)) {
				JSONObject object = new JSONObject();
				if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase(
						"en_IN")) {
					shareBtn.setImageResource(R.drawable.share_english);
					try {
					object.put("lang", "e");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					shareBtn.setImageResource(R.drawable.share_turkish);
					try {
						object.put("lang", "t");
						} catch (JSONException e) {
							e.printStackTrace();
						}
				}
			
				new WebTask(this, "https://content.example/api/Information_menu/patients_story", object,
						PatientDetailActivity.this, 8, true);
			}

		}

	}

	private String getHtmlData(Context context, String htmlVal) {
		String head = "<style>"
				+ "@font-face {font-family: 'OpenSans-Semibold' !important; src: url('file://"
				+ context.getFilesDir().getAbsolutePath()
				+ "/OpenSans-Semibold.ttf');}body {font-family: 'OpenSans-Semibold';}"
				+ "</style>";
		String css = "<style>a {\nword-wrap: break-word;\n}</style>";

		String data = "<html>" + css + head + "<body>" + htmlVal + "</body></html>";
		return data;
	}

	private void showWebview(String data) {

		String mimeType = "text/html";
		String encoding = "UTF-8";
		if (!TextUtils.isEmpty(data)) {
			webView.loadDataWithBaseURL(null,
					getHtmlData(PatientDetailActivity.this, data), mimeType,
					encoding, null);
		}

		if (!TextUtils.isEmpty(data)) {
		}
	}

	/**
	 * Saves a bitmap through saveImage off the main thread, then stores the resulting path in
	 * imgPath back on the main thread; a null bitmap gives a null path.
	 */
	private class SaveCroppedTask extends AsyncTask<Bitmap, Void, String> {
		@Override
		protected String doInBackground(Bitmap... params) {
			String savedBitmap = null;

			if (params[0] != null) {
				savedBitmap = saveImage(PatientDetailActivity.this, params[0]);
			}
			return savedBitmap;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("savedBitmap>> " + result);
			imgPath = result;
		}

	}

	@OnClick({ R.id.shareBtn })
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.shareBtn:
			// Sharing needs a parsed story URL, which becomes the shared text. The subject is the
			// name text, a space, then the age text, which already ends with the years-old suffix:
			// name N and age text "40 years old" give "N 40 years old".
			if (!TextUtils.isEmpty(storyUrl)) {
				String ShareSub = nameTextView.getText()
						.toString()
						+ " "
						+ ageTextView.getText().toString();
				String shareBody = storyUrl;

				// ================================= Share start

				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/html");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
				startActivity(Intent.createChooser(sharingIntent, "Share via:"));
				// ============================= Share end
			} else {
					MyApplication.showMessage(PatientDetailActivity.this, getString(R.string.story_unavailable));
			}

			break;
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

	/**
	 * Each entry of the data array needs all eight string keys. A missing key, invalid JSON, or a
	 * pos past the end of the list throws; the exception is only printed, and any UI updates made
	 * before it stay in place. A response without a data key changes nothing.
	 */
	private void parsePatientStory(String response) {
		try {
			ArrayList<PatientStoryWrapper> wrapperList = new ArrayList<PatientStoryWrapper>();

			JSONObject mainObject = new JSONObject(response);
			if (mainObject.has("data")) {
				JSONArray mainArray = mainObject.getJSONArray("data");
				for (int i = 0; i < mainArray.length(); i++) {
					JSONObject storObj = mainArray.getJSONObject(i);
					PatientStoryWrapper wrapper = new PatientStoryWrapper();
					wrapper.setId(storObj.getString("id"));
					wrapper.setName(storObj.getString("name"));
					wrapper.setAge(storObj.getString("age"));
					wrapper.setLocation(storObj.getString("location"));
					wrapper.setStory(storObj.getString("story"));
					wrapper.setImage(storObj.getString("image"));
					wrapper.setStory_date(storObj.getString("story_date"));
					wrapper.setStoryurl(storObj.getString("storyurl"));
					wrapperList.add(wrapper);
				}

				nameTextView.setText(wrapperList.get(pos).getName());
				ageTextView.setText(wrapperList.get(pos).getAge()+" "+getResources().getString(R.string.years_old));
				locationTextView.setText(wrapperList.get(pos).getLocation());
				// The story appears twice: here as HTML-converted text, and below as a styled page
				// in the web view.
				storyTxt.setText(Html.fromHtml(wrapperList.get(pos).getStory()));
				storyUrl = wrapperList.get(pos).getStoryurl();

				showWebview(wrapperList.get(pos).getStory());
				// An empty image URL hides the image view; otherwise the shared loader fetches the
				// image with the app-wide display options.
				if(TextUtils.isEmpty(wrapperList.get(pos).getImage())){
					patientImg.setVisibility(View.GONE);
				}else{
				MyApplication.loader.displayImage(wrapperList.get(pos).getImage(), patientImg, MyApplication.options);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes the bitmap as a quality-75 JPEG named Image.jpg in the app-named Share folder on
	 * external storage, deleting any earlier file first, so each save replaces the last one. The
	 * absolute path is set before writing and is returned even if the write then throws. The root
	 * field is also left pointing at the folder.
	 */
	public String saveImage(Context context, Bitmap bitmap) {
		FileOutputStream fileOutputStream = null;
		String savedBitmapPath = "";
		root = Environment.getExternalStorageDirectory() + "/"
				+ context.getResources().getString(R.string.app_name)
				+ "/Share/";

		File dir = null;

		try {
			dir = new File(root);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String fileName = "Image" + ".jpg";
			File file = new File(dir, fileName);
			savedBitmapPath = file.getAbsolutePath();
			if (file.exists()) {

				file.delete();
			}
			fileOutputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return savedBitmapPath;

	}

	/**
	 * The raw response is cached before parsing, so the next launch shows it straight from user
	 * data.
	 */
	@Override
	public void onComplete(String response, int taskcode) {
		Log.e("about us", response);
		if (taskcode == 8) {
			MyApplication.saveUserData("PATIENT_STORY", response);
			parsePatientStory(response);

		}
	}

}
