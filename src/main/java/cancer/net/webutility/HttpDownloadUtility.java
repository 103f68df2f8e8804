package cancer.net.webutility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP into a folder, keeping the server's file name.
 * Call it off the UI thread.
 */
public class HttpDownloadUtility {

	private static final int BUFFER_SIZE = 4096;

	/**
	 * The file name comes from Content-Disposition when the server sends one,
	 * otherwise from the last segment of the url. Nothing is written unless the
	 * server answers 200.
	 */
	public static void downloadFile(String fileURL, String saveDir) throws IOException {
		HttpURLConnection httpConn = (HttpURLConnection) new URL(fileURL).openConnection();
		int responseCode = httpConn.getResponseCode();
		if (responseCode != HttpURLConnection.HTTP_OK) {
			httpConn.disconnect();
			throw new IOException("No file to download. Server replied HTTP code: " + responseCode);
		}

		String fileName = null;
		String disposition = httpConn.getHeaderField("Content-Disposition");
		if (disposition != null) {
			int index = disposition.indexOf("filename=");
			if (index >= 0) {
				fileName = disposition.substring(index + 9).replace("\"", "").trim();
			}
		}
		if (fileName == null || fileName.length() == 0) {
			String path = httpConn.getURL().getPath();
			fileName = path.substring(path.lastIndexOf("/") + 1);
		}

		InputStream inputStream = httpConn.getInputStream();
		FileOutputStream outputStream = new FileOutputStream(saveDir + File.separator + fileName);
		byte[] buffer = new byte[BUFFER_SIZE];
		int bytesRead;
		while ((bytesRead = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, bytesRead);
		}
		outputStream.close();
		inputStream.close();
		httpConn.disconnect();
	}
}
