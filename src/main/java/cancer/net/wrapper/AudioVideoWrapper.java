/*
 * Holds one audio or video entry as three strings (file, name and turkish_title), each empty until
 * its setter replaces it.
 */
package cancer.net.wrapper;

public class AudioVideoWrapper {

	String file = "";
	String name = "";
	String turkish_title = "";

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTurkish_title() {
		return turkish_title;
	}

	public void setTurkish_title(String turkish_title) {
		this.turkish_title = turkish_title;
	}

}
