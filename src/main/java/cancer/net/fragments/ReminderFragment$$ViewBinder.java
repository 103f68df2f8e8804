/*
 * Finds each view of the reminder screen by id in the source, casts it into the matching field of
 * the fragment, and wires the previous and next month views to the fragment's month-step methods.
 * bind has to run on the inflated layout, since every id here is looked up as required and a
 * missing one fails the bind. unbind clears the same nine fields so the fragment keeps no views
 * after its view is gone.
 */
package cancer.net.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class ReminderFragment$$ViewBinder<T extends ReminderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field must be assigned from it before the next
    // findRequiredView call replaces it.
    View view;
    // The text names the field and method that need this id and only appears in the error raised
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.previous_month, "field 'previousMonth' and method 'previous_month'");
    target.previousMonth = finder.castView(view, R.id.previous_month, "field 'previousMonth'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap steps the calendar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.previous_month();
      }
    });
    view = finder.findRequiredView(source, R.id.next_month, "field 'nextMonth' and method 'next_month'");
    target.nextMonth = finder.castView(view, R.id.next_month, "field 'nextMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next_month();
      }
    });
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
    view = finder.findRequiredView(source, R.id.addReminderRl, "field 'addReminderRl'");
    target.addReminderRl = finder.castView(view, R.id.addReminderRl, "field 'addReminderRl'");
    view = finder.findRequiredView(source, R.id.reminderListView, "field 'reminderListView'");
    target.reminderListView = finder.castView(view, R.id.reminderListView, "field 'reminderListView'");
  }

  /**
   * Called through ButterKnife.unbind from onDestroyView; nulls exactly the fields bind set, so no
   * view outlives the fragment's layout.
   */
  @Override public void unbind(T target) {
    target.previousMonth = null;
    target.nextMonth = null;
    target.currentMonth = null;
    target.calendarHeader = null;
    target.calendarDaysGrid = null;
    target.calendarGrid = null;
    target.calendarSwitcher = null;
    target.addReminderRl = null;
    target.reminderListView = null;
  }
}
