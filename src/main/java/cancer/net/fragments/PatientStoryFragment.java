/*
 * Shows a list of patient stories from a backend endpoint, with a cached copy kept in user data
 * under "PATIENT_STORY". When the fragment's view is created and a cached copy exists, it is
 * parsed and shown at once, and a request with task code 7 goes out whatever the network state.
 * With no cache, a request is sent only when the device is online. Both requests carry a "lang"
 * code taken from the LANGUAGE preference, and the two differ only in their final flag. onComplete
 * stores each reply as the new cache and passes it to parsePatientStory, which builds a
 * ForumAdapter for the list; tapping a row opens PatientDetailActivity with that row's position.
 */
package cancer.net.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.activities.MainActivity;
import cancer.net.activities.PatientDetailActivity;
import cancer.net.application.MyApplication;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.PatientStoryWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientStoryFragment extends Fragment implements WebCompleteTask {

    @Bind(R.id.patientStoryListView)
    ListView patientStoryListView;

    /**
     * Holder of the row that ForumAdapter.getView is currently filling; it is kept on the fragment
     * and reassigned on every getView call, so it has no meaning between calls.
     */
    ForumAdapter .ViewHolder holder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_patient_story, container, false);

        // Must run before parsePatientStory below, because that method sets the adapter on the
        // bound patientStoryListView.
        ButterKnife.bind(this, view);

        if(!TextUtils.isEmpty(MyApplication.getUserData("PATIENT_STORY"))) {
            // Show the cached stories first, then refresh them quietly in the background
            parsePatientStory(MyApplication.getUserData("PATIENT_STORY"));
            // The language code is "e" when LANGUAGE equals "en_IN" in any letter case, and "t"
            // for any other value.
            JSONObject object  = new JSONObject();
            if(MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN")) {
                try {
                    object.put("lang", "e");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else  {
                try {
                    object.put("lang", "t");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Task code 7 is the value onComplete switches on, so the reply to this request is
            // stored and parsed there.
            new WebTask(getActivity(), "https://app-backend.example/api/Information_menu/patients_story", object, this, 7, false);
        }
        else if(MyApplication.isConnectingToInternet(getActivity())) {

            JSONObject object  = new JSONObject();
            if(MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN")) {
                try {
                    object.put("lang", "e");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else  {
                try {
                    object.put("lang", "t");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new WebTask(getActivity(), "https://app-backend.example/api/Information_menu/patients_story", object, this, 7, true);
        }
        return  view;
    }

    @Override
    public void onComplete( String response, int taskcode) {
        // Every reply is logged in full at error level, whatever its task code.
        Log.e("response", response);
        switch (taskcode) {

            case 7:

                try {

                   // The cache is overwritten before parsing, so the next view creation shows this
                   // reply even if it fails to parse now.
                   MyApplication.saveUserData("PATIENT_STORY", response);
                    parsePatientStory(response);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Turns a reply such as {"data":[{...}]} into one PatientStoryWrapper per array element and
     * installs a new ForumAdapter. Each element must hold all seven string keys; one missing key
     * throws a JSONException, which is caught below before any adapter is set, so the list keeps
     * whatever it showed before. A reply without a "data" key gives an empty adapter, which clears
     * the list.
     */
    private void parsePatientStory(String response) {
        try {
            ArrayList<PatientStoryWrapper> wrapperList = new ArrayList<>();
            JSONObject object  = new JSONObject(response);
            if(object.has("data")) {

                JSONArray arr  = object.getJSONArray("data");
                for(int i =  0 ; i < arr.length() ; i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    PatientStoryWrapper wrapper = new PatientStoryWrapper();
                    wrapper.setId(obj.getString("id"));
                    wrapper.setName(obj.getString("name"));
                    wrapper.setAge(obj.getString("age"));
                    wrapper.setLocation(obj.getString("location"));
                    wrapper.setStory(obj.getString("story"));
                    wrapper.setImage(obj.getString("image"));
                    wrapper.setStory_date(obj.getString("story_date"));
                    wrapperList.add(wrapper);
                }
            }
            // A fresh adapter replaces the old one each time, so a refreshed reply replaces the
            // cached rows rather than adding to them.
            patientStoryListView.setAdapter(new ForumAdapter (wrapperList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // LOAD_TYPE_SELECTED is a static field shared with other screens (QuestionFragment's login
        // dialog sets it to LOAD_SIGN_IN). When it is set, returning to this fragment sends the
        // host, which must be a MainActivity, to the sign-in screen.
        if(MenuFragment.LOAD_TYPE_SELECTED == MenuFragment.LOAD_SIGN_IN) {
            ((MainActivity) getActivity()).loadFragment(MenuFragment.LOAD_SIGN_IN);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with ButterKnife.bind in onCreateView; it sets patientStoryListView back to null
        // once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Inner, non-static adapter, so it can call the fragment's getActivity and startActivity. It
     * reads from the list it was built with and never changes it.
     */
    public class ForumAdapter extends BaseAdapter {

        ArrayList<PatientStoryWrapper> infoArr;
        public ForumAdapter(ArrayList<PatientStoryWrapper> infoArr) {
            this.infoArr = infoArr;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row layout is inflated only when the list has no recycled view to offer;
            // otherwise the holder stored in the recycled view's tag is reused.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.custom_patient_story_item, null);
                holder = new ViewHolder();

                holder.nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
                holder.locationTextView = (TextView) convertView.findViewById(R.id.locationTextView);
                holder.ageTextView = (TextView) convertView.findViewById(R.id.ageTextView);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            holder.nameTextView.setText(infoArr.get(position).getName());
            holder.locationTextView.setText(infoArr.get(position).getLocation());
            // The age is joined directly to the years_old string. For example, age "45" and a
            // string of " years old" give "45 years old", so any space has to come from the string
            // resource.
            holder.ageTextView.setText(infoArr.get(position).getAge()+getActivity().getString(R.string.years_old));

            // The listener is set again on every bind, so a recycled row opens the position it now
            // shows rather than the one it was first inflated for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the index is passed under "pos", not the wrapper itself.
                    startActivity(new Intent(getActivity(), PatientDetailActivity.class).putExtra("pos", position));
                }
            });
            return convertView;
        }
        @Override
        public int getCount() {
            return infoArr.size();
        }

        @Override
        public Object getItem(int position) {
            return infoArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across a reload.
            return position;
        }


        /**
         * Caches the three text views of one row so that recycled rows skip the findViewById
         * lookups.
         */
        public class ViewHolder {
            TextView nameTextView;
            TextView locationTextView;
            TextView ageTextView;
        }
    }
}
