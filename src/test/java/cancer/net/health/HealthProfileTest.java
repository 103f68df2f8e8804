/*
 * Drives the health profile screen inside MainActivity and the screens it opens: measurement
 * history, tumour-marker values, uploaded report images and notes. Each screen is taken through
 * adding, listing, graphing, sharing and deleting, and each required-field error is checked on the
 * way. Every test signs up first. Most open the profile through openProfile, which mounts external
 * storage and grants storage permissions before navigating there. Server calls are awaited with
 * progressGone or a waitFor condition. Sharing goes through the mail helpers, whose started mail
 * intent carries a PDF or zip file that is read back to check what it holds.
 */
package cancer.net.health;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.andexert.library.RippleView;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.GetCeaCaActivity;
import cancer.net.activities.GetNotesAudiosActivity;
import cancer.net.activities.MainActivity;
import cancer.net.activities.MeasurmentActivity;
import cancer.net.activities.UploadReportListActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.wrapper.MeasurmentWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37-J42: the health profile and the screens it opens. */
public class HealthProfileTest extends AppTest {

	@Test
	public void profileIsSavedAndLoadedBackInTheCurrentLanguage() {
		// Each test starts from a freshly signed-up user, so the profile it opens holds nothing
		// yet.
		signUp("Ayla", "secret1");
		MainActivity main = openProfile();
		// Spinner positions are chosen here and checked later by label: blood type 2 reads back as
		// B+, age 29 as 45, weight 25 as 65.
		select(main, R.id.blood_typeSpinner, 2);
		select(main, R.id.ageSpinner, 29);
		select(main, R.id.weightSpinner2, 25);
		click(main, R.id.savepersonalinfoBtn);
		// Each section's save is a separate server call, and the next section is edited only after
		// its progress dialog has gone.
		progressGone();
		select(main, R.id.her2_statusSpinner, 0);
		select(main, R.id.stageSpinner, 2);
		select(main, R.id.gradeSpinner, 3);
		select(main, R.id.menopauseSpinner, 1);
		pick(main, R.id.breastCancerTypeTxt, 1);
		pick(main, R.id.sitesOfMetasisTxt, 0);
		click(main, R.id.year_diagnosed_healthSpinner);
		// The year picker is closed without a choice, so the field keeps the year it already
		// showed, which the reload expects as 1973.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		click(main, R.id.saveStatusBtn);
		progressGone();
		pick(main, R.id.currenttreatmentTxt, 3);
		pick(main, R.id.pasttreatmentTxt, 0);
		click(main, R.id.saveTreatmentBtn);
		progressGone();
		set(main, R.id.what_brings_youEdt, "Walk every day");
		((CheckBox) main.findViewById(R.id.termChk)).setChecked(true);
		click(main, R.id.savesharewithBtn);
		progressGone();

		// With the stored language switched, the freshly opened profile must show the same saved
		// answers under their Turkish labels.
		MyApplication.saveUserData("LANGUAGE", "tr_TR");
		MainActivity tr = openProfile();
		// The free-text field is the sign that the saved profile has been loaded into the new
		// screen.
		waitFor(() -> text(tr, R.id.what_brings_youEdt).length() > 0);
		assertEquals("B+ 45 65 Pozitif 2 Bilmiyorum Hayır", selected(tr, R.id.blood_typeSpinner, R.id.ageSpinner,
				R.id.weightSpinner2, R.id.her2_statusSpinner, R.id.stageSpinner, R.id.gradeSpinner, R.id.menopauseSpinner));
		assertEquals("Duktal Karsinom", text(tr, R.id.breastCancerTypeTxt));
		assertEquals("Lenf Düğümleri", text(tr, R.id.sitesOfMetasisTxt));
		assertEquals("1973", text(tr, R.id.year_diagnosed_healthSpinner));
		assertEquals("Rekonstrüktif Cerrahi", text(tr, R.id.currenttreatmentTxt));
		assertEquals("Yorgunluk", text(tr, R.id.pasttreatmentTxt));
		assertEquals("Walk every day", text(tr, R.id.what_brings_youEdt));
		CheckBox terms = (CheckBox) tr.findViewById(R.id.termChk);
		assertTrue(terms.isChecked());
		// Unticking and ticking again makes the screen show its terms dialog, whose message must
		// also come in Turkish.
		terms.setChecked(false);
		terms.setChecked(true);
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.messageText) != null);
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.messageText).startsWith("Sağlık profilinizi"));

		select(tr, R.id.her2_statusSpinner, 1);
		// The whole-profile save sends the changed HER2 status together with the rest, and the
		// reload must see it.
		click(tr, R.id.savehealthRl);
		progressGone();
		MainActivity again = openProfile();
		assertEquals("Negatif", selected(again, R.id.her2_statusSpinner));
		assertEquals("Rekonstrüktif Cerrahi", text(again, R.id.currenttreatmentTxt)); // not "Surgery" as well

		Fragment page = page(again); // its view made again: each list once
		// Detaching and attaching the fragment rebuilds its view. The counts below, 3 HER2 choices
		// and 85 ages, prove the spinner lists were filled once and not appended to again.
		again.getSupportFragmentManager().beginTransaction().detach(page).attach(page).commit();
		again.getSupportFragmentManager().executePendingTransactions();
		progressGone();
		assertEquals(3, ((Spinner) again.findViewById(R.id.her2_statusSpinner)).getCount());
		assertEquals(85, ((Spinner) again.findViewById(R.id.ageSpinner)).getCount());
	}

	@Test
	public void armMeasurementsNeedEveryFieldAndAreAddedListedGraphedAndDeleted() throws Exception {
		signUp("Ayla", "secret1");
		MainActivity main = openProfile();
		int[] fields = {R.id.upperarmnonsurgicalEdt, R.id.upperarmsurgical_side_rightEdt, R.id.forearmnonsurgicalEdt,
				R.id.forearmsurgical_side_rightEdt, R.id.wristnonsurgicalEdt, R.id.wristsurgical_side_rightEdt};
		((EditText) main.findViewById(fields[0])).setText("20");
		click(main, R.id.measurementsaveTxt);
		assertEquals("Please enter data", ((EditText) main.findViewById(fields[5])).getError().toString());
		// Fills the other five with 21 to 25, so all six values are present.
		for (int i = 1; i < fields.length; i++) {
			((EditText) main.findViewById(fields[i])).setText("2" + i);
		}
		click(main, R.id.measurementsaveTxt);
		// A successful save leads on to another screen, and the started activity is the sign the
		// call finished.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals("Added successfully", ShadowToast.getTextOfLatestToast());

		MeasurmentActivity history = next(main, MeasurmentActivity.class);
		ListView list = (ListView) history.findViewById(R.id.measurmentListView);
		// The history is expected to show six rows for the six values saved.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
		tap((RippleView) history.findViewById(R.id.graphRV));
		assertTrue(((LinearLayout) history.findViewById(R.id.graph)).getChildAt(0) instanceof GraphicalView);

		// Deleting one row takes the count from 6 to 4, and a freshly built history must agree
		// once the server has answered.
		row(list, 1).findViewById(R.id.deleteImg).performClick();
		yes();
		assertEquals(4, list.getAdapter().getCount());
		MeasurmentActivity again = Robolectric.buildActivity(MeasurmentActivity.class).setup().get();
		ListView list2 = (ListView) again.findViewById(R.id.measurmentListView);
		waitFor(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 4);

		// The row goes straight into the local database, with no server call, and only the offline
		// report can show it.
		DBAdapter db = new DBAdapter(main); // a cached row, read offline into the report
		db.openDatabase();
		MeasurmentWrapper cachedRow = new MeasurmentWrapper();
		cachedRow.setDate("2017-05-02");
		cachedRow.setTypeStr("Wrist");
		cachedRow.setSurgical("31");
		cachedRow.setNonsurgical("30");
		db.insertMeasurement(cachedRow);
		db.closeDataBase();
		offline();
		// The offline history's PDF must include the cached surgical value 31.
		assertTrue(pdfText(mail(Robolectric.buildActivity(MeasurmentActivity.class).setup().get())).contains("31"));
	}

	@Test
	public void tumourMarkerNeedsAValueAndValuesAreAddedListedGraphedAndDeleted() throws Exception {
		signUp("Ayla", "secret1");
		MainActivity main = openProfile();
		click(main, R.id.ca_15_blood_tumor_markersTxt);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The tumour-marker link opens the value list for the type "ca", and that intent is reused
		// for every later instance.
		assertEquals("ca", intent.getStringExtra("type"));
		GetCeaCaActivity ca = Robolectric.buildActivity(GetCeaCaActivity.class, intent).setup().get();
		ListView list = (ListView) ca.findViewById(R.id.reportListView);
		waitFor(() -> list.getAdapter() != null);

		tap((RippleView) ca.findViewById(R.id.addSymptomRl));
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.addBtn).performClick();
		// Adding with an empty value leaves the dialog up with an error on the value field.
		assertEquals("Please enter data", ((EditText) add.findViewById(R.id.valueEdt)).getError().toString());
		((EditText) add.findViewById(R.id.valueEdt)).setText("23.5");
		add.findViewById(R.id.addBtn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = row(list, 0);
		assertEquals("23.5", text(row, R.id.valueTxt));
		assertTrue(((LinearLayout) ca.findViewById(R.id.graph)).getChildAt(0) instanceof GraphicalView);

		// A second load of the same type must not duplicate the cached row, as the offline count
		// of 1 shows below.
		Robolectric.buildActivity(GetCeaCaActivity.class, intent).setup(); // loaded again: still one cached row
		progressGone();
		ConnectivityManager cm = (ConnectivityManager) ca.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be put back after the offline check, before the
		// delete goes to the server.
		NetworkInfo network = cm.getActiveNetworkInfo();
		offline();
		GetCeaCaActivity off = Robolectric.buildActivity(GetCeaCaActivity.class, intent).setup().get();
		ListView cached = (ListView) off.findViewById(R.id.reportListView);
		assertEquals(1, cached.getAdapter().getCount());
		assertEquals("23.5", text(row(cached, 0), R.id.valueTxt));
		// Offline, the shared PDF is built from the cached row and must carry 23.5.
		assertTrue(pdfText(mail(off)).contains("23.5"));
		shadowOf(cm).setActiveNetworkInfo(network);

		// The row view taken before going offline is still bound to the value, so its delete
		// removes that one entry.
		row.findViewById(R.id.deleteImg).performClick();
		yes();
		assertEquals(0, list.getAdapter().getCount());
		GetCeaCaActivity again = Robolectric.buildActivity(GetCeaCaActivity.class, intent).setup().get();
		progressGone();
		// A fresh load after the delete must find no rows, whether from the server or the cache.
		assertEquals(0, ((ListView) again.findViewById(R.id.reportListView)).getAdapter().getCount());
	}

	@Test
	public void reportImagesAreUploadedListedDownloadedSharedAndDeleted() throws Exception {
		signUp("Ayla", "secret1");
		MainActivity main = openProfile();
		click(main, R.id.uploadbloodImg);
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.dateText).performClick();
		// Runs the main looper so the date picker the click opens is shown before it is read.
		ShadowLooper.idleMainLooper();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2017, 4, 2);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		((EditText) add.findViewById(R.id.valueEdt)).setText("Blood count");
		pickImage(main, add, "scan.jpg");
		add.findViewById(R.id.addBtn).performClick();
		progressGone();
		// The screening upload has a cancelled camera and no picked image, so adding must be
		// refused with "Select report".
		click(main, R.id.uploadscreeningImg); // neither that image nor an untaken photo goes up
		Dialog screening = ShadowDialog.getLatestDialog();
		cancelCamera(main, screening);
		screening.findViewById(R.id.addBtn).performClick();
		assertEquals("Select report", ShadowToast.getTextOfLatestToast());

		click(main, R.id.upload_blood_testTxt);
		UploadReportListActivity up = next(main, UploadReportListActivity.class);
		ListView list = (ListView) up.findViewById(R.id.uploadreportList);
		waitFor(() -> list.getAdapter() != null);
		View row = row(list, 0);
		assertEquals("Blood count May 02, 2017", text(row, R.id.titleTxt) + " " + text(row, R.id.dateTxt));
		File folder = new File(Environment.getExternalStorageDirectory(), "CancerNet/bloodreport");
		// The listed report's image is saved under the blood-report folder on external storage, by
		// the name it was picked with.
		waitFor(() -> new File(folder, "scan.jpg").exists());
		row.performClick();
		// Tapping the row opens a viewer whose intent points at the cached file.
		assertTrue(shadowOf(up).getNextStartedActivity().getStringExtra("image_url").endsWith("/scan.jpg"));

		// The list screen's menu action opens the same upload dialog as the profile.
		shadowOf(up).clickMenuItem(R.id.action_name);
		Dialog add2 = ShadowDialog.getLatestDialog();
		((EditText) add2.findViewById(R.id.valueEdt)).setText("Ferritin");
		pickImage(up, add2, "ferritin.jpg");
		add2.findViewById(R.id.addBtn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		waitFor(() -> new File(folder, "ferritin.jpg").exists()); // a report added later is cached too

		// With activity checking on, no app resolves the mail intent, so the share must fail with
		// a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no mail app
		mail(up);
		assertEquals("Failed", ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		// Clears intents left from the failed share so the next mail intent read is the new one.
		shadowOf(up).clearNextStartedActivities();
		Intent mail = mail(up);
		assertEquals("doctor@clinic.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		List<String> zipped = zipEntries(mail);
		assertTrue(zipped.contains("scan.jpg") && zipped.size() > 1); // downloaded file and picked copy

		// The newer report sits at the top, so deleting row 0 removes Ferritin and leaves Blood
		// count for the reload.
		row(list, 0).findViewById(R.id.deleteImg).performClick();
		yes();
		assertEquals(1, list.getAdapter().getCount());
		UploadReportListActivity again = Robolectric.buildActivity(UploadReportListActivity.class, up.getIntent()).setup().get();
		ListView list2 = (ListView) again.findViewById(R.id.uploadreportList);
		waitFor(() -> list2.getAdapter() != null);
		assertEquals("Blood count", text(row(list2, 0), R.id.titleTxt));
	}

	@Test
	public void reportUploadNeedsAnImageAndATitle() {
		signUp("Ayla", "secret1");
		UploadReportListActivity up = Robolectric.buildActivity(UploadReportListActivity.class,
				new Intent().putExtra("title", "Lab").putExtra("type", "labreport")).setup().get();
		progressGone();
		// A type with no uploads shows the empty-state layout once the load finishes.
		assertEquals(View.VISIBLE, up.findViewById(R.id.noRecordRel).getVisibility());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(up).clickMenuItem(R.id.action_name);
		Dialog add = ShadowDialog.getLatestDialog();
		cancelCamera(up, add);
		add.findViewById(R.id.addBtn).performClick();
		// Both the missing image and the empty title are reported on one add, and the dialog stays
		// open.
		assertEquals("Please select an image", ShadowToast.getTextOfLatestToast());
		assertEquals("Please enter data", ((EditText) add.findViewById(R.id.valueEdt)).getError().toString());
		assertTrue(add.isShowing());
	}

	@Test
	public void textAndAudioNotesAreSavedListedPlayedAndDeleted() throws Exception {
		signUp("Ayla", "secret1");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		MainActivity main = openProfile();
		click(main, R.id.uploadaudioImg);
		// The positive choice in the dialog that follows opens the note form used below.
		button(AlertDialog.BUTTON_POSITIVE);
		Dialog note = ShadowDialog.getLatestDialog();
		note.findViewById(R.id.dateText).performClick();
		ShadowLooper.idleMainLooper();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		((EditText) note.findViewById(R.id.notesEdt)).setText("Felt tired");
		note.findViewById(R.id.addBtn).performClick();
		waitFor(() -> "Added successfully".equals(ShadowToast.getTextOfLatestToast()));
		// Picking a date for the measurement afterwards must fill the measurement date field, not
		// the note's.
		click(main, R.id.measurmentdateTxt); // the measurement's date goes to its own field
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2017, 4, 2);
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		// updateDate(2017, 4, 2) has a zero-based month, so the field shows 2017-05-02.
		assertEquals("2017-05-02", text(main, R.id.measurmentdateTxt));

		click(main, R.id.uploadaudioTxt);
		// Choosing to record reveals the audio controls on the profile; done ends the recording
		// before the add.
		ShadowDialog.getLatestDialog().findViewById(R.id.recordLayout).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.audioLayout).getVisibility());
		main.findViewById(R.id.doneTxt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.addBtn).performClick();
		progressGone();

		click(main, R.id.noteshistoryTxt);
		GetNotesAudiosActivity notes = next(main, GetNotesAudiosActivity.class);
		ListView list = (ListView) notes.findViewById(R.id.notesListView);
		// Two notes were saved, and the audio note, the newer one, comes first.
		waitFor(() -> list.getAdapter().getCount() == 2);
		View audio = row(list, 0);
		assertEquals("Audio", text(audio, R.id.notesTxt));
		assertEquals("Felt tired", text(row(list, 1), R.id.notesTxt));

		// The audio row's item holds the recording's URL in its notes field.
		String url = ((JSONObject) list.getAdapter().getItem(0)).optString("notes");
		try (InputStream in = new URL(url).openStream()) {
			assertEquals(0xFF, in.read()); // the recording as the server keeps it
		}
		// Registers the URL with a 1000 ms duration so the shadow media player can prepare and
		// start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayer[] player = new MediaPlayer[1];
		// The player the row creates is captured so its state can be checked after the tap.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
		audio.findViewById(R.id.playImgBtn).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());

		row(list, 1).findViewById(R.id.deleteImgBtn).performClick();
		yes();
		waitFor(() -> list.getAdapter().getCount() == 1);
	}

	@Test
	public void emptyNotesAreRefusedAndADeletedNoteCannotBeDeletedAgain() {
		signUp("Ayla", "secret1");
		MainActivity main = openProfile();
		click(main, R.id.uploadaudioTxt);
		ShadowDialog.getLatestDialog().findViewById(R.id.addBtn).performClick();
		// An audio note with no file is refused with a toast, before any upload.
		assertEquals("Please select a file", ShadowToast.getTextOfLatestToast());
		// The inline note with empty text gets an error on its field.
		click(main, R.id.savenotesBtn);
		EditText inline = (EditText) main.findViewById(R.id.notesEdt);
		assertEquals("Please enter data", inline.getError().toString());
		inline.setText("Slept well");
		click(main, R.id.savenotesBtn);
		waitFor(() -> "Added successfully".equals(ShadowToast.getTextOfLatestToast()));

		ListView[] lists = new ListView[2];
		// Two separate note screens each load the same single note, so each holds its own row for
		// it.
		for (int i = 0; i < 2; i++) {
			ListView l = lists[i] = (ListView) Robolectric.buildActivity(GetNotesAudiosActivity.class).setup().get()
					.findViewById(R.id.notesListView);
			waitFor(() -> l.getAdapter().getCount() == 1);
		}
		for (ListView l : lists) {
			// The row is built from the adapter with no recycled view, then its delete is clicked
			// and confirmed.
			l.getAdapter().getView(0, null, l).findViewById(R.id.deleteImgBtn).performClick();
			yes();
			progressGone();
		}
		assertEquals(0, lists[0].getAdapter().getCount());
		// The second screen's delete reaches a note already gone. The server answers "Not found",
		// and that list keeps its row.
		assertEquals(1, lists[1].getAdapter().getCount());
		assertEquals("Not found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tumourMarkerReportIsSentAsPdfButNotToAnEmptyAddress() throws Exception {
		signUp("Ayla", "secret1");
		MainActivity main = openProfile();
		click(main, R.id.shareBtn);
		Dialog share = ShadowDialog.getLatestDialog();
		((Spinner) share.findViewById(R.id.report_typeSpinner)).setSelection(5);
		ShadowLooper.idleMainLooper();
		progressGone();
		share.findViewById(R.id.sendBtn).performClick();
		// With no address entered, send leaves the dialog open and starts no mail.
		assertTrue(share.isShowing());
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		((EditText) share.findViewById(R.id.emailEdt)).setText("doctor@clinic.example");
		share.findViewById(R.id.sendBtn).performClick();
		Intent mail = shadowOf(main).getNextStartedActivity();
		assertEquals("doctor@clinic.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		File pdf = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The attached file's first four bytes, read as Latin-1, must be the PDF header.
		assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").substring(0, 4));

		MyApplication.saveUserData("USER_ID", "0"); // the next type's values never come: no older PDF is sent
		assertEquals(null, mail(main, 6));
		// No PDF is attached for type 6, and the user is told the file was not found.
		assertEquals("File not found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void screeningImagesAreSentAsZip() throws Exception {
		signUp("Ayla", "secret1");
		File folder = new File(Environment.getExternalStorageDirectory(), "CancerNet/screeningreport");
		// The screening image is put in place before the profile opens, and share type 2 must zip
		// it.
		folder.mkdirs();
		Files.write(new File(folder, "mammo.jpg").toPath(), new byte[] {1});
		MainActivity main = openProfile();
		assertTrue(zipEntries(mail(main, 2)).contains("mammo.jpg"));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no mail app
		mail(main, 2);
		assertEquals("Failed", ShadowToast.getTextOfLatestToast());
	}

	// ------------------------------------------------------------------ helpers

	private static List<String> zipEntries(Intent mail) throws Exception {
		List<String> names = new ArrayList<>();
		// The attachment's Uri is a file Uri, so its path opens the zip directly.
		try (ZipFile zip = new ZipFile(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath())) {
			zip.stream().forEach(e -> names.add(e.getName()));
		}
		return names;
	}

	/** The screen's share button, an address and send: the mail it starts, or null. */
	private static Intent mail(Activity a) {
		click(a, R.id.shareBtn);
		Dialog share = ShadowDialog.getLatestDialog();
		((EditText) share.findViewById(R.id.emailEdt)).setText("doctor@clinic.example");
		share.findViewById(R.id.sendBtn).performClick();
		// Reading the next started activity consumes it, so each call sees only the mail that this
		// send started.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The same in the health profile, with a report type chosen and its data waited for. */
	private static Intent mail(MainActivity main, int type) {
		click(main, R.id.shareBtn);
		Dialog share = ShadowDialog.getLatestDialog();
		((Spinner) share.findViewById(R.id.report_typeSpinner)).setSelection(type);
		// Runs the looper so the spinner's selection is handled and its data request begins before
		// the wait.
		ShadowLooper.idleMainLooper();
		progressGone();
		((EditText) share.findViewById(R.id.emailEdt)).setText("doctor@clinic.example");
		share.findViewById(R.id.sendBtn).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private static String pdfText(Intent mail) throws Exception {
		// Only the first page is extracted, so checked values must appear there.
		return PdfTextExtractor.getTextFromPage(new PdfReader(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()), 1);
	}

	/** Camera chosen in the upload dialog, then left without a photo. */
	private static void cancelCamera(Activity a, Dialog upload) {
		Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
		upload.findViewById(R.id.selectimgBtn).performClick();
		// The positive button chooses the camera, and the result given back is a cancel with no
		// data.
		button(AlertDialog.BUTTON_POSITIVE);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
	}

	/** The device's media store, as far as the camera intent asks it: a content uri for the photo's file. */
	public static class MediaStand extends ContentProvider {
		/**
		 * Every call answers with the same content Uri under EXTRA_STREAM, whatever method is
		 * asked.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}
		@Override public boolean onCreate() { return true; }
		/**
		 * The other provider operations do nothing and return null or 0.
		 */
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private static void yes() {
		button(AlertDialog.BUTTON_POSITIVE);
	}

	/** Gallery chosen in the upload dialog; the picker hands back a picture file. */
	private static void pickImage(Activity a, Dialog upload, String name) throws Exception {
		upload.findViewById(R.id.selectimgBtn).performClick();
		// The negative button chooses the gallery. The picker's result is a file Uri to a small
		// file written into the activity's cache directory.
		button(AlertDialog.BUTTON_NEGATIVE);
		File picked = new File(a.getCacheDir(), name);
		Files.write(picked.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
	}

	private static String selected(Activity a, int... spinners) {
		StringBuilder sb = new StringBuilder();
		for (int id : spinners) {
			// Joins the shown labels with single spaces, with no leading space before the first.
			sb.append(sb.length() > 0 ? " " : "").append(((Spinner) a.findViewById(id)).getSelectedItem());
		}
		return sb.toString();
	}

	private static void select(Activity a, int spinner, int pos) {
		((Spinner) a.findViewById(spinner)).setSelection(pos);
	}

	/** Ticks one row of a checklist pop-up. */
	private static void pick(Activity a, int field, int row) {
		click(a, field);
		// The checklist is the latest pop-up the application opened, and its list is found inside
		// it.
		PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) pw.getContentView().findViewById(R.id.dropDownList);
		((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.checkbox)).setChecked(true);
		// Dismissing the pop-up ends the choice before the next field is used.
		pw.dismiss();
	}

	/** Home first (its page loads and settles), then the drawer's health profile, given the storage it asks for. */
	static MainActivity openProfile() {
		// The profile works with external storage, so it is mounted and both storage permissions
		// are granted before navigating.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		MainActivity main = home().get();
		idle(700);
		click(main, R.id.healthprofileLayout);
		idle(300);
		progressGone();
		return main;
	}

	/** Waits until the web call's progress dialog is gone. */
	static void progressGone() {
		// A missing dialog counts as gone too, since instanceof is false for null, as does a
		// progress dialog no longer showing.
		waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
	}
}
