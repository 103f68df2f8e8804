/*
 * Shows and edits one user's health profile: personal data, tumor status, treatments, arm
 * measurements, notes, audio notes and report images, and shares reports by email. On view
 * creation it posts the user id to load saved values, and onComplete applies them to the spinners
 * and labels. Every WebTask started here replies to onComplete with a request code, and some saves
 * are chained only through those replies. Multi-select fields keep the ticked indexes in the
 * selectedItemFor lists, which the popup adapters update and the save methods map to parallel
 * English key lists. Sharing either builds a PDF with iText from fetched CA/CEA or measurement
 * data, or zips the JPG images stored in the report's folder.
 */
package cancer.net.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.activities.GetCeaCaActivity;
import cancer.net.activities.GetNotesAudiosActivity;
import cancer.net.activities.MeasurmentActivity;
import cancer.net.activities.UploadReportListActivity;
import cancer.net.activities.WheelView;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.datacontroller.Constants;
import cancer.net.textstyle.ButtonOpenSansRegular;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.FilePath;
import cancer.net.webutility.MultipartRequest;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.CaCEAWrapper;
import cancer.net.wrapper.CurrentTreatmentWrapper;
import cancer.net.wrapper.MeasurmentWrapper;
import cancer.net.wrapper.UploadReportWrapper;

import com.andexert.library.RippleView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.czt.mp3recorder.MP3Recorder;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.shuyu.waveview.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the responses of every WebTask started with this fragment as callback in onComplete,
 * where the integer request code tells the requests apart; several of the save methods below are
 * chained together only through that callback.
 */
public class HealthProfileFragment extends Fragment implements WebCompleteTask {
    /**
     * Request code shared by both image pickers, showFileChooser and openGallery; onActivityResult
     * handles it even when the result is not RESULT_OK, as long as an Intent came back.
     */
    public static final int REQUEST_CODE_GALLERY = 81;
    /**
     * Request code for the camera capture started in takePicture; its branch in onActivityResult
     * only runs on RESULT_OK, because the photo is written straight into mFileTemp and needs no
     * returned data.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 82;
    public static final int REQUEST_CODE_CROP_IMAGE = 83;
    /**
     * Localized positive, negative and don't-know labels, filled in setspinnerValue and shown by
     * the four receptor status spinners; onComplete looks up loaded values in this list, while
     * saves send the English key at the same index from postivenagetiveStringsEnglish.
     */
    ArrayList<String> postivenagetiveStrings = new ArrayList<String>();
    ArrayList<String> ageStrings = new ArrayList<String>();
    /**
     * Weight choices 40 to 200 as strings; a weight loaded from the server is found with indexOf,
     * so only an exact whole-number string such as "72" selects an entry.
     */
    ArrayList<String> weightStrings = new ArrayList<String>();
    /**
     * Labels for the share dialog's report spinner; index 0 is the placeholder whose key in
     * reportkeytype is empty, which keeps the send button from acting until a real type is chosen.
     */
    ArrayList<String> reportTypeStrings = new ArrayList<String>();
    /**
     * Maps each localized report label to the key used for the storage subfolder, the upload type
     * and the CA/CEA request type; "ca", "cea" and "lym" make the share dialog build a PDF, and
     * every other key shares a zip of stored images.
     */
    HashMap<String, String> reportkeytype = new HashMap<String, String>();
    /**
     * English value lists that run parallel, index for index, to the localized lists shown in the
     * spinners and popups; saves read the spinner position or the selected indexes and send the
     * English entry at that index, so the two orders must stay in step.
     */
    ArrayList<String> postivenagetiveStringsEnglish = new ArrayList<String>();
    ArrayList<String> breastCancerTypeArrayListEnglish = new ArrayList<String>();
    ArrayList<String> arrSiteMetastasisEnglish = new ArrayList<String>();
    ArrayList<String> arrCurrentTreatmentEnglish = new ArrayList<String>();
    ArrayList<String> arrSideeffectsEnglish = new ArrayList<String>();
    ArrayList<String> arrGradeEnglish = new ArrayList<String>();
    ArrayList<String> arrMenopauseEnglish = new ArrayList<String>();
    ArrayList<String> arrStageEnglish = new ArrayList<String>();
    /**
     * Indexes of the entries ticked in each multi-select popup; the popup adapters add and remove
     * indexes as checkboxes change, setSelectedItemPosition rebuilds them from loaded text, and
     * getSelectedItemString turns them into the comma-joined English value that is posted.
     */
    ArrayList<Integer> selectedItemForBreastCancer = new ArrayList<Integer>();
    ArrayList<Integer> selectedItemForSitesOfMetasis = new ArrayList<Integer>();
    ArrayList<Integer> selectedItemForCurrentTreatment = new ArrayList<Integer>();
    ArrayList<Integer> selectedItemForSideEffects = new ArrayList<Integer>();
    @Bind(R.id.nameEdt)
    TextViewOpenSansRegular nameEdt;
    @Bind(R.id.audioLayout)
    RelativeLayout audioLayout;
    DBAdapter dbAdapter;
    boolean audioBln = true;
    /**
     * True while the stop button will start a new recording on its next tap, false while a
     * recording is running and the same button stops it.
     */
    boolean recordingBln = true;
    ImageView reportImg;
    View view;
    @Bind(R.id.recordstopImg)
    ImageView recordstopImg;
    @Bind(R.id.timeTxt)
    TextViewOpenSansRegular timeTxt;
    @Bind(R.id.recordingnameTxt)
    TextViewOpenSansRegular recordingnameTxt;
    /**
     * Set by recordingAudio to the mp3 path; stopRecording copies it into audioFilePath, and
     * playIt plays from it.
     */
    String fileName;//use for audio name
    @Bind(R.id.doneTxt)
    ImageView doneTxt;
    @Bind(R.id.closeLayout)
    LinearLayout closeLayout;
    /**
     * Target file for a camera capture or a copied gallery image, built by setimagepath;
     * onActivityResult and the recording panel later repoint it at the picked or recorded file.
     */
    private File mFileTemp;//use for image
    /**
     * Path of the report image to upload; uploadReportDialog resets it to null, so its Add button
     * only proceeds after a new image has been picked or captured.
     */
    private String selectedFilePath;
    MP3Recorder mRecorder;
    /**
     * Request code checked in onActivityResult for a returned recording Uri.
     */
    static final int RQS_RECORDING = 200;
    @Bind(R.id.stopImg)
    ImageView stopImg;
    @Bind(R.id.playImg)
    ImageView playImg;
    long totalSize = 0;
    /**
     * Guards the terms fetch in the checkbox listener: while it is false, a change to checked does
     * not fetch terms. The listener sets it true after every change, and onComplete sets it true
     * when the server reports terms not accepted.
     */
    boolean showTermConditionAlert = false;
    boolean HideCancerPopUp = false;
    boolean HideSiteOfMetastaPopUp = false;
    String audioPath = "";
    private String mimeType = "";
    private MediaController mediaController;

    //wheel view  for year
    ArrayList<String> yearList;


    /* *******************************Health Profile Resource Instances****************************************************** */
    // Health Profile
    @Bind(R.id.blood_typeSpinner)
    Spinner bloodTypeSpinner;
    @Bind(R.id.ageSpinner)
    Spinner ageSpinner;
    @Bind(R.id.weightSpinner)
    EditTextOpenSansRegular weightSpinner;

    @Bind(R.id.weightSpinner2)
    Spinner weightSpinner2;
    @Bind(R.id.measurementhistoryTxt)
    TextViewOpenSansRegular measurementhistoryTxt;
    @Bind(R.id.savepersonalinfoBtn)
    ButtonOpenSansRegular savepersonalinfoBtn;
    @Bind(R.id.shareBtn)
    ImageView shareBtn;

    /* *******************************Health Status Resource Instances****************************************************** */
    // Health Status
    @Bind(R.id.brca_1_2_statusSpinner)
    Spinner brca12StatusSpinner;
    @Bind(R.id.breast_cancer_typeSpinner)
    Spinner breastCancerTypeSpinner;
    @Bind(R.id.year_diagnosed_healthSpinner)
    TextViewOpenSansRegular yearDiagnosedHealthSpinner;
    @Bind(R.id.stageSpinner)
    Spinner stageSpinner;
    @Bind(R.id.menopauseSpinner)
    Spinner menopauseSpinner;
    @Bind(R.id.sitesOfMetasisTxt)
    TextView sitesOfMetasisTxt;
    @Bind(R.id.gradeSpinner)
    Spinner gradeSpinner;
    @Bind(R.id.saveStatusBtn)
    ButtonOpenSansRegular saveStatusBtn;
    @Bind(R.id.breastCancerTypeTxt)
    TextView breastCancerTypeTxt;
    @Bind(R.id.er_statusSpinner)
    Spinner erStatusSpinner;
    @Bind(R.id.pr_statusSpinner)
    Spinner prStatusSpinner;
    @Bind(R.id.her2_statusSpinner)
    Spinner her2StatusSpinner;
    @Bind(R.id.sites_of_metastasisSpinner)
    Spinner sitesOfMetastasisSpinner;

    /* *******************************Health Treatments Resource Instances****************************************************** */
    // Health Treatments
    @Bind(R.id.saveTreatmentBtn)
    ButtonOpenSansRegular saveTreatmentBtn;
    @Bind(R.id.currenttreatmentSpinner)
    Spinner currenttreatmentSpinner;
    @Bind(R.id.pasttreatmentSpinner)
    Spinner pasttreatmentSpinner;
    @Bind(R.id.currenttreatmentTxt)
    TextView currenttreatmentTxt;
    @Bind(R.id.pasttreatmentTxt)
    TextView pasttreatmentTxt;
    @Bind(R.id.currenttreatmentlinearLayout1)
    LinearLayout currenttreatmentlinearLayout1;
    @Bind(R.id.pasttreatmentlinearLayout2)
    LinearLayout pasttreatmentlinearLayout2;

    /* *******************************Measurement Resource Instances****************************************************** */
    // Measurement
    @Bind(R.id.measurmentdateTxt)
    TextViewOpenSansRegular measurmentdateTxt;
    @Bind(R.id.upperarmnonsurgicalEdt)
    EditTextOpenSansRegular upperarmnonsurgicalEdt;
    @Bind(R.id.upperarmsurgical_side_rightEdt)
    EditTextOpenSansRegular upperarmsurgicalSideRightEdt;
    @Bind(R.id.upperarmright_armEdt)
    EditTextOpenSansRegular upperarmrightArmEdt;
    @Bind(R.id.upperarmdateTxt)
    TextViewOpenSansRegular upperarmdateTxt;
    @Bind(R.id.forearmnonsurgicalEdt)
    EditTextOpenSansRegular forearmnonsurgicalEdt;
    @Bind(R.id.forearmsurgical_side_rightEdt)
    EditTextOpenSansRegular forearmsurgicalSideRightEdt;
    @Bind(R.id.forearmright_armEdt)
    EditTextOpenSansRegular forearmrightArmEdt;
    @Bind(R.id.forearmdateTxt)
    TextViewOpenSansRegular forearmdateTxt;
    @Bind(R.id.wristnonsurgicalEdt)
    EditTextOpenSansRegular wristnonsurgicalEdt;
    @Bind(R.id.wristsurgical_side_rightEdt)
    EditTextOpenSansRegular wristsurgicalSideRightEdt;
    @Bind(R.id.wristright_armEdt)
    EditTextOpenSansRegular wristrightArmEdt;
    @Bind(R.id.wristdateTxt)
    TextViewOpenSansRegular wristdateTxt;
    @Bind(R.id.handnonsurgicalEdt)
    EditTextOpenSansRegular handnonsurgicalEdt;
    @Bind(R.id.handsurgical_side_rightEdt)
    EditTextOpenSansRegular handsurgicalSideRightEdt;
    @Bind(R.id.handright_armEdt)
    EditTextOpenSansRegular handrightArmEdt;
    @Bind(R.id.handdateTxt)
    TextViewOpenSansRegular handdateTxt;
    @Bind(R.id.measurementsaveTxt)
    TextViewOpenSansRegular measurementsaveTxt;


    @Bind(R.id.upload_blood_testTxt)
    TextViewOpenSansRegular uploadBloodTestTxt;
    @Bind(R.id.uploadbloodImg)
    ImageView uploadbloodImg;

    @Bind(R.id.upload_screeningTxt)
    TextViewOpenSansRegular uploadScreeningTxt;
    @Bind(R.id.uploadscreeningImg)
    ImageView uploadscreeningImg;

    @Bind(R.id.upload_lab_reportTxt)
    TextViewOpenSansRegular uploadLabReportTxt;
    @Bind(R.id.uploadlabImg)
    ImageView uploadlabImg;

    @Bind(R.id.upload_other_reportTxt)
    TextViewOpenSansRegular uploadOtherReportTxt;
    @Bind(R.id.uploadotherlabImg)
    ImageView uploadotherlabImg;

    @Bind(R.id.uploadaudioImg)
    ImageView uploadaudioImg;
    @Bind(R.id.uploadaudioTxt)
    TextViewOpenSansRegular uploadaudioTxt;

    @Bind(R.id.ca_15_blood_tumor_markersTxt)
    TextViewOpenSansRegular ca_15_blood_tumor_markersTxt;
    @Bind(R.id.cea_blood_tumor_markersTxt)
    TextViewOpenSansRegular cea_blood_tumor_markersTxt;
    @Bind(R.id.noteshistoryTxt)
    TextViewOpenSansRegular noteshistoryTxt;
    /* *******************************Notes**************************************************** */
    @Bind(R.id.savenotesBtn)
    ButtonOpenSansRegular savenotesBtn;
    @Bind(R.id.notesEdt)
    EditTextOpenSansRegular notesEdt;

    @Bind(R.id.notesTxt)
    TextViewOpenSansRegular notesTxt;


    @Bind(R.id.uploadca_15_blood_tumor_markersImg)
    ImageView uploadca_15_blood_tumor_markersImg;
    @Bind(R.id.uploadcea_blood_tumor_markersImg)
    ImageView uploadceaBloodTumorMarkersImg;

    @Bind(R.id.termChk)
    CheckBox termChk;
    @Bind(R.id.sharewithdocChk)
    CheckBox sharewithdocChk;


    @Bind(R.id.viewInstructionTxt)
    TextViewOpenSansRegular viewInstructionTxt;

