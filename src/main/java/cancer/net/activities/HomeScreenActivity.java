/*
 * Lets the user choose which of seven menu entries serves as the home screen. The choice lives in
 * user data as a 1-based HOME_SCREEN_POSITION; onCreate loads it as a 0-based index, fills
 * homeArrayList and hands it to HomeScreeAdapter. The adapter draws each title, puts a check image
 * on the selected row and writes the choice back when a row is tapped. closeImgBtn hides the
 * instruction panel and reveals the heading and list.
 */
package cancer.net.activities;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.TextViewOpenSansRegular;

import java.util.ArrayList;

public class HomeScreenActivity extends ActionBarActivity {

    private ArrayList<String> homeArrayList = new ArrayList<String>();
    /**
     * 0-based index into homeArrayList shared by onCreate and every row's click listener; it must
     * stay within 0..6 because getView reads that entry on every draw.
     */
    int selectedPosition;

    @Bind(R.id.homeListView)
    ListView homeListView;

    @OnClick(R.id.headingTextiew)
    public void headingTextiew() {
    }

    @Bind(R.id.headingTextiew)
    TextViewOpenSansRegular headingTextiew;

    @Bind(R.id.instructionTxt)
    TextViewOpenSansRegular instructionTxt;

    @Bind(R.id.closeImgBtn)
    ImageButton closeImgBtn;

    @Bind(R.id.instructionBg)
    RelativeLayout instructionBg;

    @OnClick(R.id.closeImgBtn)
    public void closeImgBtn() {

        // Shows the heading and the list, and hides the instruction panel along with this button
        // itself.
        headingTextiew.setVisibility(View.VISIBLE);
        homeListView.setVisibility(View.VISIBLE);
        instructionBg.setVisibility(View.GONE);
        closeImgBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.back));

        ButterKnife.bind(this);

        // The stored value is 1-based: a saved 3 gives index 2, the third entry. It must parse as
        // an integer, or parseInt throws NumberFormatException.
        selectedPosition = Integer.parseInt(MyApplication.getUserData("HOME_SCREEN_POSITION")) - 1;

        // Insertion order defines the positions the saved index refers to; reordering these lines
        // changes which entry a saved value picks.
        homeArrayList.add(getString(R.string.menuhome));
        homeArrayList.add(getString(R.string.information));
        homeArrayList.add(getString(R.string.QUESTIONS));
        homeArrayList.add(getString(R.string.symtom_tracker));
        homeArrayList.add(getString(R.string.mood_tracker));
        homeArrayList.add(getString(R.string.reminder));
        homeArrayList.add(getString(R.string.forum));

        homeListView.setAdapter(new HomeScreeAdapter(homeArrayList));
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

    public class HomeScreeAdapter extends BaseAdapter {
        ArrayList<String> homeArrayList;

        public HomeScreeAdapter(ArrayList<String> homeArrayList) {
            this.homeArrayList = homeArrayList;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.custom_home_screen_item, null);
                holder = new ViewHolder();
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleTextView.setText(MyApplication.menutitleTxt(homeArrayList.get(position)));
            // Every row draw also rewrites the heading from the selected entry, so after
            // notifyDataSetChanged the heading shows its menutitleTxt form.
            headingTextiew.setText(MyApplication.menutitleTxt(homeArrayList.get(selectedPosition)));
            // Only the selected row gets the check image on its right; other rows have their
            // compound drawables cleared, which a recycled row needs because it may still hold the
            // check.
            if (position == selectedPosition) {
                Drawable img = getResources().getDrawable(R.drawable.check);
                holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            } else {
                getResources().getDrawable(R.drawable.check);
                holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // A fresh listener on each draw captures this row's position; a tap saves position
            // plus one, e.g. index 4 is stored as 5, then redraws all rows to move the check.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = position;
                    headingTextiew.setText(homeArrayList.get(selectedPosition));
                    MyApplication.saveUserData("HOME_SCREEN_POSITION", "" + (selectedPosition + 1));
                    notifyDataSetChanged();

                }
            });
            return convertView;
        }

        @Override
        public int getCount() {
            return homeArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return homeArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Scratch holder reassigned on each getView call; it keeps no state between calls.
         */
        private ViewHolder holder;

        public class ViewHolder {
            TextView titleTextView;
        }
    }
}
