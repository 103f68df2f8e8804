/*
 * Walks one contact on MedicalProfessionalsActivity, opened from MainActivity's drawer, through
 * adding with the empty-name check, editing by tapping its row, calling with and without the
 * CALL_PHONE permission, and deletion. The contacts are kept on the device through DBAdapter, and
 * after deletion both the list and the database table must be empty.
 */
package cancer.net.contacts;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.andexert.library.RippleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.MainActivity;
import cancer.net.activities.MedicalProfessionalsActivity;
import cancer.net.database.DBAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J46: the user's medical professionals, kept on the device. */
public class MedicalProfessionalsTest extends AppTest {

	@Test
	public void contactsAreAddedEditedListedCalledAndDeleted() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.contactLayout).performClick();
		MedicalProfessionalsActivity a = next(main, MedicalProfessionalsActivity.class);
		ListView list = (ListView) a.findViewById(R.id.medicalListView);
		// With no contacts yet, the empty text is shown.
		assertEquals(View.VISIBLE, a.findViewById(R.id.emptyTxt).getVisibility());

		tap((RippleView) a.findViewById(R.id.addRv));
		AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
		// With an empty name the positive button sets an error on the name field and the dialog
		// stays open instead of closing.
		add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("Name cannot be empty", ((EditText) add.findViewById(R.id.nameEdt)).getError().toString());
		assertTrue(add.isShowing());
		((EditText) add.findViewById(R.id.nameEdt)).setText("Dr. Demir");
		((EditText) add.findViewById(R.id.specialityEdt)).setText("Oncology");
		((EditText) add.findViewById(R.id.phoneEdt)).setText("+903120000000");
		add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After a valid save the list holds exactly the new contact.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Dr. Demir", text(row(list, 0), R.id.nameTxt));

		// Tapping the row opens an edit dialog filled with the contact's stored values.
		list.performItemClick(row(list, 0), 0, 0);
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Oncology", ((EditText) edit.findViewById(R.id.specialityEdt)).getText().toString());
		((EditText) edit.findViewById(R.id.phoneEdt)).setText("+903129999999");
		edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The row shows the details as "Speciality: " and "Phone: " lines, with the edited number.
		assertEquals("Speciality: Oncology\nPhone: +903129999999", text(row(list, 0), R.id.detailsTxt));

		View call = row(list, 0).findViewById(R.id.callImgBtn);
		// Without CALL_PHONE the first tap only requests the permission and places no call.
		call.performClick();
		assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		// Anything already queued is cleared, so the next started activity is the call made after
		// the grant.
		shadowOf(a).clearNextStartedActivities();
		call.performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		// The call goes to the number as given, behind "tel:".
		assertEquals("tel:+903129999999", dial.getDataString());

		row(list, 0).findViewById(R.id.deleteImgBtn).performClick();
		// The positive answer to the delete prompt.
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, list.getAdapter().getCount());
		DBAdapter db = new DBAdapter(a);
		db.openDatabase();
		// The deletion must reach the database, not only the adapter.
		assertEquals(0, db.getMedicalProfessionalWrapper().size());
		db.close();
	}
}
