/*
 * Holds four strings (id, date, value and type), each defaulting to an empty string. The getters
 * return null only if a setter was given null.
 */
package cancer.net.wrapper;

public class CaCEAWrapper {

	String id = "";
	String date = "";
	String value = "";
	String type = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
