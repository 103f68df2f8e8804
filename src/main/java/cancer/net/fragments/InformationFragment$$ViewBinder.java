/*
 * Connects the views of an inflated information layout to the fields of an InformationFragment and
 * sends taps on the close text to its closeTxt method; unbind clears those fields again.
 */
package cancer.net.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so the layout must contain all
    // four views before the fragment can be shown.
    view = finder.findRequiredView(source, R.id.informationListView, "field 'informationListView'");
    target.informationListView = finder.castView(view, R.id.informationListView, "field 'informationListView'");
    view = finder.findRequiredView(source, R.id.videoViewBig, "field 'videoViewBig'");
    target.videoViewBig = finder.castView(view, R.id.videoViewBig, "field 'videoViewBig'");
    view = finder.findRequiredView(source, R.id.closeTxt, "field 'closeTxt' and method 'closeTxt'");
    target.closeTxt = finder.castView(view, R.id.closeTxt, "field 'closeTxt'");
    // The debouncing listener collapses rapid repeated taps into one closeTxt call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.closeTxt();
      }
    });
    view = finder.findRequiredView(source, R.id.video_rl, "field 'videoRl'");
    target.videoRl = finder.castView(view, R.id.video_rl, "field 'videoRl'");
  }

  /**
   * Called through ButterKnife.unbind in InformationFragment.onDestroyView, so the fragment holds
   * no views after its hierarchy is gone.
   */
  @Override public void unbind(T target) {
    target.informationListView = null;
    target.videoViewBig = null;
    target.closeTxt = null;
    target.videoRl = null;
  }
}
