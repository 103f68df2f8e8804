/*
 * Connects the passcode settings screen's views and click handlers. bind finds each id in source,
 * casts the view to the field's type, and stores it on target. For the turn-on, change and forgot
 * texts, it also attaches a debouncing listener that calls the matching no-argument method on
 * target. eraseTxt and eraseDataSwitch are bound as fields only; the switch gets its listener in
 * onCreate. unbind nulls the five fields.
 */
package cancer.net.activities;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;
import cancer.net.textstyle.TextViewOpenSansRegular;

public class PasscodeActivity$$ViewBinder<T extends cancer.net.activities.PasscodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws here, naming both the field and the method that need it.
    view = finder.findRequiredView(source, R.id.turnPasscodeOnTxt, "field 'turnPasscodeOnTxt' and method 'turnPasscodeOnTxt'");
    target.turnPasscodeOnTxt = finder.castView(view, R.id.turnPasscodeOnTxt, "field 'turnPasscodeOnTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The handlers take no argument, so the clicked view p0 is not passed on.
        target.turnPasscodeOnTxt();
      }
    });
    view = finder.findRequiredView(source, R.id.changePasscodeOnTxt, "field 'changePasscodeOnTxt' and method 'changePasscodeOnTxt'");
    target.changePasscodeOnTxt = finder.castView(view, R.id.changePasscodeOnTxt, "field 'changePasscodeOnTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.changePasscodeOnTxt();
      }
    });
    // Bound without a click handler; it only labels the switch.
    view = finder.findRequiredView(source, R.id.eraseTxt, "field 'eraseTxt'");
    target.eraseTxt = finder.castView(view, R.id.eraseTxt, "field 'eraseTxt'");
    view = finder.findRequiredView(source, R.id.eraseDataSwitch, "field 'eraseDataSwitch'");
    target.eraseDataSwitch = finder.castView(view, R.id.eraseDataSwitch, "field 'eraseDataSwitch'");
    view = finder.findRequiredView(source, R.id.forgotPasscodeOnTxt, "field 'forgotPasscodeOnTxt' and method 'forgotPasscodeOnTxt'");
    target.forgotPasscodeOnTxt = finder.castView(view, R.id.forgotPasscodeOnTxt, "field 'forgotPasscodeOnTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.forgotPasscodeOnTxt();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields bind set; the listeners stay on the views.
    target.turnPasscodeOnTxt = null;
    target.changePasscodeOnTxt = null;
    target.eraseTxt = null;
    target.eraseDataSwitch = null;
    target.forgotPasscodeOnTxt = null;
  }
}
