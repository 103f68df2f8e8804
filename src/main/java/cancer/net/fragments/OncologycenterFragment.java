/*
 * Shows oncology centers in two switchable forms: a list grouped under sticky city headers, and a
 * Google map with one pin per center that has coordinates, plus a name search box and a category
 * filter dialog. onCreateView binds the views, starts the center and category requests and sets up
 * the map. Both replies come back through onComplete, keyed by request code. The center reply
 * rebuilds the center list, the search adapter and the pins, and the category reply fills the
 * category adapter. Checking categories builds serverCIDS, which the filter dialog sends to reload
 * the centers. oncologycenterWrapperArrayList and map_pinAddressStrings are rebuilt together and
 * read by index from list rows and map info windows.
 */
package cancer.net.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.activities.OnCologyCenterDetailsActivity;
import cancer.net.application.MyApplication;
import cancer.net.stickylistheaders.StickyListHeadersAdapter;
import cancer.net.stickylistheaders.StickyListHeadersListView;
import cancer.net.textstyle.ButtonOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.CategoryWrapper;
import cancer.net.wrapper.OncologycenterWrapper;
import cancer.net.wrapper.SectionWrapper;
import cancer.net.wrapper.mapsTitleWrapper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every server reply through onComplete. The RequestCode given to each WebTask is what
 * tells a center reply from a category reply.
 */
public class OncologycenterFragment extends Fragment implements WebCompleteTask {

    @Bind(R.id.centerListView)
    StickyListHeadersListView centerListView;
    /**
     * Taken from mapView in onCreateView. onComplete clears it and adds pins to it, and the search
     * and info-window listeners move its camera.
     */
    GoogleMap googleMap;
    @Bind(R.id.search_Edt)
    AutoCompleteTextView searchEdt;
    @Bind(R.id.oncologymenuImg)
    ImageView oncologymenuImg;
    @Bind(R.id.categoryListView)
    ListView categoryListView;
    /**
     * Stays null until the first successful category reply. The filter dialog reuses this same
     * adapter, so checks made in the dialog are the ones kept here.
     */
    CategoryAdapter categoryAdapter;
    @Bind(R.id.listBtn)
    ButtonOpenSansRegular listBtn;
    @Bind(R.id.mapBtn)
    ButtonOpenSansRegular mapBtn;
    @Bind(R.id.mapViewLayout)
    RelativeLayout mapViewLayout;
    /**
     * Holds the centers of the latest successful load, sorted by city. The list adapter, the
     * search selection and the info-window handler all read it. It is null before the first center
     * reply.
     */
    ArrayList<OncologycenterWrapper> oncologycenterWrapperArrayList;
    @Bind(R.id.sidecategoryMenu)
    LinearLayout sidecategoryMenu;
    /**
     * Set to true on every path in this class that hides sidecategoryMenu.
     */
    boolean clickmenuBtn = true;
    @Bind(R.id.mainlayout)
    RelativeLayout mainlayout;
    /**
     * Holds the cid of the category checked most recently.
     */
    String cid = "";
    @Bind(R.id.sidemenuRelative)
    RelativeLayout sidemenuRelative;
    boolean menu_Visible = false;
    /**
     * Holds the checked cids joined by commas and sent as "cid" when the filter dialog's add
     * button is pressed. An empty value asks for all centers.
     */
    String serverCIDS = "";
    @Bind(R.id.headerlistLayout)
    RelativeLayout headerlistLayout;
    @Bind(R.id.shareBtn)
    ImageView shareBtn;
    /**
     * Built once in onCreateView and set on each marker that onComplete adds.
     */
    BitmapDescriptor icon;
    MapView mapView;
    int dipTopDown;
    /**
     * Holds the address and city of each loaded center, in the same order as
     * oncologycenterWrapperArrayList. A marker's title can therefore be turned back into a center
     * index.
     */
    ArrayList<mapsTitleWrapper> map_pinAddressStrings;

