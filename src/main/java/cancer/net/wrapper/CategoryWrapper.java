/*
 * Holds one category: its id, English and Turkish labels, and a checkbox flag. Text fields start
 * empty and the flag starts false, so getters return null only if a setter stored null.
 */
package cancer.net.wrapper;

public class CategoryWrapper {

	String cid = "";
	String categroy_english = "";
	String category_turkish = "";
	boolean chkBox = false;

	
	
	public boolean isChkBox() {
		return chkBox;
	}
	public void setChkBox(boolean chkBox) {
		this.chkBox = chkBox;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCategroy_english() {
		return categroy_english;
	}
	public void setCategroy_english(String categroy_english) {
		this.categroy_english = categroy_english;
	}
	public String getCategory_turkish() {
		return category_turkish;
	}
	public void setCategory_turkish(String category_turkish) {
		this.category_turkish = category_turkish;
	}
}
