/*
 * Binds ContentActivity's views: each id is looked up in source, cast and stored in the matching
 * field, and unbind clears those fields again.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class ContentActivity$$ViewBinder<T extends ContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, so
   * all four views must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_ll, "field 'textLl'");
    target.textLl = finder.castView(view, R.id.text_ll, "field 'textLl'");
    view = finder.findRequiredView(source, R.id.text_SV, "field 'textSV'");
    target.textSV = finder.castView(view, R.id.text_SV, "field 'textSV'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // Clicks on fab reach target.fab() through a debouncing listener, which ignores
    // near-simultaneous repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fab();
      }
    });
  }

  /**
   * Drops the view references so the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.textLl = null;
    target.textSV = null;
    target.webView = null;
    target.fab = null;
  }
}
