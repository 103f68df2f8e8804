/*
 * Loads the user's notes from the server, shows them through an inner adapter, and lets each row
 * play or delete its note. Both requests report to onComplete, which tells them apart by task
 * code; a delete keeps the row's position in deletePosition until its reply arrives. At most one
 * MediaPlayer exists at a time, tracked with playingPosition so the adapter can show a pause icon
 * on the playing row. stopAudio releases the player and resets that position, and it runs on
 * pause, on completion, on errors and before a deleted row is removed.
 */
package cancer.net.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.webutility.WebUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's text and audio notes from Healthprofile/get_notes ({userid} ->
 * data[] of {id, type "text"|"audio", notes = the text or the audio file URL, date}).
 * Audio notes play with a MediaPlayer; a note is deleted with Healthprofile/deletenotes {userid, id}.
 */
public class GetNotesAudiosActivity extends AppCompatActivity implements WebCompleteTask {

	public static final String TAG = "GetNotesAudiosActivity";
	ListView notesListView;
	TextView emptyTxt;
	/**
	 * Raw note objects; the adapter reads fields with optString, so a missing field shows as
	 * empty.
	 */
	private ArrayList<JSONObject> notesArr = new ArrayList<>();
	private NotesAdapter adapter = new NotesAdapter();
	private MediaPlayer mediaPlayer;
	/**
	 * -1 means nothing is playing.
	 */
	private int playingPosition = -1;
	/**
	 * Set when a delete is confirmed and read when the delete reply arrives.
	 */
	private int deletePosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_notes_audios);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.notes));
		notesListView = (ListView) findViewById(R.id.notesListView);
		emptyTxt = (TextView) findViewById(R.id.emptyTxt);
		notesListView.setEmptyView(emptyTxt);
		notesListView.setAdapter(adapter);

		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("userid", MyApplication.getUserData("USER_ID"));
			new WebTask(this, WebUrls.GET_NOTES_URL, dataObject, this, RequestCode.GET_NOTES_TEXT_AUDIO, true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete(String response, int taskcode) {
		Log.v(TAG, response);
		try {
			JSONObject responseObject = new JSONObject(response);
			if (taskcode == RequestCode.GET_NOTES_TEXT_AUDIO) {
				// Cleared before status is checked, so a failed load leaves the list empty and the
				// empty view shows.
				notesArr.clear();
				if (responseObject.getString("status").equalsIgnoreCase("1")) {
					JSONArray dataArray = responseObject.getJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						notesArr.add(dataArray.getJSONObject(i));
					}
				}
				adapter.notifyDataSetChanged();
			} else if (taskcode == RequestCode.DELETE_CODE) {
				if (responseObject.getString("status").equalsIgnoreCase("1")) {
					// Stops playback first because removing a row shifts later positions, and
					// playingPosition would then point at the wrong row.
					stopAudio();
					notesArr.remove(deletePosition);
					adapter.notifyDataSetChanged();
				} else {
					MyApplication.showMessage(this, responseObject.getString("message"));
				}
			}
		} catch (JSONException e) {
			// A malformed reply for either request ends here with a generic failure message.
			e.printStackTrace();
			MyApplication.showMessage(this, getString(R.string.failed));
		}
	}

	private void deleteNote(final int position) {
		new AlertDialog.Builder(this)
				.setMessage(R.string.delete_contact)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						deletePosition = position;
						JSONObject dataObject = new JSONObject();
						try {
							dataObject.put("userid", MyApplication.getUserData("USER_ID"));
							// Sends the note's server id, not its list position.
							dataObject.put("id", notesArr.get(position).getString("id"));
							new WebTask(GetNotesAudiosActivity.this, WebUrls.DELETE_NOTES, dataObject,
									GetNotesAudiosActivity.this, RequestCode.DELETE_CODE, true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				})
				.setNegativeButton(R.string.no, null)
				.show();
	}

	private void playAudio(int position, String url) {
		// Tapping the playing row again stops it, with no resume; tapping another row stops the
		// current one and plays the new note from the beginning.
		if (position == playingPosition) {
			stopAudio();
			return;
		}
		stopAudio();
		playingPosition = position;
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopAudio();
				}
			});
			// Prepares without blocking the main thread; playback begins in onPrepared.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// setDataSource can fail for a bad URL or path; the player is released and the row
			// returns to the play icon.
			e.printStackTrace();
			stopAudio();
			MyApplication.showMessage(this, getString(R.string.file_not_found));
		}
		adapter.notifyDataSetChanged();
	}

	private void stopAudio() {
		if (mediaPlayer != null) {
			// A released player cannot be reused, so a new one is made for each playback.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		playingPosition = -1;
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops and releases the audio.
		stopAudio();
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

	public class NotesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return notesArr.size();
		}

		@Override
		public Object getItem(int position) {
			return notesArr.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.custom_notes_item, parent, false);
			}
			TextView notesTxt = (TextView) convertView.findViewById(R.id.notesTxt);
			TextView dateTxt = (TextView) convertView.findViewById(R.id.dateTxt);
			ImageButton playImgBtn = (ImageButton) convertView.findViewById(R.id.playImgBtn);
			ImageButton deleteImgBtn = (ImageButton) convertView.findViewById(R.id.deleteImgBtn);
			JSONObject note = notesArr.get(position);
			final String notes = note.optString("notes");
			boolean isAudio = note.optString("type").equalsIgnoreCase("audio");
			// Audio rows show a fixed label instead of the URL held in notes.
			notesTxt.setText(isAudio ? getString(R.string.audio) : notes);
			dateTxt.setText(note.optString("date"));
			playImgBtn.setVisibility(isAudio ? View.VISIBLE : View.GONE);
			// The icon depends on playingPosition, which is why play and stop refresh the whole
			// list.
			playImgBtn.setImageResource(position == playingPosition ? R.drawable.pause : R.drawable.play);
			playImgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// For audio rows, notes holds the file URL handed to the player.
					playAudio(position, notes);
				}
			});
			deleteImgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					deleteNote(position);
				}
			});
			return convertView;
		}
	}
}
