/*
 * Reads all stored contacts into medicalArr through DBAdapter and shows them with an inner
 * adapter. Each change opens the database, writes, closes it and calls loadList again, so the list
 * is rebuilt from the table rather than edited in place. One dialog serves both add and edit, told
 * apart by whether a contact was passed in. Each row offers a call button, shown only when a phone
 * number is stored, and a delete button that asks first.
 */
package cancer.net.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.datacontroller.Constants;
import cancer.net.wrapper.MedicalProfessionalWrapper;

import com.andexert.library.RippleView;

import java.util.ArrayList;

/**
 * The user's medical contacts, kept only in the local table medicalprovider: list, add, edit
 * (row tap), delete and call.
 */
public class MedicalProfessionalsActivity extends AppCompatActivity {

	ListView medicalListView;
	/**
	 * Replaced wholesale by loadList; the adapter reads this field on every call, so it sees the
	 * new list.
	 */
	private ArrayList<MedicalProfessionalWrapper> medicalArr = new ArrayList<>();
	private MedicalAdapter adapter = new MedicalAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_professionals);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.medical_professionals));
		medicalListView = (ListView) findViewById(R.id.medicalListView);
		medicalListView.setEmptyView(findViewById(R.id.emptyTxt));
		medicalListView.setAdapter(adapter);
		medicalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the stored contact so the dialog fills its fields and updates that row.
				editDialog(medicalArr.get(position));
			}
		});
		RippleView addRv = (RippleView) findViewById(R.id.addRv);
		addRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				editDialog(null);
			}
		});
		// Reads the table once on creation; later reloads follow each save or delete.
		loadList();
	}

	private void loadList() {
		DBAdapter db = new DBAdapter(this);
		db.openDatabase();
		medicalArr = db.getMedicalProfessionalWrapper();
		db.close();
		// The adapter shows the replaced list only after this notification.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Add (wrapper null) or edit one contact; the name is required.
	 */
	private void editDialog(final MedicalProfessionalWrapper wrapper) {
		// Inflated with no parent because the dialog supplies its own container.
		View view = getLayoutInflater().inflate(R.layout.add_medical_professional_popup, null);
		final EditText nameEdt = (EditText) view.findViewById(R.id.nameEdt);
		final EditText specialityEdt = (EditText) view.findViewById(R.id.specialityEdt);
		final EditText referredbyEdt = (EditText) view.findViewById(R.id.referredbyEdt);
		final EditText addressEdt = (EditText) view.findViewById(R.id.addressEdt);
		final EditText phoneEdt = (EditText) view.findViewById(R.id.phoneEdt);
		final EditText faxEdt = (EditText) view.findViewById(R.id.faxEdt);
		final EditText emailEdt = (EditText) view.findViewById(R.id.emailEdt);
		if (wrapper != null) {
			nameEdt.setText(wrapper.getProvidername());
			specialityEdt.setText(wrapper.getProviderspeciality());
			referredbyEdt.setText(wrapper.getReferredby());
			addressEdt.setText(wrapper.getAddress());
			phoneEdt.setText(wrapper.getPhone());
			faxEdt.setText(wrapper.getFax());
			emailEdt.setText(wrapper.getEmail());
		}
		// The positive button gets no listener here and is given one after show, because getButton
		// returns the button only once the dialog is shown. A listener set through the builder
		// would close the dialog even when the name is blank.
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.medical_professionals)
				.setView(view)
				.setPositiveButton(R.string.save, null)
				.setNegativeButton(R.string.cancel, null)
				.show();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A blank or all-space name keeps the dialog open with an error on the field.
				if (TextUtils.isEmpty(nameEdt.getText().toString().trim())) {
					nameEdt.setError(getString(R.string.name_cannot_empty));
					return;
				}
				MedicalProfessionalWrapper professional = new MedicalProfessionalWrapper();
				// Name, phone and email are trimmed; the other fields are saved as typed.
				professional.setProvidername(nameEdt.getText().toString().trim());
				professional.setProviderspeciality(specialityEdt.getText().toString());
				professional.setReferredby(referredbyEdt.getText().toString());
				professional.setAddress(addressEdt.getText().toString());
				professional.setPhone(phoneEdt.getText().toString().trim());
				professional.setFax(faxEdt.getText().toString());
				professional.setEmail(emailEdt.getText().toString().trim());
				DBAdapter db = new DBAdapter(MedicalProfessionalsActivity.this);
				db.openDatabase();
				// A new contact is inserted; an edit updates the row with the id of the contact
				// passed in.
				if (wrapper == null) {
					db.saveMedicalProfessional(professional);
				} else {
					db.updateMedicalProfessional(professional, wrapper.getId());
				}
				db.close();
				// The dialog closes only after the write, and loadList then shows the change.
				dialog.dismiss();
				loadList();
			}
		});
	}

	private void deleteDialog(final MedicalProfessionalWrapper wrapper) {
		new AlertDialog.Builder(this)
				.setMessage(R.string.delete_contact)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						DBAdapter db = new DBAdapter(MedicalProfessionalsActivity.this);
						db.openDatabase();
						// Deletes by the stored id, then reloads the list from the table.
						db.deleteMedicalProfessional(wrapper.getId());
						db.close();
						loadList();
					}
				})
				.setNegativeButton(R.string.no, null)
				.show();
	}

	private void call(String phone) {
		// As in OnCologyCenterDetailsActivity: without the permission it is requested and the
		// user taps again.
		if (MyApplication.getInstance().isPermissionGranted(this, Manifest.permission.CALL_PHONE, Constants.CALL_PHONE)) {
			// ACTION_CALL places the call at once without showing the dialer, which is why
			// CALL_PHONE is required.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	public class MedicalAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return medicalArr.size();
		}

		@Override
		public Object getItem(int position) {
			return medicalArr.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as item ids; the database id stays on the wrapper.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.custom_medical_professional_item, parent, false);
			}
			TextView nameTxt = (TextView) convertView.findViewById(R.id.nameTxt);
			TextView detailsTxt = (TextView) convertView.findViewById(R.id.detailsTxt);
			ImageButton callImgBtn = (ImageButton) convertView.findViewById(R.id.callImgBtn);
			ImageButton deleteImgBtn = (ImageButton) convertView.findViewById(R.id.deleteImgBtn);
			// Final so the click listeners below can use it; the listeners are set again each time
			// a view is reused, so they always act on the row shown.
			final MedicalProfessionalWrapper wrapper = medicalArr.get(position);
			nameTxt.setText(wrapper.getProvidername());
			StringBuilder details = new StringBuilder();
			// labels and values are paired by index, so both arrays must keep the same order.
			int[] labels = {R.string.speciality, R.string.referred_by, R.string.address, R.string.phone, R.string.fax, R.string.email};
			String[] values = {wrapper.getProviderspeciality(), wrapper.getReferredby(), wrapper.getAddress(),
					wrapper.getPhone(), wrapper.getFax(), wrapper.getEmail()};
			// Blank fields are left out and lines are joined with newlines; a contact with only
			// phone and email shows two lines, phone first, each as label, colon and value.
			for (int i = 0; i < values.length; i++) {
				if (!TextUtils.isEmpty(values[i])) {
					details.append(details.length() > 0 ? "\n" : "").append(getString(labels[i])).append(": ").append(values[i]);
				}
			}
			detailsTxt.setText(details);
			// Hidden when no phone is stored, so this button never calls with an empty number.
			callImgBtn.setVisibility(TextUtils.isEmpty(wrapper.getPhone()) ? View.GONE : View.VISIBLE);
			callImgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					call(wrapper.getPhone());
				}
			});
			deleteImgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					deleteDialog(wrapper);
				}
			});
			return convertView;
		}
	}
}
