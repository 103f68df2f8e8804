/*
 * Holds one provider's contact card: an int id plus name, speciality, referrer, address, phone,
 * fax and email as strings. Each string starts empty and the id starts at 0, so a new object has
 * no null fields.
 */
package cancer.net.wrapper;

public class MedicalProfessionalWrapper {

	/**
	 * The only numeric field; it reads 0 until setId runs.
	 */
	int id = 0;
	String providername = "";
	String providerspeciality = "";
	String referredby = "";
	String address = "";
	String phone = "";
	String fax = "";
	String email = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProvidername() {
		return providername;
	}

	public void setProvidername(String providername) {
		this.providername = providername;
	}

	public String getProviderspeciality() {
		return providerspeciality;
	}

	public void setProviderspeciality(String providerspeciality) {
		this.providerspeciality = providerspeciality;
	}

	public String getReferredby() {
		return referredby;
	}

	public void setReferredby(String referredby) {
		this.referredby = referredby;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