    /**
     * Values for the CA/CEA PDF, rebuilt from each GET_CA_CAE_DATACODE response before createPDF
     * reads it.
     */
    ArrayList<CaCEAWrapper> caCEAWrapperArrayList;
    /**
     * Rows for the measurement PDF, rebuilt from each GET_LYMPREPORTCODE response before
     * createmeasurementPDF reads it.
     */
    ArrayList<MeasurmentWrapper> measurmentWrapperArrayList;
    /**
     * Date labels of whichever value, note or upload dialog is open; SelectDateFragment writes the
     * picked date into dialogdateuploadreportTxt when datetxtNum is 1.
     */
    TextViewOpenSansRegular dialogdateTxt, dialogdateuploadreportTxt;
    /**
     * The multi-select popup now shown; each popup method replaces it, and the touch interceptor
     * dismisses whatever popup this field refers to when a touch lands outside it.
     */
    private PopupWindow pw;
    /**
     * Handler that drives UpdateRecordTime; recordingAudio creates a new one for every recording
     * it starts.
     */
    Handler handler;


    @Bind(R.id.notesTxtTitle)
    TextViewOpenSansRegular notesTxtTitle;

    private int clickStatus = 0;
    /**
     * Number of the upload button last used: 1 blood, 2 screening, 3 lab, 4 other report.
     */
    int attach_fileNum = 0;
    /**
     * Report key, "ca" or "cea", chosen in the share dialog; CA/CEA rows are tagged with it, and
     * createPDF keeps only rows whose type equals it.
     */
    String typeStr = "";
    private String audioFilePath = "";
    /**
     * Tells SelectDateFragment where to write the picked date: 1 means the open dialog's date
     * label, and any other value (0, 2, 3 or 4, set by the measurement date buttons) means
     * measurmentdateTxt.
     */
    int datetxtNum = 0;
    /**
     * Report key of the type selected in the share dialog; it picks the PDF or zip path, names the
     * image folder to zip, and is sent as the email body text.
     */
    String key = "";
    /**
     * Localized report label used as the CA/CEA PDF heading and as the name of its storage folder.
     */
    String titleCACEA = "";
    /**
     * PDF produced by the last report fetch; the share dialog resets it to null on every report
     * selection, so the send button cannot attach a file from an earlier type.
     */
    File pdfFile = null;
    /**
     * True between a start in recordingAudio and stopRecording; the timer keeps running, and
     * stopRecording only acts, while it is set.
     */
    Boolean isRecording = false;
    private Button sendBtn;
    @Bind(R.id.savesharewithBtn)
    ButtonOpenSansRegular savesharewithBtn;
    @Bind(R.id.what_brings_youEdt)
    EditTextOpenSansRegular whatBringsYouEdt;

