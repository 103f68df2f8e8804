/*
 * Wires ChangePasswordActivity's three password fields and its update button to layout views, and
 * routes clicks on that button to updateTxt(). unbind nulls the four fields but leaves the click
 * listener set on the view.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oldPasswordEdt, "field 'oldPasswordEdt'");
    target.oldPasswordEdt = finder.castView(view, R.id.oldPasswordEdt, "field 'oldPasswordEdt'");
    view = finder.findRequiredView(source, R.id.newPasswordEdt, "field 'newPasswordEdt'");
    target.newPasswordEdt = finder.castView(view, R.id.newPasswordEdt, "field 'newPasswordEdt'");
    view = finder.findRequiredView(source, R.id.confirmNewpasswordEdt, "field 'confirmNewpasswordEdt'");
    target.confirmNewpasswordEdt = finder.castView(view, R.id.confirmNewpasswordEdt, "field 'confirmNewpasswordEdt'");
    // One lookup serves both the field and the click handler, so the error text names both when
    // the id is missing.
    view = finder.findRequiredView(source, R.id.updateTxt, "field 'updateTxt' and method 'updateTxt'");
    target.updateTxt = finder.castView(view, R.id.updateTxt, "field 'updateTxt'");
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap does not send two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updateTxt();
      }
    });
  }

  @Override public void unbind(T target) {
    target.oldPasswordEdt = null;
    target.newPasswordEdt = null;
    target.confirmNewpasswordEdt = null;
    target.updateTxt = null;
  }
}
