/*
 * Connects ForumFragment's three view fields to its inflated layout: bind finds each required view
 * by id, casts it to the field's type and assigns it, and unbind clears the fields again, which
 * ForumFragment triggers from onDestroyView.
 */
package cancer.net.fragments;

import android.view.View;

import butterknife.ButterKnife;

import cancer.net.R;

public class ForumFragment$$ViewBinder<T extends cancer.net.fragments.ForumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.forumListView, "field 'forumListView'");
    target.forumListView = finder.castView(view, R.id.forumListView, "field 'forumListView'");
    view = finder.findRequiredView(source, R.id.searchEdt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.searchEdt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.search_rl, "field 'searchRl'");
    target.searchRl = finder.castView(view, R.id.search_rl, "field 'searchRl'");
  }

  @Override
  public void unbind(T target) {
    target.forumListView = null;
    target.searchEdt = null;
    target.searchRl = null;
  }
}
