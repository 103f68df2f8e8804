/*
 * Describes one oncology centre: name, latitude, longitude, address, state, city, category and
 * contact, all strings that start empty. It implements Serializable and every field is a String,
 * so a whole instance can go into an Intent extra or Bundle and be rebuilt on the other side. The
 * coordinates are stored as text and must be parsed before any numeric use.
 */
package cancer.net.wrapper;

import java.io.Serializable;

public class OncologycenterWrapper implements Serializable {

	String name = "";
	String latitude = "";
	String longitude = "";
	String address = "";
	String statename = "";
	String cityname = "";
	String category_name = "";
	String contact = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setStatename(String statename) {
		this.statename = statename;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

}
