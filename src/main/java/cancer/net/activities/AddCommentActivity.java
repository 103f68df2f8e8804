/*
 * Shows one forum question and its answer from the launching intent, lists the comments for that
 * forum id, and lets a signed-in user post a new one. Comments are requested with task code 2 and
 * a post is sent with task code 3, and both replies return through onComplete. A successful post
 * calls getComments again, so the list is rebuilt from the server rather than appended locally.
 * Posting needs a stored USER_ID; without one the user only sees an alert.
 */
package cancer.net.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.CommentWrapper;

import com.andexert.library.RippleView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentActivity extends ActionBarActivity implements WebCompleteTask {
	@Bind(R.id.questionTextView) TextViewOpenSansRegular questionTextView;
	@Bind(R.id.answerTextView) TextViewOpenSansRegular answerTextView;
	@Bind(R.id.commentListView) ListView commentListView;
	@Bind(R.id.addComment_rl) RippleView addCommentRl;
	/**
	 * Set from the intent before getComments runs; sent as fid when reading comments and as
	 * forum_id when posting.
	 */
	String forumId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.back));
		ButterKnife.bind(this);
		
		questionTextView.setText(getIntent().getStringExtra("question"));
		// The answer is rendered as HTML, while the question is shown as plain text.
		answerTextView.setText(Html.fromHtml(getIntent().getStringExtra("answer")));
		
		Log.v("question_answer ",getIntent().getStringExtra("question")+" "+getIntent().getStringExtra("answer"));
		forumId = getIntent().getStringExtra("forumId");
		addCommentRl.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				// An empty or missing USER_ID means no one is signed in, so the comment dialog is
				// not offered.
				if (!TextUtils.isEmpty(MyApplication.getUserData("USER_ID"))) {
					showAddCommentDialog();
				} else {
					loginAlert();
				}
			}
		});
		
		// Runs once per creation; after that the list is refreshed only by a successful post.
		getComments();
	}
	private void loginAlert() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.you_must_login_to_comment)
				.setCancelable(false)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
                                                final int id) {
								dialog.cancel();
							}
						});
		final AlertDialog alert = builder.create();
		alert.show();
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
	
	/**
	 * Builds a transparent dialog with a text field. Empty text shows a prompt and keeps the
	 * dialog open; any other text is sent along with the user id and forum id.
	 */
	private void showAddCommentDialog() {
		final Dialog dialog = new Dialog(AddCommentActivity.this,
				R.style.AppTheme);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.pop_up_add_comment);

		final EditText enterValueEdt;
		Button addBtn;
		Button closeBtn;

		enterValueEdt = (EditText) dialog.findViewById(R.id.enterValueEdt);
		addBtn = (Button) dialog.findViewById(R.id.addBtn);
		closeBtn = (Button) dialog.findViewById(R.id.closeBtn);

		addBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(enterValueEdt.getText().toString())) {
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("userid",MyApplication.getUserData("USER_ID"));
						jsonObject.put("forum_id",forumId);
						jsonObject.put("comment", enterValueEdt.getText().toString());
						// Task code 3 sends this reply to the posting branch of onComplete.
						new WebTask(AddCommentActivity.this,
								"https://api.example/api/Userinfo/comment", jsonObject,
								AddCommentActivity.this, 3,
								true);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The dialog closes as soon as the request starts, before any reply arrives.
					dialog.dismiss();
				} else {
					MyApplication.showMessage(
							AddCommentActivity.this,
							getString(R.string.please_add_comment));
				}

			}
		});

		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}
	private void getComments() {
		// When offline, nothing is requested and the list keeps its current rows.
		if(MyApplication.isConnectingToInternet(this)) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("fid", forumId);
				new WebTask(this, "https://api.example/api/Userinfo/get_comment",
						jsonObject, this, 2, true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onComplete(String response, int taskcode) {
		System.out.println("response"+response);
		if (taskcode == 3) {
			JSONObject rootObject;
			try {
				rootObject = new JSONObject(response);
				// A reply without a status key is dropped with no message. Status "1" shows the
				// success text and anything else shows the server's message.
				if (rootObject.has("status")) {
					if (rootObject
							.getString("status")
							.equalsIgnoreCase(
									"1")) {

						MyApplication
								.showMessage(
										AddCommentActivity.this,
										getString(R.string.comment_posted_successfully));
						// Reloads the whole comment list so the new comment appears.
						getComments();
						
					} else {
						MyApplication.showMessage(this,
								rootObject.getString("message"));
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (taskcode == 2) {
			Log.v("response_code_sign_in ", response);
			try {
				JSONObject rootObject = new JSONObject(response);
				ArrayList<CommentWrapper> commentList = new ArrayList<>();

				// On a failed status or a missing comment array no adapter is set, so the previous
				// list stays on screen.
				if (rootObject.has("status")
						&& rootObject.getString("status")
								.equalsIgnoreCase(
										"1")) {
					if (rootObject.has("comment")) {
						JSONArray arr = rootObject
								.getJSONArray("comment");
						// Each entry must carry both comment and name. A missing key throws, the
						// catch below prints it, and no adapter is set for that reply, even for
						// entries already parsed.
						for (int i = 0; i < arr.length(); i++) {
							JSONObject ob = arr.getJSONObject(i);
							CommentWrapper wrapper = new CommentWrapper();
							wrapper.setComment(ob.getString("comment"));
							wrapper.setName(ob.getString("name"));
							commentList.add(wrapper);
						}
						// Each reply installs a new adapter instead of updating the old one.
						commentListView.setAdapter(new CommentAdapter(commentList));
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back key event finishes the activity; held-down repeats go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Turns the parsed comments into rows that show the commenter's name above the comment text.
	 */
	public class CommentAdapter extends BaseAdapter {
		/**
		 * One holder field shared by all rows and reassigned on every getView call; it only points
		 * at the row being filled at that moment.
		 */
		ViewHolder holder;
		ArrayList<CommentWrapper> commentArrayList;

		public CommentAdapter(ArrayList<CommentWrapper> commentArrayList) {
			this.commentArrayList = commentArrayList;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mInflater = (LayoutInflater) AddCommentActivity.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// New rows are inflated and their text views cached in the tag. Recycled rows reuse
			// the tagged holder and skip the lookups.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.custom_comment_item, null);
				holder = new ViewHolder();
				holder.titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
				holder.commentTextView = (TextView)convertView.findViewById(R.id.commentTextView);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.titleTextView.setText(commentArrayList.get(position).getName());
			holder.commentTextView.setText(commentArrayList.get(position).getComment());
			return convertView;
		}

		@Override
		public int getCount() {
			return commentArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return commentArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row index serves as the item id.
			return position;
		}

		
		public class ViewHolder {
			TextView titleTextView, commentTextView;		
		}
	}
	

}
