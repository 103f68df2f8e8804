/*
 * Shows one oncology center, received as a serializable "model" extra, with an embedded map and
 * action buttons. onCreate binds the views and prepares the MapView. It picks button art by the
 * stored language, drops a pin at the center's coordinates and fills in name, address and phone.
 * The lifecycle overrides relay each event to the MapView, which needs them to render. onClick
 * turns taps into a share text, a phone call, or a Google Maps route from the GPSTracker position
 * to the center. Every click branch reads the wrapper set in onCreate.
 */
package cancer.net.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.datacontroller.Constants;
import cancer.net.webutility.GPSTracker;
import cancer.net.wrapper.OncologycenterWrapper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class OnCologyCenterDetailsActivity extends ActionBarActivity {

    @Bind(R.id.country_name)
    TextView countryName;

    @Bind(R.id.address_details)
    TextView addressDetails;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.phone)
    TextView phone;


    @Bind(R.id.email)
    TextView email;


    @Bind(R.id.description)
    TextView description;

    @Bind(R.id.inflate_layout)
    LinearLayout inflateLayout;

    @Bind(R.id.scroll)
    ScrollView scroll;

    /**
     * Taken from mapView in onCreate; the camera moves and the marker are applied to it.
     */
    GoogleMap googleMap;

    MapView mapView;

    @Bind(R.id.driving_direction_btn)
    Button drivingDirectionBtn;

    @Bind(R.id.call_now)
    Button callNow;

    @Bind(R.id.shareBtn)
    ImageView shareBtn;

    /**
     * Supplies the start point of the driving directions route.
     */
    GPSTracker gpsTracker;

    /**
     * Pin image used for the center's marker.
     */
    BitmapDescriptor icon;

    /**
     * The center being shown; all text and actions on this screen come from it.
     */
    OncologycenterWrapper oncologycenterWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_details_layout);
        // Must run before any @Bind field is used below, or those fields are still null.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin);
        gpsTracker = new GPSTracker(this);
        mapView = (MapView) findViewById(R.id.mapView);
        // MapView needs its host's onCreate relayed before use; onResume is also called now so the
        // map draws at once, and it is called again from the activity's onResume.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        try {
            // A failed initialization is only printed; the map calls below still run.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only "en_IN" (any case) gets the English images; every other stored language gets the
        // Turkish set.
        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            drivingDirectionBtn.setBackgroundResource(R.drawable.btn_driving_direction);
            callNow.setBackgroundResource(R.drawable.btn_call_now);
            shareBtn.setImageResource(R.drawable.share_english);
        } else {
            drivingDirectionBtn.setBackgroundResource(R.drawable.btdriving_tr);
            callNow.setBackgroundResource(R.drawable.btncall_tr);
            shareBtn.setImageResource(R.drawable.share_turkish);
        }

        googleMap = mapView.getMap();
        // The starting intent must carry the center under "model"; every getter below depends on
        // it.
        oncologycenterWrapper = (OncologycenterWrapper) getIntent().getSerializableExtra("model");

        // Latitude and longitude are stored as strings. A center without them gets no pin and the
        // camera stays; other non-numeric text makes Double.parseDouble throw.
        if (!TextUtils.isEmpty(oncologycenterWrapper.getLatitude()) && !TextUtils.isEmpty(oncologycenterWrapper.getLongitude())) {
            // The camera moves first, then the marker is added. Both parse the same strings, so
            // they land on the same point.
            moveToCurrentLocation(new LatLng(Double.parseDouble(oncologycenterWrapper.getLatitude()), Double.parseDouble(oncologycenterWrapper.getLongitude())));
            googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(oncologycenterWrapper.getLatitude()), Double.parseDouble(oncologycenterWrapper.getLongitude()))).title(oncologycenterWrapper.getAddress()).draggable(true)).setIcon(icon);
        }
        countryName.setText(oncologycenterWrapper.getName());
        getSupportActionBar().setTitle(R.string.details);
        // Html.fromHtml turns the address markup into plain text; the city is appended after a
        // blank line.
        addressDetails.setText(Html.fromHtml(oncologycenterWrapper.getAddress()) + " \n\n" + oncologycenterWrapper.getCityname());
        // The trim is for display only; share and call use the untrimmed contact.
        phone.setText(oncologycenterWrapper.getContact().trim());
        // The underline makes the number look tappable; a tap on it dials through onClick like
        // call now.
        phone.setPaintFlags(phone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // With no contact, only the call button is hidden; the phone text keeps its listener.
        if (TextUtils.isEmpty(oncologycenterWrapper.getContact())) {
            callNow.setVisibility(View.GONE);
        }
    }

    /**
     * Each lifecycle override relays the event to mapView after super, which MapView requires of
     * its host.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    private void moveToCurrentLocation(LatLng currentLocation) {
        // Jumps to zoom 5, starts a zoom-in, then starts a 2000 ms animation back to zoom 5 that
        // replaces the first, so the camera settles at level 5.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 5));
        googleMap.animateCamera(CameraUpdateFactory.zoomIn());
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(5), 2000, null);
    }

    @OnClick({R.id.phone,R.id.driving_direction_btn, R.id.call_now, R.id.shareBtn})
    public void onClick(View view) {
        // phone and call_now share one branch, so tapping the number and the button do the same
        // thing.
        switch (view.getId()) {
            case R.id.shareBtn:
                // Only name and address go through Html.fromHtml; city and contact are appended as
                // plain strings.
                String ShareSub = Html.fromHtml(oncologycenterWrapper.getName() + " \n" + oncologycenterWrapper.getAddress()) + " \n" + oncologycenterWrapper.getCityname() + "\n\n" + oncologycenterWrapper.getContact();
                // The link carries the center's coordinates as saddr; for latitude "41.0" and
                // longitude "29.0" the text ends with "saddr=41.0,29.0".
                String uri = ShareSub + "\nhttp://maps.google.com/maps?saddr=" + oncologycenterWrapper.getLatitude() + "," + oncologycenterWrapper.getLongitude();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, uri);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;
            case R.id.phone:
            case R.id.call_now: {
                // When isPermissionGranted returns false, no call is started here;
                // Constants.CALL_PHONE is the request code it is given.
                if (MyApplication.getInstance().isPermissionGranted(this, Manifest.permission.CALL_PHONE, Constants.CALL_PHONE)) {
                    // ACTION_CALL dials without a dialer confirmation, which is why the CALL_PHONE
                    // permission is checked first.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + oncologycenterWrapper.getContact()));
                    startActivity(intent);
                }
            }
            // This break sits outside the braces and ends both the phone and call_now cases.
            break;
            case R.id.driving_direction_btn:
                // Routes from the device's current position (saddr) to the center (daddr); for a
                // device at 40,28 and a center at 41,29 the query is
                // "saddr=40.0,28.0&daddr=41,29".
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?" + "saddr=" + gpsTracker.getLatitude() + "," + gpsTracker.getLongitude() + "&daddr=" + oncologycenterWrapper.getLatitude() + "," + oncologycenterWrapper.getLongitude()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The explicit class name targets the Google Maps app, so that app must be
                // installed for the intent to resolve.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar up arrow just closes this screen.
            case android.R.id.home:
                OnCologyCenterDetailsActivity.this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
