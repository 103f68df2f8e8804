/*
 * Binds FeedbackActivity's name box, message box and send view from source by resource id into the
 * target's fields. unbind sets all three back to null.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;

public class FeedbackActivity$$ViewBinder<T extends cancer.net.activities.FeedbackActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted description if a view is missing, and castView then
   * casts the view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cancer.net.R.id.nameEdt, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, cancer.net.R.id.nameEdt, "field 'nameEdt'");
    view = finder.findRequiredView(source, cancer.net.R.id.messageEdt, "field 'messageEdt'");
    target.messageEdt = finder.castView(view, cancer.net.R.id.messageEdt, "field 'messageEdt'");
    view = finder.findRequiredView(source, cancer.net.R.id.signUpTxt, "field 'signUpTxt'");
    target.signUpTxt = finder.castView(view, cancer.net.R.id.signUpTxt, "field 'signUpTxt'");
  }

  @Override public void unbind(T target) {
    target.nameEdt = null;
    target.messageEdt = null;
    target.signUpTxt = null;
  }
}
