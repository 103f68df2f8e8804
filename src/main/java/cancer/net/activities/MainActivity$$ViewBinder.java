/*
 * Connects MainActivity's annotated view fields and click handlers to the inflated layout. bind
 * looks up each view by id in the source through the Finder, casts it to the field's type and
 * stores it on the target. For the four clickable views it also sets a debounced listener that
 * calls the target method of the same name. unbind nulls the same eight fields, so the target
 * keeps no view references after teardown. bind must run after the layout is set, because every
 * lookup is required.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;

import cancer.net.R;

public class MainActivity$$ViewBinder<T extends cancer.net.activities.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field and, where there is one, the method, so a missing id
    // or a wrong view type fails with a message that points at that binding.
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.passwordlockImg, "field 'passwordlockImg' and method 'passwordlockImg'");
    target.passwordlockImg = finder.castView(view, R.id.passwordlockImg, "field 'passwordlockImg'");
    // The listener goes on the view that was just looked up, reusing the local variable; the
    // debouncing base class drops further clicks until the current one has been handled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.passwordlockImg();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layout_top, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.menuImg, "field 'menuImg' and method 'menuImg'");
    target.menuImg = finder.castView(view, R.id.menuImg, "field 'menuImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.menuImg();
        }
      });
    view = finder.findRequiredView(source, R.id.frameContainer, "field 'frameContainer'");
    target.frameContainer = finder.castView(view, R.id.frameContainer, "field 'frameContainer'");
    view = finder.findRequiredView(source, R.id.menuContainer, "field 'menuContainer'");
    target.menuContainer = finder.castView(view, R.id.menuContainer, "field 'menuContainer'");
    view = finder.findRequiredView(source, R.id.changelanguageTxt, "field 'changelanguageTxt' and method 'changelanguageTxt'");
    target.changelanguageTxt = finder.castView(view, R.id.changelanguageTxt, "field 'changelanguageTxt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.changelanguageTxt();
        }
      });
    view = finder.findRequiredView(source, R.id.tr_changelanguageTxt, "field 'trChangelanguageTxt' and method 'trChangelanguageTxt'");
    target.trChangelanguageTxt = finder.castView(view, R.id.tr_changelanguageTxt, "field 'trChangelanguageTxt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.trChangelanguageTxt();
        }
      });
  }

  /**
   * Clears exactly the fields that bind sets; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.titleTxt = null;
    target.passwordlockImg = null;
    target.layoutTop = null;
    target.menuImg = null;
    target.frameContainer = null;
    target.menuContainer = null;
    target.changelanguageTxt = null;
    target.trChangelanguageTxt = null;
  }
}
