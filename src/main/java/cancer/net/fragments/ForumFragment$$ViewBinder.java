package cancer.net.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cancer.net.R;

/**
 * Binds the three annotated fields of ForumFragment to views in the inflated layout.
 */
public class ForumFragment$$ViewBinder<T extends cancer.net.fragments.ForumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time.
    view = (View) finder.findRequiredView(source, R.id.forumListView, "field 'forumListView'");
    target.forumListView = (ListView) finder.castView(view, R.id.forumListView, "field 'forumListView'");
    view = (View) finder.findRequiredView(source, R.id.searchEdt, "field 'searchEdt'");
    target.searchEdt = (EditText) finder.castView(view, R.id.searchEdt, "field 'searchEdt'");
    view = (View) finder.findRequiredView(source, R.id.search_rl, "field 'searchRl'");
    target.searchRl = (RelativeLayout) finder.castView(view, R.id.search_rl, "field 'searchRl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops references to the destroyed view hierarchy.
    target.forumListView = null;
    target.searchEdt = null;
    target.searchRl = null;
  }
}
