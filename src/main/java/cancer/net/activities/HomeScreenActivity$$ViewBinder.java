/*
 * Connects HomeScreenActivity's five bound fields to views in its layout and sends taps on
 * headingTextiew and closeImgBtn to the activity methods of the same names. Each lookup throws if
 * its id is missing from the layout, so bind must see the full home screen layout. unbind sets all
 * five fields to null.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class HomeScreenActivity$$ViewBinder<T extends cancer.net.activities.HomeScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeListView, "field 'homeListView'");
    target.homeListView = finder.castView(view, R.id.homeListView, "field 'homeListView'");
    view = finder.findRequiredView(source, R.id.headingTextiew, "field 'headingTextiew' and method 'headingTextiew'");
    target.headingTextiew = finder.castView(view, R.id.headingTextiew, "field 'headingTextiew'");
    // Repeated taps in one quick burst run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headingTextiew();
      }
    });
    // instructionTxt is bound but gets no click handler; only the heading and the close button
    // react to taps.
    view = finder.findRequiredView(source, R.id.instructionTxt, "field 'instructionTxt'");
    target.instructionTxt = finder.castView(view, R.id.instructionTxt, "field 'instructionTxt'");
    view = finder.findRequiredView(source, R.id.closeImgBtn, "field 'closeImgBtn' and method 'closeImgBtn'");
    target.closeImgBtn = finder.castView(view, R.id.closeImgBtn, "field 'closeImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeImgBtn();
      }
    });
    // instructionBg is the panel that closeImgBtn hides.
    view = finder.findRequiredView(source, R.id.instructionBg, "field 'instructionBg'");
    target.instructionBg = finder.castView(view, R.id.instructionBg, "field 'instructionBg'");
  }

  @Override
  public void unbind(T target) {
    target.homeListView = null;
    target.headingTextiew = null;
    target.instructionTxt = null;
    target.closeImgBtn = null;
    target.instructionBg = null;
  }
}
