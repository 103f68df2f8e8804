/*
 * Each constant is a distinct int, numbered consecutively from 1 to 33. A caller tags a web call
 * with one of them and gets the same number back in WebCompleteTask.onComplete, where it can tell
 * which response arrived. The values carry no meaning beyond being different from each other.
 */
package cancer.net.webutility;

/**
 * Request codes passed to web calls and returned in their completion
 * callbacks.
 */
public class RequestCode {

	/**
	 * Every value must stay unique in this class, because the callback may tell responses apart
	 * only by this number; a new code should take 34, the next free value.
	 */
	public static final int CODE_UPLOAD_PIC = 1;

	public static final int CODE_SIGN_IN = 2;

	public static final int CODE_SIGN_UP = 3;

	public static final int INFORMATION = 4;

	public static final int INFORMATION_SUB_MENU = 5;

	public static final int INFORMATION_FETCH_CONTENT = 6;

	public static final int HOME = 7;

	public static final int SYMPTOMS = 8;

	public static final int GCM_REGISTER = 9;

	public static final int CODE_SOCIAL_LOGIN = 10;

	public static final int GET_ON_COLOGY_CENTERS = 11;

	public static final int GET_ON_COLOGY_CATEGORY = 12;

	public static final int SEARCH_INFORMATION = 13;

	public static final int SAVE_LANGUAGE_CODE = 14;

	public static final int USER_HEALTH_PROFILE = 15;

	public static final int ADD_CA_VALUE = 16;

	public static final int GET_CA_CAE_DATACODE = 17;

	public static final int GET_LYMPREPORTCODE = 18;

	public static final int GET_NOTES_TEXT_AUDIO = 19;

	public static final int ADD_NOTES_CODE = 20;

	public static final int GET_UPLOAD_FILE_DATA = 21;

	public static final int PERSONAL_CODE = 22;

	public static final int BLOOD_CODE = 23;

	public static final int USER_AGE_CODE = 24;

	public static final int SAVE_STATUS_CODE = 25;

	public static final int SAVE_TREATMENT_CODE = 26;

	public static final int GET_HEALTH_DATA_CODE = 27;

	public static final int GET_REPORTS = 28;

	public static final int ADD_MEASUREMENT_CODE = 29;

	public static final int TERMS_PRIVACY_CODE = 30;

	/**
	 * A single code shared by every delete request, so the callback cannot tell from the number
	 * alone which kind of item was deleted.
	 */
	public static final int DELETE_CODE = 31;

	public static final int LIFE_GOAL = 32;

	public static final int ABOUT_US = 33;
}
