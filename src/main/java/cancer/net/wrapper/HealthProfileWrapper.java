/*
 * Carries one user's health profile as plain strings, from blood type, age and weight through the
 * status fields, cancer type, grade and treatments to free-text notes, along with a record id and
 * a user id. Every field starts as an empty string and is read or replaced only through its getter
 * and setter. Nothing here validates or converts the values.
 */
package cancer.net.wrapper;

public class HealthProfileWrapper {
	String id = "";
	String bloodtype = "";
	/**
	 * Age and weight are text, so any arithmetic or comparison needs parsing first. An unset value
	 * is the empty string, not zero, and parsing it throws NumberFormatException.
	 */
	String age = "";
	String weight = "";
	/**
	 * The three status fields are independent strings with no fixed set of allowed values enforced
	 * here; whatever text the setter receives is stored.
	 */
	String her2status = "";
	String erstatus = "";
	String prstatus = "";
	String breastcancertype = "";
	String brcastatus = "";
	String menaopause = "";
	String som = "";
	String grade = "";
	/**
	 * Current and past treatment are separate strings; setting a new current treatment does not
	 * move the old one into past_treatement.
	 */
	String current_treatment = "";
	String past_treatement = "";
	String notes = "";
	/**
	 * The owner's id, held apart from id; the class keeps no link between the two beyond storing
	 * both.
	 */
	String userid = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBloodtype() {
		return bloodtype;
	}

	public void setBloodtype(String bloodtype) {
		this.bloodtype = bloodtype;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHer2status() {
		return her2status;
	}

	public void setHer2status(String her2status) {
		this.her2status = her2status;
	}

	public String getErstatus() {
		return erstatus;
	}

	public void setErstatus(String erstatus) {
		this.erstatus = erstatus;
	}

	public String getPrstatus() {
		return prstatus;
	}

	public void setPrstatus(String prstatus) {
		this.prstatus = prstatus;
	}

	public String getBreastcancertype() {
		return breastcancertype;
	}

	public void setBreastcancertype(String breastcancertype) {
		this.breastcancertype = breastcancertype;
	}

	public String getBrcastatus() {
		return brcastatus;
	}

	public void setBrcastatus(String brcastatus) {
		this.brcastatus = brcastatus;
	}

	public String getMenaopause() {
		return menaopause;
	}

	public void setMenaopause(String menaopause) {
		this.menaopause = menaopause;
	}

	public String getSom() {
		return som;
	}

	public void setSom(String som) {
		this.som = som;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getCurrent_treatment() {
		return current_treatment;
	}

	public void setCurrent_treatment(String current_treatment) {
		this.current_treatment = current_treatment;
	}

	public String getPast_treatement() {
		return past_treatement;
	}

	public void setPast_treatement(String past_treatement) {
		this.past_treatement = past_treatement;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
