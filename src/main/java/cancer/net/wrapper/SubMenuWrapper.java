/*
 * Holds one submenu entry: its parent menu's id, its own id, English and Turkish names, and a
 * selection flag. The strings start empty and the flag starts false.
 */
package cancer.net.wrapper;

public class SubMenuWrapper {

	/**
	 * The parent id is stored here even though InformationWrapper also keeps its submenus in a
	 * list; nothing keeps the two in step.
	 */
	private String menu_id = "";
	private String sub_menu_id = "";
	private String sub_menu_name = "";
	private String sub_menu_name_turkish = "";

	/**
	 * Each entry keeps its own flag, and setting one does not clear the others, so a caller that
	 * wants single selection must reset them itself.
	 */
	private boolean isSelected = false;

	public String getSub_menu_id() {
		return sub_menu_id;
	}

	public void setSub_menu_id(String sub_menu_id) {
		this.sub_menu_id = sub_menu_id;
	}

	public String getSub_menu_name() {
		return sub_menu_name;
	}

	public void setSub_menu_name(String sub_menu_name) {
		this.sub_menu_name = sub_menu_name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getMenu_id() {
		return menu_id;
	}

	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}

	public String getSub_menu_name_turkish() {
		return sub_menu_name_turkish;
	}

	public void setSub_menu_name_turkish(String sub_menu_name_turkish) {
		this.sub_menu_name_turkish = sub_menu_name_turkish;
	}

}
