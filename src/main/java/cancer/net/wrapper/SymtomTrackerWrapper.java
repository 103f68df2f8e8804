/*
 * Holds one symptom log entry: symptomsId, sid, symtom, severity, date, time and note as strings
 * that start empty, plus dateTime as a java.util.Date. Unlike the strings, dateTime starts null.
 * It is stored by reference, so changing the Date after setDateTime changes the entry too.
 */
package cancer.net.wrapper;

import java.util.Date;

public class SymtomTrackerWrapper {

	String symptomsId = "";
	String sid = "";
	String symtom = "";
	String severity = "";
	String date = "";
	String time = "";
	String note = "";
	Date dateTime;

	public String getSymptomsId() {
		return symptomsId;
	}

	public void setSymptomsId(String symptomsId) {
		this.symptomsId = symptomsId;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSymtom() {
		return symtom;
	}

	public void setSymtom(String symtom) {
		this.symtom = symtom;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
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

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Date getDateTime() {
		return dateTime;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

}
