/*
 * Connects a PatientStoryFragment to its inflated layout: bind looks up the required list view by
 * its id and stores it in the fragment's field, and unbind sets that field back to null.
 */
package cancer.net.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cancer.net.R;

public class PatientStoryFragment$$ViewBinder<T extends cancer.net.fragments.PatientStoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.patientStoryListView, "field 'patientStoryListView'");
    target.patientStoryListView = finder.castView(view, R.id.patientStoryListView, "field 'patientStoryListView'");
  }

  @Override public void unbind(T target) {
    target.patientStoryListView = null;
  }
}
