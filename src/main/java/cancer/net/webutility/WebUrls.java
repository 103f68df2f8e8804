/*
 * Collects the server base address and the endpoint addresses the app calls. Most constants hold
 * only a path that a caller must join to BASE_URL. Others are already complete URLs, either
 * spelled out in full or built as BASE_URL plus a path. Paths are used exactly as written,
 * including their mixed upper- and lower-case spelling.
 */
package cancer.net.webutility;

public class WebUrls {
	public final static String BASE_URL = "https://backend.example/api/";
	/**
	 * From here down to GET_LYMPREPORTURL, every constant except the two written as full URLs is a
	 * relative path that a caller must prefix with BASE_URL before sending.
	 */
	public final static String URL_REGISTER = "User/register_user";
	public final static String URL_LOGIN = "User/login";
	public final static String URL_SOCIAL_LOGIN = "User/social_login";
	public final static String URL_FORGOT_PASSWORD = "User/forget_password";
	public final static String URL_ASK_QUESTIONS = "Userinfo/ask_questions";
	public final static String URL_GET_QUESTIONS = "User/get_question";
	public final static String URL_CHANGE_PASSWORD = "User/change_password";
	public final static String URL_FORGOT_PASSCODE = "Userinfo/forgot_passcode";
	public final static String URL_BACK_UP = "Backup/userbackup";
	public final static String URL_RESTORE = "user/get_backup";
	public final static String URL_PRIVACY = "user/Privacy";
	public final static String URL_ONCOLOGY_CENTER = "Userinfo/getcenter";
	public final static String URL_ONCOLGY_CATEGORY = "Userinfo/getcategory";
	public final static String URL_QUESTION = "File/upload_file";
	public final static String URL_ADD_COMMENT = "Userinfo/comment";
	public final static String URL_GET_COMMENT = "Userinfo/get_comment";
	public final static String URL_ABOUT_US = "information_menu/about_us";
	public final static String URL_INFORMATION = "Information_menu/fetch_information";
	public final static String URL_INFORMATION_SUB_MENU = "Information_menu/fetch_sub_menu";
	public final static String URL_INFORMATION_FETCH_CONTENTS = "Information_menu/fetch_contents";
	public final static String URL_PATIENT_STORY = "Information_menu/patients_story";
	public final static String URL_DISCLAIMER = "Information_menu/disclaimer";
	public final static String URL_GCM_REGISTER = "Userinfo/device_register";
	public final static String URL_HOME = "Userinfo/home_tab";
	public final static String URL_SYMTOMS = "Userinfo/get_symptoms";
	public final static String URL_GET_FORUM = "Patient_detail/get_forum";
	public final static String URL_SEARCH_INFORMATION = "Information_menu/searchdata";
	public final static String URL_INFORMATION_UNDER_SUB_MENU = "Information_menu/under_sub_menu";
	public final static String URL_UPDATE_PROFILE_IMAGE = "User/UpdateProfile";
	public final static String URL_UPLOAD_PHOTO = "User/image";
	public final static String URL_SAVE_LANGUAGE = "userinfo/savelanguage";
	public final static String userhealthUrl = "Healthprofile/userhealth";
	/**
	 * These two are written as complete URLs with the host typed out, not built from BASE_URL, so
	 * changing BASE_URL leaves them pointing at the old host. SAVE_USER_HEALTH_URL resolves to the
	 * same address as BASE_URL + userhealthUrl.
	 */
	public final static String GET_HEALTH_DATA_URL = "https://backend.example/api/Healthprofile/gethealthdata";
	public final static String SAVE_USER_HEALTH_URL = "https://backend.example/api/Healthprofile/userhealth";
	public final static String ADD_CA_REPORTVALUE = "Healthprofile/ca_report";
	public final static String GET_CA_CEA_REPORTDATA = "Healthprofile/get_ceaportdata";
	public final static String GET_LYMPREPORTURL = "Healthprofile/get_lympreport";
	/**
	 * From here on the two forms are mixed. Constants built as BASE_URL + path are already
	 * complete and must not get BASE_URL added again, while MEASUREMENT_URL and UPLOAD_REPORT_URL
	 * stay relative.
	 */
	public final static String ADD_NOTES_URL = BASE_URL
			+ "Healthprofile/notes";
	public final static String GET_NOTES_URL = BASE_URL
			+ "Healthprofile/get_notes";

	public final static String SAVE_AGE_URL = BASE_URL
			+ "Healthprofile/userage";

	public final static String SAVE_WEIGT_URL = BASE_URL
			+ "Healthprofile/saveweight";

	public final static String SAVE_BLOOD_REPORT_URL = BASE_URL
			+ "Healthprofile/saveblood";

	/**
	 * Resolves to the same string as GET_UPLOAD_FILE_DATA_URL below, since both append
	 * "Healthprofile/get_filedata" to BASE_URL.
	 */
	public static final String GET_REPORT_FILE = BASE_URL
			+ "Healthprofile/get_filedata";

	/**
	 * Relative path, unlike the complete URLs around it, so a caller must add BASE_URL first.
	 */
	public static final String MEASUREMENT_URL = "Healthprofile/lympheda_report";

	public static final String SAVE_STATUS_URL = BASE_URL
			+ "Healthprofile/savestatus";
	public static final String SAVE_TREATMENT_URL = BASE_URL
			+ "Healthprofile/savetreatment";

	public static final String GET_HEALTH_TERMS = BASE_URL
			+ "Healthprofile/gethealthterms";

	public static final String DELETE_CA_CEA_REPORTS = BASE_URL
			+ "Healthprofile/deletecereport";
	public static final String DELETE_MEASUREMENT = BASE_URL
			+ "Healthprofile/deletemesaure";

	public static final String DELETE_NOTES = BASE_URL
			+ "Healthprofile/deletenotes";

	/**
	 * Relative path again; it needs BASE_URL in front, just as MEASUREMENT_URL does.
	 */
	public static final String UPLOAD_REPORT_URL = "Healthprofile/upload_report";

	public static final String GET_UPLOAD_FILE_DATA_URL = BASE_URL
			+ "Healthprofile/get_filedata";

	public static final String DELETE_REPORTS = BASE_URL
			+ "Healthprofile/deletereports";

}
