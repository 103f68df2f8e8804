/*
 * Shows a health report screen that switches between a list panel and a graph panel, and lets the
 * user post a new value to the server. onCreate reads the title and type extras, binds the views
 * and wires three ripple buttons. The list and graph buttons swap which panel is visible and which
 * switch images are lit, and the add button opens a popup. In the popup, tapping the date opens a
 * date picker whose choice is written back into the popup. Add sends number, date, user id and
 * type through WebTask, whose reply reaches onComplete.
 */
package cancer.net.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;

import com.andexert.library.RippleView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportListActivity extends AppCompatActivity implements WebCompleteTask {
    @Bind(R.id.graph)
    LinearLayout graph;
    @Bind(R.id.graphRV)
    RippleView graphRV;
    @Bind(R.id.listRV)
    RippleView listRV;
    @Bind(R.id.addSymptomRl)
    RippleView addSymptomRl;
    @Bind(R.id.reportListView)
    ListView reportListView;
    @Bind(R.id.bottomLL)
    LinearLayout bottomLL;

    @Bind(R.id.listTxt)
    ImageView listTxt;
    @Bind(R.id.graphTxt)
    ImageView graphTxt;

    @Bind(R.id.addtitleTxt)
    TextView addtitleTxt;

    /**
     * Date text of the most recently opened popup. It is a field so the date listener, which is
     * created once, can write into it.
     */
    TextViewOpenSansRegular dialogdateTxt;
    /**
     * year, month and day hold the last picked date, with month zero-based as DatePicker reports
     * it.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Passed to showDialog and matched in onCreateDialog to build the date picker.
     */
    private final int DATE_DIALOG_ID = 1;
    /**
     * Report type from the launching intent's type extra, sent with every added value.
     */
    String typeStr = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        // The layout must be set before ButterKnife.bind, because bind looks up every bound view
        // and fails on a missing one.
        setContentView(R.layout.health_list_graph_fragment_layout);
        ButterKnife.bind(this);
        addtitleTxt.setText(getIntent().getStringExtra("title"));

        // getExtras() is used directly, so the activity must be started with extras present.
        typeStr = getIntent().getExtras().getString("type");
        // The LANGUAGE value picks between two drawable sets. Any value other than en_IN, compared
        // case-insensitively, uses the _turk images. Both sets start with the list switch lit.
        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            graphTxt.setImageResource(R.drawable.switch_graph_off);
            listTxt.setImageResource(R.drawable.switch_list_on);
        } else {
            graphTxt.setImageResource(R.drawable.switch_graph_off_turk);
            listTxt.setImageResource(R.drawable.switch_list_on_turk);
        }
        // Showing the list hides the graph panel with GONE and lights the list switch image.
        listRV.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                reportListView.setVisibility(View.VISIBLE);
                graph.setVisibility(View.GONE);
                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    graphTxt.setImageResource(R.drawable.switch_graph_off);
                    listTxt.setImageResource(R.drawable.switch_list_on);
                } else {
                    graphTxt.setImageResource(R.drawable.switch_graph_off_turk);
                    listTxt.setImageResource(R.drawable.switch_list_on_turk);
                }
            }
        });
        // The mirror case: the list is removed from layout, the graph becomes visible and the
        // graph switch image is lit.
        graphRV.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                reportListView.setVisibility(View.GONE);
                graph.setVisibility(View.VISIBLE);
                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    graphTxt.setImageResource(R.drawable.switch_graph_on);
                    listTxt.setImageResource(R.drawable.switch_list_off);
                } else {
                    graphTxt.setImageResource(R.drawable.switch_graph_on_turk);
                    listTxt.setImageResource(R.drawable.switch_list_off_turk);
                }
            }
        });
        addSymptomRl.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                setvalueDialog();
            }
        });

        // new String[10] holds ten nulls, so the list shows ten rows of the plain
        // report_list_layout. getView never reads the array entries.
        ReportAdapter reportAdapter=new ReportAdapter(new String[10]);
        reportListView.setAdapter(reportAdapter);
    }

    /**
     * Only ADD_CA_VALUE replies are handled, and the response is only printed. Other task codes
     * are ignored.
     */
    @Override
    public void onComplete(String response, int taskcode) {
        if (taskcode == RequestCode.ADD_CA_VALUE) {
            System.out.println("response" + response);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back finishes the activity only on its first key-down event. Repeats from a held key fall
     * through to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ReportListActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call builds a new popup with a transparent window background, so only the popup
     * layout's own drawing shows.
     */
    public void setvalueDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_health_value_popup);
        dialog.show();
        final TextViewOpenSansRegular titleTxt = (TextViewOpenSansRegular) dialog.findViewById(R.id.title_nameTxt);
        // Reassigned on every popup so the date listener writes into the popup currently open.
        dialogdateTxt = (TextViewOpenSansRegular) dialog.findViewById(R.id.dateText);
        final EditTextOpenSansRegular entervalueEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.valueEdt);
        // The popup title is cleared rather than filled.
        titleTxt.setText("");
        dialogdateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Managed-dialog call. The first time, onCreateDialog builds the picker; the
                // activity then reuses that dialog on later calls, so its starting date is the one
                // set when it was first created.
                showDialog(DATE_DIALOG_ID);
            }
        });
        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button addBtn = (Button) dialog.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request is built, and its views are still read
                // afterwards. Neither input is checked, so an empty number or date is sent as an
                // empty string.
                dialog.dismiss();
                JSONObject dataObject = new JSONObject();
                try {
                    dataObject.put("number", entervalueEdt.getText().toString());
                    dataObject.put("date", dialogdateTxt.getText().toString());
                    dataObject.put("userid", MyApplication.getUserData("USER_ID"));
                    dataObject.put("type", typeStr);
                    // The reply comes back to onComplete under ADD_CA_VALUE. If any put throws,
                    // the catch below skips the request entirely.
                    new WebTask(ReportListActivity.this, "https://health-portal.example/api/Healthprofile/ca_report", dataObject,
                            ReportListActivity.this, RequestCode.ADD_CA_VALUE, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Any id other than DATE_DIALOG_ID returns null, so no dialog is created for it.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = null;
        switch (id) {
            case DATE_DIALOG_ID:
                // Opens on today's year, month and day of month from the device calendar.
                dialog = new DatePickerDialog(this, datePickerListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                break;
        }
        return dialog;
    }

    /**
     * Formats the picked date as day-month-year with two-digit day and month. DatePicker months
     * run 0 to 11, so one is added, and values below 10 get a leading zero. For example, month
     * index 2 with day 5 gives 05-03 followed by the year.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            String days = "" + day;
            String months = "" + (month + 1);
            if (month + 1 < 10) {
                months = "0" + (month + 1);
            }
            if (day < 10) {
                days = "0" + day;
            }
            String time = (days + "-" + months + "-" + year);
            dialogdateTxt.setText(time);
        }
    };

    /**
     * Adapter over a string array whose length sets the row count. Items are the array entries,
     * and ids are the positions.
     */
    public class ReportAdapter extends BaseAdapter {
        String[] infoArr;
        private ViewHolder holder;

        public ReportAdapter(String[] infoArr) {
            this.infoArr = infoArr;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the list offers no recycled view. Its ViewHolder is
            // stored as the view's tag and read back when the view is reused.
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.report_list_layout, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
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
            return position;
        }

        public class ViewHolder {

            TextView titleTextView;

        }
    }
}
