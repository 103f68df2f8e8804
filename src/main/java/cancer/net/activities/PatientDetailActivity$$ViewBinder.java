/*
 * Wires the detail screen's views to its fields. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target, and routes clicks on the share
 * button to the target's onClick. unbind clears the same seven fields, so bind must run before any
 * field is read.
 */
package cancer.net.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class PatientDetailActivity$$ViewBinder<T extends PatientDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.locationTextView, "field 'locationTextView'");
    target.locationTextView = finder.castView(view, R.id.locationTextView, "field 'locationTextView'");
    view = finder.findRequiredView(source, R.id.ageTextView, "field 'ageTextView'");
    target.ageTextView = finder.castView(view, R.id.ageTextView, "field 'ageTextView'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.storyTxt, "field 'storyTxt'");
    target.storyTxt = finder.castView(view, R.id.storyTxt, "field 'storyTxt'");
    view = finder.findRequiredView(source, R.id.patientImg, "field 'patientImg'");
    target.patientImg = finder.castView(view, R.id.patientImg, "field 'patientImg'");
    view = finder.findRequiredView(source, R.id.shareBtn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = finder.castView(view, R.id.shareBtn, "field 'shareBtn'");
    // The debouncing listener drops taps that arrive in quick succession, then forwards the
    // accepted one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameTextView = null;
    target.locationTextView = null;
    target.ageTextView = null;
    target.webView = null;
    target.storyTxt = null;
    target.patientImg = null;
    target.shareBtn = null;
  }
}
