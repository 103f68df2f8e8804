package cancer.net.activities;

/**
 * A place offered by CustomAutoCompleteTextViewAdapter: its name and address.
 */
public class SearchedLocation {
    private String name = "";
    private String address = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
