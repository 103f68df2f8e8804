/*
 * Builds a Volley POST whose body is multipart form data. Volley asks getBodyContentType and
 * getBody when sending, and getBody assembles the whole body in memory: one text part per param,
 * then the file part, then the closing boundary. Volley decodes the reply in parseNetworkResponse
 * on its network thread and passes it to the listener through deliverResponse on the main thread.
 */
package cancer.net.webutility;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.apache.commons.io.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley POST of multipart/form-data: one text part per param and one file
 * part. The response body is delivered as a String.
 */
public class MultipartRequest extends Request<String> {

	private static final String LINE_END = "\r\n";

	/**
	 * The boundary is fixed once per request because the same value must appear in the
	 * Content-Type header and in every delimiter of the body.
	 */
	private final String boundary = "----CancerNet" + System.currentTimeMillis();
	private final Response.Listener<String> mListener;
	private final File mFile;
	private final HashMap<String, String> mParams;
	private final String mFilePartName;

	public MultipartRequest(String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, File file,
			HashMap<String, String> params, String filePartName) {
		super(Method.POST, url, errorListener);
		mListener = listener;
		mFile = file;
		mParams = params;
		mFilePartName = filePartName;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// HashMap iteration order decides the order of the text parts, so that order is not
			// defined.
			for (Map.Entry<String, String> entry : mParams.entrySet()) {
				write(bos, "--" + boundary + LINE_END);
				write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
				write(bos, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
				write(bos, entry.getValue() + LINE_END);
			}
			write(bos, "--" + boundary + LINE_END);
			write(bos, "Content-Disposition: form-data; name=\"" + mFilePartName
					+ "\"; filename=\"" + mFile.getName() + "\"" + LINE_END);
			write(bos, "Content-Type: application/octet-stream" + LINE_END + LINE_END);
			// The whole file is read into memory, so the body holds the file plus all part
			// headers.
			bos.write(FileUtils.readFileToByteArray(mFile));
			// The CRLF ends the file bytes, and the trailing "--" on the boundary marks the last
			// part.
			write(bos, LINE_END + "--" + boundary + "--" + LINE_END);
		} catch (IOException e) {
			// Volley hands an exception thrown here to the error listener.
			throw new IllegalStateException("cannot read " + mFile, e);
		}
		return bos.toByteArray();
	}

	private static void write(ByteArrayOutputStream bos, String text) throws IOException {
		bos.write(text.getBytes("UTF-8"));
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String body;
		try {
			// UTF-8 is supported on every Java platform; the fallback exists only because this
			// constructor declares the checked exception.
			body = new String(response.data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			body = new String(response.data);
		}
		// Cache headers are parsed so Volley can cache the reply as its headers allow.
		return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		mListener.onResponse(response);
	}
}
