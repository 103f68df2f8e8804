/*
 * Shows a searchable list of forum topics that are kept in the local database and refreshed from a
 * web request. onCreateView binds the views, starts the request with task code 7 and at once fills
 * the list from the rows the database already holds. onComplete parses the reply, replaces the
 * stored rows and calls setForums again. setForums keeps only rows whose type matches the user's
 * LANGUAGE setting and wraps them in a new ForumAdapter, which the search box filters on each
 * edit. Tapping a title opens AddCommentActivity with that topic's title, id and description.
 */
package cancer.net.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.activities.AddCommentActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.ForumWrapper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumFragment extends Fragment implements WebCompleteTask {
    @Bind(R.id.forumListView)
    ListView forumListView;
    @Bind(R.id.searchEdt)
    EditText searchEdt;
    @Bind(R.id.search_rl)
    RelativeLayout searchRl;
    /**
     * Holds every stored forum row of either type, as last read by setForums.
     */
    ArrayList<ForumWrapper> wrapperList = new ArrayList<>();
    ForumAdapter forumAdapter;
    /**
     * One holder is shared by all rows, and getView points it at the current row's holder before
     * using it.
     */
    ForumAdapter.ViewHolder holder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forums, container, false);
        ButterKnife.bind(this, view);

        JSONObject object = new JSONObject();
        // Task code 7 is the code onComplete checks to recognise this reply.
        new WebTask(getActivity(), "https://forum-host.example/api/Patient_detail/get_forum", object, this, 7, false);
        // Fills the list from the database before the reply arrives, so cached topics show at once
        // and forumAdapter is set before the search watcher can fire.
        setForums();

        searchEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher reads the forumAdapter field on each edit, so after setForums swaps
                // in a new adapter, typing filters the new one.
                String text = searchEdt.getText().toString().toLowerCase(Locale.getDefault());
                forumAdapter.filter(text);
            }
        });

        return view;
    }

    @Override
    public void onComplete(String response, int taskcode) {
        Log.e("response", response);
        if (taskcode == 7) {
            try {
                // Rows are collected in a local list first, and a missing key or malformed JSON
                // throws into the catch below before the database is touched, so the stored rows
                // stay as they were.
                ArrayList<ForumWrapper> wrapperList = new ArrayList<>();
                JSONObject object = new JSONObject(response);
                if (object.has("forum")) {
                    JSONArray arrayforums = object.getJSONArray("forum");
                    for (int i = 0; i < arrayforums.length(); i++) {
                        JSONObject obj = arrayforums.getJSONObject(i);
                        ForumWrapper wrapper = new ForumWrapper();
                        wrapper.setTitle(obj.getString("title"));
                        wrapper.setDescription(obj.getString("description"));
                        wrapper.setFid(obj.getString("fid"));
                        wrapper.setType(obj.getString("type"));

                        wrapperList.add(wrapper);

                    }
                }
                // An empty or absent "forum" array leaves the cached rows in place. Otherwise all
                // stored forums are deleted, the new set is inserted and the list is rebuilt from
                // the database.
                if (!wrapperList.isEmpty()) {
                    DBAdapter db = new DBAdapter(getActivity());
                    db.openDatabase();
                    db.deleteForums();
                    db.insertForumList(wrapperList);
                    db.close();
                    setForums();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reads every row from the database, then keeps those of type "e" when LANGUAGE is "en_IN"
     * (ignoring case) and those of type "t" otherwise. For example, with rows typed e, t, e and
     * LANGUAGE "en_IN", two rows are shown. A new adapter replaces the old one each time.
     */
    public void setForums() {
        wrapperList = new ArrayList<>();
        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.openDatabase();
        wrapperList = dbAdapter.getForum();
        dbAdapter.close();
        ArrayList<ForumWrapper> forumWrappers = new ArrayList<ForumWrapper>();
        if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")){
            for(int i=0;i<wrapperList.size();i++){
                if(wrapperList.get(i).getType().equalsIgnoreCase("e")){
                    forumWrappers.add(wrapperList.get(i));
                }
            }
        }else{
            for(int i=0;i<wrapperList.size();i++){
                if(wrapperList.get(i).getType().equalsIgnoreCase("t")){
                    forumWrappers.add(wrapperList.get(i));
                }
            }
        }
        forumAdapter = new ForumAdapter(forumWrappers);
        forumListView.setAdapter(forumAdapter);
    }

    /**
     * infoArr is the displayed list and is the very list passed in. arraylist is a separate copy
     * of its starting contents, and filter draws from that copy.
     */
    public class ForumAdapter extends BaseAdapter {
        ArrayList<ForumWrapper> infoArr;
        private ArrayList<ForumWrapper> arraylist;

        public ForumAdapter(ArrayList<ForumWrapper> wrapperList) {
            this.infoArr = wrapperList;
            this.arraylist = new ArrayList<ForumWrapper>();
            this.arraylist.addAll(infoArr);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row already holds its ViewHolder in its tag, so the text view lookup
            // happens only when a new row is inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.custom_forum_item, null);
                holder = new ViewHolder();

                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            holder.titleTextView.setText(infoArr.get(position).getTitle());


            // The listener is set again on each bind, so a recycled row opens the topic at its
            // current position rather than the one it first showed.
            holder.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(),AddCommentActivity.class).putExtra("question",infoArr.get(position).getTitle())
                    .putExtra("forumId",infoArr.get(position).getFid())
                    .putExtra("answer",infoArr.get(position).getDescription()));
                }
            });
            return convertView;
        }

        @Override
        public int getCount() {
            return infoArr.size();
        }

        public class ViewHolder {
            TextView titleTextView;
        }


        @Override
        public Object getItem(int position) {
            return infoArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rebuilds infoArr from the full copy. Empty text restores every row; otherwise a row is
         * kept when its type matches the same language rule setForums uses and its lower-cased
         * title contains the text. For example, with titles "Diet Tips" and "Pain", the text "di"
         * keeps only "Diet Tips".
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            infoArr.clear();
            if (charText.length() == 0) {
                infoArr.addAll(arraylist);
            } else {
                for (ForumWrapper wp : arraylist) {
                    if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")){
                        if(wp.getType().equalsIgnoreCase("e")&&wp.getTitle().toLowerCase().contains(charText.toLowerCase())){
                            infoArr.add(wp);
                        }
                    }else{
                        if(wp.getType().equalsIgnoreCase("t")&&wp.getTitle().toLowerCase().contains(charText.toLowerCase())){
                            infoArr.add(wp);
                        }
                    }

                }
            }
            notifyDataSetChanged();
        }
    }

}
