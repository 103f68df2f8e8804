/*
 * Wires the oncology center details screen's views to its fields and routes their clicks. bind
 * looks up each id in source, casts the view to the field's type and stores it on target. For
 * phone, driving directions, call now and share, it also attaches a debouncing listener that
 * forwards to target.onClick. unbind clears the same eleven fields so the activity stops holding
 * its views. bind has to finish before any bound field is read.
 */
package cancer.net.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class OnCologyCenterDetailsActivity$$ViewBinder<T extends cancer.net.activities.OnCologyCenterDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the description string
    // names the field in the error, so a layout missing an id fails here instead of with a later
    // null field.
    view = finder.findRequiredView(source, R.id.country_name, "field 'countryName'");
    // castView casts to the field's declared type, so a layout that uses a different widget class
    // for this id fails at bind time.
    target.countryName = finder.castView(view, R.id.country_name, "field 'countryName'");
    view = finder.findRequiredView(source, R.id.address_details, "field 'addressDetails'");
    target.addressDetails = finder.castView(view, R.id.address_details, "field 'addressDetails'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The description names both the field and the method because this id also gets a click
    // listener, attached below to the same local view.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not start two calls or two choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // All four listeners call the same onClick, which tells the buttons apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.inflate_layout, "field 'inflateLayout'");
    target.inflateLayout = finder.castView(view, R.id.inflate_layout, "field 'inflateLayout'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    // Same pattern as phone: the field is bound and the click goes to onClick.
    view = finder.findRequiredView(source, R.id.driving_direction_btn, "field 'drivingDirectionBtn' and method 'onClick'");
    target.drivingDirectionBtn = finder.castView(view, R.id.driving_direction_btn, "field 'drivingDirectionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_now, "field 'callNow' and method 'onClick'");
    target.callNow = finder.castView(view, R.id.call_now, "field 'callNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // shareBtn is an ImageView in the activity, so castView yields that type here.
    view = finder.findRequiredView(source, R.id.shareBtn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = finder.castView(view, R.id.shareBtn, "field 'shareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the fields bind set; the listeners stay on the views themselves.
    target.countryName = null;
    target.addressDetails = null;
    target.name = null;
    target.phone = null;
    target.email = null;
    target.description = null;
    target.inflateLayout = null;
    target.scroll = null;
    target.drivingDirectionBtn = null;
    target.callNow = null;
    target.shareBtn = null;
  }
}
