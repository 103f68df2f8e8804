/*
 * Gathers the app's shared constants in one class: six integer values spaced by 100, string keys
 * under which settings and user data are stored, and one mutable static flag. The drink-water
 * fragment reads and writes its remaining amount, glass size and bottle frame count through the
 * keys defined here. Changing a key's string value therefore makes data saved under the old string
 * unreachable.
 */
package cancer.net.datacontroller;

/**
 * Contains various constants used in the application
 */
public class Constants {

    public static final int TAKE_CAMERA_CODE = 100;
    public static final int TAKE_GALLERY_CODE = 200;
    public static final int WRITE_EXTERNAL_STORAGE_CODE = 300;
    public static final int CALL_PHONE=400;
    public static final int REQUEST_AUDIO_GALLERY=500;
    public static final int REQUEST_AUDIO_RECORD=600;

    public static final String IS_NOTIFICATION_ON = "IS_NOTIFICATION_ON";
    public static final String IS_PASSCODE_ON = "IS_PASSCODE_ON";
    public static final String HOME_SCREEN_POSITION = "HOME_SCREEN_POSITION";
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PIN = "USER_PIN";
    public static final String QUESTION_LIST = "QUESTION_LIST";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String PROFILE_PIC = "PROFILE_PIC";
    public static final String EMAIL = "EMAIL";
    public static final String SCREENING = "screening";
    public static final String CURRENT_DATE = "current_date";
    public static final String ERASE_DATA = "erasedata";
    public static final String BLOOD_REPORT = "bloodreport";
    public static final String LAB_REPORT = "labreport";
    public static final String OTHER_REPORT = "othereport";

    public static final String ABOUT_US = "ABOUT_US";
    public static final String PRIVACY_POLICY = "PRIVACY_POLICY";
    public static final String DISCLAIMER = "DISCLAIMER";
    public static final String PATIENT_STORY = "PATIENT_STORY";

    public static final String USER_ID = "USER_ID";
    /**
     * The stored key is weight_type, not the constant's name; code that reads existing data
     * depends on that exact string.
     */
    public static final String PERSON_TYPE = "weight_type";
    public static final String PERSON_WEIGHT = "weight";

    public static final String ONE_GLASS_EQUALS = "ONE_GLASS_EQUALS";
    public static final String I_WAKE_UP_TIME = "iwakeuptime";
    public static final String I_GO_TO_BED_TIME = "igotobedtime";
    /**
     * These keys differ from the two above only by a trailing n, so they name separate stored
     * values.
     */
    public static final String NOTI_I_WAKE_UP_TIME = "iwakeuptimen";
    public static final String NOTI_I_GO_TO_BED_TIME = "igotobedtimen";
    public static final String DRINK_INTERVAL = "drinkinterval";
    public static final String DRINK_WATER_ONE_TIME = "drink_water_at_time";
    public static final String SAVEWATER_QUANTATY = "save_water_qua";
    public static final String SAVE_EMPTY_WATER = "save_empty_water";
    /**
     * Not final, unlike its neighbours: any code can flip this process-wide flag, which starts
     * false on each launch.
     */
    public static boolean showHealthProfileTutorialAlert = false;
    public static final String TUT_BLN = "tut_bln";
    public static final String GCM_DEVICE_TOKEN = "gcm_device_token";

    public static final String PROFILE_IMAGE = "profile_image";
}
