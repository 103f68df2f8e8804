/*
 * Connects the drink-water settings fragment to the views of its inflated layout. bind looks up
 * each required id in source and casts it into the fragment field of the same name. On seven of
 * those views it also installs a listener that forwards taps to the fragment's single onClick
 * handler. unbind later sets all eighteen fields back to null. The fragment triggers both through
 * ButterKnife, binding in onCreateView and unbinding in onDestroyView, so its fields are only
 * usable between those two calls.
 */
package cancer.net.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

/**
 * The bound T extends the fragment, so subclasses can reuse this binder; it writes the target's
 * fields directly, which requires them to be visible within this package.
 */
public class DrinkWaterSettingsFragment$$ViewBinder<T extends DrinkWaterSettingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field when the layout lacks an id,
   * so a renamed or removed view surfaces here at bind time rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener receives its own clicked view as p0, so
    // the reuse does not change which view it reports.
    View view;
    view = finder.findRequiredView(source, R.id.topTxt, "field 'topTxt'");
    target.topTxt = finder.castView(view, R.id.topTxt, "field 'topTxt'");
    view = finder.findRequiredView(source, R.id.bottelImg, "field 'bottelImg'");
    target.bottelImg = finder.castView(view, R.id.bottelImg, "field 'bottelImg'");
    view = finder.findRequiredView(source, R.id.imageBottle, "field 'imageBottle'");
    target.imageBottle = finder.castView(view, R.id.imageBottle, "field 'imageBottle'");
    view = finder.findRequiredView(source, R.id.adddrinkImg, "field 'adddrinkImg' and method 'onClick'");
    target.adddrinkImg = finder.castView(view, R.id.adddrinkImg, "field 'adddrinkImg'");
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap cannot run onClick twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // Passing the clicked view lets the fragment tell the seven sources apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settingImg, "field 'settingImg' and method 'onClick'");
    target.settingImg = finder.castView(view, R.id.settingImg, "field 'settingImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customEdt, "field 'customEdt'");
    target.customEdt = finder.castView(view, R.id.customEdt, "field 'customEdt'");
    view = finder.findRequiredView(source, R.id.halfGlassTxt, "field 'halfGlassTxt'");
    target.halfGlassTxt = finder.castView(view, R.id.halfGlassTxt, "field 'halfGlassTxt'");
    view = finder.findRequiredView(source, R.id.halfLayout, "field 'halfLayout' and method 'onClick'");
    target.halfLayout = finder.castView(view, R.id.halfLayout, "field 'halfLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.oneGlassTxt, "field 'oneGlassTxt'");
    target.oneGlassTxt = finder.castView(view, R.id.oneGlassTxt, "field 'oneGlassTxt'");
    view = finder.findRequiredView(source, R.id.oneLayout, "field 'oneLayout' and method 'onClick'");
    target.oneLayout = finder.castView(view, R.id.oneLayout, "field 'oneLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twoGlassTxt, "field 'twoGlassTxt'");
    target.twoGlassTxt = finder.castView(view, R.id.twoGlassTxt, "field 'twoGlassTxt'");
    view = finder.findRequiredView(source, R.id.twoLayout, "field 'twoLayout' and method 'onClick'");
    target.twoLayout = finder.castView(view, R.id.twoLayout, "field 'twoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.threeGlassTxt, "field 'threeGlassTxt'");
    target.threeGlassTxt = finder.castView(view, R.id.threeGlassTxt, "field 'threeGlassTxt'");
    view = finder.findRequiredView(source, R.id.threeLayout, "field 'threeLayout' and method 'onClick'");
    target.threeLayout = finder.castView(view, R.id.threeLayout, "field 'threeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // horizontalLayout gets no listener: it is the panel the fragment slides in and out, not a tap
    // target.
    view = finder.findRequiredView(source, R.id.horizontalLayout, "field 'horizontalLayout'");
    target.horizontalLayout = finder.castView(view, R.id.horizontalLayout, "field 'horizontalLayout'");
    // mainLayout is clickable too, so a tap on the background reaches onClick and can close that
    // panel.
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout' and method 'onClick'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.waterExtimateTxt, "field 'waterExtimateTxt'");
    target.waterExtimateTxt = finder.castView(view, R.id.waterExtimateTxt, "field 'waterExtimateTxt'");
    view = finder.findRequiredView(source, R.id.NotificationSwitch, "field 'NotificationSwitch'");
    target.NotificationSwitch = finder.castView(view, R.id.NotificationSwitch, "field 'NotificationSwitch'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView; afterwards any use of these
   * fields throws until bind runs again for a new view.
   */
  @Override public void unbind(T target) {
    target.topTxt = null;
    target.bottelImg = null;
    target.imageBottle = null;
    target.adddrinkImg = null;
    target.settingImg = null;
    target.customEdt = null;
    target.halfGlassTxt = null;
    target.halfLayout = null;
    target.oneGlassTxt = null;
    target.oneLayout = null;
    target.twoGlassTxt = null;
    target.twoLayout = null;
    target.threeGlassTxt = null;
    target.threeLayout = null;
    target.horizontalLayout = null;
    target.mainLayout = null;
    target.waterExtimateTxt = null;
    target.NotificationSwitch = null;
  }
}
