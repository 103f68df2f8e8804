package cancer.net.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.AddCommentActivity;
import cancer.net.activities.AnswerActivity;
import cancer.net.activities.AskQuestionActivity;
import cancer.net.activities.MainActivity;
import cancer.net.activities.SignUpActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19-J21: forum topics and comments, questions and answers. */
public class CommunityTest extends AppTest {

	@Test
	public void forumListsTopicsOfTheLanguageCachesThemAndOpensOne() {
		MainActivity main = start().get();
		ListView list = open(main, R.id.forumLayout, R.id.forumListView);
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Coping with fatigue", text(list, 0, R.id.titleTextView));
		DBAdapter db = new DBAdapter(main);
		db.openDatabase();
		assertEquals(4, db.getForum().size());
		db.close();

		((EditText) main.findViewById(R.id.searchEdt)).setText("BONE");
		assertEquals(1, list.getAdapter().getCount());
		row(list, 0).findViewById(R.id.titleTextView).performClick();
		Intent topic = shadowOf(main).getNextStartedActivity();
		assertEquals(AddCommentActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("2", topic.getStringExtra("forumId"));
		assertEquals("Bone Mets", topic.getStringExtra("question"));
	}

	@Test
	public void forumInTurkishListsTurkishTopics() {
		MyApplication.saveUserData("LANGUAGE", "tr_TR");
		MainActivity main = start().get();
		ListView list = open(main, R.id.forumLayout, R.id.forumListView);
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Yorgunlukla başa çıkmak", text(list, 0, R.id.titleTextView));
	}

	@Test
	public void signedInUserPostsACommentThatAppearsInTheList() {
		signUp("Mia");
		AddCommentActivity topic = openTopic();
		assertEquals("Coping with fatigue", ((TextView) topic.findViewById(R.id.questionTextView)).getText().toString());
		ListView comments = (ListView) topic.findViewById(R.id.commentListView);
		waitFor(() -> comments.getAdapter() != null);
		int before = comments.getAdapter().getCount();
		assertEquals("Emma", text(comments, 0, R.id.titleTextView));

		tap((RippleView) topic.findViewById(R.id.addComment_rl));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.enterValueEdt)).setText("Tea helps me.");
		dialog.findViewById(R.id.addBtn).performClick();
		waitFor(() -> comments.getAdapter().getCount() == before + 1);
		assertEquals("Comment posted successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("Mia", text(comments, before, R.id.titleTextView));
		assertEquals("Tea helps me.", text(comments, before, R.id.commentTextView));
	}

	@Test
	public void commentingAsksToSignInRefusesAnEmptyCommentAndShowsTheServerRefusal() {
		AddCommentActivity topic = openTopic();
		RippleView add = (RippleView) topic.findViewById(R.id.addComment_rl);
		tap(add);
		assertEquals(topic.getString(R.string.you_must_login_to_comment),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		MyApplication.saveUserData("USER_ID", "404");
		tap(add);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.addBtn).performClick();
		assertEquals("Please add a comment", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.enterValueEdt)).setText("Hello");
		dialog.findViewById(R.id.addBtn).performClick();
		waitFor(() -> "Please sign in".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void guestReadsAnswersAlsoOfflineAndIsAskedToSignInToAsk() {
		MainActivity main = start().get();
		ListView list = open(main, R.id.queLayout, R.id.questionListView);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("Answered", text(list, 0, R.id.answerTextView));
		row(list, 0).performClick();
		AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("Can I exercise during chemotherapy?", ((TextView) answer.findViewById(R.id.questionTextView)).getText().toString());
		assertTrue(((TextView) answer.findViewById(R.id.answerTxt)).getText().toString().startsWith("Yes, light exercise"));
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ListView cached = open(main, R.id.queLayout, R.id.questionListView);
		assertEquals(list.getAdapter().getCount(), cached.getAdapter().getCount());

		tap((RippleView) main.findViewById(R.id.askQuestion_rl));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.ypu_must_login), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertEquals(main.getString(R.string.sign_in), main.titleTxt.getText().toString());
	}