    @Bind(R.id.tiltle)
    RelativeLayout tiltle;
    @Bind(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @Bind(R.id.savehealthRl)
    RippleView savehealthRl;
    boolean playBln = true;
    /**
     * Seconds elapsed in the current recording; recordingAudio resets it to 0, and the timer adds
     * one per tick after showing it.
     */
    int recordTime;
    int playTime;
    String apiUrl = "";
    MediaPlayer mPlayer = null;
    /**
     * Updates the elapsed-time label once a second while a recording runs. For 7 seconds it shows
     * "00:07" and for 42 "00:42". For 75 it splits into 1 minute 15 seconds and shows "1:15". For
     * 3725 it gets 62 minutes, which becomes 1 hour 2 minutes 5 seconds, shown as "1:2:5". Minutes
     * and seconds after the first minute are not zero padded.
     */
    Runnable UpdateRecordTime = new Runnable() {
        public void run() {
            // Once stopRecording clears isRecording, the runnable neither updates the label nor
            // posts itself again, and that is what ends the timer loop.
            if (isRecording) {
                if (recordTime > 59) {
                    int min = recordTime / 60;
                    int sec = recordTime % 60;
                    if (min > 59) {
                        int hour = min / 60;
                        min = min % 60;
                        timeTxt.setText("" + hour + ":" + min + ":" + sec);
                    } else if (59 > min) {
                        timeTxt.setText("" + min + ":" + sec);
                    }
                } else if (59 > recordTime) {
                    if (recordTime < 10) {
                        timeTxt.setText("00:0" + recordTime);
                    } else {
                        timeTxt.setText("00:" + recordTime);
                    }
                }
                recordTime++;
                // Posts itself back one second later, so the label advances about once per second
                // for as long as isRecording stays true.
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * Shows the health profile tutorial on the first three attaches only. The persisted counter is
     * read, the dialog shown, then the counter saved one higher, so counts 0, 1 and 2 show it and
     * from 3 on it is skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (MyApplication.getCountOfHealthProfileTutorial() < 3) {
            showHeatthProfileTutorial();
            Integer updateCount = MyApplication.getCountOfHealthProfileTutorial() + 1;
            MyApplication.saveCountOfHealthProfileTutorial(updateCount);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates the layout and binds all @Bind fields before any of them is touched; everything
        // below reads or sets those views.
        view = inflater.inflate(R.layout.health_profile_fragment, container, false);
        ButterKnife.bind(this, view);

        dbAdapter = new DBAdapter(getActivity());
        audioLayout.setClickable(true);

        nameEdt.setText(MyApplication.getStringPrefs("USER_NAME"));
        // Posts the user id and language to load saved health data; the response is applied to the
        // views in onComplete under GET_HEALTH_DATA_CODE.
        getHealthdata();

        // Cleared before adding so a recreated view does not get the report labels twice; the
        // order here decides the spinner order in the share dialog.
        reportTypeStrings.clear();
        reportTypeStrings.add(getString(R.string.select_report));
        reportTypeStrings.add(getString(R.string.blood_type));
        reportTypeStrings.add(getString(R.string.screening_report));
        reportTypeStrings.add(getString(R.string.lab_report));
        reportTypeStrings.add(getString(R.string.other_report));
        reportTypeStrings.add(getString(R.string.ca_15_blood_tumor));
        reportTypeStrings.add(getString(R.string.cea_blood_tumor_markers));
        reportTypeStrings.add(getString(R.string.lymphedema_report));

        // Keys are stored under the same localized strings used in reportTypeStrings, so the share
        // dialog can map the selected label back with a plain get.
        reportkeytype.put(getString(R.string.select_report), "");
        reportkeytype.put(getString(R.string.blood_type), "bloodreport");
        reportkeytype.put(getString(R.string.screening_report), "screeningreport");
        reportkeytype.put(getString(R.string.lab_report), "labreport");
        reportkeytype.put(getString(R.string.other_report), "otherreport");
        reportkeytype.put(getString(R.string.ca_15_blood_tumor), "ca");
        reportkeytype.put(getString(R.string.cea_blood_tumor_markers), "cea");
        reportkeytype.put(getString(R.string.lymphedema_report), "lym");

        // These lists are static fields on MyApplication and outlive the fragment's view, so they
        // are emptied before being refilled; without this, every onCreateView would append another
        // copy of each label.
        MyApplication.breastCancerTypeArrayList.clear();
        MyApplication.arrStage.clear();
        MyApplication.arrMenopause.clear();
        MyApplication.arrSiteMetastasis.clear();
        MyApplication.arrGrade.clear();
        MyApplication.arrCurrentTreatment.clear();
        MyApplication.arrSideeffects.clear();

        postivenagetiveStringsEnglish.clear();
        breastCancerTypeArrayListEnglish.clear();
        arrSiteMetastasisEnglish.clear();
        arrCurrentTreatmentEnglish.clear();
        arrSideeffectsEnglish.clear();
        arrGradeEnglish.clear();

        // Same order as postivenagetiveStrings in setspinnerValue: index 0 positive, 1 negative, 2
        // don't know, which is the default selection of the status spinners.
        postivenagetiveStringsEnglish.add("positive");
        postivenagetiveStringsEnglish.add("negative");
        postivenagetiveStringsEnglish.add("dontknow");

        // Index order matches MyApplication.breastCancerTypeArrayList below, since saves send the
        // English entry at each selected index.
        breastCancerTypeArrayListEnglish.add("lobular_carcinoma");
        breastCancerTypeArrayListEnglish.add("ductal_carcinoma");
        breastCancerTypeArrayListEnglish.add("triple_negative");
        breastCancerTypeArrayListEnglish.add("Other");
        breastCancerTypeArrayListEnglish.add("dontknow");

        // Index order matches MyApplication.arrCurrentTreatment; the site, side effect, grade,
        // stage and menopause lists below likewise match their localized counterparts entry for
        // entry.
        arrCurrentTreatmentEnglish.add("Surgery");
        arrCurrentTreatmentEnglish.add("chemotherapy");
        arrCurrentTreatmentEnglish.add("radiotherapy");
        arrCurrentTreatmentEnglish.add("reconstructive_surgery");
        arrCurrentTreatmentEnglish.add("hormone_therapy");
        arrCurrentTreatmentEnglish.add("target_therapy");
        arrCurrentTreatmentEnglish.add("complementary_therapy");
        arrCurrentTreatmentEnglish.add("clinical_therapy");
        arrCurrentTreatmentEnglish.add("Other");

        arrSiteMetastasisEnglish.add("lymph");
        arrSiteMetastasisEnglish.add("bone");
        arrSiteMetastasisEnglish.add("lung");
        arrSiteMetastasisEnglish.add("liver");
        arrSiteMetastasisEnglish.add("brain");
        arrSiteMetastasisEnglish.add("Other");

        arrSideeffectsEnglish.add("Fatigue");
        arrSideeffectsEnglish.add("Pain");
        arrSideeffectsEnglish.add("Nerve_Problems");
        arrSideeffectsEnglish.add("Sleep_Problems");
        arrSideeffectsEnglish.add("Diarrhea");
        arrSideeffectsEnglish.add("Constipation");
        arrSideeffectsEnglish.add("Mouth_Sores");
        arrSideeffectsEnglish.add("Weight_Gain_or_Loss");
        arrSideeffectsEnglish.add("Other");

        arrGradeEnglish.add("1");
        arrGradeEnglish.add("2");
        arrGradeEnglish.add("3");
        arrGradeEnglish.add("dontknow");

        // Stage values 0 to 4, plus dontknow at index 5, which is the same index onComplete falls
        // back to when a loaded stage is not in the list.
        arrStageEnglish.add("0");
        arrStageEnglish.add("1");
        arrStageEnglish.add("2");
        arrStageEnglish.add("3");
        arrStageEnglish.add("4");
        arrStageEnglish.add("dontknow");

        arrMenopauseEnglish.add("yes");
        arrMenopauseEnglish.add("no");
        arrMenopauseEnglish.add("dontknow");


        /* *******************************Health Status Array List****************************************************** */


        MyApplication.breastCancerTypeArrayList.add(getString(R.string.lobular_carcinoma));
        MyApplication.breastCancerTypeArrayList.add(getString(R.string.ductal_carcinoma));
        MyApplication.breastCancerTypeArrayList.add(getString(R.string.triple_negative));
        MyApplication.breastCancerTypeArrayList.add(getString(R.string.other));
        MyApplication.breastCancerTypeArrayList.add(getString(R.string.dont_know));

        // Stages are shown as plain digits, so a loaded stage such as "3" matches by indexOf
        // without translation.
        MyApplication.arrStage.add("0");
        MyApplication.arrStage.add("1");
        MyApplication.arrStage.add("2");
        MyApplication.arrStage.add("3");
        MyApplication.arrStage.add("4");
        MyApplication.arrStage.add(getString(R.string.dont_know));

        MyApplication.arrMenopause.add(getString(R.string.yes));
        MyApplication.arrMenopause.add(getString(R.string.no));
        MyApplication.arrMenopause.add(getString(R.string.dont_know));

        MyApplication.arrSiteMetastasis.add(getString(R.string.lymph));
        MyApplication.arrSiteMetastasis.add(getString(R.string.bone));
        MyApplication.arrSiteMetastasis.add(getString(R.string.lung));
        MyApplication.arrSiteMetastasis.add(getString(R.string.liver));
        MyApplication.arrSiteMetastasis.add(getString(R.string.brain));
        MyApplication.arrSiteMetastasis.add(getString(R.string.other));

        MyApplication.arrGrade.add("1");
        MyApplication.arrGrade.add("2");
        MyApplication.arrGrade.add("3");
        MyApplication.arrGrade.add(getString(R.string.dont_know));

        MyApplication.arrCurrentTreatment.add(getString(R.string.surgery));
        MyApplication.arrCurrentTreatment.add(getString(R.string.chemotherapy));
        MyApplication.arrCurrentTreatment.add(getString(R.string.radiotherapy));
        MyApplication.arrCurrentTreatment.add(getString(R.string.reconstructive_surgery));
        MyApplication.arrCurrentTreatment.add(getString(R.string.hormone_therapy));
        MyApplication.arrCurrentTreatment.add(getString(R.string.target_therapy));
        MyApplication.arrCurrentTreatment.add(getString(R.string.complementary_therapy));
        MyApplication.arrCurrentTreatment.add(getString(R.string.clinical_therapy));
        MyApplication.arrCurrentTreatment.add(getString(R.string.other));

        MyApplication.arrSideeffects.add(getString(R.string.fatigue));
        MyApplication.arrSideeffects.add(getString(R.string.pain));
        MyApplication.arrSideeffects.add(getString(R.string.nerve_problems));
        MyApplication.arrSideeffects.add(getString(R.string.sleep_problems));
        MyApplication.arrSideeffects.add(getString(R.string.diarrhea));
        MyApplication.arrSideeffects.add(getString(R.string.constipation));
        MyApplication.arrSideeffects.add(getString(R.string.mouth_sores));
        MyApplication.arrSideeffects.add(getString(R.string.weight_gain_or_loss));
        MyApplication.arrSideeffects.add(getString(R.string.other));

        // Runs the storage permission check for writing and reading at view creation. The results
        // are not used here; the camera, gallery and recording paths check again before they need
        // access.
        MyApplication.getInstance().isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.WRITE_EXTERNAL_STORAGE_CODE);
        MyApplication.getInstance().isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 300);
        // Builds all spinner adapters; it needs the MyApplication lists filled above, since
        // several adapters wrap those lists directly.
        setspinnerValue();
        // On a change to checked, fetches the terms text only when showTermConditionAlert is
        // already true and a connection exists. The first change after creation, such as the one
        // onComplete makes when the server reports terms accepted, does not fetch and only arms
        // the flag.
        termChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (showTermConditionAlert) {
                        // Get terms & privacy
                        if (MyApplication.isConnectingToInternet(getActivity())) {
                            JSONObject object = new JSONObject();
                            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/gethealthterms", object, HealthProfileFragment.this, RequestCode.TERMS_PRIVACY_CODE, false);
                        }
                    }
                }
                showTermConditionAlert = true;
            }
        });

        // Measurement date starts as today's date from MyApplication; the date picker replaces it.
        measurmentdateTxt.setText(MyApplication.getCurrentDate());
        String toUpperCase = notesTxtTitle.getText().toString().toUpperCase();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, so the fragment holds no view references after
        // its view is destroyed.
        ButterKnife.unbind(this);
    }

    // set adapter spinner
    @SuppressWarnings("unchecked")
    public void setspinnerValue() {

        /* *******************************Health Profile Adapters****************************************************** */

        ArrayAdapter<String> bloodtypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, MyApplication.blood_typeArray) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return v;
            }
        };
        // Blood type choices come straight from MyApplication.blood_typeArray; onComplete selects
        // a loaded type by its index in that same list.
        bloodTypeSpinner.setAdapter(bloodtypeAdapter);

        int i;
        ageStrings.clear();
        // Ages 16 to 100 inclusive, 85 entries, so an age a sits at index a - 16; for example, age
        // 45 is at index 29.
        for (i = 16; i <= 100; i++) {
            ageStrings.add(i + "");
        }
        ArrayAdapter<String> ageAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, ageStrings) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return v;
            }
        };
        ageSpinner.setAdapter(ageAdapter);
        weightStrings.clear();
        // Weights 40 to 200 inclusive, 161 entries, so weight w sits at index w - 40; for example,
        // 72 is at index 32.
        for (i = 40; i <= 200; i++) {
            weightStrings.add(i + "");
        }
        ArrayAdapter<String> weightAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, weightStrings) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return v;
            }
        };
        weightSpinner2.setAdapter(weightAdapter);
        /* *******************************Health Status Adapters****************************************************** */
        postivenagetiveStrings.clear();
        // Rebuilt on every call, so the labels follow the current language resources.
        postivenagetiveStrings.add(getString(R.string.positive));
        postivenagetiveStrings.add(getString(R.string.negetive));
        postivenagetiveStrings.add(getString(R.string.dont_know));

        ArrayAdapter<String> her2StatusAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, postivenagetiveStrings) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return v;
            }
        };
        // One adapter serves all four receptor status spinners; each starts at index 2, the
        // don't-know entry.
        her2StatusSpinner.setAdapter(her2StatusAdapter);
        her2StatusSpinner.setSelection(2);
        erStatusSpinner.setAdapter(her2StatusAdapter);
        erStatusSpinner.setSelection(2);
        prStatusSpinner.setAdapter(her2StatusAdapter);
        prStatusSpinner.setSelection(2);
        brca12StatusSpinner.setAdapter(her2StatusAdapter);
        brca12StatusSpinner.setSelection(2);

        // Uses its own row layout and sets text size from dimension resources; in the drop-down
        // list, index 0 gets the dim_10 size and the other rows dim_8.
        ArrayAdapter<String> breastCancerTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.breast_type_cancer_item, MyApplication.breastCancerTypeArrayList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextSize(getResources().getDimension(R.dimen.dim_8));
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (position == 0) {
                    ((TextView) v).setTextSize(getResources().getDimension(R.dimen.dim_10));
                } else {
                    ((TextView) v).setTextSize(getResources().getDimension(R.dimen.dim_8));
                }
                return v;
            }
        };
        breastCancerTypeSpinner.setAdapter(breastCancerTypeAdapter);

        ArrayAdapter<String> stageAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, MyApplication.arrStage) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return v;
            }
        };
        stageSpinner.setAdapter(stageAdapter);

        ArrayAdapter<String> menopauseAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, MyApplication.arrMenopause) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return v;
            }
        };
        menopauseSpinner.setAdapter(menopauseAdapter);
        // Index 2 is the don't-know entry of arrMenopause.
        menopauseSpinner.setSelection(2);


        ArrayAdapter<String> gradeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, MyApplication.arrGrade) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return v;
            }
        };
        gradeSpinner.setAdapter(gradeAdapter);


    /* *******************************Health Treatments Adapters****************************************************** */

        ArrayAdapter<String> sitesOfMetastasisAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, MyApplication.arrSiteMetastasis) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return v;
            }
        };
        sitesOfMetastasisSpinner.setAdapter(sitesOfMetastasisAdapter);


        ArrayAdapter<String> currenttreatmentAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, MyApplication.arrCurrentTreatment) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return v;
            }
        };
        currenttreatmentSpinner.setAdapter(currenttreatmentAdapter);

        ArrayAdapter<String> sideeffactsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, MyApplication.arrSideeffects) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return v;
            }
        };
        // The side effects list backs the spinner named pasttreatmentSpinner; the multi-select
        // popup for the same field is sideeffactinitiatePopUp.
        pasttreatmentSpinner.setAdapter(sideeffactsAdapter);
    }

    // Health profile item click
    @OnClick({R.id.shareBtn, R.id.savehealthRl, R.id.savepersonalinfoBtn, R.id.uploadbloodImg, R.id.upload_blood_testTxt, R.id.uploadscreeningImg, R.id.upload_screeningTxt, R.id.uploadlabImg, R.id.upload_lab_reportTxt, R.id.uploadotherlabImg, R.id.upload_other_reportTxt, R.id.uploadaudioImg, R.id.ca_15_blood_tumor_markersTxt, R.id.uploadca_15_blood_tumor_markersImg, R.id.cea_blood_tumor_markersTxt, R.id.uploadcea_blood_tumor_markersImg, R.id.savenotesBtn, R.id.uploadaudioTxt, R.id.noteshistoryTxt, R.id.breastCancerTypeTxt, R.id.year_diagnosed_healthSpinner, R.id.sitesOfMetasisTxt, R.id.saveStatusBtn, R.id.currenttreatmentTxt, R.id.pasttreatmentTxt, R.id.saveTreatmentBtn, R.id.measurementhistoryTxt, R.id.viewInstructionTxt, R.id.measurmentdateTxt, R.id.wristdateTxt, R.id.forearmdateTxt, R.id.measurementsaveTxt, R.id.upperarmdateTxt, R.id.savesharewithBtn})
    public void onClick(View view) {
        // ButterKnife routes every id listed in @OnClick here. Each case only sets shared state
        // such as attach_fileNum or datetxtNum, then opens a dialog, activity or popup that reads
        // it.
        switch (view.getId()) {
            // Health profile
            case R.id.shareBtn:
                showsharereportPopup();
                break;

            case R.id.savehealthRl:
                submituserHealthProfile();
                break;
            case R.id.savepersonalinfoBtn:
                savepersonalInfo();
                break;
            // Image buttons open the upload dialog with the report key that becomes both the
            // storage subfolder and the upload type; the matching text views open the list
            // activity for that key instead.
            case R.id.uploadbloodImg:
                attach_fileNum = 1;
                uploadReportDialog("bloodreport");
                break;
            case R.id.upload_blood_testTxt:
                Intent uploadIntent = new Intent(getActivity(), UploadReportListActivity.class);
                uploadIntent.putExtra("title", getResources().getString(R.string.add_blood_report_value));
                uploadIntent.putExtra("type", "bloodreport");
                getActivity().startActivity(uploadIntent);
                break;
            case R.id.uploadscreeningImg:
                attach_fileNum = 2;
                uploadReportDialog("screeningreport");
                break;
            case R.id.upload_screeningTxt:
                Intent uploadIntent1 = new Intent(getActivity(), UploadReportListActivity.class);
                uploadIntent1.putExtra("title", getResources().getString(R.string.add_screening_report_value));
                uploadIntent1.putExtra("type", "screeningreport");
                getActivity().startActivity(uploadIntent1);
                break;
            case R.id.uploadlabImg:
                attach_fileNum = 3;
                uploadReportDialog("labreport");
                break;
            case R.id.upload_lab_reportTxt:
                Intent uploadIntent2 = new Intent(getActivity(), UploadReportListActivity.class);
                uploadIntent2.putExtra("title", getResources().getString(R.string.add_lab_report_values));
                uploadIntent2.putExtra("type", "labreport");
                getActivity().startActivity(uploadIntent2);
                break;
            case R.id.uploadotherlabImg:
                attach_fileNum = 4;
                uploadReportDialog("otherreport");
                break;
            case R.id.upload_other_reportTxt:
                Intent uploadIntent3 = new Intent(getActivity(), UploadReportListActivity.class);
                uploadIntent3.putExtra("title", getResources().getString(R.string.other_lab_report_values));
                uploadIntent3.putExtra("type", "otherreport");
                getActivity().startActivity(uploadIntent3);
                break;
            case R.id.uploadaudioImg:
                // The note chooser opens only if the record-audio permission check passes;
                // otherwise nothing is shown on this tap.
                if (MyApplication.getInstance().isPermissionGranted(getActivity(), Manifest.permission.RECORD_AUDIO, Constants.REQUEST_AUDIO_RECORD)) {
                    selectAudio();
                }
                break;
            case R.id.ca_15_blood_tumor_markersTxt:
                startActivity(new Intent(getActivity(), GetCeaCaActivity.class)
                        .putExtra("title", getResources().getString(R.string.add_ca_15_blood_tumor))
                        .putExtra("type", "ca"));
                break;
            case R.id.uploadca_15_blood_tumor_markersImg:
                // Passes an empty type, so setimagepath puts the capture target directly in the
                // app's storage folder rather than in a report subfolder.
                attachImage("");
                break;
            case R.id.cea_blood_tumor_markersTxt:
                startActivity(new Intent(getActivity(), GetCeaCaActivity.class)
                        .putExtra("title", getResources().getString(R.string.add_cea_blood_tumor_marker))
                        .putExtra("type", "cea"));
                break;
            case R.id.uploadcea_blood_tumor_markersImg:
                attachImage("");
                break;
            case R.id.savenotesBtn:
                // Empty or blank notes are rejected with a field error; the text sent is the
                // untrimmed field value.
                if (!TextUtils.isEmpty(notesEdt.getText().toString().trim())) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("notes", notesEdt.getText().toString());
                    params.put("userid", MyApplication.getStringPrefs("USER_ID"));
                    new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/notes", params, HealthProfileFragment.this, RequestCode.ADD_NOTES_CODE);

                } else {
                    notesEdt.setError(getResources().getString(R.string.please_enter_data));
                }
                break;

            case R.id.uploadaudioTxt:
                recordaudioselectAudio();
                break;
            case R.id.noteshistoryTxt:
                Intent audio_textIntent = new Intent(getActivity(), GetNotesAudiosActivity.class);
                startActivity(audio_textIntent);
                break;
            case R.id.breastCancerTypeTxt:
                // The selection list is emptied before the popup opens, because the popup rebuilds
                // it from the comma-separated text now shown in the label.
                selectedItemForBreastCancer.clear();
                breastCancerTypeinitiatePopUp(breastCancerTypeTxt);
                break;
            case R.id.year_diagnosed_healthSpinner:

                showYearDialog();
                break;
            case R.id.sitesOfMetasisTxt:
                selectedItemForSitesOfMetasis.clear();
                sitesOfMetastatisinitiatePopUp(sitesOfMetasisTxt);

                break;
            case R.id.saveStatusBtn:
                saveStatus();
                break;
            case R.id.currenttreatmentTxt:
                HideCancerPopUp = false;
                selectedItemForCurrentTreatment.clear();
                currenttreatmentinitiatePopUp(currenttreatmentTxt);
                break;
            case R.id.pasttreatmentTxt:
                HideSiteOfMetastaPopUp = false;
                selectedItemForSideEffects.clear();
                sideeffactinitiatePopUp(pasttreatmentTxt);
                break;
            case R.id.saveTreatmentBtn:
                saveTreatments();
                break;
            case R.id.measurementhistoryTxt:
                startActivity(new Intent(getActivity(), MeasurmentActivity.class));
                break;
            case R.id.viewInstructionTxt:
                showInstructionPopup();
                break;
            case R.id.measurmentdateTxt:
                // Every measurement date button (0, 2, 3, 4) ends up writing into
                // measurmentdateTxt, since SelectDateFragment only treats 1 differently.
                datetxtNum = 0;
                DialogFragment newFragment3 = new SelectDateFragment();
                newFragment3.show(getFragmentManager(), "DatePicker");
                break;

            case R.id.wristdateTxt:
                datetxtNum = 3;
                DialogFragment newFragment1 = new SelectDateFragment();
                newFragment1.show(getFragmentManager(), "DatePicker");
                break;
            case R.id.forearmdateTxt:
                datetxtNum = 4;
                DialogFragment newFragment2 = new SelectDateFragment();
                newFragment2.show(getFragmentManager(), "DatePicker");
                break;

            case R.id.measurementsaveTxt:
                // Checks every required field before deciding, so all empty ones get an error at
                // once; the right-arm fields and the hand row are not required.
                boolean allFieldFilled = true;
                if (TextUtils.isEmpty(upperarmnonsurgicalEdt.getText().toString())) {
                    upperarmnonsurgicalEdt.setError(getResources().getString(R.string.please_enter_data));
                    allFieldFilled = false;
                }
                if (TextUtils.isEmpty(upperarmsurgicalSideRightEdt.getText().toString())) {
                    upperarmsurgicalSideRightEdt.setError(getResources().getString(R.string.please_enter_data));
                    allFieldFilled = false;
                }
                if (TextUtils.isEmpty(forearmnonsurgicalEdt.getText().toString())) {
                    forearmnonsurgicalEdt.setError(getResources().getString(R.string.please_enter_data));
                    allFieldFilled = false;
                }
                if (TextUtils.isEmpty(forearmsurgicalSideRightEdt.getText().toString())) {
                    forearmsurgicalSideRightEdt.setError(getResources().getString(R.string.please_enter_data));
                    allFieldFilled = false;
                }
                if (TextUtils.isEmpty(wristnonsurgicalEdt.getText().toString())) {
                    wristnonsurgicalEdt.setError(getResources().getString(R.string.please_enter_data));
                    allFieldFilled = false;
                }
                if (TextUtils.isEmpty(wristsurgicalSideRightEdt.getText().toString())) {
                    wristsurgicalSideRightEdt.setError(getResources().getString(R.string.please_enter_data));
                    allFieldFilled = false;
                }
                if (allFieldFilled) {
                    addmeasurementDATA();
                }
                break;

            case R.id.upperarmdateTxt:
                datetxtNum = 2;
                DialogFragment newFragment = new SelectDateFragment();
                newFragment.show(getFragmentManager(), "DatePicker");
                break;
            case R.id.savesharewithBtn:
                // The life goal is saved only when it is non-blank after trimming.
                if (!TextUtils.isEmpty(whatBringsYouEdt.getText().toString().trim())) {
                    saveLifeGoal();
                } else {
                    whatBringsYouEdt.setError(getResources().getString(R.string.please_enter_data));
                }
                break;
        }
    }

    /*
     * method For show Year dialog
     * */
    private void showYearDialog() {
        // Builds the year wheel with 1970 to 2019, 50 entries, and shows it in a dialog whose OK
        // button only closes it; the wheel listener writes the chosen year straight into the
        // label.
        yearList = new ArrayList<>();

        View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        for (int i = 1970; i < 2020; i++) {
            yearList.add("" + i);
        }
        wv.setItems(yearList);
        wv.setSeletion(3);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                yearDiagnosedHealthSpinner.setText(item);
            }
        });

        new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setView(outerView)
                .setPositiveButton(getString(R.string.Ok), null)
                .show();

        // The wheel starts on index 3, that is 1970 + 3 = 1973, and the label is set to the same
        // value as the dialog opens, so it reads 1973 until the user scrolls.
        yearDiagnosedHealthSpinner.setText(yearList.get(3));

    }

    /*
     * Method to parse server data
     */
    @Override
    public void onComplete(String response, int taskcode) {
        // A null response is ignored for every request code; each branch below handles one request
        // started in this fragment.
        if (response != null) {
            if (taskcode == RequestCode.ADD_NOTES_CODE) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.add_successfully), Toast.LENGTH_SHORT).show();
            } else if (taskcode == RequestCode.GET_HEALTH_DATA_CODE) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    // Saved values are applied only when status is "1"; any missing key leaves its
                    // view at the default set by setspinnerValue.
                    if (responseObj.getString("status").equalsIgnoreCase("1")) {
                        if (responseObj.has("data")) {
                            JSONObject dataObj = responseObj.getJSONObject("data");
                            if (dataObj.has("blood")) {
                                JSONObject bloodObj = dataObj.getJSONObject("blood");
                                if (bloodObj.has("blood_type")) {
                                    // The server value is matched by exact string against the
                                    // displayed list, so only an identical blood type string
                                    // selects an entry.
                                    int pos = MyApplication.blood_typeArray.indexOf(bloodObj.getString("blood_type"));
                                    bloodTypeSpinner.setSelection(pos);
                                }
                            }
                            if (dataObj.has("weight")) {
                                JSONArray weightArr = dataObj.getJSONArray("weight");
                                if (weightArr.length() != 0) {
                                    // Only the first weight entry is used.
                                    JSONObject weightObj = weightArr.getJSONObject(0);
                                    if (weightObj.has("weight")) {
                                        int pos = weightStrings.indexOf(weightObj.getString("weight"));
                                        weightSpinner2.setSelection(pos);
                                    }
                                }
                            }
                            if (dataObj.has("status")) {
                                JSONArray statusArr = dataObj.getJSONArray("status");
                                if (statusArr.length() != 0) {
                                    JSONObject statusObj = statusArr.getJSONObject(0);

                                    if (statusObj.has("brca12status")) {
                                        // Receptor statuses are looked up in the localized labels,
                                        // so a stored value selects an entry only when it equals
                                        // the label text shown in the current language.
                                        int brca12statusPos = postivenagetiveStrings.indexOf(statusObj.getString("brca12status"));
                                        brca12StatusSpinner.setSelection(brca12statusPos);

                                    }
                                    if (statusObj.has("erstatus")) {
                                        int erstatusPos = postivenagetiveStrings.indexOf(statusObj.getString("erstatus"));
                                        erStatusSpinner.setSelection(erstatusPos);

                                    }
                                    if (statusObj.has("prstatus")) {
                                        int prstatusPos = postivenagetiveStrings.indexOf(statusObj.getString("prstatus"));
                                        prStatusSpinner.setSelection(prstatusPos);
                                    }
                                    if (statusObj.has("her2status")) {
                                        int her2statusPos = postivenagetiveStrings.indexOf(statusObj.getString("her2status"));
                                        her2StatusSpinner.setSelection(her2statusPos);

                                    }
                                    if (statusObj.has("som")) {

                                        int somPos = MyApplication.arrSiteMetastasis.indexOf(statusObj.getString("som"));
                                        // The label shows the stored sites with every "mets"
                                        // removed, while the index list is rebuilt from the
                                        // unchanged stored string.
                                        sitesOfMetasisTxt.setText(statusObj.getString("som").replaceAll("mets", ""));
                                        setSelectedItemPosition(MyApplication.arrSiteMetastasis, selectedItemForSitesOfMetasis, statusObj.getString("som"));
                                        sitesOfMetastasisSpinner.setSelection(somPos);
                                    }
                                    if (statusObj.has("breastcancertype")) {
                                        int breastcancertypePos = MyApplication.breastCancerTypeArrayList.indexOf(statusObj.getString("breastcancertype"));
                                        // "Dont Know" is rewritten to "Don't Know" both for
                                        // display and for matching against the localized breast
                                        // cancer types.
                                        breastCancerTypeTxt.setText(statusObj.getString("breastcancertype").replace("Dont Know", "Don't Know"));

                                        setSelectedItemPosition(MyApplication.breastCancerTypeArrayList, selectedItemForBreastCancer, statusObj.getString("breastcancertype").replace("Dont Know", "Don't Know"));
                                        breastCancerTypeSpinner.setSelection(breastcancertypePos);

                                    }
                                    if (statusObj.has("grade")) {
                                        int gradePos = MyApplication.arrGrade.indexOf(statusObj.getString("grade").replace("Dont Know", "Don't Know"));
                                        // A grade not found in arrGrade falls back to index 3, the
                                        // don't-know entry; for the same reason, menopause falls
                                        // back to 2 and stage to 5 below.
                                        if (gradePos == -1) {
                                            gradePos = 3;
                                        }
                                        gradeSpinner.setSelection(gradePos);

                                    }
                                    if (statusObj.has("menaopause")) {
                                        int menaopausePos = MyApplication.arrMenopause.indexOf(statusObj.getString("menaopause").replace("Dont Know", "Don't Know"));
                                        if (menaopausePos == -1) {
                                            menaopausePos = 2;
                                        }
                                        menopauseSpinner.setSelection(menaopausePos);
                                    }
                                    if (statusObj.has("yeardiagnosed")) {
                                        // The year is shown as stored, with no check against the
                                        // wheel's 1970 to 2019 range.
                                        yearDiagnosedHealthSpinner.setText(statusObj.getString("yeardiagnosed"));
                                    }
                                    if (statusObj.has("stage")) {
                                        int stagePos = MyApplication.arrStage.indexOf(statusObj.getString("stage").replace("Dont Know", "Don't Know"));
                                        if (stagePos == -1) {
                                            stagePos = 5;
                                        }
                                        stageSpinner.setSelection(stagePos);
                                    }
                                }
                            }
                            if (dataObj.has("treatment")) {
                                JSONArray treatmentArr = dataObj.getJSONArray("treatment");
                                if (treatmentArr.length() != 0) {
                                    // Only the first treatment entry is used; both multi-select
                                    // labels and their index lists are filled from its
                                    // comma-separated text.
                                    JSONObject treatmentObj = treatmentArr.getJSONObject(0);
                                    if (treatmentObj.has("current_treatment")) {
                                        currenttreatmentTxt.setText(treatmentObj.getString("current_treatment"));
                                        setSelectedItemPosition(MyApplication.arrCurrentTreatment, selectedItemForCurrentTreatment, treatmentObj.getString("current_treatment"));
                                    }
                                    if (treatmentObj.has("side_effect")) {
                                        pasttreatmentTxt.setText(treatmentObj.getString("side_effect"));
                                        setSelectedItemPosition(MyApplication.arrSideeffects, selectedItemForSideEffects, treatmentObj.getString("side_effect"));
                                    }
                                }
                            }

                            if (dataObj.has("health")) {
                                JSONObject healthObj = dataObj.getJSONObject("health");
                                // Age is read with getString and no has check, so a reply without
                                // "age" throws, and the catch below skips the rest of the health
                                // block.
                                int pos = ageStrings.indexOf(healthObj.getString("age"));
                                ageSpinner.setSelection(pos);
                                if (healthObj.has("life_goals")) {
                                    whatBringsYouEdt.setText(healthObj.getString("life_goals"));

                                }
                                // "Y" ticks the terms checkbox, which runs the checkbox listener
                                // while the flag is still false, so no terms are fetched. Any
                                // other value unticks it and arms showTermConditionAlert, so the
                                // next tick fetches terms.
                                if (healthObj.has("t&c")) {
                                    String share_profile = healthObj.getString("t&c");
                                    if (share_profile.equalsIgnoreCase("Y")) {
                                        termChk.setChecked(true);
                                    } else {
                                        termChk.setChecked(false);
                                        showTermConditionAlert = true;
                                    }

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (taskcode == RequestCode.GET_CA_CAE_DATACODE) {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // Each row is tagged with typeStr, the key chosen in the share dialog, and the
                    // PDF is built right after with titleCACEA as title. Without a "data" key no
                    // PDF is made, pdfFile stays null, and sending shows file not found.
                    caCEAWrapperArrayList = new ArrayList<>();
                    if (responseObject.has("data")) {
                        JSONArray dataArray = responseObject.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject subJsonObject = dataArray.getJSONObject(i);
                            CaCEAWrapper caCEAWrapper = new CaCEAWrapper();
                            caCEAWrapper.setDate(subJsonObject.getString("date"));
                            caCEAWrapper.setValue(subJsonObject.getString("value"));
                            caCEAWrapper.setType(typeStr);
                            caCEAWrapperArrayList.add(caCEAWrapper);
                        }
                        createPDF(titleCACEA);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (taskcode == RequestCode.GET_LYMPREPORTCODE) {
                if (response != null) {
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        if (responseObject.has("data")) {
                            // The three arrays are read up front, so a reply missing forearm,
                            // wrist or upper throws and no PDF is made. Rows are collected forearm
                            // first, then wrist, then upper arm, each tagged with its localized
                            // part name.
                            measurmentWrapperArrayList = new ArrayList<>();
                            JSONObject dataObject = responseObject.getJSONObject("data");
                            JSONArray forearmArray = dataObject.getJSONArray("forearm");
                            JSONArray wristArray = dataObject.getJSONArray("wrist");
                            JSONArray upperArray = dataObject.getJSONArray("upper");
                            for (int i = 0; i < forearmArray.length(); i++) {
                                JSONObject subObj = forearmArray.getJSONObject(i);
                                MeasurmentWrapper measurmentWrapper = new MeasurmentWrapper();
                                measurmentWrapper.setDate(subObj.getString("date"));
                                measurmentWrapper.setNonsurgical(subObj.getString("nonsurgical"));
                                measurmentWrapper.setSurgical(subObj.getString("surgical"));
                                measurmentWrapper.setTypeStr(getString(R.string.forearm));
                                measurmentWrapperArrayList.add(measurmentWrapper);
                            }
                            for (int j = 0; j < wristArray.length(); j++) {
                                JSONObject subObj = wristArray.getJSONObject(j);
                                MeasurmentWrapper measurmentWrapper = new MeasurmentWrapper();
                                measurmentWrapper.setDate(subObj.getString("date"));
                                measurmentWrapper.setNonsurgical(subObj.getString("nonsurgical"));
                                measurmentWrapper.setSurgical(subObj.getString("surgical"));
                                measurmentWrapper.setTypeStr(getString(R.string.wrist));
                                measurmentWrapperArrayList.add(measurmentWrapper);
                            }
                            for (int k = 0; k < upperArray.length(); k++) {
                                JSONObject subObj = upperArray.getJSONObject(k);
                                MeasurmentWrapper measurmentWrapper = new MeasurmentWrapper();
                                measurmentWrapper.setDate(subObj.getString("date"));
                                measurmentWrapper.setNonsurgical(subObj.getString("nonsurgical"));
                                measurmentWrapper.setSurgical(subObj.getString("surgical"));
                                measurmentWrapper.setTypeStr(getString(R.string.upperarm));
                                measurmentWrapperArrayList.add(measurmentWrapper);
                            }
                            createmeasurementPDF();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (taskcode == RequestCode.PERSONAL_CODE) {
                // Saving personal info is a chain: for any non-null reply, the weight response
                // starts saveBlood, and its response starts saveUserage, each only after the
                // previous reply arrives.
                saveBlood();
            } else if (taskcode == RequestCode.BLOOD_CODE) {
                Log.v("upload_blood_group ", response);
                saveUserage();
            } else if (taskcode == RequestCode.USER_AGE_CODE) {
                Log.v("User_Age_Code ", response);
            } else if (taskcode == RequestCode.ADD_MEASUREMENT_CODE) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    // On status "1" a toast confirms the save and the measurement history opens.
                    if (responseObj.getString("status").equalsIgnoreCase("1")) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.add_successfully), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), MeasurmentActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (taskcode == RequestCode.SAVE_TREATMENT_CODE) {
                Log.v("Treatment_Code ", response);
            } else if (taskcode == RequestCode.TERMS_PRIVACY_CODE) {
                Log.v("TERMS_PRIVACY_CODE ", response);
                // The terms response is handed to parseData, which picks the language variant and
                // shows it in a dialog.
                parseData(response);
            } else if (taskcode == RequestCode.LIFE_GOAL) {
                Log.v("LIFE_GOAL ", response);
            } else if (taskcode == RequestCode.SAVE_STATUS_CODE) {
                Log.v("save_status ", response);
            }
        }

    }

    private void attachImage(final String type) {

        // Offers camera or gallery. Both branches need the write-storage check to pass and call
        // setimagepath before launching, so mFileTemp points at a fresh timestamped file in the
        // type's folder when the result comes back.
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.choose_option);
        alertDialogBuilder
                .setMessage(R.string.please_select_image)
                .setCancelable(false)
                .setPositiveButton(R.string.camera, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // if permission granted open camera
                        if (MyApplication.getInstance().isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.WRITE_EXTERNAL_STORAGE_CODE)) {
                            setimagepath(type);
                            takePicture();
                        }
                    }
                })
                .setNegativeButton(R.string.gallery, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // if permission granted open gallery
                        if (MyApplication.getInstance().isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.WRITE_EXTERNAL_STORAGE_CODE)) {
                            setimagepath(type);
                            showFileChooser();
                        }
                    }
                });
        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    private void selectAudio() {
        // Chooser between a typed note and an audio note.
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.choose_option);
        alertDialogBuilder

                .setCancelable(false)
                .setPositiveButton(R.string.text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        notesText();
                    }
                })
                .setNegativeButton(R.string.audio, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        recordaudioselectAudio();
                    }
                });
        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    // Notes taken by user
    public void notesText() {
        // Opens the typed-note dialog. Its date label is registered as dialogdateuploadreportTxt,
        // so the picker (datetxtNum 1) writes into it, but only the note text and user id are
        // posted when Add is tapped.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.add_text_notes_popup);
        dialog.show();
        TextViewOpenSansRegular regular = (TextViewOpenSansRegular) dialog.findViewById(R.id.title_nameTxt);
        dialogdateTxt = dialogdateuploadreportTxt = (TextViewOpenSansRegular) dialog.findViewById(R.id.dateText);
        final EditTextOpenSansRegular enternotesEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.notesEdt);
        dialogdateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datetxtNum = 1;
                DialogFragment newFragment = new SelectDateFragment();
                newFragment.show(getFragmentManager(), "DatePicker");


            }
        });

        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button addBtn = (Button) dialog.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                JSONObject object = new JSONObject();
                HashMap<String, String> params = new HashMap<>();
                params.put("notes", enternotesEdt.getText().toString());
                params.put("userid", MyApplication.getStringPrefs("USER_ID"));
                new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/notes", params, HealthProfileFragment.this, RequestCode.ADD_NOTES_CODE);

            }
        });

    }

    public void recordaudioselectAudio() {
        // Opens the audio note dialog. Add uploads the file in audioFilePath if one is set, which
        // a finished recording, a gallery pick or the recording panel's Done button can provide;
        // Close clears it.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.select_notes_audio_popup);
        dialog.show();
        LinearLayout selectgalleryLayout = (LinearLayout) dialog.findViewById(R.id.selectgalleryLayout);
        LinearLayout recordLayout = (LinearLayout) dialog.findViewById(R.id.recordLayout);
        Button addBtn = (Button) dialog.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("uploading_reco_file ", mFileTemp + " " + audioFilePath);
                if (audioFilePath != null && !TextUtils.isEmpty(audioFilePath)) {
                    dialog.dismiss();
                    uploadAudioFile();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.select_file), Toast.LENGTH_SHORT).show();
                }
            }
        });
        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Without the record-audio permission, the request is raised with code 100 and
                // recording does not start from this tap.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO},
                            100);
                } else {
                    audioRecordingView();
                }
            }
        });
        selectgalleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openaudioGallery();
            }
        });
        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                audioFilePath = "";
            }
        });
    }

    public void openaudioGallery() {
        // The picked item returns under REQUEST_AUDIO_GALLERY, where its path becomes
        // audioFilePath and this chooser reopens.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, Constants.REQUEST_AUDIO_GALLERY);
    }

    private void setimagepath(String pathstr) {
        // Names the file IMG_ plus a yyyyMMdd_HHmmss timestamp and .jpg, under external storage,
        // the app name folder and then the given subfolder. When external storage is not mounted,
        // the file goes in the app's internal files directory with no subfolder.
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()).toString() + ".jpg";
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdIconStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + pathstr + "/");
            // The folder must exist before the camera app or copyFile writes into it; the mkdirs
            // result is not checked.
            sdIconStorageDir.mkdirs();
            mFileTemp = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + pathstr + "/", fileName);

        } else {
            mFileTemp = new File(getActivity().getFilesDir(), fileName);

        }
    }

    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
    }

    // Select the photo from camera
    private void takePicture() {
        // Passes mFileTemp as EXTRA_OUTPUT so the camera writes the full-size photo there;
        // setimagepath must run first so the Uri points at the new timestamped file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Environment.getExternalStorageState();
            Uri mImageCaptureUri = Uri.fromFile(mFileTemp);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            // On a device without a camera app, the failure is only logged.
            Log.d("", "cannot take picture", e);
        }
    }

    /*
        * Method to get path from selected image from gallery and audio
        */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Image picks are copied into mFileTemp, the timestamped file in the report's folder, so
        // the share dialog's zip later finds them; after copying, mFileTemp is pointed back at the
        // original file for the preview.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_GALLERY) {
            if (data != null) {
                Uri selectedFileUri = data.getData();

                selectedFilePath = FilePath.getPath(getActivity(), selectedFileUri);
                if (selectedFilePath != null) {
                    if (reportImg != null) {
                        reportImg.setVisibility(View.VISIBLE);
                    }
                    try {
                        // A copy failure is logged, and the preview and upload still use the
                        // original picked file.
                        copyFile(new File(selectedFilePath.toString()), mFileTemp);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (selectedFilePath != null) {
                        mFileTemp = new File(selectedFilePath);
                    }
                    MyApplication.getInstance();
                    MyApplication.loader.displayImage("file://" + mFileTemp.getPath(), reportImg, MyApplication.options);
                }
            }
        } else if (requestCode == REQUEST_CODE_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // The camera wrote straight into mFileTemp, so its path becomes the upload path with
            // no copy.
            selectedFilePath = mFileTemp.getPath();

            if (selectedFilePath != null) {
                if (reportImg != null) {
                    reportImg.setVisibility(View.VISIBLE);
                }
                if (selectedFilePath != null) {
                    mFileTemp = new File(selectedFilePath);
                }
                MyApplication.getInstance();
                MyApplication.loader.displayImage("file://" + mFileTemp.getPath(), reportImg, MyApplication.options);
            }
        } else if (requestCode == RQS_RECORDING) {
            // The recording Uri's path becomes the audio note to upload.
            Uri uri = data.getData();
            mFileTemp = new File(uri.getPath());
            audioFilePath = mFileTemp.getPath();
            Log.v("audio_file ", audioFilePath);
        } else if (resultCode == Activity.RESULT_OK && requestCode == Constants.REQUEST_AUDIO_GALLERY) {
            Uri selectedAudio = data.getData();
            try {
                // Resolves the audio file path through the content resolver, then reopens the
                // audio chooser so the user can press Add; any failure shows a failed toast.
                audioFilePath = getRealPathFromURI(selectedAudio);
                Log.d("Audio_File", "File Path: " + audioFilePath);
                if (audioFilePath != null) {
                    mFileTemp = new File(audioFilePath);
                }
                recordaudioselectAudio();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
            }
        }
    }


    //save image data to database
    public void saveImagedata(String type) {
        // Stores the bytes of selectedFilePath as one report row, with a dd-MM-yyyy hh:mm
        // timestamp (12-hour clock) and the given type; the database is opened and closed around
        // the single insert.
        dbAdapter.openDatabase();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm");
        String formattedDate = df.format(c.getTime());
        UploadReportWrapper uploadReportWrapper = new UploadReportWrapper();
        uploadReportWrapper.setImageData(getBytedata());
        uploadReportWrapper.setDate(formattedDate);
        uploadReportWrapper.setType(type);
        dbAdapter.insertReport(uploadReportWrapper);
        dbAdapter.closeDataBase();
    }

    public byte[] getBytedata() {
        File file = new File(selectedFilePath);
        // The array is sized from the file length cast to int and filled by one read call; on a
        // read error the exception is logged and the array is returned anyway.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return bytes;
    }

    // copy all bytes from input to output
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        // Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
        // caller owns both.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);

        }
    }

    // dialog changes as per user entry value
    public void setvalueDialog(String title, int buttonNum) {
        // Generic value dialog with a title; its date label is registered as
        // dialogdateuploadreportTxt, so a date picked with datetxtNum 1 lands in it.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.add_health_value_popup);
        dialog.show();
        TextViewOpenSansRegular titleTxt = (TextViewOpenSansRegular) dialog.findViewById(R.id.title_nameTxt);
        dialogdateTxt = dialogdateuploadreportTxt = (TextViewOpenSansRegular) dialog.findViewById(R.id.dateText);
        EditTextOpenSansRegular regular = (EditTextOpenSansRegular) dialog.findViewById(R.id.enterValueEdt);
        titleTxt.setText(title);
        dialogdateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datetxtNum = 1;
                SelectDateFragment newFragment = new SelectDateFragment();
                newFragment.show(getFragmentManager(), "DatePicker");
            }
        });

        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button addBtn = (Button) dialog.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    // Save user health profile data
    public void submituserHealthProfile() {
        // Builds one JSON object with the whole profile. Single-choice spinners map their position
        // to the English list, and multi-select fields join the selected English keys, so ticked
        // indexes [1, 4] in sites of metastasis send "bone,brain". Notes and share_profile are
        // sent empty.
        JSONObject healthdataObject = new JSONObject();
        try {
            healthdataObject.put("bloodtype", bloodTypeSpinner.getSelectedItem().toString());
            healthdataObject.put("age", ageSpinner.getSelectedItem().toString());
            healthdataObject.put("weight", weightSpinner2.getSelectedItem().toString());
            healthdataObject.put("her2status", postivenagetiveStringsEnglish.get(her2StatusSpinner.getSelectedItemPosition()));
            healthdataObject.put("erstatus", postivenagetiveStringsEnglish.get(erStatusSpinner.getSelectedItemPosition()));
            healthdataObject.put("prstatus", postivenagetiveStringsEnglish.get(prStatusSpinner.getSelectedItemPosition()));
            healthdataObject.put("brca12status", postivenagetiveStringsEnglish.get(brca12StatusSpinner.getSelectedItemPosition()));
            healthdataObject.put("grade", arrGradeEnglish.get(gradeSpinner.getSelectedItemPosition()));
            healthdataObject.put("som", getSelectedItemString(arrSiteMetastasisEnglish, selectedItemForSitesOfMetasis));
            healthdataObject.put("breastcancertype", getSelectedItemString(breastCancerTypeArrayListEnglish, selectedItemForBreastCancer));
            healthdataObject.put("current_treatment", getSelectedItemString(arrCurrentTreatmentEnglish, selectedItemForCurrentTreatment));
            healthdataObject.put("side_effect", getSelectedItemString(arrSideeffectsEnglish, selectedItemForSideEffects));
            healthdataObject.put("notes", "");
            healthdataObject.put("userid", MyApplication.getUserData("USER_ID"));
            healthdataObject.put("life_goals", whatBringsYouEdt.getText().toString());
            healthdataObject.put("share_profile", "");
            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/userhealth", healthdataObject, HealthProfileFragment.this, RequestCode.USER_HEALTH_PROFILE, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // current treatment PopUp

    private void currenttreatmentinitiatePopUp(TextView tv) {

        // Rebuilds the popup from the label text. The text is split on commas and each part
        // trimmed; every treatment equal to a part is ticked and its index added to
        // selectedItemForCurrentTreatment, which the caller has just cleared. An empty label
        // splits into one empty part and ticks nothing.
        Log.v("treatment_text_", tv.getText().toString());
        String[] compare = tv.getText().toString().split(",");
        Log.v("treatment_text_spac", compare.length + "" + compare);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pop_up_window, null);
        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.currenttreatmentlinearLayout1);
        // The popup takes focus, is shown below the treatment row, and closes on an outside touch
        // through the interceptor; its height is reset to wrap the list.
        pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pw.dismiss();
                    return true;
                }
                return false;
            }
        });
        pw.setContentView(layout);

        pw.showAsDropDown(layout1);

        ArrayList<CurrentTreatmentWrapper> metList = new ArrayList<>();
        for (int i = 0; i < MyApplication.arrCurrentTreatment.size(); i++) {
            CurrentTreatmentWrapper currentTreatmentWrapper = new CurrentTreatmentWrapper();
            if (compare.length > 0) {
                for (int j = 0; j < compare.length; j++) {
                    if (compare[j].trim().equals(MyApplication.arrCurrentTreatment.get(i))) {
                        currentTreatmentWrapper.setSelectPosition(true);
                        selectedItemForCurrentTreatment.add(i);
                        break;
                    } else {
                        currentTreatmentWrapper.setSelectPosition(false);
                    }
                }
            } else {
                currentTreatmentWrapper.setSelectPosition(false);
            }
            currentTreatmentWrapper.setName(MyApplication.arrCurrentTreatment.get(i));
            metList.add(currentTreatmentWrapper);
        }
        ListView list = (ListView) layout.findViewById(R.id.dropDownList);

        // The adapter keeps the label and the index list in step as boxes are ticked.
        CurrentTeartment adapter = new CurrentTeartment(getActivity(), metList, tv);
        list.setAdapter(adapter);
    }

    // side effacts PopUp

    private void sideeffactinitiatePopUp(TextView tv) {
        // Same rebuild as the treatment popup, for side effects: entries equal to a trimmed part
        // of the label are ticked, and their indexes are added to selectedItemForSideEffects.
        Log.v("side_effects_tv ", tv.getText().toString());
        String[] compare = tv.getText().toString().split(",");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pop_up_window, null);
        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.pasttreatmentlinearLayout2);
        pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pw.dismiss();
                    return true;
                }
                return false;
            }
        });
        pw.setContentView(layout);
        pw.showAsDropDown(layout1);

        ArrayList<CurrentTreatmentWrapper> metList = new ArrayList<>();
        for (int i = 0; i < MyApplication.arrSideeffects.size(); i++) {
            CurrentTreatmentWrapper currentTreatmentWrapper = new CurrentTreatmentWrapper();
            if (compare.length > 0) {
                for (int j = 0; j < compare.length; j++) {
                    if (compare[j].trim().equals(MyApplication.arrSideeffects.get(i))) {
                        currentTreatmentWrapper.setSelectPosition(true);
                        selectedItemForSideEffects.add(i);
                        break;
                    } else {
                        currentTreatmentWrapper.setSelectPosition(false);
                    }
                }
            } else {
                currentTreatmentWrapper.setSelectPosition(false);
            }
            currentTreatmentWrapper.setName(MyApplication.arrSideeffects.get(i));
            metList.add(currentTreatmentWrapper);
        }
        ListView list = (ListView) layout.findViewById(R.id.dropDownList);
        SideeffactTeartment adapter = new SideeffactTeartment(getActivity(), metList, tv);
        list.setAdapter(adapter);

    }

    private void showFileChooser() {

        // Asks any image source for content; the result comes back under REQUEST_CODE_GALLERY,
        // where it is copied into mFileTemp.
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");

        Uri imagePath = Uri.fromFile(mFileTemp);

        photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);
        photoPickerIntent.putExtra("return-data", true);


        startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
    }

    private void copyFile(File sourceFile, File destFile) throws IOException {
        // Copies the whole source into destFile with one channel transfer; a missing source does
        // nothing, and an existing destination is overwritten from the start.
        if (sourceFile.exists()) {
            FileChannel source = new FileInputStream(sourceFile).getChannel();
            FileChannel destination = new FileOutputStream(destFile).getChannel();
            if (destination != null && source != null) {
                destination.transferFrom(source, 0, source.size());
            }
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    public void uploadFile(String type, String title, String date) {
        // Sends title, date, type and user id as form fields and the file at selectedFilePath as
        // the "filedata" part; the progress dialog is dismissed on both the success and the error
        // path.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        params.put("date", date);
        params.put("type", type);
        params.put("userid", MyApplication.getUserData("USER_ID"));
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait));
        MultipartRequest multipartRequest = new MultipartRequest("https://healthapp.example/api/Healthprofile/upload_report",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        System.out.println("response" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error", error.toString());
                progressDialog.dismiss();
            }
        }, new File(selectedFilePath), params, "filedata");
        // 60-second timeout, no retries and a backoff multiplier of 1.0, so a slow upload fails
        // once instead of being resent.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        Volley.newRequestQueue(getActivity()).add(multipartRequest);
    }

    public void uploadAudioFile() {
        // Uploads the file in audioFilePath as the "notes" part, with only the user id as a field;
        // a reply whose status is not "1" shows its message, rendered as HTML, in an alert.
        Log.v("audio_file_upload", audioFilePath + " userid " + MyApplication.getUserData("USER_ID") + "url https://healthapp.example/api/Healthprofile/notes");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", MyApplication.getUserData("USER_ID"));
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait));
        MultipartRequest multipartRequest = new MultipartRequest("https://healthapp.example/api/Healthprofile/notes",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        System.out.println("response" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getString("status").equalsIgnoreCase("1")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("" + getResources().getString(R.string.app_name));
                                builder
                                        .setMessage(android.text.Html.fromHtml(jsonObject.getString("message")))
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error", error.toString());
                progressDialog.dismiss();
            }
        }, new File(audioFilePath), params, "notes");
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        Volley.newRequestQueue(getActivity()).add(multipartRequest);
    }

    public void addmeasurementDATA() {
        // Sends one object with upper, forarm and wrist entries. Each carries its three arm
        // values, the shared measurement date and the user id; the hand row is not sent.
        JSONArray measurementArray = new JSONArray();
        JSONObject measurementObject = new JSONObject();
        JSONObject uppervalueObject = new JSONObject();
        JSONObject forarmvalueObject = new JSONObject();
        JSONObject wristvalueObject = new JSONObject();
        try {
            uppervalueObject.put("nosurgicalside", upperarmnonsurgicalEdt.getText().toString());
            uppervalueObject.put("surgicalsideright", upperarmsurgicalSideRightEdt.getText().toString());
            uppervalueObject.put("rightarm", upperarmrightArmEdt.getText().toString());
            uppervalueObject.put("date", measurmentdateTxt.getText().toString());
            uppervalueObject.put("userid", MyApplication.getUserData("USER_ID"));

            measurementObject.put("upper", uppervalueObject);

            forarmvalueObject.put("nosurgicalside", forearmnonsurgicalEdt.getText().toString());
            forarmvalueObject.put("surgicalsideright", forearmsurgicalSideRightEdt.getText().toString());
            forarmvalueObject.put("rightarm", forearmrightArmEdt.getText().toString());
            forarmvalueObject.put("date", measurmentdateTxt.getText().toString());
            forarmvalueObject.put("userid", MyApplication.getUserData("USER_ID"));

            measurementObject.put("forarm", forarmvalueObject);

            wristvalueObject.put("nosurgicalside", wristnonsurgicalEdt.getText().toString());
            wristvalueObject.put("surgicalsideright", wristsurgicalSideRightEdt.getText().toString());
            wristvalueObject.put("rightarm", wristrightArmEdt.getText().toString());
            wristvalueObject.put("date", measurmentdateTxt.getText().toString());
            wristvalueObject.put("userid", MyApplication.getUserData("USER_ID"));

            measurementObject.put("wrist", wristvalueObject);

            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/lympheda_report", measurementObject, HealthProfileFragment.this, RequestCode.ADD_MEASUREMENT_CODE, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void savepersonalInfo() {
        // First step of the personal-info chain: posts date, blood type and weight, and the
        // PERSONAL_CODE reply in onComplete starts saveBlood.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c.getTime());
        JSONObject object = new JSONObject();
        try {
            object.put("userid", MyApplication.getStringPrefs("USER_ID"));

            object.put("date", MyApplication.getCurrentDate());
            object.put("bloodtype", bloodTypeSpinner.getSelectedItem().toString());
            object.put("weight", weightSpinner2.getSelectedItem().toString());
            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/saveweight", object, HealthProfileFragment.this, RequestCode.PERSONAL_CODE, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void saveBlood() {
        // Second chain step, started by the PERSONAL_CODE reply; its BLOOD_CODE reply starts
        // saveUserage. The last constructor flag is false here, unlike the first step.
        JSONObject object = new JSONObject();
        try {
            object.put("userid", MyApplication.getStringPrefs("USER_ID"));
            object.put("bloodtype", bloodTypeSpinner.getSelectedItem().toString());
            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/saveblood", object, HealthProfileFragment.this, RequestCode.BLOOD_CODE, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveUserage() {
        // Last chain step, started by the BLOOD_CODE reply; the USER_AGE_CODE reply is only
        // logged.
        JSONObject object = new JSONObject();
        try {
            object.put("userid", MyApplication.getStringPrefs("USER_ID"));
            object.put("age", ageSpinner.getSelectedItem().toString());
            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/userage", object, HealthProfileFragment.this, RequestCode.USER_AGE_CODE, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveStatus() {
        // Status saves send English keys by spinner position, comma-joined English keys for the
        // multi-select fields, and the diagnosis year exactly as shown in its label.
        JSONObject object = new JSONObject();
        try {
            object.put("userid", MyApplication.getStringPrefs("USER_ID"));
            object.put("her2status", postivenagetiveStringsEnglish.get(her2StatusSpinner.getSelectedItemPosition()));
            object.put("erstatus", postivenagetiveStringsEnglish.get(erStatusSpinner.getSelectedItemPosition()));
            object.put("prstatus", postivenagetiveStringsEnglish.get(prStatusSpinner.getSelectedItemPosition()));
            object.put("brca12status", postivenagetiveStringsEnglish.get(brca12StatusSpinner.getSelectedItemPosition()));
            object.put("breastcancertype", getSelectedItemString(breastCancerTypeArrayListEnglish, selectedItemForBreastCancer));
            object.put("yeardiagnosed", yearDiagnosedHealthSpinner.getText().toString());
            object.put("stage", arrStageEnglish.get(stageSpinner.getSelectedItemPosition()));
            object.put("menaopause", arrMenopauseEnglish.get(menopauseSpinner.getSelectedItemPosition()));
            object.put("som", getSelectedItemString(arrSiteMetastasisEnglish, selectedItemForSitesOfMetasis));
            object.put("grade", arrGradeEnglish.get(gradeSpinner.getSelectedItemPosition()));
            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/savestatus", object, HealthProfileFragment.this, RequestCode.SAVE_STATUS_CODE, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveTreatments() {
        // Sends the ticked current treatments and side effects as comma-joined English keys, in
        // the order they were ticked.
        JSONObject object = new JSONObject();
        try {
            object.put("userid", MyApplication.getStringPrefs("USER_ID"));
            object.put("current_treatment", getSelectedItemString(arrCurrentTreatmentEnglish, selectedItemForCurrentTreatment));
            object.put("side_effect", getSelectedItemString(arrSideeffectsEnglish, selectedItemForSideEffects));
            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/savetreatment", object, HealthProfileFragment.this, RequestCode.SAVE_TREATMENT_CODE, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getHealthdata() {
        JSONObject object = new JSONObject();
        try {
            object.put("userid", MyApplication.getStringPrefs("USER_ID"));
            // Asks for "en" content when the stored language is en_IN, and "TR" for any other
            // language.
            if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                object.put("ltype", "en");
            } else {
                object.put("ltype", "TR");
            }
            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/gethealthdata", object, HealthProfileFragment.this, RequestCode.GET_HEALTH_DATA_CODE, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Upload Report Value Dialog

    public void uploadReportDialog(final String key) {
        // Opens the upload dialog for one report key. The preview is hidden and selectedFilePath
        // reset, so Add insists on a new image, and the select button passes the key to
        // attachImage so the image lands in that key's folder.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.upload_report_popup);
        dialog.show();
        reportImg = (ImageView) dialog.findViewById(R.id.reportImg);
        reportImg.setVisibility(View.GONE);
        selectedFilePath = null;
        dialogdateuploadreportTxt = (TextViewOpenSansRegular) dialog.findViewById(R.id.dateText);
        final EditTextOpenSansRegular entervalueEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.valueEdt);
        dialogdateuploadreportTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datetxtNum = 1;
                DialogFragment newFragment = new SelectDateFragment();
                newFragment.show(getFragmentManager(), "DatePicker");
            }
        });

        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button addBtn = (Button) dialog.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedFilePath != null) {
                    dialog.dismiss();
                    // Sends the typed value as the title and the dialog's date label as the date.
                    uploadFile(key, entervalueEdt.getText().toString(), dialogdateuploadreportTxt.getText().toString());
                } else {
                    Toast.makeText(getActivity(), "Select report", Toast.LENGTH_LONG).show();
                }
            }
        });
        Button selectimgBtn = (Button) dialog.findViewById(R.id.selectimgBtn);
        selectimgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachImage(key);
            }
        });
    }

    // Share report   Popup
    public void showsharereportPopup() {

        // Opens the share dialog. Choosing a report sets key and clears pdfFile; CA/CEA and
        // lymphedema types start a fetch whose reply builds the PDF, while the other types share
        // the images stored in the key's folder.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.share_report_popup);
        dialog.show();
        final EditTextOpenSansRegular emailEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.emailEdt);
        final EditTextOpenSansRegular subjectEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.subjectEdt);
        final Spinner report_typeSpinner = (Spinner) dialog.findViewById(R.id.report_typeSpinner);

        ArrayAdapter<String> reporttypeArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, reportTypeStrings) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextSize(getResources().getDimension(R.dimen.dim_8));
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (position == 0) {
                    ((TextView) v).setTextSize(getResources().getDimension(R.dimen.dim_10));
                } else {
                    ((TextView) v).setTextSize(getResources().getDimension(R.dimen.dim_8));
                }

                return v;
            }
        };
        report_typeSpinner.setAdapter(reporttypeArrayAdapter);
        report_typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Looks the key up by the selected label; the placeholder maps to "", which
                // matches none of the branches and makes the send button do nothing.
                key = reportkeytype.get(report_typeSpinner.getSelectedItem().toString());
                pdfFile = null;
                if (key.equalsIgnoreCase("ca") || key.equalsIgnoreCase("cea")) {
                    titleCACEA = report_typeSpinner.getSelectedItem().toString();
                    typeStr = reportkeytype.get(report_typeSpinner.getSelectedItem().toString());
                    getcaceaValueData(typeStr);

                } else if (key.equalsIgnoreCase("lym")) {
                    titleCACEA = report_typeSpinner.getSelectedItem().toString();
                    typeStr = reportkeytype.get(report_typeSpinner.getSelectedItem().toString());
                    getmeasurementData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().hideSoftKeyBoard(getActivity());
                dialog.dismiss();
            }
        });
        Button sendBtn = (Button) dialog.findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailEdt.getText().toString();
                String subjectStr = subjectEdt.getText().toString();
                // Sending needs an email address and a chosen report type; an empty subject is
                // allowed.
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(key)) {
                    MyApplication.getInstance().hideSoftKeyBoard(getActivity());
                    if (key.equalsIgnoreCase("ca") || key.equalsIgnoreCase("cea") || key.equalsIgnoreCase("lym")) {
                        // The dialog closes before the PDF check below, so a missing file shows
                        // its toast after the dialog is gone.
                        dialog.dismiss();
                        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                        emailIntent.setType("text/plain");
                        String to[] = {email};
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);

                        // the mail subject
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectStr);
                        emailIntent.putExtra(Intent.EXTRA_TEXT, key);
                        // the PDF is created only after the report data has arrived
                        if (pdfFile != null && pdfFile.exists()) {
                            Uri uri = Uri.fromFile(pdfFile);
                            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(emailIntent);
                        } else {
                            Toast.makeText(getActivity(), R.string.file_not_found, Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // Lists every file in the report key's folder and builds its absolute
                        // path. zip keeps only names containing ".jpg" and writes the archive
                        // beside the folder, so the labreport folder becomes labreport.zip next to
                        // it.
                        File sdIconStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + key + "/");

                        if (sdIconStorageDir.exists()) {
                            String[] images = sdIconStorageDir.list();
                            String[] zipImages = new String[images.length];
                            for (int i = 0; i < images.length; i++) {
                                zipImages[i] = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + key + "/" + images[i];
                            }
                            dialog.dismiss();
                            zip(zipImages, sdIconStorageDir.getAbsolutePath() + ".zip", email, subjectStr);
                        } else {
                            Toast.makeText(getActivity(), R.string.file_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    public void zip(String[] _files, String zipFileName, String email, String subject) {
        try {
            // Writes each .jpg path as an entry named after its last path segment, so a file
            // ending in /labreport/IMG_1.jpg is stored as IMG_1.jpg. The archive is closed before
            // the email is built, so the attached file is complete.
            int BUFFER = 2048;

            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(zipFileName);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            byte data[] = new byte[BUFFER];

            for (int i = 0; i < _files.length; i++) {
                if (_files[i].contains(".jpg")) {
                    Log.v("Compress", "Adding: " + _files[i]);
                    FileInputStream fi = new FileInputStream(_files[i]);
                    origin = new BufferedInputStream(fi, BUFFER);

                    ZipEntry entry = new ZipEntry(_files[i].substring(_files[i].lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
            }

            out.close();
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            String to[] = {email};
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
            // the mail subject
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, key);
            File file = new File(zipFileName);
            // The email starts only when the zip exists; any exception while zipping shows a
            // failed toast instead.
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(emailIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a PDF file with the CA/CEA values of the selected report type.
     */
    private void createPDF(String title) {
        // Writes a letter-size PDF whose heading and folder name are the given title, with a Date
        // and Value table whose header row repeats on each page. Only rows tagged with the current
        // typeStr are added, and the document and writer are closed in finally on every path.
        final Document doc = new Document();
        PdfWriter docWriter = null;

        DecimalFormat df = new DecimalFormat("0.00");
        try {
            final Font bfBold12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(0, 0, 0));
            final Font bf12 = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            // The file name is PDF_ plus a yyyyMMdd_HHmmss timestamp; without mounted external
            // storage, the file goes to the app's internal files directory.
            String fileName = "PDF_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()).toString() + ".pdf";
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File sdIconStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + title + "/");
                sdIconStorageDir.mkdirs();
                pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + title + "/", fileName);

            } else {
                pdfFile = new File(getActivity().getFilesDir(), fileName);

            }
            docWriter = PdfWriter.getInstance(doc, new FileOutputStream(pdfFile.getAbsolutePath()));

            doc.addCreationDate();
            doc.addProducer();

            doc.setPageSize(PageSize.LETTER);
            //open document
            doc.open();
            Paragraph paragraph = new Paragraph(title);
            PdfPTable table = new PdfPTable(new float[]{2, 2});
            table.setWidthPercentage(90);

            insertCell(table, getString(R.string.date), 5, 1, bfBold12);
            insertCell(table, getString(R.string.value), 5, 1, bfBold12);
            table.setHeaderRows(1);
            for (int x = 0; x < caCEAWrapperArrayList.size(); x++) {
                if (typeStr.equalsIgnoreCase(caCEAWrapperArrayList.get(x).getType())) {
                    insertCell(table, caCEAWrapperArrayList.get(x).getDate(), 5, 1, bf12);
                    insertCell(table, caCEAWrapperArrayList.get(x).getValue(), 5, 1, bf12);
                }
            }

            paragraph.add(table);
            doc.add(paragraph);
        } catch (DocumentException dex) {
            dex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (doc != null) {
                //close the document
                doc.close();
            }
            if (docWriter != null) {
                //close the writer
                docWriter.close();
            }
        }
    }

    private void createmeasurementPDF() {
        // Same PDF steps as createPDF, fixed to the lym folder and a four-column Date, Type,
        // Surgical, Non-surgical table; rows follow the order they were collected: forearm, wrist,
        // then upper arm.
        final Document doc = new Document();
        PdfWriter docWriter = null;

        DecimalFormat df = new DecimalFormat("0.00");
        try {
            final Font bfBold12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(0, 0, 0));
            final Font bf12 = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            String fileName = "PDF_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()).toString() + ".pdf";
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File sdIconStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/lym/");
                sdIconStorageDir.mkdirs();
                pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/lym/", fileName);

            } else {
                pdfFile = new File(getActivity().getFilesDir(), fileName);

            }
            docWriter = PdfWriter.getInstance(doc, new FileOutputStream(pdfFile.getAbsolutePath()));

            doc.addCreationDate();
            doc.addProducer();

            doc.setPageSize(PageSize.LETTER);
            //open document
            doc.open();
            Paragraph paragraph = new Paragraph(getString(R.string.measurement_history));
            PdfPTable table = new PdfPTable(new float[]{2, 2, 2, 2});
            table.setWidthPercentage(90);

            insertCell(table, getString(R.string.date), 5, 1, bfBold12);
            insertCell(table, getString(R.string.type), 5, 1, bfBold12);
            insertCell(table, getString(R.string.surgical_side_right), 5, 1, bfBold12);
            insertCell(table, getString(R.string.non_surgical_side), 5, 1, bfBold12);
            table.setHeaderRows(1);
            for (int x = 0; x < measurmentWrapperArrayList.size(); x++) {
                insertCell(table, measurmentWrapperArrayList.get(x).getDate(), 5, 1, bf12);
                insertCell(table, measurmentWrapperArrayList.get(x).getTypeStr(), 5, 1, bf12);
                insertCell(table, measurmentWrapperArrayList.get(x).getSurgical(), 5, 1, bf12);
                insertCell(table, measurmentWrapperArrayList.get(x).getNonsurgical(), 5, 1, bf12);
            }

            paragraph.add(table);
            doc.add(paragraph);
        } catch (DocumentException dex) {
            dex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (doc != null) {
                //close the document
                doc.close();
            }
            if (docWriter != null) {
                //close the writer
                docWriter.close();
            }
        }
    }

    /**
     * Trims the text, applies the given alignment and column span, and gives cells with empty text
     * a minimum height of 10 so their row does not collapse.
     */
    private void insertCell(PdfPTable table, String text, int align, int colspan, Font font) {
        //create a new cell with the specified Text and Font
        PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));

        //set the cell alignment
        cell.setHorizontalAlignment(align);
        //set the cell column span in case you want to merge two or more cells
        cell.setColspan(colspan);
        //in case there is no text and you wan to create an empty row
        if (text.trim().equalsIgnoreCase("")) {
            cell.setMinimumHeight(10f);
        }
        //add the call to the table
        table.addCell(cell);
    }

    public void getcaceaValueData(String typeStr) {
        // The parameter shadows the typeStr field; the value sent is the one passed in, which the
        // share dialog has just stored in the field as well.
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("userid", MyApplication.getUserData("USER_ID"));
            dataObject.put("type", typeStr);
            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/get_ceaportdata", dataObject, HealthProfileFragment.this, RequestCode.GET_CA_CAE_DATACODE, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getmeasurementData() {
        // Fetches all forearm, wrist and upper-arm measurements for the user; the reply builds the
        // measurement PDF.
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("userid", MyApplication.getUserData("USER_ID"));
            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/get_lympreport", dataObject, HealthProfileFragment.this, RequestCode.GET_LYMPREPORTCODE, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void audioRecordingView() {

        // Both branches slide the panel up; only audioBln flips.
        if (audioBln) {
            buttomtoUp(audioLayout);
            audioBln = false;
        } else {
            buttomtoUp(audioLayout);
            audioBln = true;
        }
        playImg.setBackgroundResource(R.drawable.rec_play);
        timeTxt.setVisibility(View.VISIBLE);
        // Recording starts as soon as the panel opens, so the stop button starts in its stop state
        // and recordingBln is false.
        recordingAudio();
        recordingBln = false;
        stopImg.setBackgroundResource(R.drawable.rec_stop);
        stopImg.setVisibility(View.VISIBLE);
        // Close stops playback and recording, hides the panel and clears audioFilePath, so the
        // audio chooser's Add button will not upload the discarded recording.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer != null) {
                    mPlayer.stop();
                }
                playBln = true;
                stopRecording();
                uptoButtom(audioLayout);
                audioFilePath = "";
            }
        });
        // Done stops playback and recording, which sets audioFilePath to the mp3, then reopens the
        // audio chooser, where Add uploads it.
        doneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer != null) {
                    mPlayer.stop();
                }
                stopRecording();
                mFileTemp = new File(fileName);
                uptoButtom(audioLayout);
                recordaudioselectAudio();

            }
        });
        // Play stays hidden until the stop button is first tapped.
        playImg.setVisibility(View.GONE);
        playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap on play stops any running recording so the file is complete, then
                // plays it; the next tap stops playback and resets the stop button to record.
                if (playBln) {
                    if (isRecording) {
                        stopRecording();
                    }
                    timeTxt.setVisibility(View.GONE);
                    stopImg.setVisibility(View.GONE);
                    playIt();
                    playImg.setBackgroundResource(R.drawable.rec_pause);
                    playBln = false;
                } else {
                    if (mPlayer != null) {
                        recordingBln = true;
                        stopImg.setBackgroundResource(R.drawable.rec_record1);
                        stopImg.setVisibility(View.VISIBLE);
                        playImg.setBackgroundResource(R.drawable.rec_play);
                        mPlayer.stop();
                        playBln = true;
                    }
                }
            }
        });
        stopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stop button alternates: with recordingBln true it starts a new recording;
                // otherwise it stops the current one and offers record again.
                playImg.setVisibility(View.VISIBLE);
                if (recordingBln) {
                    timeTxt.setVisibility(View.VISIBLE);
                    recordingAudio();
                    recordingBln = false;
                    stopImg.setBackgroundResource(R.drawable.rec_stop);
                } else {
                    stopRecording();
                    recordingBln = true;
                    stopImg.setBackgroundResource(R.drawable.rec_record1);
                }
            }
        });
        recordstopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRecording();
            }
        });
    }


    public void recordingAudio() {
        // Makes sure the app directory exists, then always records to audio_recording.mp3 inside
        // it, so each new recording overwrites the last one. Nothing starts if a recording is
        // already running.
        handler = new Handler();
        fileName = FileUtils.getAppPath();
        File file = new File(fileName);
        if (!file.exists()) {
            // When the directory cannot be made, a toast is shown and fileName keeps the directory
            // path; no recording starts.
            if (!file.mkdirs()) {
                Toast.makeText(getActivity(), "Failed to create file", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        fileName = FileUtils.getAppPath() + "audio_recording.mp3";
        Log.v("audio_file_prep ", fileName);
        if (!isRecording) {
            // record sound process
            mRecorder = new MP3Recorder(new File(fileName));
            recordTime = 0;
            try {
                mRecorder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            isRecording = true;
            // Posts the timer at once, so the label shows 00:00 right away and then counts each
            // second.
            handler.post(UpdateRecordTime);
        }
    }

    public void stopRecording() {

        // Does nothing unless a recording runs, so onPause and the panel buttons can call it
        // without checking; on a real stop the mp3 path becomes audioFilePath.
        if (isRecording) {
            Log.v("audio_file_stop ", fileName);
            audioFilePath = fileName;
            mRecorder.stop();
            mRecorder = null;
            isRecording = false;
        }
    }

    public void playIt() {
        // Creates a new player on each call and prepares it synchronously before starting; a file
        // that cannot be opened is only logged.
        mPlayer = new MediaPlayer();
        playTime = 0;
        try {
            if (fileName != null) {
                Log.v("audio_file ", fileName);
                mPlayer.setDataSource(fileName);
                mPlayer.prepare();
                mPlayer.start();
            }
        } catch (IOException e) {
            Log.e("LOG_TAG", "prepare failed");
        }
    }

    //transition animation from bottom to up
    public void buttomtoUp(View view) {
        // The view is made visible right after the animation starts, so it slides into view; the
        // reverse method below hides it as it slides out.
        Animation bottomUp = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        view.startAnimation(bottomUp);
        view.setVisibility(View.VISIBLE);
    }

    //transition animation from up to buttom
    public void uptoButtom(View view) {
        Animation bottomUp = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_down);
        view.startAnimation(bottomUp);
        view.setVisibility(View.GONE);
    }

    // Breast cancer type PopUp

    private void breastCancerTypeinitiatePopUp(TextView tv) {
        // Same rebuild as the other popups, for breast cancer types, anchored below the breast
        // type row; matched indexes go into selectedItemForBreastCancer.
        Log.v("side_effects_tv ", tv.getText().toString());
        String[] compare = tv.getText().toString().split(",");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pop_up_window, null);
        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.breastTypeCancerLaout);
        pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pw.dismiss();
                    return true;
                }
                return false;
            }
        });
        pw.setContentView(layout);
        pw.showAsDropDown(layout1);

        ArrayList<CurrentTreatmentWrapper> metList = new ArrayList<>();
        for (int i = 0; i < MyApplication.breastCancerTypeArrayList.size(); i++) {
            CurrentTreatmentWrapper currentTreatmentWrapper = new CurrentTreatmentWrapper();
            if (compare.length > 0) {
                for (int j = 0; j < compare.length; j++) {
                    if (compare[j].trim().equals(MyApplication.breastCancerTypeArrayList.get(i))) {
                        currentTreatmentWrapper.setSelectPosition(true);
                        selectedItemForBreastCancer.add(i);
                        break;
                    } else {
                        currentTreatmentWrapper.setSelectPosition(false);
                    }
                }
            } else {
                currentTreatmentWrapper.setSelectPosition(false);
            }
            currentTreatmentWrapper.setName(MyApplication.breastCancerTypeArrayList.get(i));
            metList.add(currentTreatmentWrapper);
        }
        ListView list = (ListView) layout.findViewById(R.id.dropDownList);
        CancerType adapter = new CancerType(getActivity(), metList, tv);
        list.setAdapter(adapter);
    }

    // Sites of metastasis PopUp

    private void sitesOfMetastatisinitiatePopUp(TextView tv) {
        // Same rebuild, for sites of metastasis, anchored below its row; matched indexes go into
        // selectedItemForSitesOfMetasis.
        Log.v("side_effects_tv ", tv.getText().toString());
        String[] compare = tv.getText().toString().split(",");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pop_up_window, null);
        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.sitesOfMetasisLayout);
        pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pw.dismiss();
                    return true;
                }
                return false;
            }
        });
        pw.setContentView(layout);
        pw.showAsDropDown(layout1);

        ArrayList<CurrentTreatmentWrapper> metList = new ArrayList<>();
        for (int i = 0; i < MyApplication.arrSiteMetastasis.size(); i++) {
            CurrentTreatmentWrapper currentTreatmentWrapper = new CurrentTreatmentWrapper();
            if (compare.length > 0) {
                for (int j = 0; j < compare.length; j++) {
                    if (compare[j].trim().equals(MyApplication.arrSiteMetastasis.get(i))) {
                        currentTreatmentWrapper.setSelectPosition(true);
                        selectedItemForSitesOfMetasis.add(i);
                        break;
                    } else {
                        currentTreatmentWrapper.setSelectPosition(false);
                    }
                }
            } else {
                currentTreatmentWrapper.setSelectPosition(false);
            }
            currentTreatmentWrapper.setName(MyApplication.arrSiteMetastasis.get(i));
            metList.add(currentTreatmentWrapper);
        }
        ListView list = (ListView) layout.findViewById(R.id.dropDownList);
        Metastasis adapter = new Metastasis(getActivity(), metList, tv);
        list.setAdapter(adapter);
    }

    /* *******************************Select Date dialog****************************************************** */
    public class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        /**
         * Inner, non-static date dialog, so the picked date can be written into the fragment's
         * date labels; it opens on today's date.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, yy, mm, dd);
        }

        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            // DatePicker months count from 0, so one is added before formatting.
            populateSetDate(yy, mm + 1, dd);
        }

        public void populateSetDate(int year, int month, int day) {
            // Pads month and day to two digits and joins the parts as year-month-day, so month 3
            // and day 7 become "03" and "07". With datetxtNum 1 the result goes to the open
            // dialog's label; any other value sends it to the measurement date.
            String dayString = "" + day;
            String monthString = "" + month;
            if (month < 10) {
                monthString = "0" + month;
            }
            if (day < 10) {
                dayString = "0" + day;
            }
            String dateString = year + "-" + monthString + "-" + dayString;

            if (datetxtNum == 1) {
                dialogdateuploadreportTxt.setText(dateString);
            } else {
                measurmentdateTxt.setText(dateString);
            }

        }
    }


    // Customized popup curent treatment
    public class CurrentTeartment extends BaseAdapter {
        /**
         * List adapter for the current-treatment popup, with one checkbox row per treatment; it
         * owns a copy of the wrapper list and keeps selectedItemForCurrentTreatment and
         * currenttreatmentTxt in step with the ticks.
         */
        private ViewHolder holder;
        int selectedCount = 0;
        String firstSelected = "";
        String selected = "";
        private ArrayList<CurrentTreatmentWrapper> mListItems = new ArrayList<>();
        private LayoutInflater mInflater;
        private TextView mSelectedItems;

        public CurrentTeartment(Context context, ArrayList<CurrentTreatmentWrapper> items, TextView tv) {
            mListItems.addAll(items);
            mInflater = LayoutInflater.from(context);
            mSelectedItems = tv;
        }

        String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public int getCount() {
            return mListItems.size();
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are recycled through the view holder, so every bound row must get a fresh
            // listener and checked state below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.drop_down_list_row, null);
                holder = new ViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.SelectOption);
                holder.chkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(mListItems.get(position).getName());
            Log.v("isSelected ", mListItems.get(position).getName() + " " + mListItems.get(position).isSelectPosition());

            // The listener is replaced before setChecked, so a recycled checkbox never fires the
            // previous row's listener for this position. On a change it updates this item's flag,
            // adds or removes its index once, then rebuilds the label by joining every ticked name
            // with ", " in list order.
            holder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mListItems.get(position).setSelectPosition(true);
                        if (!selectedItemForCurrentTreatment.contains(position)) {
                            selectedItemForCurrentTreatment.add(position);
                        }
                    } else {
                        mListItems.get(position).setSelectPosition(false);
                        if (selectedItemForCurrentTreatment.contains(position)) {
                            // The cast to Integer removes the value itself rather than the element
                            // at that index.
                            selectedItemForCurrentTreatment.remove((Integer) position);
                        }
                    }
                    String name = "";
                    for (int i = 0; i < mListItems.size(); i++) {
                        if (mListItems.get(i).isSelectPosition()) {
                            if (TextUtils.isEmpty(name)) {
                                name = mListItems.get(i).getName();
                            } else {
                                name = name + ", " + mListItems.get(i).getName();
                            }
                        }
                    }
                    currenttreatmentTxt.setText(name);
                }
            });
            if (mListItems.get(position).isSelectPosition()) {
                holder.chkbox.setChecked(true);
            } else {
                holder.chkbox.setChecked(false);
            }
            // Tapping the row flips the item's flag and redraws; the redraw calls setChecked with
            // the new state, which fires the listener and so updates the index list and the label.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListItems.get(position).setSelectPosition(!mListItems.get(position).isSelectPosition());
                    notifyDataSetChanged();
                    if (mListItems.get(position).isSelectPosition()) {

                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView tv;
            CheckBox chkbox;
        }
    }


