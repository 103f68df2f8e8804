/*
 * Connects a QuestionFragment to its layout: bind finds the question list view and the
 * ask-question RippleView by their ids and stores each in the fragment's matching field, and
 * unbind sets both fields back to null.
 */
package cancer.net.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cancer.net.R;

import com.andexert.library.RippleView;

public class QuestionFragment$$ViewBinder<T extends cancer.net.fragments.QuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is missing from the
    // layout, so both views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.questionListView, "field 'questionListView'");
    target.questionListView = finder.castView(view, R.id.questionListView, "field 'questionListView'");
    view = finder.findRequiredView(source, R.id.askQuestion_rl, "field 'askQuestionRl'");
    target.askQuestionRl = finder.castView(view, R.id.askQuestion_rl, "field 'askQuestionRl'");
  }

  @Override public void unbind(T target) {
    target.questionListView = null;
    target.askQuestionRl = null;
  }
}
