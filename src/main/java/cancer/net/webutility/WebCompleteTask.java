package cancer.net.webutility;

/**
 * This interface is for web call backs.
 *
 */
public interface WebCompleteTask {
	/**
	 * 
	 * This method returns the web response string when the web call is success.
	 * 
	 * @param result
	 * @param requestCode
	 */
	public void onComplete(String result, int requestCode);
}