    // container: The parent layout into which it is to be inserted
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.on_cology_center_layout, container, false);
        // Fills every @Bind field from the inflated view. These fields are null before this call
        // and again after unbind in onDestroyView, so all view work below must come after it.
        ButterKnife.bind(this, view);
        //post the data
        JSONObject params = new JSONObject();
        try {
            // An empty cid asks for centers of every category. The same params object is sent with
            // both requests.
            params.put("cid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converts 66 dp to pixels for this screen. For example, at a density of 2.0 this gives
        // 132.
        dipTopDown = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, getResources().getDisplayMetrics());
        //api call to server
        new WebTask(getActivity(), "https://centers.example/api/Userinfo/getcenter", params, this, RequestCode.GET_ON_COLOGY_CENTERS, true);
        // Together with the center request above, this starts both loads. Each reply reaches
        // onComplete tagged with its RequestCode.
        new WebTask(getActivity(), "https://centers.example/api/Userinfo/getcategory", params, this, RequestCode.GET_ON_COLOGY_CATEGORY, false);

        mapView = (MapView)view.findViewById(R.id.mapView);
        // MapView needs its host's lifecycle forwarded to it. onCreate must get savedInstanceState
        // before the map is fetched below. onResume, onPause, onLowMemory and onDestroy are
        // forwarded from this fragment's own callbacks.
        mapView.onCreate(savedInstanceState);

        mapView.onResume();

        // Gets to GoogleMap from the MapView and does initialization stuff
        try {
            // Prepares the Maps factories, such as CameraUpdateFactory and
            // BitmapDescriptorFactory, that are used below. A failure here is only printed.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        googleMap = mapView.getMap();

        categoryListView.setDivider(null);
        // Suggestions appear from the first typed character.
        searchEdt.setThreshold(1);

        searchEdt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (oncologycenterWrapperArrayList.size() > 0) {
                    // parent returns the item from the search adapter's current filtered list.
                    // position therefore counts suggestion rows, not entries of
                    // oncologycenterWrapperArrayList.
                    OncologycenterWrapper selectedCenter = (OncologycenterWrapper) parent.getItemAtPosition(position);

                    MyApplication.getInstance().hideSoftKeyBoard(getActivity());

                    // Coordinates are kept as strings on the wrapper and parsed here; a center
                    // without them leaves the camera where it is. Zoom 15 is set at once and then
                    // animated over 2000 ms.
                    if (TextUtils.isEmpty(selectedCenter.getLatitude()) || TextUtils.isEmpty(selectedCenter.getLongitude())) {
                        return;
                    }
                    // Double.parseDouble throws NumberFormatException on non-numeric text, and
                    // this listener does not catch it.
                    LatLng currentLoc = new LatLng(Double.parseDouble(selectedCenter.getLatitude()), Double.parseDouble(selectedCenter.getLongitude()));
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLoc, 15));
                    googleMap.animateCamera(CameraUpdateFactory.zoomIn());
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);

                }
            }
        });

        // A LANGUAGE value of en_IN, in any case, picks the English switch images, and any other
        // value picks the _tr set. The list half starts with its selected image.
        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            listBtn.setBackgroundResource(R.drawable.swtch_list_on);
            mapBtn.setBackgroundResource(R.drawable.switch_map);
        } else {
            listBtn.setBackgroundResource(R.drawable.swtch_list_on_tr);
            mapBtn.setBackgroundResource(R.drawable.switch_map_tr);
        }


        icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin);

        // Tapping a marker's info window closes the side menu and opens the details screen for the
        // center whose address matches the marker title.
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                clickmenuBtn = true;
                sidecategoryMenu.setVisibility(View.GONE);
                Log.v("marker_name ", marker.getTitle());
                Integer centerIndex = 0;
                // The last entry whose address matches wins. With no match, centerIndex stays 0 and
                // the first center opens.
                for (int i = 0; i < map_pinAddressStrings.size(); i++) {
                    if (marker.getTitle().equalsIgnoreCase(map_pinAddressStrings.get(i).getAddress())) {
                        centerIndex = i;
                    }
                }
                // The index found in map_pinAddressStrings is used on
                // oncologycenterWrapperArrayList. Both lists are filled in step and then sorted on
                // the same city value by the stable Collections.sort, so one index names the same
                // center in both.
                startActivity(new Intent(getActivity(), OnCologyCenterDetailsActivity.class).putExtra("model", oncologycenterWrapperArrayList.get(centerIndex)));
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed and the fields are unbound when the view goes. The fragment itself
        // can outlive its view and build a new one in onCreateView.
        mapView.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Handles clicks by view id. The view binder's debouncing listeners route all five bound ids
     * here.
     */
    @OnClick({R.id.mainlayout, R.id.listBtn, R.id.mapBtn, R.id.shareBtn, R.id.oncologymenuImg})
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping the main layout closes the side category menu.
            case R.id.mainlayout:
                clickmenuBtn = true;
                sidecategoryMenu.setVisibility(View.GONE);
                break;

            // Switches to the list. Only the button images and the visibility of the list and map
            // change, and the loaded data stays as it is.
            case R.id.listBtn:
                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    listBtn.setBackgroundResource(R.drawable.swtch_list_on);
                    mapBtn.setBackgroundResource(R.drawable.switch_map);
                } else {
                    listBtn.setBackgroundResource(R.drawable.swtch_list_on);
                    mapBtn.setBackgroundResource(R.drawable.switch_map_tr);
                }
                centerListView.setVisibility(View.VISIBLE);
                mapViewLayout.setVisibility(View.GONE);
                break;

            // Switches to the map, with the same image rules as the list case but with the map
            // half shown as selected.
            case R.id.mapBtn:
                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    listBtn.setBackgroundResource(R.drawable.swtch_list);
                    mapBtn.setBackgroundResource(R.drawable.switch_map_on);
                } else {
                    listBtn.setBackgroundResource(R.drawable.swtch_list_tr);
                    mapBtn.setBackgroundResource(R.drawable.switch_map_tr_on);
                }
                centerListView.setVisibility(View.GONE);
                mapViewLayout.setVisibility(View.VISIBLE);
                break;

            // Opens the category filter dialog.
            case R.id.oncologymenuImg:
                filterPopup();
                break;
        }
    }


    /**
     * Runs the slide-in animation on the view passed in. It is the sidecategoryMenu field, not the
     * argument, that is made visible.
     */
    public void rightIn(View sidecategoryMenu) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right);
        sidecategoryMenu.startAnimation(animation);
        this.sidecategoryMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Both the slide-out animation and the hiding apply to the view passed in.
     */
    public void rightOut(View sidecategoryMenu) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right);
        sidecategoryMenu.startAnimation(animation);
        sidecategoryMenu.setVisibility(View.GONE);
    }

    private void moveToCurrentLocation(LatLng currentLocation) {

        // Jumps to the point at zoom 5, then animates to zoom 5 over 2000 ms. onComplete calls
        // this for the first center of each city array that has coordinates, so the last such call
        // decides where the camera ends.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 5));
        googleMap.animateCamera(CameraUpdateFactory.zoomIn());
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(5), 2000, null);
    }



    /**
     * Orders JSON objects by their "name" string, case-sensitively, so "b" sorts after "Z". An
     * object without a name sorts as "".
     */
    class JSONComparator implements Comparator<JSONObject> {
        @Override
        public int compare(JSONObject lhs, JSONObject rhs) {
            String valA = null;
            String valB = null;
            try {
                valA = lhs.has("name") ? lhs.getString("name") : "";
                valB = rhs.has("name") ? rhs.getString("name") : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return valA.compareTo(valB);
        }
    }

    /**
     * Copies the array into a list, sorts the list with c and returns a new JSONArray in that
     * order, leaving the input array unchanged. Elements must be of the type c accepts, here
     * JSONObject. An empty array gives an empty result.
     */
    public JSONArray sort(JSONArray array, Comparator c) {
        List<Object> asList = new ArrayList<Object>(array.length());
        for (int i = 0; i < array.length(); i++) {
            asList.add(array.opt(i));
        }
        Collections.sort(asList, c);
        JSONArray res = new JSONArray();
        for (Object o : asList) {
            res.put(o);
        }
        return res;
    }


    @Override
    public void onComplete(String response, int taskcode) {
        // A null response is ignored. Inside each branch an exception is only printed, and it
        // stops that branch at the point it had reached.
        if (response != null) {
            if (taskcode == RequestCode.GET_ON_COLOGY_CENTERS) {
                try {

                    JSONObject responseObj = new JSONObject(response);
                    // Only a "status" of "1", in any case, counts as success. A missing status
                    // throws a JSONException into the catch.
                    if (responseObj.getString("status").equalsIgnoreCase("1")) {
                        // Both lists and the map's pins are rebuilt on every load, including
                        // filtered reloads from the category popup.
                        oncologycenterWrapperArrayList = new ArrayList<OncologycenterWrapper>();
                        map_pinAddressStrings = new ArrayList<mapsTitleWrapper>();
                        googleMap.clear();
                        // A reply without "center" leaves the new lists empty and does not replace
                        // the adapters.
                        if (responseObj.has("center")) {

                            JSONObject mainObj = responseObj.getJSONObject("center");
                            // "center" maps each city key to an array of centers, and each key is
                            // handled as one pass below.
                            Iterator<String> iter = mainObj.keys();
                            while (iter.hasNext()) {
                                SectionWrapper sectionWrapper = new SectionWrapper();
                                String key = iter.next();

                                // sort the centers by name
                                JSONArray jsonArray = sort(mainObj.getJSONArray(key),new JSONComparator());

                                sectionWrapper.setCityName(key);
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject innerObj = jsonArray.getJSONObject(i);

                                    OncologycenterWrapper oncologycenterWrapper = new OncologycenterWrapper();
                                    mapsTitleWrapper mapsTitleWrapper1 = new mapsTitleWrapper();
                                    String name;
                                    String address = "";
                                    // Coordinates default to 0.0. A center without them, or with
                                    // either value exactly 0, therefore gets no pin.
                                    double lat = 0.0;
                                    double lon = 0.0;

                                    if (innerObj.has("name")) {
                                        name = innerObj.getString("name");
                                        oncologycenterWrapper.setName(name);

                                    }
                                    if (innerObj.has("latitude")) {
                                        oncologycenterWrapper.setLatitude(innerObj.getString("latitude"));
                                        // Non-numeric latitude or longitude text throws here and
                                        // ends the rest of the load in the catch below.
                                        lat = Double.parseDouble(innerObj.getString("latitude"));
                                    }
                                    if (innerObj.has("longitude")) {
                                        oncologycenterWrapper.setLongitude(innerObj.getString("longitude"));
                                        lon = Double.parseDouble(innerObj.getString("longitude"));

                                    }
                                    // The address doubles as the marker title, which the
                                    // info-window handler matches back to a center.
                                    if (innerObj.has("address")) {
                                        oncologycenterWrapper.setAddress(innerObj.getString("address"));
                                        address = innerObj.getString("address");
                                        mapsTitleWrapper1.setAddress(address);
                                    }
                                    if (innerObj.has("statename")) {
                                        oncologycenterWrapper.setStatename(innerObj.getString("statename"));
                                    }
                                    if (innerObj.has("cityname")) {
                                        oncologycenterWrapper.setCityname(innerObj.getString("cityname"));
                                        mapsTitleWrapper1.setCityname(innerObj.getString("cityname"));
                                    }
                                    if (innerObj.has("category_name")) {
                                        oncologycenterWrapper.setCategory_name(innerObj.getString("category_name"));
                                    }
                                    if (innerObj.has("contact")) {
                                        oncologycenterWrapper.setContact(innerObj.getString("contact"));
                                    }

                                    // Every center goes into both lists at the same step, whether
                                    // or not it gets a pin, so the indexes of the two lists line
                                    // up.
                                    oncologycenterWrapperArrayList.add(oncologycenterWrapper);
                                    map_pinAddressStrings.add(mapsTitleWrapper1);

                                    if (lat != 0.0 && lon != 0.0) {
                                        Marker markerTitle = googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).title(address).draggable(true));
                                        markerTitle.setIcon(icon);

                                        // i counts within this city's sorted array, so this fires
                                        // once for each city whose first center has coordinates.
                                        if (i == 0) {
                                            moveToCurrentLocation(new LatLng(lat, lon));
                                        }

                                    }

                                }
                            }
                            // Collections.sort is stable, so sorting by city keeps, within one
                            // city, the name order the JSON sort gave. For example, B:[Mu] and
                            // A:[Alpha, Zeta] end as Alpha, Zeta, Mu.
                            Collections.sort(oncologycenterWrapperArrayList, new SortBasedOnName());
                            // This sorts on the same city value as the center list, so both lists
                            // keep matching indexes.
                            Collections.sort(map_pinAddressStrings, new SortBasedOnNameMapsTitle());

                            // The adapter holds this same list object, so its row clicks can read
                            // oncologycenterWrapperArrayList by row position.
                            OncologycentersAdapter oncologycentersAdapter = new OncologycentersAdapter(getActivity(), oncologycenterWrapperArrayList);
                            centerListView.setAdapter(oncologycentersAdapter);

                            // autocomplete text view data
                            AutocompletTextviewArrayAdapter autocompletTextviewArrayAdapter = new AutocompletTextviewArrayAdapter(getActivity(), R.layout.filter_layout, oncologycenterWrapperArrayList);
                            // The search adapter keeps its own copies of the list, so filtering in
                            // the search box never changes the list above.
                            searchEdt.setAdapter(autocompletTextviewArrayAdapter);
                        }

                    } else {

                        if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN")) {
                            Toast.makeText(getActivity(), R.string.no_data_available, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), R.string.no_data_available, Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (taskcode == RequestCode.GET_ON_COLOGY_CATEGORY) {
                try {
                    ArrayList<CategoryWrapper> categoryWrapperArrayList = new ArrayList<CategoryWrapper>();

                    JSONObject responseObj = new JSONObject(response);

                    if (responseObj.getString("status").equalsIgnoreCase("1")) {

                        // A missing "category" array throws into the catch and leaves
                        // categoryAdapter as it was.
                        JSONArray jsonArray = responseObj.getJSONArray("category");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CategoryWrapper categoryWrapper = new CategoryWrapper();
                            // Each field is copied only when present, and the keys are read as the
                            // server spells them.
                            if (jsonObject.has("categroy_english")) {
                                categoryWrapper.setCategroy_english(jsonObject.getString("categroy_english"));
                            }
                            if (jsonObject.has("category_turkish")) {
                                categoryWrapper.setCategory_turkish(jsonObject.getString("category_turkish"));
                            }
                            if (jsonObject.has("cid")) {
                                categoryWrapper.setCid(jsonObject.getString("cid"));
                            }
                            categoryWrapperArrayList.add(categoryWrapper);

                        }
                        // A new adapter replaces the old one on each successful reply. The new
                        // adapter starts with an empty ciDS.
                        categoryAdapter = new CategoryAdapter(getActivity(), categoryWrapperArrayList);
                        categoryListView.setAdapter(categoryAdapter);

                    } else {

                        if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN")) {
                            Toast.makeText(getActivity(), R.string.no_data_available, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), R.string.no_data_available, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void filterPopup() {

        try {
            final Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
            // A touch outside, like closeBtn, closes the dialog without any reload. Only addBtn
            // sends a request.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.filter_popup);
            dialog.show();
            //init the views
            ListView listView = (ListView) dialog.findViewById(R.id.categoryListView);
            // The dialog's list shares categoryAdapter with categoryListView, so checks made here
            // persist and update serverCIDS. If the category reply has not arrived yet, the
            // adapter is null and the list shows nothing.
            listView.setAdapter(categoryAdapter);

            Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
            Button addBtn = (Button) dialog.findViewById(R.id.addBtn);

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing keeps the checked categories and serverCIDS for the next time the
                    // dialog opens.
                    dialog.dismiss();

                }
            });
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The dialog closes before the reload. With no category selected, all centers
                    // are requested, as on the first load.
                    dialog.dismiss();

                    JSONObject params = new JSONObject();
                    try {
                        // For example, after checking cids 3 and 7 this sends "3,7". The reply
                        // replaces the list, the pins and the search adapter through onComplete.
                        params.put("cid", serverCIDS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new WebTask(getActivity(), "https://centers.example/api/Userinfo/getcenter", params, OncologycenterFragment.this, RequestCode.GET_ON_COLOGY_CENTERS, true);

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lists categories with one checkbox each. The check state lives on each CategoryWrapper, so
     * it survives row recycling. ciDS holds the checked cids in the order they were checked and
     * feeds the fragment's serverCIDS.
     */
    public class CategoryAdapter extends BaseAdapter {
        ArrayList<CategoryWrapper> categoryWrappers;
        Context context;
        LayoutInflater inflater;
        ArrayList<String> ciDS = new ArrayList<String>();

        public CategoryAdapter(Context context, ArrayList<CategoryWrapper> categoryWrappers) {
            this.categoryWrappers = categoryWrappers;
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return categoryWrappers.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the category, so callers must read
            // categoryWrappers for the data.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.category_list_layout, null);
                view.setTag(viewHolder);
                viewHolder.category_nameTxt = (TextViewOpenSansRegular) view.findViewById(R.id.category_nameTxt);

                viewHolder.select_categorychk = (CheckBox) view.findViewById(R.id.select_categorychk);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The tag is refreshed on every bind, because a recycled checkbox would otherwise
            // report the row it showed before.
            viewHolder.select_categorychk.setTag(i);
            // Shows the English name when LANGUAGE is en_IN, and the Turkish name otherwise.
            if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                viewHolder.category_nameTxt.setText(categoryWrappers.get(i).getCategroy_english());
            } else {
                viewHolder.category_nameTxt.setText(categoryWrappers.get(i).getCategory_turkish());
            }
            final CategoryWrapper categoryWrapper = categoryWrappers.get(i);
            // Tapping anywhere on the row flips the stored state and redraws the list. When that
            // row view was drawn before, the redraw's setChecked fires the checkbox listener
            // already on it, and that listener updates ciDS.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    categoryWrapper.setChkBox(!categoryWrappers.get(i).isChkBox());
                    notifyDataSetChanged();
                }
            });

            if (categoryWrappers.get(i).isChkBox()) {
                viewHolder.select_categorychk.setChecked(true);
            } else {
                viewHolder.select_categorychk.setChecked(false);
            }

            // A direct tap on the checkbox reaches this listener without any redraw. It reads the
            // row from the tag, stores the new state and updates ciDS and serverCIDS.
            viewHolder.select_categorychk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The position comes from the checkbox tag, which is set each time the row is
                    // drawn, so a redraw that fires this listener only confirms the row's state.
                    int pos = (Integer) compoundButton.getTag();
                    categoryWrappers.get(pos).setChkBox(b);
                    if (b) {
                        cid = categoryWrappers.get(pos).getCid();
                        if (!ciDS.contains(cid)) {
                            ciDS.add(cid);
                        }

                        // For example, checking cids 3 and then 7 gives ciDS [3, 7] and serverCIDS
                        // "3,7". Unchecking 3 then leaves "7".
                        serverCIDS = TextUtils.join(",", ciDS);

                    } else {
                        String sid = categoryWrappers.get(pos).getCid();
                        // Each cid is held once.
                        ciDS.remove(sid);
                        serverCIDS = TextUtils.join(",", ciDS);
                    }
                }
            });

            return view;
        }

        public class ViewHolder {
            TextViewOpenSansRegular category_nameTxt;
            CheckBox select_categorychk;
        }
    }

    /**
     * Feeds the sticky-header list. Rows show a center's name and category, and consecutive rows
     * with the same header id share one city header.
     */
    public class OncologycentersAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        private String[] countries;
        private LayoutInflater inflater;
        ArrayList<OncologycenterWrapper> oncologycenterWrappers;
        HashMap<String, Long> headerIds = new HashMap<String, Long>();

        public OncologycentersAdapter(Context context,ArrayList<OncologycenterWrapper> oncologycenterWrappers) {
            inflater = LayoutInflater.from(context);
            this.oncologycenterWrappers = oncologycenterWrappers;

            // give every distinct city its own header id
            long i=100001;
            // Ids are handed out in first-seen order from 100001. For example, cities Adana,
            // Adana, Bursa get 100001, 100001, 100002. The list arrives sorted by city, so rows of
            // one city sit together and form one section.
            for(int j=0;j<oncologycenterWrappers.size();j++)
            {
                OncologycenterWrapper oncologycenterWrapper = oncologycenterWrappers.get(j);

                // Centers with an empty city name share one header with no text.
                String mykey = oncologycenterWrapper.getCityname();

                // A city not yet mapped gets the next id. HashMap also accepts a null city as a
                // single key.
                if(!(headerIds.get(mykey)!=null))
                {
                   headerIds.put(mykey,i++);
                }
            }
        }

        @Override
        public int getCount() {
            return oncologycenterWrappers.size();
        }

        @Override
        public Object getItem(int position) {
            return oncologycenterWrappers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.oncology_centers_list_layout, parent, false);
                convertView.setTag(holder);
                holder.center_nameTxt = (TextViewOpenSansRegular) convertView.findViewById(R.id.center_nameTxt);
                holder.category_nameTxt = (TextViewOpenSansRegular) convertView.findViewById(R.id.category_nameTxt);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.center_nameTxt.setText(oncologycenterWrappers.get(position).getName());
            holder.category_nameTxt.setText(oncologycenterWrappers.get(position).getCategory_name());

            // position is captured at each bind, so a recycled row opens the center it is now
            // showing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickmenuBtn = true;
                    sidecategoryMenu.setVisibility(View.GONE);
                    startActivity(new Intent(getActivity(), OnCologyCenterDetailsActivity.class).putExtra("model", oncologycenterWrapperArrayList.get(position)));
                }
            });

            return convertView;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = inflater.inflate(R.layout.header_layout, parent, false);
                holder.text = (TextViewOpenSansRegular) convertView.findViewById(R.id.country_name);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            // The header text comes from the row the list asks about, and all rows of a section
            // share that city. Html.fromHtml renders any entities or tags in the name.
            holder.text.setText(Html.fromHtml(oncologycenterWrappers.get(position).getCityname()));
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {// headers are grouped by city name
            // Unboxes the id stored by the constructor. Every city in the list has one, because
            // the map was built from this same list.
            return headerIds.get(oncologycenterWrappers.get(position).getCityname());
        }

        class HeaderViewHolder {
            TextViewOpenSansRegular text;
        }

        class ViewHolder {
            TextViewOpenSansRegular center_nameTxt, category_nameTxt;

            RelativeLayout main_layout;

        }
    }

    /**
     * Orders centers by name, ignoring case.
     */
    public class SortBasedOnName1 implements Comparator {
        public int compare(Object o1, Object o2) {
            OncologycenterWrapper dd1 = (OncologycenterWrapper) o1;
            OncologycenterWrapper dd2 = (OncologycenterWrapper) o2;
            return dd1.getName().compareToIgnoreCase(dd2.getName());
        }
    }

    /**
     * Orders address entries by city, ignoring case. This is the same key SortBasedOnName uses, so
     * both lists sort alike.
     */
    public class SortBasedOnNameMapsTitle implements Comparator {
        public int compare(Object o1, Object o2) {
            mapsTitleWrapper dd1 = (mapsTitleWrapper) o1;
            mapsTitleWrapper dd2 = (mapsTitleWrapper) o2;
            return dd1.getCityname().compareToIgnoreCase(dd2.getCityname());
        }
    }
    /**
     * Orders centers by city name, ignoring case, not by center name.
     */
    public class SortBasedOnName implements Comparator {
        public int compare(Object o1, Object o2) {
            OncologycenterWrapper dd1 = (OncologycenterWrapper) o1;
            OncologycenterWrapper dd2 = (OncologycenterWrapper) o2;
            return dd1.getCityname().compareToIgnoreCase(dd2.getCityname());
        }
    }


    /**
     * Suggests centers whose name starts with the typed text, shows each by its address and puts
     * the name into the box when one is picked. mDepartments_All is the fixed copy searched on
     * each pass, mDepartments is what the dropdown shows, and mDepartments_Suggestion is the
     * working list of one pass.
     */
    public class AutocompletTextviewArrayAdapter extends ArrayAdapter<OncologycenterWrapper> {
        private final Context mContext;
        private final int mLayoutResourceId;
        private final List<OncologycenterWrapper> mDepartments;
        private final List<OncologycenterWrapper> mDepartments_All;
        private final List<OncologycenterWrapper> mDepartments_Suggestion;

        public AutocompletTextviewArrayAdapter(Context context, int layoutResourceId, List<OncologycenterWrapper> departments) {
            super(context, layoutResourceId, departments);

            mContext = context;
            mLayoutResourceId = layoutResourceId;
            // getCount and getItem are overridden to use mDepartments, so the list given to super
            // is not what the dropdown shows.
            mDepartments = new ArrayList<OncologycenterWrapper>(departments);
            mDepartments_All = new ArrayList<OncologycenterWrapper>(departments);
            mDepartments_Suggestion = new ArrayList<OncologycenterWrapper>();
        }

        @Override
        public int getCount() {
            return mDepartments.size();
        }

        @Override
        public OncologycenterWrapper getItem(int position) {
            return mDepartments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                if (convertView == null) {
                    // Casts the context to Activity. The fragment passes getActivity() here.
                    LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                    convertView = inflater.inflate(mLayoutResourceId, parent, false);
                }

                OncologycenterWrapper department = getItem(position);
                TextViewOpenSansRegular name = (TextViewOpenSansRegular) convertView.findViewById(R.id.addressTxt);
                name.setText(department.getAddress());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                public String convertResultToString(Object resultValue) {
                    // On selection, the box receives the name, not the address shown in the row.
                    return ((OncologycenterWrapper) resultValue).getName();
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    if (constraint != null) {
                        mDepartments_Suggestion.clear();
                        for (OncologycenterWrapper department : mDepartments_All) {
                            // This is a case-insensitive prefix match: "al" matches "Alpha Center"
                            // but not "Royal Center".
                            if (department.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                                mDepartments_Suggestion.add(department);
                            }
                        }
                        FilterResults filterResults = new FilterResults();
                        // The UI thread gets its own copy, as the next pass clears this list.
                        filterResults.values = new ArrayList<OncologycenterWrapper>(mDepartments_Suggestion);
                        filterResults.count = mDepartments_Suggestion.size();
                        return filterResults;
                    } else {
                        return new FilterResults();
                    }
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The shown list is cleared on every publish, so a typed prefix with no
                    // matches leaves the dropdown empty.
                    mDepartments.clear();
                    if (results != null && results.count > 0) {
                        List<?> result = (List<?>) results.values;
                        for (Object object : result) {
                            if (object instanceof OncologycenterWrapper) {
                                mDepartments.add((OncologycenterWrapper) object);
                            }
                        }
                    } else if (constraint == null) {
                        // no filter, add entire original list back in
                        mDepartments.addAll(mDepartments_All);
                    }
                    notifyDataSetChanged();
                }
            };
        }
    }
}
