/*
 * Holds one content item: English and Turkish text, the menu, submenu and sub_menu_id1 ids it is
 * filed under, and a share URL. Every field is a string that starts empty, so a getter returns
 * null only after a setter stored null.
 */
package cancer.net.wrapper;

public class ContentWrapper {

	private String content = "";
	private String turkish_contents = "";
	private String menu_id = "";
	private String content_id = "";
	private String sub_menu_id = "";
	/**
	 * Kept apart from sub_menu_id, with its own getter and setter; setting one never changes the
	 * other.
	 */
	private String sub_menu_id1 = "";
	
	/**
	 * Starts empty, so code that shares content should test for an empty string, not just for
	 * null, before using it.
	 */
	private String shareurl="";

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMenu_id() {
		return menu_id;
	}

	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getSub_menu_id1() {
		return sub_menu_id1;
	}

	public void setSub_menu_id1(String sub_menu_id1) {
		this.sub_menu_id1 = sub_menu_id1;
	}

	public String getSub_menu_id() {
		return sub_menu_id;
	}

	public void setSub_menu_id(String sub_menu_id) {
		this.sub_menu_id = sub_menu_id;
	}

	public String getTurkish_contents() {
		return turkish_contents;
	}

	public void setTurkish_contents(String turkish_contents) {
		this.turkish_contents = turkish_contents;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}
	
}
