/*
 * Binds MoodsFragment's view fields to the views of its inflated layout and wires two click
 * handlers. bind looks up each view by its id in source, casts it to the field's type and stores
 * it on the target. The previous-month and next-month views also get debouncing click listeners
 * that call the target's previous_month and next_month. unbind clears the same thirteen fields
 * that bind sets, so it belongs after the fragment's views are torn down.
 */
package cancer.net.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class MoodsFragment$$ViewBinder<T extends MoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent from source, so every listed id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.previous_month, "field 'previousMonth' and method 'previous_month'");
    target.previousMonth = finder.castView(view, R.id.previous_month, "field 'previousMonth'");
    // The listener goes on the view just found, before the shared view variable is reused for the
    // next id; moving it below the next lookup would put it on the wrong view. The debouncing base
    // class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.previous_month(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.next_month, "field 'nextMonth' and method 'next_month'");
    target.nextMonth = finder.castView(view, R.id.next_month, "field 'nextMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.next_month(
        );
      }
    });
    // The remaining views are bound as fields only; the fragment sets the add-mood and share
    // handlers itself.
    view = finder.findRequiredView(source, R.id.current_month, "field 'currentMonth'");
    target.currentMonth = finder.castView(view, R.id.current_month, "field 'currentMonth'");
    view = finder.findRequiredView(source, R.id.calendar_header, "field 'calendarHeader'");
    target.calendarHeader = finder.castView(view, R.id.calendar_header, "field 'calendarHeader'");
    view = finder.findRequiredView(source, R.id.calendar_days_grid, "field 'calendarDaysGrid'");
    target.calendarDaysGrid = finder.castView(view, R.id.calendar_days_grid, "field 'calendarDaysGrid'");
    view = finder.findRequiredView(source, R.id.calendar_grid, "field 'calendarGrid'");
    target.calendarGrid = finder.castView(view, R.id.calendar_grid, "field 'calendarGrid'");
    view = finder.findRequiredView(source, R.id.calendar_switcher, "field 'calendarSwitcher'");
    target.calendarSwitcher = finder.castView(view, R.id.calendar_switcher, "field 'calendarSwitcher'");
    view = finder.findRequiredView(source, R.id.addMood_rl, "field 'addMood_rl'");
    target.addMood_rl = finder.castView(view, R.id.addMood_rl, "field 'addMood_rl'");
    view = finder.findRequiredView(source, R.id.moodImgView, "field 'moodImgView'");
    target.moodImgView = finder.castView(view, R.id.moodImgView, "field 'moodImgView'");
    view = finder.findRequiredView(source, R.id.moodTxt, "field 'moodTxt'");
    target.moodTxt = finder.castView(view, R.id.moodTxt, "field 'moodTxt'");
    view = finder.findRequiredView(source, R.id.moodLl, "field 'moodLl'");
    target.moodLl = finder.castView(view, R.id.moodLl, "field 'moodLl'");
    view = finder.findRequiredView(source, R.id.notesTxt, "field 'notesTxt'");
    target.notesTxt = finder.castView(view, R.id.notesTxt, "field 'notesTxt'");
    view = finder.findRequiredView(source, R.id.shareImgBtn, "field 'shareImgBtn'");
    target.shareImgBtn = finder.castView(view, R.id.shareImgBtn, "field 'shareImgBtn'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.previousMonth = null;
    target.nextMonth = null;
    target.currentMonth = null;
    target.calendarHeader = null;
    target.calendarDaysGrid = null;
    target.calendarGrid = null;
    target.calendarSwitcher = null;
    target.addMood_rl = null;
    target.moodImgView = null;
    target.moodTxt = null;
    target.moodLl = null;
    target.notesTxt = null;
    target.shareImgBtn = null;
  }
}
