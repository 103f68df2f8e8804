/*
 * Callback contract for a home key press and a long press on it.
 */
package cancer.net.activities;

public interface OnHomePressedListener {
	public void onHomePressed();

	public void onHomeLongPressed();
}
