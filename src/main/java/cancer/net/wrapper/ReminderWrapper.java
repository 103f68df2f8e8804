/*
 * Holds one reminder: rid, medicine_name, dose, frequency, date, time, repeat_date, dr_name,
 * notes, type and no_of_days as strings that start empty, plus an image as raw bytes. Counts such
 * as dose, frequency and no_of_days are kept as text. image is the only field with no initial
 * value, so getImage returns null until setImage runs. The setter keeps the caller's own array, so
 * later changes to that array show through.
 */
package cancer.net.wrapper;

public class ReminderWrapper {

	String rid = "";
	String medicine_name = "";
	String dose = "";
	String frequency = "";
	String date = "";
	String time = "";
	String repeat_date = "";
	String dr_name = "";
	String notes = "";
	String type = "";
	byte[] image;
	String no_of_days = "";

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getMedicine_name() {
		return medicine_name;
	}

	public void setMedicine_name(String medicine_name) {
		this.medicine_name = medicine_name;
	}

	public String getDose() {
		return dose;
	}

	public void setDose(String dose) {
		this.dose = dose;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRepeat_date() {
		return repeat_date;
	}

	public void setRepeat_date(String repeat_date) {
		this.repeat_date = repeat_date;
	}

	public String getDr_name() {
		return dr_name;
	}

	public void setDr_name(String dr_name) {
		this.dr_name = dr_name;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public String getNo_of_days() {
		return no_of_days;
	}

	public void setNo_of_days(String no_of_days) {
		this.no_of_days = no_of_days;
	}

}
