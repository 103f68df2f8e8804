/*
 * Shows a fixed list of four forum topic titles with no click handling. onCreate binds the list
 * view and gives it a ForumAdapter built from infoArr; the adapter inflates rows from
 * custom_forum_item and caches each row's title view in a ViewHolder tag. Back and Up both finish
 * the screen.
 */
package cancer.net.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;

public class ForumActivity extends ActionBarActivity {

    /**
     * Hard-coded topic titles; their order is the row order and getCount follows their length,
     * four here.
     */
    private String[] infoArr = {"Bone Mets", "Liver Mets", "Lung Mets", "Brain Mets"};

    @Bind(R.id.forumListView)
    ListView forumListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forums);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.back));

        // Must run before setAdapter below, since forumListView is null until bound.
        ButterKnife.bind(this);

        forumListView.setAdapter(new ForumActivity.ForumAdapter(infoArr));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    public class ForumAdapter extends BaseAdapter {
        String[] infoArr;
        private ViewHolder holder;

        public ForumAdapter(String[] infoArr) {
            this.infoArr = infoArr;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            // A recycled row already carries its ViewHolder as tag, so only new rows inflate and
            // look up the title view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.custom_forum_item, null);
                holder = new ViewHolder();
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Row text is set on every call because a recycled row still shows the title of its
            // earlier position.
            holder.titleTextView.setText(infoArr[position]);
            return convertView;
        }

        @Override
        public int getCount() {
            return infoArr.length;
        }

        @Override
        public Object getItem(int position) {
            return infoArr[position];
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, which stay stable since the array never changes.
            return position;
        }

        public class ViewHolder {
            TextView titleTextView;
        }
    }
}
