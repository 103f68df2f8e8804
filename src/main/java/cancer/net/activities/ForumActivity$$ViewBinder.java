/*
 * Binds ForumActivity's list field to R.id.forumListView on bind, throwing if the layout lacks it,
 * and clears the field on unbind so the activity stops holding the view.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;

import cancer.net.R;

public class ForumActivity$$ViewBinder<T extends cancer.net.activities.ForumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forumListView, "field 'forumListView'");
    target.forumListView = finder.castView(view, R.id.forumListView, "field 'forumListView'");
  }

  @Override
  public void unbind(T target) {
    target.forumListView = null;
  }
}
