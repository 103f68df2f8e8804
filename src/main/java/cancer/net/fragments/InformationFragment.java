/*
 * Shows a list of information menus, first from the local database and then refreshed from the
 * server, and lets each menu expand into its sub menus or open ContentActivity for its content.
 * onCreateView fills the list from the database through setInformationData and requests the menu
 * list; onComplete stores each server response in the database, re-reads it through
 * setInformationData and redraws. After the first menu response, fetchInitialData treats the first
 * menu the way a row tap does. The isActivitySwitched field is shared between the tap handlers and
 * onComplete, so a content screen opened from cached data is not opened a second time when the
 * response arrives. A stored language of "en_IN" selects English names; any other value selects
 * the Turkish ones.
 */
package cancer.net.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.activities.ContentActivity;
import cancer.net.activities.MainActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.ContentWrapper;
import cancer.net.wrapper.InformationWrapper;
import cancer.net.wrapper.SubMenuWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements WebCompleteTask so that every WebTask started here reports back through onComplete,
 * with the RequestCode telling the responses apart.
 */
public class InformationFragment extends Fragment implements WebCompleteTask {

    @Bind(R.id.informationListView)
    ListView informationListView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        // Binding must come first because the adapter is attached to informationListView just
        // below.
        ButterKnife.bind(this, view);


        try {
            // The menu request body carries a single "type" field.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "e");
            // The adapter starts out sharing this list object; later code may replace the list, so
            // it is re-pointed through notify whenever that happens.
            informationAdapter = new InformationAdapter(informationWrapperList);
            informationListView.setAdapter(informationAdapter);

            // The menu request is always sent, and its final flag is true only when the database
            // held no menus to show.
            if (!setInformationData())
                new WebTask(getActivity(), "https://backend.example/api/Information_menu/fetch_information", jsonObject, this, RequestCode.INFORMATION, true);
            else
                new WebTask(getActivity(), "https://backend.example/api/Information_menu/fetch_information", jsonObject, this, RequestCode.INFORMATION, false);


        } catch (Exception e) {
            // Any failure here is only printed, and the view is still returned, so the screen
            // stays empty until a response arrives.
            e.printStackTrace();
        }

