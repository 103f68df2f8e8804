/*
 * Looks up notificationImage in FullScreenImage's layout, throwing if it is absent, stores it in
 * the activity's field, and sets that field back to null on unbind.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;

import cancer.net.R;

public class FullScreenImage$$ViewBinder<T extends cancer.net.activities.FullScreenImage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notificationImage, "field 'notificationImage'");
    target.notificationImage = finder.castView(view, R.id.notificationImage, "field 'notificationImage'");
  }

  @Override
  public void unbind(T target) {
    target.notificationImage = null;
  }
}
