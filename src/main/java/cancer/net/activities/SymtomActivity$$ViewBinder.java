/*
 * Butter Knife binder that connects SymtomActivity's layout to the activity. bind looks up each
 * view by id, casts it to the type of the matching activity field and stores it there. For the
 * date label, time label, save and reset views, it also adds a click listener that calls the
 * activity's method of the same name. unbind clears the ten view fields again.
 */
package cancer.net.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;
import cancer.net.textstyle.TextViewOpenSansRegular;

public class SymtomActivity$$ViewBinder<T extends cancer.net.activities.SymtomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when the id is missing from the layout, and the quoted
   * text names the field in that error. castView then casts the view to the field's declared type,
   * such as SeekBar or TextViewOpenSansRegular.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.severitySeekBar, "field 'severitySeekBar'");
    target.severitySeekBar = finder.castView(view, R.id.severitySeekBar, "field 'severitySeekBar'");
    view = finder.findRequiredView(source, R.id.selectDateTxt, "field 'selectDateTxt' and method 'selectDateTxt'");
    target.selectDateTxt = finder.castView(view, R.id.selectDateTxt, "field 'selectDateTxt'");
    // The debouncing listener drops rapid repeat clicks. The activity method takes no arguments,
    // so the clicked view p0 is never passed on.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectDateTxt();
        }
      });
    view = finder.findRequiredView(source, R.id.selectTimeTxt, "field 'selectTimeTxt' and method 'selectTimeTxt'");
    target.selectTimeTxt = finder.castView(view, R.id.selectTimeTxt, "field 'selectTimeTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectTimeTxt();
        }
      });
    view = finder.findRequiredView(source, R.id.symptomSpinner, "field 'symptomSpinner'");
    target.symptomSpinner = finder.castView(view, R.id.symptomSpinner, "field 'symptomSpinner'");
    view = finder.findRequiredView(source, R.id.saveTxt, "field 'saveTxt' and method 'saveTxt'");
    target.saveTxt = finder.castView(view, R.id.saveTxt, "field 'saveTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.saveTxt();
        }
      });
    view = finder.findRequiredView(source, R.id.resetTxt, "field 'resetTxt' and method 'resetTxt'");
    target.resetTxt = finder.castView(view, R.id.resetTxt, "field 'resetTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.resetTxt();
        }
      });
    view = finder.findRequiredView(source, R.id.mild, "field 'mild'");
    target.mild = finder.castView(view, R.id.mild, "field 'mild'");
    view = finder.findRequiredView(source, R.id.moderate, "field 'moderate'");
    target.moderate = finder.castView(view, R.id.moderate, "field 'moderate'");
    view = finder.findRequiredView(source, R.id.severe, "field 'severe'");
    target.severe = finder.castView(view, R.id.severe, "field 'severe'");
    view = finder.findRequiredView(source, R.id.notesEdt, "field 'notesEdt'");
    target.notesEdt = finder.castView(view, R.id.notesEdt, "field 'notesEdt'");
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.severitySeekBar = null;
    target.selectDateTxt = null;
    target.selectTimeTxt = null;
    target.symptomSpinner = null;
    target.saveTxt = null;
    target.resetTxt = null;
    target.mild = null;
    target.moderate = null;
    target.severe = null;
    target.notesEdt = null;
  }
}