        return view;
    }

    // Set when the content screen was already opened from cached data, so the response does not open it again
    private boolean isActivitySwitched = false;

    /**
     * Runs once, after the first successful menu response, for the first menu in the list, so that
     * list must be non-empty. It makes the same three-way choice as a row tap: with cached sub
     * menus it refreshes them; with no sub menus but a cached content id it opens ContentActivity
     * at once and refreshes in the background; with neither it sends the request with its final
     * flag set to true.
     */
    private void fetchInitialData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("menu_id", informationWrapperList.get(0).getMenu_id());

            DBAdapter dbAdapter = new DBAdapter(getActivity());
            dbAdapter.openDatabase();

            ArrayList<SubMenuWrapper> subMenuWrapperArrayList = new ArrayList<>();
            subMenuWrapperArrayList = dbAdapter.getSubMenu(informationWrapperList.get(0).getMenu_id());
            ContentWrapper contentWrapper = dbAdapter.getContent(informationWrapperList.get(0).getMenu_id(), "", "");

            if (subMenuWrapperArrayList.size() > 0)
                new WebTask(getActivity(), "https://backend.example/api/Information_menu/fetch_sub_menu", jsonObject, this, RequestCode.INFORMATION_SUB_MENU, false);
            else if (!TextUtils.isEmpty(contentWrapper.getContent_id())) {
                // Set before the request so that onComplete, on seeing the content response, skips
                // opening ContentActivity again.
                isActivitySwitched = true;
                new WebTask(getActivity(), "https://backend.example/api/Information_menu/fetch_sub_menu", jsonObject, this, RequestCode.INFORMATION_SUB_MENU, false);
                startActivity(new Intent(getActivity(), ContentActivity.class).putExtra("menu_id", contentWrapper.getMenu_id()));
            } else
                new WebTask(getActivity(), "https://backend.example/api/Information_menu/fetch_sub_menu", jsonObject, this, RequestCode.INFORMATION_SUB_MENU, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced wholesale by onComplete and by the database read in setInformationData, which is
     * why the adapter keeps its own reference and must be re-pointed.
     */
    private ArrayList<InformationWrapper> informationWrapperList = new ArrayList<>();
    InformationAdapter informationAdapter;
    /**
     * Ensures fetchInitialData runs only on the first successful menu response, not on later
     * refreshes.
     */
    private boolean isFirstTime = true;

    /**
     * When the list is empty it is replaced by the database rows; otherwise the id, name and sub
     * menu list of each database row are copied by index into the existing objects, so other state
     * on them, such as the selection flag, is kept. For example, with 3 entries held and 5 rows
     * read, only the first 3 are updated and the other 2 are ignored; with 2 rows read, entry 3
     * keeps its old values. Returns true when at least one menu is held.
     */
    private boolean setInformationData() {
        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.openDatabase();
        ArrayList<SubMenuWrapper> subMenuWrapperArrayList = new ArrayList<>();

        if (informationWrapperList.isEmpty() || informationWrapperList.size() < 1)
            informationWrapperList = dbAdapter.getInformation();
        else {
            ArrayList<InformationWrapper> tempInfoList = dbAdapter.getInformation();
            for (int i = 0; i < tempInfoList.size(); i++) {
                if (informationWrapperList.size() > i) {
                    informationWrapperList.get(i).setMenu_id(tempInfoList.get(i).getMenu_id());
                    informationWrapperList.get(i).setMenu_name(tempInfoList.get(i).getMenu_name());
                    informationWrapperList.get(i).setSubMenuWrapperArrayList(tempInfoList.get(i).getSubMenuWrapperArrayList());
                }
            }
        }

        dbAdapter.close();
        // Re-points the adapter at the possibly new list object before redrawing.
        informationAdapter.notify(informationWrapperList);

        return informationWrapperList.isEmpty() ? false : true;
    }

    /**
     * INFORMATION carries the menu list; INFORMATION_SUB_MENU carries either the sub menus or the
     * content of one menu. Any parse error abandons the whole response.
     */
    @Override
    public void onComplete(String json, int taskCode) {
        Log.e("response", json);
        try {
            if (taskCode == RequestCode.INFORMATION) {
                JSONObject jsonObject = new JSONObject(json);
                // The status is compared as the string "1", ignoring case; any other value shows
                // the server's message instead.
                if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                    if (jsonObject.has("information_menu")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("information_menu");
                        // A new list replaces the old one, and entries without a menu_id are
                        // skipped.
                        informationWrapperList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObj = jsonArray.getJSONObject(i);
                            InformationWrapper informationWrapper = new InformationWrapper();
                            if (jObj.has("menu_id")) {
                                informationWrapper.setMenu_id(jObj.getString("menu_id"));
                                informationWrapper.setMenu_name(jObj.getString("menu_name"));
                                informationWrapper.setMenu_name_turkish(jObj.getString("turkish_name"));
                                informationWrapperList.add(informationWrapper);
                            }
                        }

                        DBAdapter dbAdapter = new DBAdapter(getActivity());
                        dbAdapter.openDatabase();
                        // Written to the database before setInformationData runs, so the re-read
                        // that follows sees these menus together with any sub menus stored
                        // earlier.
                        dbAdapter.insertInformation(informationWrapperList);
                        dbAdapter.close();

                        // The list is now non-empty, so the database rows are overlaid onto the
                        // new objects by index, which attaches each menu's stored sub menus.
                        setInformationData();
                        if (isFirstTime) {
                            isFirstTime = false;
                            fetchInitialData();
                            informationAdapter.notify(informationWrapperList);
                        }
                    }

                } else {
                    MyApplication.showMessage(getActivity(), jsonObject.getString("message"));
                }
            } else if (taskCode == RequestCode.INFORMATION_SUB_MENU) {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                    // When a response carries both keys, sub_menu wins and contents is ignored.
                    if (jsonObject.has("sub_menu")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("sub_menu");
                        ArrayList<SubMenuWrapper> subMenuWrapperList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObj = jsonArray.getJSONObject(i);
                            SubMenuWrapper subMenuWrapper = new SubMenuWrapper();
                            // Entries without a sub_menu_id are skipped.
                            if (jObj.has("sub_menu_id")) {
                                subMenuWrapper.setMenu_id(jObj.getString("menu_id"));
                                subMenuWrapper.setSub_menu_id(jObj.getString("sub_menu_id"));
                                subMenuWrapper.setSub_menu_name(jObj.getString("sub_menu_name"));
                                subMenuWrapper.setSub_menu_name_turkish(jObj.getString("sub_menu_name_turkish"));
                                subMenuWrapperList.add(subMenuWrapper);
                            }
                        }


                        DBAdapter dbAdapter = new DBAdapter(getActivity());
                        dbAdapter.openDatabase();
                        dbAdapter.insertSubMenu(subMenuWrapperList);
                        dbAdapter.close();

                        // Re-reading from the database attaches the stored sub menus to their
                        // menus, so an expanded row lists them on the next redraw.
                        setInformationData();
                    } else if (jsonObject.has("contents")) {
                        // Every field of the contents object is optional; missing ones stay unset
                        // on the wrapper.
                        JSONObject jObj = jsonObject.getJSONObject("contents");
                        ContentWrapper contentWrapper = new ContentWrapper();
                        if (jObj.has("content"))
                            contentWrapper.setContent(jObj.getString("content"));
                        if (jObj.has("menu_id"))
                            contentWrapper.setMenu_id(jObj.getString("menu_id"));
                        if (jObj.has("content_id"))
                            contentWrapper.setContent_id(jObj.getString("content_id"));

                        if (jObj.has("sub_menu_id"))
                            contentWrapper.setSub_menu_id(jObj.getString("sub_menu_id"));
                        if (jObj.has("sub_menu_id1"))
                            contentWrapper.setSub_menu_id1(jObj.getString("sub_menu_id1"));

                        if (jObj.has("turkish_contents"))
                            contentWrapper.setTurkish_contents(jObj.getString("turkish_contents"));

                        DBAdapter dbAdapter = new DBAdapter(getActivity());
                        dbAdapter.openDatabase();
                        dbAdapter.insertContent(contentWrapper);
                        dbAdapter.close();

                        // The flag is cleared only here, on a content response, so the next
                        // content response opens the screen normally.
                        if (!isActivitySwitched)
                            startActivity(new Intent(getActivity(), ContentActivity.class).putExtra("menu_id", contentWrapper.getMenu_id()));
                        isActivitySwitched = false;
                    }


                } else {
                    MyApplication.showMessage(getActivity(), jsonObject.getString("message"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Bind(R.id.videoViewBig)
    VideoView videoViewBig;
    @Bind(R.id.closeTxt)
    TextView closeTxt;
    @Bind(R.id.video_rl)
    RelativeLayout videoRl;

    /**
     * Expects the stored language to be "language_COUNTRY", for example "en_IN", which splits into
     * "en" and "IN"; a value without an underscore makes lang[1] throw. It updates the base
     * context's resources to the new locale, then rebuilds the home fragment and resets the title
     * text.
     */
    public void switchLanguage() {
        String[] lang = MyApplication.getUserData("LANGUAGE").split("_");
        Locale locale = new Locale(lang[0], lang[1]);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

        Fragment fragment = ((MainActivity) getActivity()).homeFragment;
        // Detaching and re-attaching the same fragment makes it recreate its view, so its strings
        // are reloaded under the new locale.
        getActivity().getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();

        MainActivity homeActivity = (MainActivity) getActivity();
        homeActivity.titleTxt.setText(getResources().getString(R.string.settings));
    }


    /**
     * Sorts the list in place, so the list held by the menu wrapper is reordered too.
     * String.compareTo orders by character code and is case-sensitive, so "Zeta" sorts before
     * "alpha".
     */
    private void sortSubMenuList(ArrayList<SubMenuWrapper> subMenuWrapperArrayList) {
        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN"))
            Collections.sort(subMenuWrapperArrayList, new Comparator<SubMenuWrapper>() {
                @Override
                public int compare(SubMenuWrapper o1, SubMenuWrapper o2) {
                    return o1.getSub_menu_name().compareTo(o2.getSub_menu_name());
                }
            });
        else
            Collections.sort(subMenuWrapperArrayList, new Comparator<SubMenuWrapper>() {
                @Override
                public int compare(SubMenuWrapper o1, SubMenuWrapper o2) {
                    return o1.getSub_menu_name_turkish().compareTo(o2.getSub_menu_name_turkish());
                }
            });

    }

    private void fillSubMenuLayout(LinearLayout linearLayout, final ArrayList<SubMenuWrapper> subMenuWrapperArrayList) {
        // Row views are recycled, so old sub menu items must be removed before the current ones
        // are added.
        linearLayout.removeAllViews();
        sortSubMenuList(subMenuWrapperArrayList);

        for (int i = 0; i < subMenuWrapperArrayList.size(); i++) {
            // Copied into a final local so each click listener captures its own index.
            final int finalI = i;
            View v = getActivity().getLayoutInflater().inflate(R.layout.custom_sub_menu_item, linearLayout, false);
            TextView subMenuTxt = (TextView) v.findViewById(R.id.subMenuTxt);
            // Names are rendered as HTML, so markup in the stored names shows as formatting.
            if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN"))
                subMenuTxt.setText(Html.fromHtml(subMenuWrapperArrayList.get(i).getSub_menu_name()));
            else
                subMenuTxt.setText(Html.fromHtml(subMenuWrapperArrayList.get(i).getSub_menu_name_turkish()));
            subMenuTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens ContentActivity with both the menu id and the sub menu id of the
                    // tapped item.
                    startActivity(new Intent(getActivity(), ContentActivity.class).putExtra("menu_id", subMenuWrapperArrayList.get(finalI).getMenu_id()).putExtra("sub_menu_id", subMenuWrapperArrayList.get(finalI).getSub_menu_id()));
                }
            });
            linearLayout.addView(v);
        }
    }


    @OnClick(R.id.closeTxt)
    public void closeTxt() {
        // Shows the menu list again and hides the video container.
        informationListView.setVisibility(View.VISIBLE);
        videoRl.setVisibility(View.GONE);
    }


    /**
     * One holder field is shared by all getView calls; each call overwrites it with the holder of
     * the row being drawn.
     */
    InformationAdapter.ViewHolder holder;

    /**
     * Shows one row per menu; a selected row shows a minus icon and its sub menus, while other
     * rows show a plus icon and hide the sub menu area.
     */
    public class InformationAdapter extends BaseAdapter {
        ArrayList<InformationWrapper> infoArr;
        boolean isVideoSelected = false;


        public InformationAdapter(ArrayList<InformationWrapper> infoArr) {
            this.infoArr = infoArr;
        }

        private void notify(ArrayList<InformationWrapper> infoArr) {
            this.infoArr = infoArr;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return infoArr.size();
        }

        @Override
        public Object getItem(int i) {
            return infoArr.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated only when no recycled view is offered; otherwise its holder is
            // read back from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.custom_information_item_text, null);
                holder = new ViewHolder();
                holder.text_ll = (LinearLayout) convertView.findViewById(R.id.text_ll);
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN"))
                holder.titleTextView.setText(infoArr.get(position).getMenu_name());
            else
                holder.titleTextView.setText(infoArr.get(position).getMenu_name_turkish());

            if (infoArr.get(position).isSelected()) {
                Drawable img = getContext().getResources().getDrawable(R.drawable.icn_minus);
                holder.text_ll.setVisibility(View.VISIBLE);
                holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                // Filling the sub menu area also sorts that menu's sub menu list in place.
                fillSubMenuLayout(holder.text_ll, infoArr.get(position).getSubMenuWrapperArrayList());
            } else {
                Drawable img = getContext().getResources().getDrawable(R.drawable.icn_plus);
                holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                holder.text_ll.setVisibility(View.GONE);
            }


            // A new listener is set on each bind so that it captures the row's current position.
            holder.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("menu_id", infoArr.get(position).getMenu_id());

                        // The selection is toggled first; collapsing a row needs no request and
                        // only redraws.
                        infoArr.get(position).setIsSelected(!infoArr.get(position).isSelected());

                        if (infoArr.get(position).isSelected()) {

                            DBAdapter dbAdapter = new DBAdapter(getActivity());
                            dbAdapter.openDatabase();

                            ArrayList<SubMenuWrapper> subMenuWrapperArrayList = new ArrayList<>();
                            subMenuWrapperArrayList = dbAdapter.getSubMenu(infoArr.get(position).getMenu_id());
                            ContentWrapper contentWrapper = dbAdapter.getContent(infoArr.get(position).getMenu_id(), "", "");

                            // With cached sub menus the row expands at once and they are
                            // refreshed. With only cached content, the row is deselected because
                            // content has no rows to show, isActivitySwitched is set, and
                            // ContentActivity opens immediately while the refresh runs. With
                            // neither, the request's final flag is true and the response decides
                            // what to show.
                            if (subMenuWrapperArrayList.size() > 0)
                                new WebTask(getActivity(), "https://backend.example/api/Information_menu/fetch_sub_menu", jsonObject, InformationFragment.this, RequestCode.INFORMATION_SUB_MENU, false);
                            else if (!TextUtils.isEmpty(contentWrapper.getContent_id())) {
                                isActivitySwitched = true;
                                infoArr.get(position).setIsSelected(false);
                                new WebTask(getActivity(), "https://backend.example/api/Information_menu/fetch_sub_menu", jsonObject, InformationFragment.this, RequestCode.INFORMATION_SUB_MENU, false);
                                startActivity(new Intent(getActivity(), ContentActivity.class).putExtra("menu_id", contentWrapper.getMenu_id()));
                            } else
                                new WebTask(getActivity(), "https://backend.example/api/Information_menu/fetch_sub_menu", jsonObject, InformationFragment.this, RequestCode.INFORMATION_SUB_MENU, true);

                            dbAdapter.close();
                        }

                        // Redraws so the plus or minus icon and the sub menu area match the new
                        // selection.
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            return convertView;
        }


        /**
         * Caches a row's title and sub menu container so recycled rows skip findViewById.
         */
        public class ViewHolder {
            TextView titleTextView;
            LinearLayout text_ll;
        }
    }


}