// Terms & privacy dialog

    private void showTermsPrivacyDialog(String str) {

        // Shows the terms text, rendered from HTML, in a cancelable dialog closed by its OK
        // button.
        final Dialog dialog = new Dialog(getActivity(), R.style.AppTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.pop_up_terms_privacy);
        dialog.setCancelable(true);
        Button okBtn = (Button) dialog.findViewById(R.id.okBtn);
        TextView messageText = (TextView) dialog.findViewById(R.id.messageText);
        messageText.setText(Html.fromHtml(str));
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


// parse terms & privacy
    private void parseData(String response) {

        // On status "1", shows the English terms for en_IN and the "turkish_terms" text for any
        // other language; any other status shows the server's message.
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("status").equalsIgnoreCase("1")) {
                String str;

                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    str = object.getString("terms");
                } else {
                    str = object.getString("turkish_terms");
                }
                Log.v("TERMS_PRIVACY_CODE ",str);
                showTermsPrivacyDialog(str);

            } else {
                MyApplication.showMessage(getActivity(), object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // side effects popUp team
    public class SideeffactTeartment extends BaseAdapter {
        /**
         * Same checkbox adapter pattern for side effects, keeping selectedItemForSideEffects and
         * pasttreatmentTxt in step.
         */
        private ViewHolder holder;
        int selectedCount = 0;
        String firstSelected = "";
        String selected = "";
        private ArrayList<CurrentTreatmentWrapper> mListItems = new ArrayList<>();
        private LayoutInflater mInflater;
        private TextView mSelectedItems;

        public SideeffactTeartment(Context context, ArrayList<CurrentTreatmentWrapper> items, TextView tv) {
            mListItems.addAll(items);
            mInflater = LayoutInflater.from(context);
            mSelectedItems = tv;
        }

        String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public int getCount() {
            return mListItems.size();
        }

        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.drop_down_list_row, null);
                holder = new ViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.SelectOption);
                holder.chkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(mListItems.get(position).getName());

            // Replaced on every bind before setChecked, for the same recycling reason as in
            // CurrentTeartment; the label is rebuilt from all ticked names joined with ", ".
            holder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mListItems.get(position).setSelectPosition(true);
                        if (!selectedItemForSideEffects.contains(position)) {
                            selectedItemForSideEffects.add(position);
                        }
                    } else {
                        mListItems.get(position).setSelectPosition(false);
                        if (selectedItemForSideEffects.contains(position)) {
                            selectedItemForSideEffects.remove((Integer) position);
                        }
                    }

                    String name = "";
                    for (int i = 0; i < mListItems.size(); i++) {
                        if (mListItems.get(i).isSelectPosition()) {
                            if (TextUtils.isEmpty(name)) {
                                name = mListItems.get(i).getName();
                            } else {
                                name = name + ", " + mListItems.get(i).getName();
                            }
                        }
                    }
                    pasttreatmentTxt.setText(name);
                }
            });
            if (mListItems.get(position).isSelectPosition()) {

                holder.chkbox.setChecked(true);
            } else {
                holder.chkbox.setChecked(false);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListItems.get(position).setSelectPosition(!mListItems.get(position).isSelectPosition());
                    notifyDataSetChanged();
                    if (mListItems.get(position).isSelectPosition()) {

                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView tv;
            CheckBox chkbox;
        }
    }


    // Customized popup  Breast cancer type

    public class CancerType extends BaseAdapter {
        /**
         * Same adapter pattern for breast cancer types, using the second row layout and keeping
         * selectedItemForBreastCancer and breastCancerTypeTxt in step.
         */
        private ViewHolder holder;
        int selectedCount = 0;
        String firstSelected = "";
        String selected = "";
        private ArrayList<CurrentTreatmentWrapper> mListItems = new ArrayList<>();
        private LayoutInflater mInflater;
        private TextView mSelectedItems;

        public CancerType(Context context, ArrayList<CurrentTreatmentWrapper> items, TextView tv) {
            mListItems.addAll(items);
            mInflater = LayoutInflater.from(context);
            mSelectedItems = tv;
        }

        String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public int getCount() {
            return mListItems.size();
        }

        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.drop_down_list_row_2, null);
                holder = new ViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.SelectOption);
                holder.chkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(mListItems.get(position).getName());

            // Bound before setChecked, as above, so recycled rows update only their own index.
            holder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mListItems.get(position).setSelectPosition(true);
                        if (!selectedItemForBreastCancer.contains(position)) {
                            selectedItemForBreastCancer.add(position);
                        }
                    } else {
                        mListItems.get(position).setSelectPosition(false);
                        if (selectedItemForBreastCancer.contains(position)) {
                            selectedItemForBreastCancer.remove((Integer) position);
                        }
                    }
                    String name = "";
                    for (int i = 0; i < mListItems.size(); i++) {
                        if (mListItems.get(i).isSelectPosition()) {
                            if (TextUtils.isEmpty(name)) {
                                name = mListItems.get(i).getName();
                            } else {
                                name = name + ", " + mListItems.get(i).getName();
                            }
                        }
                    }
                    breastCancerTypeTxt.setText(name);
                }
            });
            if (mListItems.get(position).isSelectPosition()) {

                holder.chkbox.setChecked(true);
            } else {
                holder.chkbox.setChecked(false);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListItems.get(position).setSelectPosition(!mListItems.get(position).isSelectPosition());
                    notifyDataSetChanged();
                    if (mListItems.get(position).isSelectPosition()) {

                    }
                }
            });

            return convertView;
        }

        private class ViewHolder {
            TextView tv;
            CheckBox chkbox;
        }
    }

    // Customized popup Site Of Metastasis

    public class Metastasis extends BaseAdapter {
        /**
         * Same adapter pattern for sites of metastasis, keeping selectedItemForSitesOfMetasis and
         * sitesOfMetasisTxt in step.
         */
        private ViewHolder holder;
        int selectedCount = 0;
        String firstSelected = "";
        String selected = "";
        private ArrayList<CurrentTreatmentWrapper> mListItems = new ArrayList<>();
        private LayoutInflater mInflater;
        private TextView mSelectedItems;

        public Metastasis(Context context, ArrayList<CurrentTreatmentWrapper> items, TextView tv) {
            mListItems.addAll(items);
            mInflater = LayoutInflater.from(context);
            mSelectedItems = tv;
        }

        String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public int getCount() {
            return mListItems.size();
        }

        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.drop_down_list_row_2, null);
                holder = new ViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.SelectOption);
                holder.chkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv.setText(mListItems.get(position).getName());

            // Same listener rule: replace it before setChecked, then rebuild the label from every
            // ticked entry.
            holder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mListItems.get(position).setSelectPosition(true);
                        if (!selectedItemForSitesOfMetasis.contains(position)) {
                            selectedItemForSitesOfMetasis.add(position);
                        }
                    } else {
                        mListItems.get(position).setSelectPosition(false);
                        if (selectedItemForSitesOfMetasis.contains(position)) {
                            selectedItemForSitesOfMetasis.remove((Integer) position);
                        }
                    }
                    String name = "";
                    for (int i = 0; i < mListItems.size(); i++) {
                        if (mListItems.get(i).isSelectPosition()) {
                            if (TextUtils.isEmpty(name)) {
                                name = mListItems.get(i).getName();
                            } else {
                                name = name + ", " + mListItems.get(i).getName();
                            }
                        }
                    }
                    sitesOfMetasisTxt.setText(name);
                }
            });
            if (mListItems.get(position).isSelectPosition()) {

                holder.chkbox.setChecked(true);
            } else {
                holder.chkbox.setChecked(false);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListItems.get(position).setSelectPosition(!mListItems.get(position).isSelectPosition());
                    notifyDataSetChanged();
                    if (mListItems.get(position).isSelectPosition()) {

                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView tv;
            CheckBox chkbox;
        }
    }

    private void showHeatthProfileTutorial() {
        // Full-screen tutorial image, chosen by language (English for en_IN, otherwise Turkish)
        // and by the isTablet resource; skip or back closes it.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Custom_Dialog);
        dialog.setContentView(R.layout.heatlth_profile_tutorial);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);

        TextViewOpenSansRegular skipTxt = (TextViewOpenSansRegular) dialog.findViewById(R.id.skipTxt);
        ImageView tutorialImage = (ImageView) dialog.findViewById(R.id.tutorialImage1);

        boolean tabletSize = getResources().getBoolean(R.bool.isTablet);
        Log.v("is_tablet ", "" + tabletSize);
        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            if (tabletSize) {
                tutorialImage.setImageResource(R.drawable.healthprofile_english_tab);
            } else {
                tutorialImage.setImageResource(R.drawable.healthprofile_english);
            }
        } else {
            if (tabletSize) {
                tutorialImage.setImageResource(R.drawable.healthprofile_turkish_tab);
            } else {
                tutorialImage.setImageResource(R.drawable.healthprofile_turkish);
            }
        }

        skipTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


