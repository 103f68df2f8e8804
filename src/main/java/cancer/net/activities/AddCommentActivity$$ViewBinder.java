/*
 * Binds the four views that AddCommentActivity declares with @Bind, looking each up by id in the
 * source and casting it to the field's type. findRequiredView throws when an id is absent, so the
 * layout must hold all four. unbind clears the same four fields so the activity stops referencing
 * those views.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;

import cancer.net.R;

public class AddCommentActivity$$ViewBinder<T extends cancer.net.activities.AddCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.answerTextView, "field 'answerTextView'");
    target.answerTextView = finder.castView(view, R.id.answerTextView, "field 'answerTextView'");
    view = finder.findRequiredView(source, R.id.questionTextView, "field 'questionTextView'");
    target.questionTextView = finder.castView(view, R.id.questionTextView, "field 'questionTextView'");
    view = finder.findRequiredView(source, R.id.commentListView, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.commentListView, "field 'commentListView'");
    view = finder.findRequiredView(source, R.id.addComment_rl, "field 'addCommentRl'");
    target.addCommentRl = finder.castView(view, R.id.addComment_rl, "field 'addCommentRl'");
  }

  @Override public void unbind(T target) {
    target.answerTextView = null;
    target.questionTextView = null;
    target.commentListView = null;
    target.addCommentRl = null;
  }
}
