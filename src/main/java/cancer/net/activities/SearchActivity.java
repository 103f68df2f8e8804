/*
 * Runs a paged word search against the server and lists the results. The keyboard's search action
 * starts a new query at page one, and a swipe-container pull asks for the next page of the same
 * word. Both post word, page and language through WebTask. onComplete parses the reply into
 * SearchWrapper items, creating the adapter for a first page or appending later pages to it.
 * Results and the search key are also kept in MyApplication, so onResume can rebuild the list when
 * show_dataListView is set. Tapping a row opens SearchContentDetailsActivity with that item.
 */
package cancer.net.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.SearchWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import swipe.SwipyRefreshLayout;
import swipe.SwipyRefreshLayoutDirection;

public class SearchActivity extends AppCompatActivity implements WebCompleteTask {
    /**
     * Null means the next reply starts a new list; non-null means replies are appended to it.
     */
    SearchAdapter searchAdapter;
    /**
     * Shared with the adapter's getView, which points it at the holder of each row it fills.
     */
    SearchAdapter.ViewHolder holder;
    @Bind(R.id.search_Edt)
    EditText searchEdt;
    @Bind(R.id.searchListView)
    ListView searchListView;
    @Bind(R.id.swipeContainer)
    SwipyRefreshLayout swipeContainer;
    DBAdapter dbAdapter;
    /**
     * Page of the last request: 1 for a new word, raised by one on each pull.
     */
    int page_count=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.search));
        ButterKnife.bind(this);


        dbAdapter=new DBAdapter(this);

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query. The method returns false for every action,
                // leaving the event unconsumed.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    // An empty box shows an error on the field and sends nothing.
                    if (TextUtils.isEmpty(searchEdt.getText().toString())) {
                        searchEdt.setError(getString(R.string.please_enter_data));
                        searchEdt.requestFocus();
                    } else {
                        // A new word starts again at page 1 with a fresh list.
                        page_count = 1;
                        searchAdapter = null;
                        JSONObject object = new JSONObject();
                        try {

                            object.put("word", searchEdt.getText().toString());
                            object.put("page", page_count);
                            if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN")) {
                                object.put("lang", "e");
                            } else {
                                object.put("lang", "t");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // When offline, the query is dropped without a message, though page_count
                        // and searchAdapter have already been reset.
                        if (MyApplication.isConnectingToInternet(SearchActivity.this)) {
                            // The key is stored before the request so onResume can put it back in
                            // the box.
                            MyApplication.getInstance().setSearchKey(searchEdt.getText().toString());
                            new WebTask(SearchActivity.this, "https://health-portal.example/api/Information_menu/searchdata", object, SearchActivity.this, RequestCode.SEARCH_INFORMATION, true);
                        }
                    }
                }
                return false;
            }
        });
        swipeContainer.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Both directions are handled the same way; the direction is only logged.
                Log.d("MainActivity", "Refresh triggered at "
                        + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));

                // The page is raised before asking, so the first pull after a new search requests
                // page 2.
                page_count=page_count+1;

                JSONObject object = new JSONObject();
                try {

                    // Uses whatever the box holds now, so if the text was edited since the search,
                    // the next page is asked for the edited word.
                    object.put("word", searchEdt.getText().toString());
                    object.put("page", page_count);
                    if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN")) {
                        object.put("lang", "e");
                    } else {
                        object.put("lang", "t");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (MyApplication.isConnectingToInternet(SearchActivity.this)) {
                    MyApplication.getInstance().setSearchKey(searchEdt.getText().toString());
                    new WebTask(SearchActivity.this, "https://health-portal.example/api/Information_menu/searchdata", object, SearchActivity.this, RequestCode.SEARCH_INFORMATION, true);
                } else {
                    // Offline nothing is asked: the page is not counted and the spinner stops.
                    page_count = page_count - 1;
                    swipeContainer.setRefreshing(false);
                }
            }
        });
        swipeContainer.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored list is restored only when it is non-empty and the flag is true. onPause
        // clears the flag on every pause, so the list comes back only if the flag is set again
        // before the next resume.
        if(MyApplication.getInstance().getSearchArr().size()>0 && MyApplication.show_dataListView==true){
           MyApplication.getInstance().hideSoftKeyBoard(SearchActivity.this);
            searchEdt.setText(MyApplication.getInstance().getSearchKey());
            searchEdt.setSelection(MyApplication.getInstance().getSearchKey().length());

            // A new adapter over the stored list, so later pulls append to it.
            searchAdapter=new SearchAdapter(MyApplication.getInstance().getSearchArr());
            searchListView.setAdapter(searchAdapter);
            }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.show_dataListView=false;
    }

    @Override
    public void onComplete(String response, int taskcode) {
        try{
            if (taskcode == RequestCode.SEARCH_INFORMATION) {
               // The spinner stops for every search reply, whatever its status.
               swipeContainer.setRefreshing(false);
                JSONObject responseObj=new JSONObject(response);
                // A missing status or unparsable reply throws; the exception is caught below and
                // nothing is shown.
                int status=responseObj.getInt("status");
                // Status 1 without a data key leaves the list as it was, with no message.
                if(status==1){
                    if (responseObj.has("data")) {
                        ArrayList<SearchWrapper> searchWrappers=new ArrayList<>();
                        JSONArray dataArray=responseObj.getJSONArray("data");
                        for (int i=0;i<dataArray.length();i++){
                            JSONObject subObj=dataArray.getJSONObject(i);
                            SearchWrapper searchWrapper=new SearchWrapper();
                            // Only keys present in each item are copied; absent ones are left
                            // unset on the wrapper.
                            if(subObj.has("title")){
                                searchWrapper.setTitle(subObj.getString("title"));
                            }
                            if(subObj.has("description")){
                                searchWrapper.setDescription(subObj.getString("description"));
                            }
                            if(subObj.has("title1")){
                                searchWrapper.setTitle1(subObj.getString("title1"));
                            }
                            if(subObj.has("description1")){
                                searchWrapper.setDescription1(subObj.getString("description1"));
                            }
                            if(subObj.has("type")){
                                searchWrapper.setType(subObj.getString("type"));
                            }
                            if(subObj.has("word")){
                                searchWrapper.setWord(subObj.getString("word"));
                            }
                            if(subObj.has("id")){
                                searchWrapper.setId(subObj.getString("id"));
                            }
                            if(subObj.has("url")){
                                searchWrapper.setUrl(subObj.getString("url"));
                            }
                            searchWrappers.add(searchWrapper);
                        }
                        // This page alone is stored first. For an appended page it is replaced
                        // below by the adapter's full list.
                        MyApplication.getInstance().setSearchArr(searchWrappers);

                        // First page of a search: a new adapter takes this page's list as its own.
                        if(searchAdapter==null){
                            searchAdapter=new SearchAdapter(searchWrappers);
                            searchListView.setAdapter(searchAdapter);
                        }else{
                            // Later page: its items are appended. A 10-item first page followed by
                            // a 10-item second page leaves the adapter holding 20.
                            searchAdapter.notify(searchWrappers);
                            // kept whole, so coming back shows every page loaded
                            MyApplication.getInstance().setSearchArr(searchAdapter.searchArr);
                        }
                    }
                }
                else{
                    // Any status other than 1 is reported as no data.
                    Toast.makeText(SearchActivity.this, getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                MyApplication.getInstance().hideSoftKeyBoard(SearchActivity.this);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over a SearchWrapper list that it keeps and grows in place through notify.
     */
    public class SearchAdapter extends BaseAdapter {
        ArrayList<SearchWrapper> searchArr;

        boolean isVideoSelected=false;
        public SearchAdapter( ArrayList<SearchWrapper> infoArr) {
            this.searchArr = infoArr;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused the same way as in the report list, with the holder carried in the
            // view's tag.
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.search_information_item_text, null);
                holder = new ViewHolder();
                holder.titleTextView = (TextViewOpenSansRegular) convertView.findViewById(R.id.titleTextView);
                holder.descriptionTextView = (TextViewOpenSansRegular) convertView.findViewById(R.id.descriptionTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows show title1 and description1 parsed as HTML, not title and description.
            final SearchWrapper searchWrapper=searchArr.get(position);
            holder.titleTextView.setText(Html.fromHtml(searchWrapper.getTitle1()));
            holder.descriptionTextView.setText(Html.fromHtml(searchWrapper.getDescription1()));
            // A new listener is set on every bind, so a recycled row opens the item at its current
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SearchActivity.this,SearchContentDetailsActivity.class).putExtra("modal",searchArr.get(position)));
                }
            });
            return convertView;
        }

        @Override
        public int getCount() {
            return searchArr.size();
        }

        @Override
        public Object getItem(int position) {
            return searchArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Appends each new item to the adapter's own list and calls notifyDataSetChanged after
         * every item. An empty list adds and notifies nothing.
         */
        public void notify(ArrayList<SearchWrapper> searchArr){

            for(int i=0;i<searchArr.size();i++) {
                this.searchArr.add(searchArr.get(i));
                notifyDataSetChanged();
            }

        }
        public class ViewHolder {
            LinearLayout text_ll;
            TextViewOpenSansRegular titleTextView, descriptionTextView;
        }
    }
}
