/*
 * Connects a DrinkWaterActivity to its layout. bind looks up each view by id in source, casts it
 * to the field's type and stores it on the target. It also adds click listeners to the wake-up,
 * bedtime and interval texts that call the target's onClick. unbind clears the same ten fields.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class DrinkWaterActivity$$ViewBinder<T extends cancer.net.activities.DrinkWaterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given description when the id is absent, so
    // every one of these views must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.weightSpinner, "field 'weightSpinner'");
    target.weightSpinner = finder.castView(view, R.id.weightSpinner, "field 'weightSpinner'");
    view = finder.findRequiredView(source, R.id.iwakeupTxt, "field 'iwakeupTxt' and method 'onClick'");
    target.iwakeupTxt = finder.castView(view, R.id.iwakeupTxt, "field 'iwakeupTxt'");
    // The debouncing listener drops a second click that arrives right after the first, so a quick
    // double tap opens one dialog. All three texts share the target's onClick, which tells them
    // apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.igotobedTxt, "field 'igotobedTxt' and method 'onClick'");
    target.igotobedTxt = finder.castView(view, R.id.igotobedTxt, "field 'igotobedTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.drinkintervalTxt, "field 'drinkintervalTxt' and method 'onClick'");
    target.drinkintervalTxt = finder.castView(view, R.id.drinkintervalTxt, "field 'drinkintervalTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.startRv, "field 'startRv'");
    target.startRv = finder.castView(view, R.id.startRv, "field 'startRv'");
    view = finder.findRequiredView(source, R.id.weightEdt, "field 'weightEdt'");
    target.weightEdt = finder.castView(view, R.id.weightEdt, "field 'weightEdt'");
    view = finder.findRequiredView(source, R.id.calculatewaterEdt, "field 'calculatewaterEdt'");
    target.calculatewaterEdt = finder.castView(view, R.id.calculatewaterEdt, "field 'calculatewaterEdt'");
    view = finder.findRequiredView(source, R.id.startTxt, "field 'startTxt'");
    target.startTxt = finder.castView(view, R.id.startTxt, "field 'startTxt'");
    view = finder.findRequiredView(source, R.id.topTxt, "field 'topTxt'");
    target.topTxt = finder.castView(view, R.id.topTxt, "field 'topTxt'");
    view = finder.findRequiredView(source, R.id.oneGlassEqualsTxt, "field 'oneGlassEqualsTxt'");
    target.oneGlassEqualsTxt = finder.castView(view, R.id.oneGlassEqualsTxt, "field 'oneGlassEqualsTxt'");
  }

  /**
   * Sets every field that bind filled back to null, so the target keeps no view references. The
   * click listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.weightSpinner = null;
    target.iwakeupTxt = null;
    target.igotobedTxt = null;
    target.drinkintervalTxt = null;
    target.startRv = null;
    target.weightEdt = null;
    target.calculatewaterEdt = null;
    target.startTxt = null;
    target.topTxt = null;
    target.oneGlassEqualsTxt = null;
  }
}
