/*
 * Connects SignInFragment's six view fields to the views found by resource id in the inflated
 * layout. It also sends clicks on three of them to the fragment's matching handler methods. bind
 * must run before the fragment touches those fields, and unbind clears the same six fields again.
 */
package cancer.net.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;
import cancer.net.textstyle.TextViewOpenSansRegular;

public class SignInFragment$$ViewBinder<T extends SignInFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is missing from the layout; the string names the
    // field, and the method where there is one, in that error.
    view = finder.findRequiredView(source, R.id.emailEdt, "field 'emailEdt'");
    target.emailEdt = finder.castView(view, R.id.emailEdt, "field 'emailEdt'");
    view = finder.findRequiredView(source, R.id.passwordEdt, "field 'passwordEdt'");
    target.passwordEdt = finder.castView(view, R.id.passwordEdt, "field 'passwordEdt'");
    view = finder.findRequiredView(source, R.id.signInTxt, "field 'signInTxt' and method 'signInTxt'");
    target.signInTxt = finder.castView(view, R.id.signInTxt, "field 'signInTxt'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // two sign-in requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.signInTxt();
      }
    });
    view = finder.findRequiredView(source, R.id.forgotPasswordTxt, "field 'forgotPasswordTxt' and method 'forgotPasswordTxt'");
    target.forgotPasswordTxt = finder.castView(view, R.id.forgotPasswordTxt, "field 'forgotPasswordTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.forgotPasswordTxt();
      }
    });
    view = finder.findRequiredView(source, R.id.signUpBtn, "field 'signUpBtn' and method 'signUpBtn'");
    target.signUpBtn = finder.castView(view, R.id.signUpBtn, "field 'signUpBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.signUpBtn();
      }
    });
    // login_button gets no click method here; the fragment sets its own listener on it in
    // onCreateView.
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
  }

  /**
   * Called from the fragment's onDestroyView, so the fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.emailEdt = null;
    target.passwordEdt = null;
    target.signInTxt = null;
    target.forgotPasswordTxt = null;
    target.signUpBtn = null;
    target.loginButton = null;
  }
}
