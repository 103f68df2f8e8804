/*
 * Holds one uploaded report: id, title, date, type and imagePath as strings that start empty, plus
 * imageData as bytes. imageData starts null and is stored as the caller's own array, not a copy.
 */
package cancer.net.wrapper;

public class UploadReportWrapper {

	String id = "";
	String title = "";
	String date = "";
	String type = "";
	String imagePath = "";
	byte[] imageData;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

}
