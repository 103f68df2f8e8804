/*
 * Pairs an address with a city name, both strings that start empty.
 */
package cancer.net.wrapper;

public class mapsTitleWrapper {

	String address = "";
	String cityname = "";

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

}
