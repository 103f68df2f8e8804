/*
 * Holds one measurement row: id, date, a nonsurgical value, a surgical value and typeStr. All are
 * kept as strings, not numbers, and each starts as an empty string until its setter runs.
 */
package cancer.net.wrapper;

public class MeasurmentWrapper {

	String id = "";
	String date = "";
	String nonsurgical = "";
	String surgical = "";
	String typeStr = "";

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

	public String getNonsurgical() {
		return nonsurgical;
	}

	public void setNonsurgical(String nonsurgical) {
		this.nonsurgical = nonsurgical;
	}

	public String getSurgical() {
		return surgical;
	}

	public void setSurgical(String surgical) {
		this.surgical = surgical;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

}
