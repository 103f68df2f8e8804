/*
 * Connects AnswerActivity's three annotated fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;

import cancer.net.R;

public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // lacking any of these ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.questionTextView, "field 'questionTextView'");
    target.questionTextView = finder.castView(view, R.id.questionTextView, "field 'questionTextView'");
    view = finder.findRequiredView(source, R.id.answerTxt, "field 'answerTxt'");
    target.answerTxt = finder.castView(view, R.id.answerTxt, "field 'answerTxt'");
    view = finder.findRequiredView(source, R.id.text_ll, "field 'textLl'");
    target.textLl = finder.castView(view, R.id.text_ll, "field 'textLl'");
  }

  @Override public void unbind(T target) {
    target.questionTextView = null;
    target.answerTxt = null;
    target.textLl = null;
  }
}
