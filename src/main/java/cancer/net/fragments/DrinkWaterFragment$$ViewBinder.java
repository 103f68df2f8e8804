/*
 * Binds the views of a DrinkWaterFragment layout to the fragment's fields and sends clicks on
 * three of them to its onClick method. bind finds each id in the source and casts it to the
 * field's type. It then assigns the view to the target field and, for the wake-up, bedtime and
 * interval labels, attaches a click listener. unbind sets the same eight fields back to null, so
 * the fragment keeps no references to views once its view is gone.
 */
package cancer.net.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class DrinkWaterFragment$$ViewBinder<T extends DrinkWaterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when this id is missing from
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.weightSpinner, "field 'weightSpinner'");
    target.weightSpinner = finder.castView(view, R.id.weightSpinner, "field 'weightSpinner'");
    view = finder.findRequiredView(source, R.id.iwakeupTxt, "field 'iwakeupTxt' and method 'onClick'");
    target.iwakeupTxt = finder.castView(view, R.id.iwakeupTxt, "field 'iwakeupTxt'");
    // DebouncingOnClickListener passes the click to doClick. All three listeners call the same
    // target.onClick, which tells the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.igotobedTxt, "field 'igotobedTxt' and method 'onClick'");
    target.igotobedTxt = finder.castView(view, R.id.igotobedTxt, "field 'igotobedTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.drinkintervalTxt, "field 'drinkintervalTxt' and method 'onClick'");
    target.drinkintervalTxt = finder.castView(view, R.id.drinkintervalTxt, "field 'drinkintervalTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.startRv, "field 'startRv'");
    target.startRv = finder.castView(view, R.id.startRv, "field 'startRv'");
    view = finder.findRequiredView(source, R.id.weightEdt, "field 'weightEdt'");
    target.weightEdt = finder.castView(view, R.id.weightEdt, "field 'weightEdt'");
    view = finder.findRequiredView(source, R.id.calculatewaterEdt, "field 'calculatewaterEdt'");
    target.calculatewaterEdt = finder.castView(view, R.id.calculatewaterEdt, "field 'calculatewaterEdt'");
    view = finder.findRequiredView(source, R.id.oneGlassEqualsTxt, "field 'oneGlassEqualsTxt'");
    target.oneGlassEqualsTxt = finder.castView(view, R.id.oneGlassEqualsTxt, "field 'oneGlassEqualsTxt'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView, and it clears the fields
   * that bind set.
   */
  @Override public void unbind(T target) {
    target.weightSpinner = null;
    target.iwakeupTxt = null;
    target.igotobedTxt = null;
    target.drinkintervalTxt = null;
    target.startRv = null;
    target.weightEdt = null;
    target.calculatewaterEdt = null;
    target.oneGlassEqualsTxt = null;
  }
}
