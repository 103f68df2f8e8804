/*
 * Copies the view with id youtubeView from the inflated layout into the activity's youtubeView
 * field on bind, and clears that field on unbind; ButterKnife's required lookup fails when the
 * layout lacks that id.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;

import cancer.net.R;

public class YoutubeActivity$$ViewBinder<T extends cancer.net.activities.YoutubeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.youtubeView, "field 'youtubeView'");
    target.youtubeView = finder.castView(view, R.id.youtubeView, "field 'youtubeView'");
  }

  @Override public void unbind(T target) {
    target.youtubeView = null;
  }
}
