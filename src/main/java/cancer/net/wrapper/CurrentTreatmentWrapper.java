/*
 * Pairs a name with a selection flag. The name starts empty, and selectPosition starts false until
 * setSelectPosition changes it.
 */
package cancer.net.wrapper;

public class CurrentTreatmentWrapper {

	String name = "";
	boolean selectPosition = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(boolean selectPosition) {
		this.selectPosition = selectPosition;
	}

}
