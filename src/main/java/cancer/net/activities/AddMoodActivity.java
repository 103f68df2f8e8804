/*
 * Records one mood entry for a date passed in the intent. The user taps one of six mood layouts,
 * may add notes, and saves to the local database through DBAdapter. Each mood handler sets
 * moodType, highlights its own layout and clears the other five backgrounds. The save listener
 * reads moodType, the date and the notes, inserts them, closes the database, shows a confirmation
 * and finishes.
 */
package cancer.net.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.wrapper.MoodWrapper;

import com.andexert.library.RippleView;

public class AddMoodActivity extends ActionBarActivity implements
		RippleView.OnRippleCompleteListener {
	@Bind(R.id.angryLl) LinearLayout angryLl;
	@Bind(R.id.flirtyLl) LinearLayout flirtyLl;
	@Bind(R.id.happyLl) LinearLayout happyLl;
	@Bind(R.id.panicLl) LinearLayout panicLl;
	@Bind(R.id.sadLl) LinearLayout sadLl;
	@Bind(R.id.tenseLl) LinearLayout tenseLl;
	@Bind(R.id.notesEdt) EditText notesEdt;
	@Bind(R.id.saveRv) RippleView saveRv;
	/**
	 * The name of the last tapped mood, written as the entry's mood type.
	 */
	private String moodType = "";
	/**
	 * Taken from the intent's date extra and stored unchanged as the entry's creation date.
	 */
	private String selectedDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_moods);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(
				getResources().getString(R.string.back));
		ButterKnife.bind(this);
		// With this default, saving without tapping a mood stores angry.
		moodType = "angry";
		selectedDate = getIntent().getStringExtra("date");
		saveRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				// A new adapter is opened for each save and closed right after the single insert.
				DBAdapter db = new DBAdapter(AddMoodActivity.this);
				db.openDatabase();

				MoodWrapper wrapper = new MoodWrapper();
				wrapper.setMoodtype(moodType);
				wrapper.setCreatedon(selectedDate);
				wrapper.setNotes(notesEdt.getText().toString());

				db.insertMoods(wrapper);
				db.close();
				MyApplication.showMessage(AddMoodActivity.this,getString(R.string.moods_added));
				finish();
			}
		});

	}

	/**
	 * Color 0 is fully transparent, so passing it removes the highlight from the other five
	 * layouts. The same pattern repeats in each handler below.
	 */
	@OnClick(R.id.angryLl)
	public void angryLl() {
		moodType = "angry";
		angryLl.setBackgroundColor(getResources().getColor(
				R.color.grey_text_light));
		flirtyLl.setBackgroundColor(0);
		happyLl.setBackgroundColor(0);
		panicLl.setBackgroundColor(0);
		sadLl.setBackgroundColor(0);
		tenseLl.setBackgroundColor(0);
	}

	@OnClick(R.id.flirtyLl)
	public void flirtyLl() {
		moodType = "flirty";
		flirtyLl.setBackgroundColor(getResources().getColor(
				R.color.grey_text_light));
		angryLl.setBackgroundColor(0);
		happyLl.setBackgroundColor(0);
		panicLl.setBackgroundColor(0);
		sadLl.setBackgroundColor(0);
		tenseLl.setBackgroundColor(0);
	}

	@OnClick(R.id.happyLl)
	public void happyLl() {
		moodType = "happy";
		happyLl.setBackgroundColor(getResources().getColor(
				R.color.grey_text_light));
		flirtyLl.setBackgroundColor(0);
		angryLl.setBackgroundColor(0);
		panicLl.setBackgroundColor(0);
		sadLl.setBackgroundColor(0);
		tenseLl.setBackgroundColor(0);
	}

	@OnClick(R.id.panicLl)
	public void panicLl() {
		moodType = "panic";
		panicLl.setBackgroundColor(getResources().getColor(
				R.color.grey_text_light));
		flirtyLl.setBackgroundColor(0);
		happyLl.setBackgroundColor(0);
		angryLl.setBackgroundColor(0);
		sadLl.setBackgroundColor(0);
		tenseLl.setBackgroundColor(0);
	}

	@OnClick(R.id.sadLl)
	public void sadLl() {
		moodType = "sad";
		sadLl.setBackgroundColor(getResources().getColor(
				R.color.grey_text_light));
		flirtyLl.setBackgroundColor(0);
		happyLl.setBackgroundColor(0);
		panicLl.setBackgroundColor(0);
		angryLl.setBackgroundColor(0);
		tenseLl.setBackgroundColor(0);
	}

	@OnClick(R.id.tenseLl)
	public void tenseLl() {
		moodType = "tense";
		tenseLl.setBackgroundColor(getResources().getColor(
				R.color.grey_text_light));
		flirtyLl.setBackgroundColor(0);
		happyLl.setBackgroundColor(0);
		panicLl.setBackgroundColor(0);
		sadLl.setBackgroundColor(0);
		angryLl.setBackgroundColor(0);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event finishes the activity; repeats from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onComplete(RippleView rippleView) {
	}
}
