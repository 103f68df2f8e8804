/*
 * Holds a menu entry identified by a menu id and two submenu ids, with English and Turkish names
 * and a selection flag. It has the same shape as SubMenuWrapper plus a second submenu id. Strings
 * start empty and the flag starts false.
 */
package cancer.net.wrapper;

public class SubMenuWrapper1 {


	private String menu_id = "";
	/**
	 * The two submenu ids are stored separately; neither is derived from or checked against the
	 * other or menu_id.
	 */
	private String sub_menu_id1 = "";
	private String sub_menu_id2 = "";
	private String sub_menu_name = "";
	private String sub_menu_name_turkish = "";

	/**
	 * Each entry keeps its own flag, and setting it does not clear the flag on other entries, so
	 * single selection is up to the caller.
	 */
	private boolean isSelected = false;

	
	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public String getSub_menu_id1() {
		return sub_menu_id1;
	}

	public void setSub_menu_id1(String sub_menu_id1) {
		this.sub_menu_id1 = sub_menu_id1;
	}

	public String getMenu_id() {
		return menu_id;
	}

	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}

	public String getSub_menu_id2() {
		return sub_menu_id2;
	}

	public void setSub_menu_id2(String sub_menu_id2) {
		this.sub_menu_id2 = sub_menu_id2;
	}

	public String getSub_menu_name() {
		return sub_menu_name;
	}

	public void setSub_menu_name(String sub_menu_name) {
		this.sub_menu_name = sub_menu_name;
	}

	public String getSub_menu_name_turkish() {
		return sub_menu_name_turkish;
	}

	public void setSub_menu_name_turkish(String sub_menu_name_turkish) {
		this.sub_menu_name_turkish = sub_menu_name_turkish;
	}
}
