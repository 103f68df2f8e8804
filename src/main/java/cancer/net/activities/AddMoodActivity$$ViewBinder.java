/*
 * Binds AddMoodActivity's six mood layouts, its notes field and its save ripple view by id, and
 * wires each mood layout's click to the activity method of the same name. Every lookup uses
 * findRequiredView, so each id must exist in the layout. The click listeners are
 * DebouncingOnClickListener instances, which ignore rapid repeat clicks. unbind clears the eight
 * fields but leaves the listeners set on the views.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class AddMoodActivity$$ViewBinder<T extends cancer.net.activities.AddMoodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can call its methods after bind returns.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click method, which is why the message names both.
    view = finder.findRequiredView(source, R.id.angryLl, "field 'angryLl' and method 'angryLl'");
    target.angryLl = finder.castView(view, R.id.angryLl, "field 'angryLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.angryLl();
      }
    });
    view = finder.findRequiredView(source, R.id.flirtyLl, "field 'flirtyLl' and method 'flirtyLl'");
    target.flirtyLl = finder.castView(view, R.id.flirtyLl, "field 'flirtyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.flirtyLl();
      }
    });
    view = finder.findRequiredView(source, R.id.happyLl, "field 'happyLl' and method 'happyLl'");
    target.happyLl = finder.castView(view, R.id.happyLl, "field 'happyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.happyLl();
      }
    });
    view = finder.findRequiredView(source, R.id.panicLl, "field 'panicLl' and method 'panicLl'");
    target.panicLl = finder.castView(view, R.id.panicLl, "field 'panicLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.panicLl();
      }
    });
    view = finder.findRequiredView(source, R.id.sadLl, "field 'sadLl' and method 'sadLl'");
    target.sadLl = finder.castView(view, R.id.sadLl, "field 'sadLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sadLl();
      }
    });
    view = finder.findRequiredView(source, R.id.tenseLl, "field 'tenseLl' and method 'tenseLl'");
    target.tenseLl = finder.castView(view, R.id.tenseLl, "field 'tenseLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tenseLl();
      }
    });
    // notesEdt and saveRv get no listener here; the activity attaches its own save handler in
    // onCreate.
    view = finder.findRequiredView(source, R.id.notesEdt, "field 'notesEdt'");
    target.notesEdt = finder.castView(view, R.id.notesEdt, "field 'notesEdt'");
    view = finder.findRequiredView(source, R.id.saveRv, "field 'saveRv'");
    target.saveRv = finder.castView(view, R.id.saveRv, "field 'saveRv'");
  }

  /**
   * Only the fields are cleared. The listeners set in bind still hold target for as long as their
   * views exist.
   */
  @Override public void unbind(T target) {
    target.angryLl = null;
    target.flirtyLl = null;
    target.happyLl = null;
    target.panicLl = null;
    target.sadLl = null;
    target.tenseLl = null;
    target.notesEdt = null;
    target.saveRv = null;
  }
}
