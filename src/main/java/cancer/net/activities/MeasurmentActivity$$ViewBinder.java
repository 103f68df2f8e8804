/*
 * Binds a MeasurmentActivity's layout views into its annotated fields and sends share-button
 * clicks to its onClick method, then clears those fields again in unbind.
 */
package cancer.net.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;
import cancer.net.stickylistheaders.StickyListHeadersListView;

import com.andexert.library.RippleView;

public class MeasurmentActivity$$ViewBinder<T extends MeasurmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by finding its id under source and casting the view to the field's
   * declared type. ButterKnife fails with the quoted description if a required view is absent, so
   * a layout without one of these ids stops the bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listTxt, "field 'listTxt'");
    target.listTxt = finder.castView(view, R.id.listTxt, "field 'listTxt'");
    view = finder.findRequiredView(source, R.id.listRV, "field 'listRV'");
    target.listRV = finder.castView(view, R.id.listRV, "field 'listRV'");
    view = finder.findRequiredView(source, R.id.graphTxt, "field 'graphTxt'");
    target.graphTxt = finder.castView(view, R.id.graphTxt, "field 'graphTxt'");
    view = finder.findRequiredView(source, R.id.graphRV, "field 'graphRV'");
    target.graphRV = finder.castView(view, R.id.graphRV, "field 'graphRV'");
    view = finder.findRequiredView(source, R.id.topLL, "field 'topLL'");
    target.topLL = finder.castView(view, R.id.topLL, "field 'topLL'");
    view = finder.findRequiredView(source, R.id.measurmenttypeSpinner, "field 'measurmenttypeSpinner'");
    target.measurmenttypeSpinner = finder.castView(view, R.id.measurmenttypeSpinner, "field 'measurmenttypeSpinner'");
    view = finder.findRequiredView(source, R.id.measurmentListView, "field 'measurmentListView'");
    target.measurmentListView = finder.castView(view, R.id.measurmentListView, "field 'measurmentListView'");
    view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
    target.graph = finder.castView(view, R.id.graph, "field 'graph'");
    // The share button is looked up only to attach a listener and is not stored in a field.
    // DebouncingOnClickListener drops rapid repeat taps, so one tap opens one share popup.
    view = finder.findRequiredView(source, R.id.shareBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the eight fields that bind set. The listener on the share button is not removed here.
   */
  @Override public void unbind(T target) {
    target.listTxt = null;
    target.listRV = null;
    target.graphTxt = null;
    target.graphRV = null;
    target.topLL = null;
    target.measurmenttypeSpinner = null;
    target.measurmentListView = null;
    target.graph = null;
  }
}
