/*
 * Connects EnterPasscodeActivity to its layout: bind looks up six views in source by resource id
 * and casts each into the matching target field. It also gives the forgot-passcode view a click
 * listener that calls target.forgotPasswordTxt(), and unbind nulls the same fields so the views
 * can be released.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EnterPasscodeActivity$$ViewBinder<T extends cancer.net.activities.EnterPasscodeActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails with its description string when the id is absent, so all six
   * views must exist in the layout. target is final because the anonymous click listener below
   * captures it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cancer.net.R.id.oneEdt, "field 'oneEdt'");
    target.oneEdt = finder.castView(view, cancer.net.R.id.oneEdt, "field 'oneEdt'");
    view = finder.findRequiredView(source, cancer.net.R.id.twoEdt, "field 'twoEdt'");
    target.twoEdt = finder.castView(view, cancer.net.R.id.twoEdt, "field 'twoEdt'");
    view = finder.findRequiredView(source, cancer.net.R.id.threeEdt, "field 'threeEdt'");
    target.threeEdt = finder.castView(view, cancer.net.R.id.threeEdt, "field 'threeEdt'");
    view = finder.findRequiredView(source, cancer.net.R.id.fourEdt, "field 'fourEdt'");
    target.fourEdt = finder.castView(view, cancer.net.R.id.fourEdt, "field 'fourEdt'");
    view = finder.findRequiredView(source, cancer.net.R.id.headingTextView, "field 'headingTextView'");
    target.headingTextView = finder.castView(view, cancer.net.R.id.headingTextView, "field 'headingTextView'");
    view = finder.findRequiredView(source, cancer.net.R.id.forgotPasswordTxt, "field 'forgotPasswordTxt' and method 'forgotPasswordTxt'");
    target.forgotPasswordTxt = finder.castView(view, cancer.net.R.id.forgotPasswordTxt, "field 'forgotPasswordTxt'");
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so only the first of a rapid pair reaches forgotPasswordTxt().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgotPasswordTxt();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.oneEdt = null;
    target.twoEdt = null;
    target.threeEdt = null;
    target.fourEdt = null;
    target.headingTextView = null;
    target.forgotPasswordTxt = null;
  }
}
