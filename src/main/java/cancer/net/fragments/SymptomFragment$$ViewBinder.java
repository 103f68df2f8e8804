/*
 * Connects SymptomFragment's view fields to the views of its inflated layout, and later releases
 * them. bind runs once for each created view hierarchy: it looks up every id under source and
 * casts the result to the field's declared type. unbind clears those same fields. Any binding
 * added to the fragment has to be added to both methods, or a field stays null or keeps a stale
 * view.
 */
package cancer.net.fragments;

import android.view.View;

import butterknife.ButterKnife;

import cancer.net.R;

public class SymptomFragment$$ViewBinder<T extends SymptomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here at
   * bind time instead of leaving a null field for later code to trip on. The quoted field name
   * only labels that failure message. castView then adapts the found View to the target field's
   * type, for example ListView for symtomListView or Spinner for symptomSpinner.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.symtomListView, "field 'symtomListView'");
    target.symtomListView = finder.castView(view, R.id.symtomListView, "field 'symtomListView'");
    view = finder.findRequiredView(source, R.id.addSymptomRl, "field 'addSymptomRl'");
    target.addSymptomRl = finder.castView(view, R.id.addSymptomRl, "field 'addSymptomRl'");
    view = finder.findRequiredView(source, R.id.listRV, "field 'listRV'");
    target.listRV = finder.castView(view, R.id.listRV, "field 'listRV'");
    view = finder.findRequiredView(source, R.id.graphRV, "field 'graphRV'");
    target.graphRV = finder.castView(view, R.id.graphRV, "field 'graphRV'");
    view = finder.findRequiredView(source, R.id.topLL, "field 'topLL'");
    target.topLL = finder.castView(view, R.id.topLL, "field 'topLL'");
    view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
    target.graph = finder.castView(view, R.id.graph, "field 'graph'");
    view = finder.findRequiredView(source, R.id.listTxt, "field 'listTxt'");
    target.listTxt = finder.castView(view, R.id.listTxt, "field 'listTxt'");
    view = finder.findRequiredView(source, R.id.graphTxt, "field 'graphTxt'");
    target.graphTxt = finder.castView(view, R.id.graphTxt, "field 'graphTxt'");
    view = finder.findRequiredView(source, R.id.exportRl, "field 'exportRl'");
    target.exportRl = finder.castView(view, R.id.exportRl, "field 'exportRl'");
    view = finder.findRequiredView(source, R.id.mildTxt, "field 'mildTxt'");
    target.mildTxt = finder.castView(view, R.id.mildTxt, "field 'mildTxt'");
    view = finder.findRequiredView(source, R.id.moderateTxt, "field 'moderateTxt'");
    target.moderateTxt = finder.castView(view, R.id.moderateTxt, "field 'moderateTxt'");
    view = finder.findRequiredView(source, R.id.severeTxt, "field 'severeTxt'");
    target.severeTxt = finder.castView(view, R.id.severeTxt, "field 'severeTxt'");
    view = finder.findRequiredView(source, R.id.midLL, "field 'midLL'");
    target.midLL = finder.castView(view, R.id.midLL, "field 'midLL'");
    view = finder.findRequiredView(source, R.id.symptomSpinner, "field 'symptomSpinner'");
    target.symptomSpinner = finder.castView(view, R.id.symptomSpinner, "field 'symptomSpinner'");
    view = finder.findRequiredView(source, R.id.bottomLL, "field 'bottomLL'");
    target.bottomLL = finder.castView(view, R.id.bottomLL, "field 'bottomLL'");
  }

  /**
   * The fragment's onDestroyView reaches this through ButterKnife.unbind. It nulls exactly the
   * fields bind set, so any listener that touches one of them after that point sees null.
   */
  @Override public void unbind(T target) {
    target.symtomListView = null;
    target.addSymptomRl = null;
    target.listRV = null;
    target.graphRV = null;
    target.topLL = null;
    target.graph = null;
    target.listTxt = null;
    target.graphTxt = null;
    target.exportRl = null;
    target.mildTxt = null;
    target.moderateTxt = null;
    target.severeTxt = null;
    target.midLL = null;
    target.symptomSpinner = null;
    target.bottomLL = null;
  }
}
