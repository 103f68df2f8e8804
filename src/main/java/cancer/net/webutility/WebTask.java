/*
 * Sends one HTTP POST per instance and passes the response text, with a caller-chosen task code,
 * to a WebCompleteTask. Each constructor fixes the body string and content type (JSON or form
 * fields), then calls execute() itself. onPreExecute may show a non-cancellable progress dialog,
 * doInBackground does the network work off the UI thread, and onPostExecute closes the dialog and
 * calls back. A failed request and an empty reply both arrive as an empty string.
 */
package cancer.net.webutility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import cancer.net.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs a JSON body or form fields to a url and hands the response body to a
 * WebCompleteTask on the UI thread. The request starts as soon as the task is
 * created.
 */
public class WebTask extends AsyncTask<Void, Void, String> {

	private static final String TAG = "WebTask";

	private Context ctx;
	private String url;
	private String body;
	private String contentType;
	private WebCompleteTask callback;
	/**
	 * Returned unchanged to the callback, so one WebCompleteTask can tell several requests apart.
	 */
	private int taskCode;
	private boolean showProgress;
	private ProgressDialog progressDialog;

	public WebTask(Context ctx, String url, JSONObject object,
			WebCompleteTask callback, int taskCode, boolean showProgress) {
		this.ctx = ctx;
		this.url = url;
		// A null object is sent as the empty JSON object "{}".
		this.body = object == null ? "{}" : object.toString();
		this.contentType = "application/json; charset=utf-8";
		this.callback = callback;
		this.taskCode = taskCode;
		this.showProgress = showProgress;
		// execute() runs last so every field is set before the task starts; an AsyncTask runs only
		// once, so each request needs a new WebTask.
		execute();
	}

	public WebTask(Context ctx, String url, HashMap<String, String> params,
			WebCompleteTask callback, int taskCode) {
		this.ctx = ctx;
		this.url = url;
		this.body = encodeForm(params);
		this.contentType = "application/x-www-form-urlencoded; charset=utf-8";
		this.callback = callback;
		this.taskCode = taskCode;
		// Form requests never show a progress dialog.
		this.showProgress = false;
		execute();
	}

	/**
	 * Joins pairs as key=value with "&", each side URL-encoded in UTF-8. For example, {"a b":
	 * "x&y"} gives "a+b=x%26y", a null value gives "key=", and an empty map gives "". Pair order
	 * follows HashMap iteration, not insertion. params must not be null.
	 */
	private static String encodeForm(HashMap<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				sb.append("=");
				sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			Log.e(TAG, e.toString());
		}
		return sb.toString();
	}

	@Override
	protected void onPreExecute() {
		// A dialog needs a live Activity window, so a plain Context or a finishing Activity gets
		// none.
		if (showProgress && ctx instanceof Activity && !((Activity) ctx).isFinishing()) {
			progressDialog = new ProgressDialog(ctx);
			progressDialog.setMessage(ctx.getString(R.string.please_wait));
			// Back cannot close it; it stays until onPostExecute.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	@Override
	protected String doInBackground(Void... voids) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			// Allows 30 s to connect and 60 s for each read.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(60000);
			// Needed before getOutputStream can write a request body.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			OutputStream out = conn.getOutputStream();
			// Encoded in UTF-8 to match the charset named in the content type.
			out.write(body.getBytes("UTF-8"));
			out.close();

			// A body that comes with an error status is still delivered.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			// getErrorStream can be null when the error carries no body.
			if (in == null) {
				return "";
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Copies the stream in 4 KB chunks until read returns -1.
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			Log.e(TAG, url + " " + e.toString());
			return "";
		} finally {
			// Runs on success and on failure alike.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String response) {
		// progressDialog stays null when no dialog was shown.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Runs on the UI thread and receives "" on failure; callback must not be null.
		callback.onComplete(response, taskCode);
	}
}
