/*
 * Represents one top-level information menu: English and Turkish names, an id, a selection flag
 * and its list of submenus. It also implements Comparator, so any instance can be passed to a sort
 * to order menus by their English name.
 */
package cancer.net.wrapper;

import java.util.ArrayList;
import java.util.Comparator;

public class InformationWrapper implements Comparator<InformationWrapper> {
	/**
	 * Package-private, unlike the other fields, so classes in this package can reach the list
	 * directly without the accessors.
	 */
	ArrayList<SubMenuWrapper> subMenuWrapperArrayList = new ArrayList<SubMenuWrapper>();
	private String menu_name = "";
	private String menu_id = "";
	private String menu_name_turkish = "";
	private boolean isSelected = false;

	public ArrayList<SubMenuWrapper> getSubMenuWrapperArrayList() {
		return subMenuWrapperArrayList;
	}

	public void setSubMenuWrapperArrayList(
			ArrayList<SubMenuWrapper> subMenuWrapperArrayList) {
		this.subMenuWrapperArrayList = subMenuWrapperArrayList;
	}

	public String getMenu_name() {
		return menu_name;
	}

	public void setMenu_name(String menu_name) {
		this.menu_name = menu_name;
	}

	public String getMenu_id() {
		return menu_id;
	}

	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getMenu_name_turkish() {
		return menu_name_turkish;
	}

	public void setMenu_name_turkish(String menu_name_turkish) {
		this.menu_name_turkish = menu_name_turkish;
	}

	/**
	 * Uses String.compareTo, so ordering is case-sensitive by character code: "Zeta" sorts before
	 * "alpha", because 'Z' is 90 and 'a' is 97. The Turkish name plays no part, and a null
	 * menu_name on either side throws NullPointerException.
	 */
	public int compare(InformationWrapper informationWrapper1,
			InformationWrapper informationWrapper2) {

		return informationWrapper1.getMenu_name().compareTo(
				informationWrapper2.getMenu_name());

	}

}
