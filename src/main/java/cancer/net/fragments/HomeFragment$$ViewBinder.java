/*
 * Connects HomeFragment's annotated view fields to the inflated layout for ButterKnife. bind looks
 * up each required view by id in the source, casts it to the field's type, stores it on the
 * target, and wires the search box's click to the fragment's search_Edt method. unbind sets the
 * same nine fields back to null, so bind must run before the fields are read and unbind after the
 * view is torn down.
 */
package cancer.net.fragments;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;
import cancer.net.textstyle.TextViewGothamBook;
import cancer.net.textstyle.TextViewOpenSansRegular;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.aboutText, "field 'aboutText'");
    target.aboutText = finder.castView(view, R.id.aboutText, "field 'aboutText'");
    view = finder.findRequiredView(source, R.id.audioVideoLl, "field 'audioVideoLl'");
    target.audioVideoLl = finder.castView(view, R.id.audioVideoLl, "field 'audioVideoLl'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.links_ll, "field 'linksLl'");
    target.linksLl = finder.castView(view, R.id.links_ll, "field 'linksLl'");
    view = finder.findRequiredView(source, R.id.mainContainer, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.mainContainer, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.audioVideoScroll, "field 'audioVideoScroll'");
    target.audioVideoScroll = finder.castView(view, R.id.audioVideoScroll, "field 'audioVideoScroll'");
    view = finder.findRequiredView(source, R.id.mainScroll, "field 'mainScroll'");
    target.mainScroll = finder.castView(view, R.id.mainScroll, "field 'mainScroll'");
    view = finder.findRequiredView(source, R.id.search_Edt, "field 'searchEdt' and method 'search_Edt'");
    target.searchEdt = finder.castView(view, R.id.search_Edt, "field 'searchEdt'");
    // DebouncingOnClickListener ignores repeat taps that arrive in a quick burst, so a fast double
    // tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.search_Edt();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.aboutText = null;
    target.audioVideoLl = null;
    target.titleTextView = null;
    target.linksLl = null;
    target.mainContainer = null;
    target.audioVideoScroll = null;
    target.mainScroll = null;
    target.searchEdt = null;
  }
}
