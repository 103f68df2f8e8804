/*
 * Connects the views of a GetCeaCaActivity layout to the activity's fields, wires the share
 * button's clicks to the activity's onClick, and releases those references on unbind. bind must
 * run after the layout is set, because each lookup searches the view hierarchy that is already
 * inflated. unbind reverses bind's field assignments one for one.
 */
package cancer.net.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

import com.andexert.library.RippleView;

public class GetCeaCaActivity$$ViewBinder<T extends GetCeaCaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes findRequiredView fail instead of leaving a
   * null field. The description string names the field in that error. Each view is looked up once
   * and cast to the type of the field it fills.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.graphRV, "field 'graphRV'");
    target.graphRV = finder.castView(view, R.id.graphRV, "field 'graphRV'");
    view = finder.findRequiredView(source, R.id.reportListView, "field 'reportListView'");
    target.reportListView = finder.castView(view, R.id.reportListView, "field 'reportListView'");
    view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
    target.graph = finder.castView(view, R.id.graph, "field 'graph'");
    view = finder.findRequiredView(source, R.id.addSymptomRl, "field 'addSymptomRl'");
    target.addSymptomRl = finder.castView(view, R.id.addSymptomRl, "field 'addSymptomRl'");
    view = finder.findRequiredView(source, R.id.bottomLL, "field 'bottomLL'");
    target.bottomLL = finder.castView(view, R.id.bottomLL, "field 'bottomLL'");
    view = finder.findRequiredView(source, R.id.listTxt, "field 'listTxt'");
    target.listTxt = finder.castView(view, R.id.listTxt, "field 'listTxt'");
    view = finder.findRequiredView(source, R.id.listRV, "field 'listRV'");
    target.listRV = finder.castView(view, R.id.listRV, "field 'listRV'");
    view = finder.findRequiredView(source, R.id.graphTxt, "field 'graphTxt'");
    target.graphTxt = finder.castView(view, R.id.graphTxt, "field 'graphTxt'");
    view = finder.findRequiredView(source, R.id.addtitleTxt, "field 'addtitleTxt'");
    target.addtitleTxt = finder.castView(view, R.id.addtitleTxt, "field 'addtitleTxt'");
    // The share view is both stored in a field and given a click handler, so its description names
    // the method as well.
    view = finder.findRequiredView(source, R.id.shareBtn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = finder.castView(view, R.id.shareBtn, "field 'shareBtn'");
    // The debouncing listener ignores clicks that come in quick succession, so a rapid double tap
    // reaches onClick once and opens one share popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity stops holding its views. The click listener
   * stays attached to the share view itself.
   */
  @Override
  public void unbind(T target) {
    target.graphRV = null;
    target.reportListView = null;
    target.graph = null;
    target.addSymptomRl = null;
    target.bottomLL = null;
    target.listTxt = null;
    target.listRV = null;
    target.graphTxt = null;
    target.addtitleTxt = null;
    target.shareBtn = null;
  }
}
