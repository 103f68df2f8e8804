/*
 * Connects the fragment's annotated fields and its onClick handler to the views of the inflated
 * layout. bind looks up each id, casts the view to the field's type and stores it. For five ids it
 * also attaches a click listener. unbind later nulls the same fields. bind must run before any
 * bound field is used, and the fragment calls it right after inflating its layout.
 */
package cancer.net.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class OncologycenterFragment$$ViewBinder<T extends OncologycenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and source together stand for the view hierarchy being searched. findRequiredView
   * throws with the quoted description when an id is absent, so a layout missing any of these
   * twelve ids fails here in bind rather than at a later use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.centerListView, "field 'centerListView'");
    // castView checks the found view against the field's declared type, so changing the widget
    // class in the layout without changing the field fails here.
    target.centerListView = finder.castView(view, R.id.centerListView, "field 'centerListView'");
    view = finder.findRequiredView(source, R.id.search_Edt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.search_Edt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.oncologymenuImg, "field 'oncologymenuImg' and method 'onClick'");
    target.oncologymenuImg = finder.castView(view, R.id.oncologymenuImg, "field 'oncologymenuImg'");
    // The listener goes on the view found just above. All five listeners call the same
    // target.onClick, which tells them apart by view id. DebouncingOnClickListener drops a click
    // that arrives right after another one, so a quick double tap gives a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.categoryListView, "field 'categoryListView'");
    target.categoryListView = finder.castView(view, R.id.categoryListView, "field 'categoryListView'");
    view = finder.findRequiredView(source, R.id.listBtn, "field 'listBtn' and method 'onClick'");
    target.listBtn = finder.castView(view, R.id.listBtn, "field 'listBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapBtn, "field 'mapBtn' and method 'onClick'");
    target.mapBtn = finder.castView(view, R.id.mapBtn, "field 'mapBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapViewLayout, "field 'mapViewLayout'");
    target.mapViewLayout = finder.castView(view, R.id.mapViewLayout, "field 'mapViewLayout'");
    view = finder.findRequiredView(source, R.id.sidecategoryMenu, "field 'sidecategoryMenu'");
    target.sidecategoryMenu = finder.castView(view, R.id.sidecategoryMenu, "field 'sidecategoryMenu'");
    view = finder.findRequiredView(source, R.id.mainlayout, "field 'mainlayout' and method 'onClick'");
    target.mainlayout = finder.castView(view, R.id.mainlayout, "field 'mainlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sidemenuRelative, "field 'sidemenuRelative'");
    target.sidemenuRelative = finder.castView(view, R.id.sidemenuRelative, "field 'sidemenuRelative'");
    view = finder.findRequiredView(source, R.id.headerlistLayout, "field 'headerlistLayout'");
    target.headerlistLayout = finder.castView(view, R.id.headerlistLayout, "field 'headerlistLayout'");
    view = finder.findRequiredView(source, R.id.shareBtn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = finder.castView(view, R.id.shareBtn, "field 'shareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind set. The fragment calls this through ButterKnife.unbind in
   * onDestroyView, so it holds no references to a destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.centerListView = null;
    target.searchEdt = null;
    target.oncologymenuImg = null;
    target.categoryListView = null;
    target.listBtn = null;
    target.mapBtn = null;
    target.mapViewLayout = null;
    target.sidecategoryMenu = null;
    target.mainlayout = null;
    target.sidemenuRelative = null;
    target.headerlistLayout = null;
    target.shareBtn = null;
  }
}