	@Test
	public void signedInUserAsksAQuestionThatAppearsAmongHerQuestions() {
		signUp("Mia");
		ActivityController<MainActivity> controller = start();
		MainActivity main = controller.get();
		ListView list = open(main, R.id.queLayout, R.id.questionListView);
		waitFor(() -> list.getAdapter() != null);
		int before = list.getAdapter().getCount();

		tap((RippleView) main.findViewById(R.id.askQuestion_rl));
		AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("Mia", ((EditText) ask.findViewById(R.id.nameEdt)).getText().toString());
		((EditText) ask.findViewById(R.id.questionEdt)).setText("Is yoga safe after surgery?");
		ask.findViewById(R.id.askTxt).performClick();
		waitFor(ask::isFinishing);
		assertEquals("Your question was sent", ShadowToast.getTextOfLatestToast());

		controller.pause().resume();
		waitFor(() -> list.getAdapter().getCount() == before + 1);
		assertEquals("Is yoga safe after surgery?", text(list, before, R.id.titleTextView));
		assertEquals("Not answered", text(list, before, R.id.answerTextView));
		row(list, before).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void askingRefusesAnEmptyNameOrQuestionAndShowsTheServerRefusal() {
		MyApplication.saveUserData("USER_ID", "404");
		AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
		ask.findViewById(R.id.askTxt).performClick();
		assertEquals(ask.getString(R.string.name_cannot_empty), ShadowToast.getTextOfLatestToast());
		((EditText) ask.findViewById(R.id.nameEdt)).setText("Mia");
		ask.findViewById(R.id.askTxt).performClick();
		assertEquals(ask.getString(R.string.please_enter_data), ShadowToast.getTextOfLatestToast());
		((EditText) ask.findViewById(R.id.questionEdt)).setText("Is yoga safe?");
		ask.findViewById(R.id.askTxt).performClick();
		waitFor(() -> "Please sign in".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ask.isFinishing());
	}

	/** Starts the app and lets its first page, Home, show what the server sent. */
	private static ActivityController<MainActivity> start() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		TextView about = (TextView) controller.get().findViewById(R.id.aboutText);
		waitFor(() -> about.length() > 0);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		return controller;
	}

	/** Registers a new user through the app's sign-up screen; the app keeps her signed in. */
	private static void signUp(String name) {
		SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
		((EditText) signUp.findViewById(R.id.nameEdt)).setText(name);
		((EditText) signUp.findViewById(R.id.emailEdt)).setText(name + System.nanoTime() + "@mail.example");
		((EditText) signUp.findViewById(R.id.passwordEdt)).setText("secret1");
		((EditText) signUp.findViewById(R.id.confirmPasswordEdt)).setText("secret1");
		signUp.findViewById(R.id.signUpTxt).performClick();
		waitFor(signUp::isFinishing);
	}

	/** Opens the first English forum topic from the drawer's forum page. */
	private static AddCommentActivity openTopic() {
		MainActivity main = start().get();
		ListView list = open(main, R.id.forumLayout, R.id.forumListView);
		waitFor(() -> list.getAdapter().getCount() > 0);
		row(list, 0).findViewById(R.id.titleTextView).performClick();
		return Robolectric.buildActivity(AddCommentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Picks a page in the drawer (a moment after the last click); MainActivity swaps it in 300 ms later. */
	private static ListView open(MainActivity main, int drawerItem, int listId) {
		ShadowLooper.idleMainLooper();
		main.findViewById(drawerItem).performClick();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		return (ListView) main.findViewById(listId);
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	/** A finger tap: RippleView reports it once its ripple has been drawn to the end. */
	private static void tap(RippleView view) {
		long t = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 100; i++) {
			view.draw(canvas);
		}
	}
}
