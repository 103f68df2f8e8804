/*
 * Connects SearchActivity's search box, result list and swipe container to the views of its
 * layout, and nulls all three on unbind. Each lookup throws through the finder if its id is
 * absent, naming the field in the message. The searchEdt field is bound from the id search_Edt.
 */
package cancer.net.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import cancer.net.R;

import swipe.SwipyRefreshLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_Edt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.search_Edt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.searchListView, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.searchListView, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipeContainer, "field 'swipeContainer'");
  }

  @Override public void unbind(T target) {
    target.searchEdt = null;
    target.searchListView = null;
    target.swipeContainer = null;
  }
}
