/*
 * Declares a single callback, imageUpdate, that takes and returns nothing.
 */
package cancer.net.activities;

public interface ProfileImageUpdate {

	public void imageUpdate();
}
