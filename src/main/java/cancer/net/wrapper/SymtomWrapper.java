/*
 * Holds one symptom: its id and its English and Turkish text. Each is a string that starts empty.
 */
package cancer.net.wrapper;

public class SymtomWrapper {

	String sid = "";
	String symptom = "";
	/**
	 * The Turkish text is set separately from symptom, so it stays empty unless its own setter is
	 * called.
	 */
	String symptom_turkish="";



	public String getSymptom() {
		return symptom;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSymptom_turkish() {
		return symptom_turkish;
	}

	public void setSymptom_turkish(String symptom_turkish) {
		this.symptom_turkish = symptom_turkish;
	}
	
}
