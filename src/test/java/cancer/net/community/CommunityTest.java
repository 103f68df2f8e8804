/*
 * Exercises the forum and the question-and-answer pages reached from MainActivity's drawer, and
 * the AddCommentActivity, AnswerActivity and AskQuestionActivity screens they open. The open
 * helper runs pending main-looper work, picks a drawer entry and idles 300 ms so MainActivity can
 * swap in the page before its list is looked up; openTopic builds on it to reach the first forum
 * topic. Posting needs a stored USER_ID: tests either sign up through AppTest or store "404"
 * directly, for which the app ends on the toast "Please sign in". Rows are read through the row
 * helper and the private text overload.
 */
package cancer.net.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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

import cancer.net.AppTest;
import cancer.net.R;
import cancer.net.activities.AddCommentActivity;
import cancer.net.activities.AnswerActivity;
import cancer.net.activities.AskQuestionActivity;
import cancer.net.activities.MainActivity;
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
		MainActivity main = home().get();
		ListView list = open(main, R.id.forumLayout, R.id.forumListView);
		// The list is empty until the topics load, so the wait is for the first row.
		waitFor(() -> list.getAdapter().getCount() > 0);
		// Two topics show in English while the database holds four, so the cache keeps topics of
		// both languages and the list shows only the current one's.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Coping with fatigue", text(list, 0, R.id.titleTextView));
		DBAdapter db = new DBAdapter(main);
		db.openDatabase();
		assertEquals(4, db.getForum().size());
		db.close();

		set(main, R.id.searchEdt, "BONE");
		assertEquals(1, list.getAdapter().getCount());
		row(list, 0).findViewById(R.id.titleTextView).performClick();
		Intent topic = shadowOf(main).getNextStartedActivity();
		assertEquals(AddCommentActivity.class.getName(), topic.getComponent().getClassName());
		// The opened topic gets its id and title as the forumId and question extras.
		assertEquals("2", topic.getStringExtra("forumId"));
		assertEquals("Bone Mets", topic.getStringExtra("question"));
	}

	@Test
	public void forumInTurkishListsTurkishTopics() {
		// LANGUAGE is set before MainActivity is built, so the forum loads in Turkish from the
		// start.
		MyApplication.saveUserData("LANGUAGE", "tr_TR");
		MainActivity main = home().get();
		ListView list = open(main, R.id.forumLayout, R.id.forumListView);
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Yorgunlukla başa çıkmak", text(list, 0, R.id.titleTextView));
	}

	@Test
	public void signedInUserPostsACommentThatAppearsInTheList() {
		signUp("Mia", "secret1");
		AddCommentActivity topic = openTopic();
		assertEquals("Coping with fatigue", text(topic, R.id.questionTextView));
		ListView comments = (ListView) topic.findViewById(R.id.commentListView);
		// The comment list has no adapter until the comments load.
		waitFor(() -> comments.getAdapter() != null);
		// The count before posting is the index at which the new comment must appear, at the end
		// of the list.
		int before = comments.getAdapter().getCount();
		assertEquals("Emma", text(comments, 0, R.id.titleTextView));

		// The add control is a RippleView, so the AppTest tap overload for it is used rather than
		// performClick.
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
		// With no user stored, the add control shows a sign-in alert instead of the comment
		// dialog.
		AddCommentActivity topic = openTopic();
		RippleView add = (RippleView) topic.findViewById(R.id.addComment_rl);
		tap(add);
		assertEquals(topic.getString(R.string.you_must_login_to_comment),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Storing USER_ID directly makes the app act as signed in without a sign-up.
		MyApplication.saveUserData("USER_ID", "404");
		tap(add);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An empty comment is refused with a toast and the dialog stays open for another try.
		dialog.findViewById(R.id.addBtn).performClick();
		assertEquals("Please add a comment", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.enterValueEdt)).setText("Hello");
		dialog.findViewById(R.id.addBtn).performClick();
		// The refusal arrives after the request, so the test waits for its text.
		waitFor(() -> "Please sign in".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void guestReadsAnswersAlsoOfflineAndIsAskedToSignInToAsk() {
		MainActivity main = home().get();
		ListView list = open(main, R.id.queLayout, R.id.questionListView);
		waitFor(() -> list.getAdapter() != null);
		// Each question row shows whether it has been answered.
		assertEquals("Answered", text(list, 0, R.id.answerTextView));
		row(list, 0).performClick();
		AnswerActivity answer = next(main, AnswerActivity.class);
		assertEquals("Can I exercise during chemotherapy?", text(answer, R.id.questionTextView));
		assertTrue(text(answer, R.id.answerTxt).startsWith("Yes, light exercise"));
		offline();
		// The cached list is read right after open, with no waiting, so after going offline the
		// cached rows must be there as soon as the page is swapped in.
		ListView cached = open(main, R.id.queLayout, R.id.questionListView);
		assertEquals(list.getAdapter().getCount(), cached.getAdapter().getCount());

		// Asking as a guest shows an alert with the ypu_must_login message instead of opening
		// AskQuestionActivity.
		tap((RippleView) main.findViewById(R.id.askQuestion_rl));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.ypu_must_login), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming switches the page to sign-in; pending work and the 300 ms swap run before the
		// title is read.
		ShadowLooper.idleMainLooper();
		idle(300);
		assertEquals(main.getString(R.string.sign_in), main.titleTxt.getText().toString());
	}

	@Test
	public void signedInUserAsksAQuestionThatAppearsAmongHerQuestions() {
		signUp("Mia", "secret1");
		ActivityController<MainActivity> controller = home();
		MainActivity main = controller.get();
		ListView list = open(main, R.id.queLayout, R.id.questionListView);
		waitFor(() -> list.getAdapter() != null);
		// The count before asking is the index at which the new question must appear.
		int before = list.getAdapter().getCount();

		tap((RippleView) main.findViewById(R.id.askQuestion_rl));
		AskQuestionActivity ask = next(main, AskQuestionActivity.class);
		// The name field starts with the signed-up user's name.
		assertEquals("Mia", text(ask, R.id.nameEdt));
		set(ask, R.id.questionEdt, "Is yoga safe after surgery?");
		ask.findViewById(R.id.askTxt).performClick();
		// The screen closes only after the server accepts the question.
		waitFor(ask::isFinishing);
		assertEquals("Your question was sent", ShadowToast.getTextOfLatestToast());

		// The question list is checked again only after a pause and resume, once MainActivity is
		// back in front.
		controller.pause().resume();
		waitFor(() -> list.getAdapter().getCount() == before + 1);
		assertEquals("Is yoga safe after surgery?", text(list, before, R.id.titleTextView));
		assertEquals("Not answered", text(list, before, R.id.answerTextView));
		row(list, before).performClick();
		// An unanswered question opens nothing when tapped.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void askingRefusesAnEmptyNameOrQuestionAndShowsTheServerRefusal() {
		// A stored USER_ID lets the screen send, so the last step reaches the server's refusal.
		MyApplication.saveUserData("USER_ID", "404");
		AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
		// The checks come in order: an empty name first, then an empty question, then the server.
		ask.findViewById(R.id.askTxt).performClick();
		assertEquals(ask.getString(R.string.name_cannot_empty), ShadowToast.getTextOfLatestToast());
		set(ask, R.id.nameEdt, "Mia");
		ask.findViewById(R.id.askTxt).performClick();
		assertEquals(ask.getString(R.string.please_enter_data), ShadowToast.getTextOfLatestToast());
		set(ask, R.id.questionEdt, "Is yoga safe?");
		ask.findViewById(R.id.askTxt).performClick();
		waitFor(() -> "Please sign in".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the screen stays open.
		assertFalse(ask.isFinishing());
	}

	/** Opens the first English forum topic from the drawer's forum page. */
	private static AddCommentActivity openTopic() {
		MainActivity main = home().get();
		ListView list = open(main, R.id.forumLayout, R.id.forumListView);
		waitFor(() -> list.getAdapter().getCount() > 0);
		row(list, 0).findViewById(R.id.titleTextView).performClick();
		// Returns the AddCommentActivity the row tap started.
		return next(main, AddCommentActivity.class);
	}

	/** Picks a page in the drawer (a moment after the last click); MainActivity swaps it in 300 ms later. */
	private static ListView open(MainActivity main, int drawerItem, int listId) {
		ShadowLooper.idleMainLooper();
		main.findViewById(drawerItem).performClick();
		idle(300);
		// The list is looked up only after the idle, since before the swap the page may not
		// contain it.
		return (ListView) main.findViewById(listId);
	}

	private static String text(ListView list, int position, int id) {
		// Reads the text of the view with the given id in the row at the given position.
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}
}
