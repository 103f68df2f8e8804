/*
 * Holds one string, cityName, which is empty until setCityName replaces it.
 */
package cancer.net.wrapper;

public class SectionWrapper {

	String cityName = "";

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
