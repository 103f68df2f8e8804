/*
 * Tests the symptom tracker: logging and editing symptoms through the form, the form's checks, the
 * Turkish form, and the tracker's list, bar graph and file export. The form's symptom list comes
 * from a server answer, so addSymptom waits until the spinner holds eight entries before a test
 * picks one. Rows can also be stored straight into the database, all at 09:30 AM. Severity bar
 * positions show as labels: 30 as Mild, 60 as Moderate and 90 as Severe.
 */
package cancer.net.trackers;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import cancer.net.R;
import cancer.net.activities.SymtomActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.wrapper.SymtomTrackerWrapper;
import cancer.net.wrapper.SymtomWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SymptomTrackerTest extends TrackerTest {

	/** Add on the tracker opens the form; its symptom list comes from the server. */
	private SymtomActivity addSymptom() {
		ripple(main.get().findViewById(R.id.addSymptomRl));
		SymtomActivity add = next(main.get(), SymtomActivity.class);
		Spinner spinner = (Spinner) add.findViewById(R.id.symptomSpinner);
		waitFor(() -> spinner.getCount() == 8); // prompt, six symptoms, others
		return add;
	}

	private static void store(String symptom, String severity, String date, String note) {
		SymtomTrackerWrapper row = new SymtomTrackerWrapper();
		row.setSymtom(symptom);
		row.setSeverity(severity);
		row.setDate(date);
		// Every stored row gets this time, which the edit form later shows back.
		row.setTime("09:30 AM");
		row.setNote(note);
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.openDatabase();
		db.insertSymtomsTracker(row);
		db.close();
	}

	@Test
	public void loggedAndEditedSymptomIsListed() { // J29
		open(R.id.systrackerLayout);
		SymtomActivity add = addSymptom();
		((Spinner) add.findViewById(R.id.symptomSpinner)).setSelection(2);
		((SeekBar) add.findViewById(R.id.severitySeekBar)).setProgress(60);
		((EditText) add.findViewById(R.id.notesEdt)).setText("after chemo");
		click(add, R.id.saveTxt);
		assertEquals("Symptom added", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		back();
		ListView list = (ListView) main.get().findViewById(R.id.symtomListView);
		View row = row(list, 0);
		// Spinner position 2 is Fever, and progress 60 is shown as Moderate.
		assertEquals("Symptom : Fever", text(row, R.id.titleTextView));
		assertEquals("Moderate", text(row, R.id.severityTxt));
		assertEquals("after chemo", text(row, R.id.detailTxt));

		SymtomActivity again = addSymptom(); // a second Fever: each entry is edited on its own
		((Spinner) again.findViewById(R.id.symptomSpinner)).setSelection(2);
		((SeekBar) again.findViewById(R.id.severitySeekBar)).setProgress(30);
		click(again, R.id.saveTxt);
		back();
		// The first Fever row is found by its note rather than assumed to sit at position 0.
		int first = text(row(list, 0), R.id.detailTxt).equals("after chemo") ? 0 : 1;
		row(list, first).performClick();
		SymtomActivity edit = next(main.get(), SymtomActivity.class);
		// The edit form is filled from that row, with Fever and progress 60.
		assertEquals("Fever", ((Spinner) edit.findViewById(R.id.symptomSpinner)).getSelectedItem());
		SeekBar severity = (SeekBar) edit.findViewById(R.id.severitySeekBar);
		assertEquals(60, severity.getProgress());
		severity.setProgress(90);
		click(edit, R.id.saveTxt);
		back();
		// Editing kept both rows. Only the edited one turns Severe (90), and the other stays Mild
		// (30).
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Severe", text(row(list, first), R.id.severityTxt));
		assertEquals("Mild", text(row(list, 1 - first), R.id.severityTxt));
	}

	@Test
	public void formRefusesMissingChoicesFutureTimesAndShowsServerFailure() { // J29 rules
		clockAt(6);
		open(R.id.systrackerLayout);
		SymtomActivity add = addSymptom();
		click(add, R.id.saveTxt);
		// Saving with no symptom, and then with no severity, is refused with a toast each time.
		assertEquals("Please select a symptom", ShadowToast.getTextOfLatestToast());
		((Spinner) add.findViewById(R.id.symptomSpinner)).setSelection(1);
		click(add, R.id.saveTxt);
		assertEquals("Please select the severity", ShadowToast.getTextOfLatestToast());
		((SeekBar) add.findViewById(R.id.severitySeekBar)).setProgress(30);
		pick(add, R.id.selectTimeTxt, 12, 0); // later today, the date left as it is
		click(add, R.id.saveTxt);
		assertEquals("You cannot add a symptom for a future time", ShadowToast.getTextOfLatestToast());
		click(add, R.id.selectDateTxt);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The first day of next year is a future date, so any time on it is refused too.
		picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		click(add, R.id.saveTxt);
		assertEquals("You cannot add a symptom for a future time", ShadowToast.getTextOfLatestToast());

		// A server answer with status 0 shows its message as a toast, and the spinner keeps the 8
		// entries it already holds.
		add.onComplete("{\"status\":\"0\",\"message\":\"Service unavailable\"}", 8);
		assertEquals("Service unavailable", ShadowToast.getTextOfLatestToast());
		assertEquals(8, ((Spinner) add.findViewById(R.id.symptomSpinner)).getCount());
	}

	@Test
	public void turkishFormMarksMorningTimesAndKnowsItsPlaceholders() { // J29 in Turkish
		MyApplication.saveUserData("LANGUAGE", "tr_TR");
		clockAt(9);
		open(R.id.systrackerLayout);
		SymtomActivity add = addSymptom();
		// At 09:00 the preset time carries the Turkish morning mark.
		assertTrue(text(add, R.id.selectTimeTxt), text(add, R.id.selectTimeTxt).endsWith(" öö"));
		pick(add, R.id.selectTimeTxt, 8, 15);
		// 08:15 is shown in 12-hour form with that mark.
		assertEquals("08:15 öö", text(add, R.id.selectTimeTxt));
		click(add, R.id.resetTxt);
		((Spinner) add.findViewById(R.id.symptomSpinner)).setSelection(1);
		((SeekBar) add.findViewById(R.id.severitySeekBar)).setProgress(30);
		click(add, R.id.saveTxt);
		// Reset cleared the date, so the save asks for one and the form stays open.
		assertEquals("Lütfen bir tarih seçin", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
	}

	@Test
	public void trackerListsGraphsAndExportsTheLog() throws Exception { // J28
		// Writing the export file needs the storage permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		SymtomWrapper pain = new SymtomWrapper();
		pain.setSid("1");
		pain.setSymptom("Pain");
		pain.setSymptom_turkish("Ağrı");
		ArrayList<SymtomWrapper> catalogue = new ArrayList<>();
		catalogue.add(pain);
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.openDatabase();
		db.insertSymtoms(catalogue);
		db.close();
		// Four entries across two symptoms, with severities stored as Severity, Mild, Moderate and
		// the Turkish Şiddetli.
		store("Pain", "Severity", "2026-12-01", "bad night");
		store("Pain", "Mild", "2026-11-20", "");
		store("Fever", "Moderate", "2026-11-25", "");
		store("Fever", "Şiddetli", "2026-11-26", "");
		open(R.id.systrackerLayout);
		ListView list = (ListView) main.get().findViewById(R.id.symtomListView);
		assertEquals(4, list.getAdapter().getCount());
		View drawn = null; // each entry drawn in the row of the one before, as a scrolled list does
		for (int i = 0; i < 4; i++) {
			// Passing the previous row back as the convertView makes the adapter refill a reused
			// row, so each severity label must be set afresh.
			drawn = list.getAdapter().getView(i, drawn, list);
			String date = text(drawn, R.id.dateTxt);
			// The Mild and Moderate entries keep those labels. The other two, stored as Severity
			// and Şiddetli, both show Severe.
			assertEquals(date, date.equals("2026-11-20") ? "Mild" : date.equals("2026-11-25") ? "Moderate" : "Severe", text(drawn, R.id.severityTxt));
		}

		ripple(main.get().findViewById(R.id.graphRV));
		idle(10);
		LinearLayout graph = (LinearLayout) main.get().findViewById(R.id.graph);
		assertEquals(View.VISIBLE, graph.getVisibility());
		// The legend shows the bar heights: 25 for Mild and 50 for Moderate.
		assertEquals("25 - Mild", text(main.get(), R.id.mildTxt)); // as the bars stand
		assertEquals("50 - Moderate", text(main.get(), R.id.moderateTxt));
		// A tap on the first bar (x 0 of the -0.5..4 axis, right of the 60 px margin) names its entry.
		View chart = graph.getChildAt(0);
		// The axis spans 4.5 units from −0.5, so x 0 lies 0.5/4.5 of the plot width right of the
		// 60 px margin. y is 32 px above the bottom edge.
		float x = 60 + 0.5f / 4.5f * (chart.getWidth() - 60), y = chart.getHeight() - 32;
		long t = SystemClock.uptimeMillis();
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(10);
		assertEquals("2026-11-20,25", ShadowToast.getTextOfLatestToast()); // the earliest Pain entry comes first

		ripple(main.get().findViewById(R.id.exportRl));
		Intent mail = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The file's path comes from the stream extra, and its UTF-8 text must hold a note and a
		// date from the log.
		File report = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		String body = new String(Files.readAllBytes(report.toPath()), "UTF-8");
		assertTrue(body, body.contains("bad night") && body.contains("2026-11-25"));

		clockAt(14);
		row(list, 0).performClick(); // opened for editing, before (or, offline, without) the server's answer
		// The edit intent the row tap started is built into the form by hand and created without
		// waiting for any server answer.
		SymtomActivity edit = Robolectric.buildActivity(SymtomActivity.class, shadowOf(main.get()).getNextStartedActivity()).create().get();
		// Even at a later hour, the form shows the entry's own stored time.
		assertEquals("09:30 AM", text(edit, R.id.selectTimeTxt));
	}
}
