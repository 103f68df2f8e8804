/*
 * Wires ForgotPasswordActivity's four bound fields to views from its layout and routes taps on
 * signUpTxt to the activity's signUpTxt method; bind must run before the activity touches those
 * fields, and unbind clears them again.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class ForgotPasswordActivity$$ViewBinder<T extends cancer.net.activities.ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so every id looked up here must exist in the
    // layout the activity sets.
    view = finder.findRequiredView(source, R.id.emailEdt, "field 'emailEdt'");
    target.emailEdt = finder.castView(view, R.id.emailEdt, "field 'emailEdt'");
    view = finder.findRequiredView(source, R.id.signUpTxt, "field 'signUpTxt' and method 'signUpTxt'");
    target.signUpTxt = finder.castView(view, R.id.signUpTxt, "field 'signUpTxt'");
    // The debouncing listener lets one tap through from a quick burst, so a burst of taps submits
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpTxt();
      }
    });
    view = finder.findRequiredView(source, R.id.forgotPasswordTxt, "field 'forgotPasswordTxt'");
    target.forgotPasswordTxt = finder.castView(view, R.id.forgotPasswordTxt, "field 'forgotPasswordTxt'");
    view = finder.findRequiredView(source, R.id.instructionTxt, "field 'instructionTxt'");
    target.instructionTxt = finder.castView(view, R.id.instructionTxt, "field 'instructionTxt'");
  }

  @Override
  public void unbind(T target) {
    target.emailEdt = null;
    target.signUpTxt = null;
    target.forgotPasswordTxt = null;
    target.instructionTxt = null;
  }
}