//show instruction dialog

    public void showInstructionPopup() {
        // Full-screen instruction image that closes when tapped.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.view_instruction_popup);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView img = (ImageView) dialog.findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

// get audio file path

    private String getRealPathFromURI(Uri contentURI) {
        // Reads the file path from the DATA column of the first row; when the resolver returns no
        // cursor, the Uri's own path is used.
        String result;
        Cursor cursor = getActivity().getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }


    private void mediaPlayerInit() {
        // Sets up a microphone recorder that writes 3GPP with AAC to recording.mp3 at the external
        // storage root, plus a separate player.
        audioPath = Environment.getExternalStorageDirectory().
                getAbsolutePath() + "/recording.mp3";
        myAudioRecorder = new MediaRecorder();
        myAudioRecorder.setOutputFile(audioPath);
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mp = new MediaPlayer();
    }

    private MediaRecorder myAudioRecorder;
    private MediaPlayer mp;

    public void saveLifeGoal() {
        // Posts the terms flag as "Y" or "N" from the checkbox, with the trimmed life goal. It
        // uses the same endpoint as submituserHealthProfile but reply code LIFE_GOAL, which is
        // only logged.
        JSONObject object = new JSONObject();
        try {
            object.put("userid", MyApplication.getStringPrefs("USER_ID"));
            if (termChk.isChecked()) {
                object.put("t&c", "Y");
            } else {
                object.put("t&c", "N");
            }
            object.put("life_goals", whatBringsYouEdt.getText().toString().trim());
            new WebTask(getActivity(), "https://healthapp.example/api/Healthprofile/userhealth", object, HealthProfileFragment.this, RequestCode.LIFE_GOAL, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        audioFilePath = "";
        try {
            if (mPlayer != null) {
                mPlayer.stop();
            }
            stopRecording();
        } catch (Exception e) {
        }
        audioLayout.setVisibility(View.GONE);
        removeErrorTextAlert();
    }

    private String getSelectedItemString(ArrayList<String> stringArrayList, ArrayList<Integer> selectedItemPosition) {
        // Joins the English entries for the selected indexes with "," and no spaces, in the order
        // the indexes were added. Ticking index 4 then 1 in sites of metastasis gives
        // "brain,bone", and no selection gives "".
        String selectedStr = "";
        for (int i = 0; i < selectedItemPosition.size(); i++) {
            if (i > 0) {
                selectedStr = selectedStr + "," + stringArrayList.get(selectedItemPosition.get(i));
            } else {
                selectedStr = stringArrayList.get(selectedItemPosition.get(i));
            }
        }
        Log.v("selected_string_ ", selectedStr);
        return selectedStr;
    }

    private void setSelectedItemPosition(ArrayList<String> dataArray, ArrayList<Integer> arrayList, String str) {
        // Splits str on commas, trims each part, and appends the index of every entry equal to a
        // part, in list order. It appends without clearing, so callers clear the target first when
        // they need a fresh list.
        String[] compare = str.split(",");
        for (int i = 0; i < dataArray.size(); i++) {
            if (compare.length > 0) {
                for (int j = 0; j < compare.length; j++) {
                    if (compare[j].trim().equals(dataArray.get(i))) {
                        arrayList.add(i);
                        break;
                    }
                }
            }
        }
    }

    // clear validation errors on the input fields
    private void removeErrorTextAlert() {
        // Clears the errors set by validation on the notes, life goal and six required measurement
        // fields.
        notesEdt.setError(null);
        whatBringsYouEdt.setError(null);
        upperarmnonsurgicalEdt.setError(null);
        upperarmsurgicalSideRightEdt.setError(null);
        forearmnonsurgicalEdt.setError(null);
        forearmsurgicalSideRightEdt.setError(null);
        wristnonsurgicalEdt.setError(null);
        wristsurgicalSideRightEdt.setError(null);
    }
}
