/*
 * Wires three views of the upload report screen into the activity when binding runs. Each view is
 * found as a required view by its id, cast to the field's type and stored on the target; the share
 * view also gets a debouncing click listener that passes the click to the activity's onClick.
 * unbind clears the same three fields.
 */
package cancer.net.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class UploadReportListActivity$$ViewBinder<T extends cancer.net.activities.UploadReportListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uploadreportList, "field 'uploadreportList'");
    target.uploadreportList = finder.castView(view, R.id.uploadreportList, "field 'uploadreportList'");
    view = finder.findRequiredView(source, R.id.noRecordRel, "field 'noRecordRel'");
    target.noRecordRel = finder.castView(view, R.id.noRecordRel, "field 'noRecordRel'");
    view = finder.findRequiredView(source, R.id.shareBtn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = finder.castView(view, R.id.shareBtn, "field 'shareBtn'");
    // The listener only forwards the clicked view, so the activity's switch on the view id decides
    // what the share tap does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views, so they are null again until
   * the next bind.
   */
  @Override public void unbind(T target) {
    target.uploadreportList = null;
    target.noRecordRel = null;
    target.shareBtn = null;
  }
}
