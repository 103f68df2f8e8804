/*
 * Holds one mood entry as the strings mid, moodtype, notes and createdon. Each is an empty string
 * until its setter replaces it.
 */
package cancer.net.wrapper;

public class MoodWrapper {

	String mid = "";
	String moodtype = "";
	String notes = "";
	String createdon = "";

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getMoodtype() {
		return moodtype;
	}

	public void setMoodtype(String moodtype) {
		this.moodtype = moodtype;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getCreatedon() {
		return createdon;
	}

	public void setCreatedon(String createdon) {
		this.createdon = createdon;
	}

}
