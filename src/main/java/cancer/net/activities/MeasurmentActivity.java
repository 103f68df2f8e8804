/*
 * Shows a user's arm measurement history, with surgical and non-surgical side values per date
 * under wrist, upper arm and forearm types. The history can be shown as a sticky-header list or as
 * a line chart of one type, and the full history can be emailed as a PDF table. onCreate fills
 * measurmentWrapperArrayList from the local database when offline, or starts a web fetch whose
 * reply is parsed in onComplete. That one list object is shared by the list adapter, the chart
 * filter and the PDF builder, so a row deleted in the list also drops out of later charts and
 * reports. Showing the graph or picking a spinner type copies the matching rows into
 * graphmeasurmentWrapperArrayList and calls setGraph. setGraph fills the x, y, z and title arrays,
 * and openChart reads them to draw the chart.
 */
package cancer.net.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.stickylistheaders.StickyListHeadersAdapter;
import cancer.net.stickylistheaders.StickyListHeadersListView;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.MeasurmentWrapper;

import com.andexert.library.RippleView;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web replies for both the fetch and the delete come back through onComplete, and the request code
 * tells them apart.
 */
public class MeasurmentActivity extends AppCompatActivity implements WebCompleteTask {
    @Bind(R.id.listTxt)
    ImageView listTxt;
    @Bind(R.id.listRV)
    RippleView listRV;
    @Bind(R.id.graphTxt)
    ImageView graphTxt;
    @Bind(R.id.graphRV)
    RippleView graphRV;
    @Bind(R.id.topLL)
    LinearLayout topLL;
    @Bind(R.id.measurmenttypeSpinner)
    Spinner measurmenttypeSpinner;
    @Bind(R.id.measurmentListView)
    StickyListHeadersListView measurmentListView;
    @Bind(R.id.graph)
    LinearLayout graph;
    /**
     * X-axis label for each chart point, holding that row's date string. It is indexed like x, y
     * and z and rebuilt by setGraph.
     */
    private String[] title;
    /**
     * Chart x positions, which are the row indexes 0..n-1 after the date sort.
     */
    int[] x;
    /**
     * Surgical-side values for the chart, parallel to x.
     */
    double[] y;
    /**
     * Non-surgical-side values for the chart, parallel to x.
     */
    double[] z;
    /**
     * All loaded measurements. This same list object is handed to MeasurmentAdapter, so removals
     * made from the list view also change what the graph and the PDF see.
     */
    ArrayList<MeasurmentWrapper> measurmentWrapperArrayList = new ArrayList<>();
    /**
     * Rows of the currently selected type only. It is refilled before each chart draw and then
     * sorted in place by setGraph.
     */
    final ArrayList<MeasurmentWrapper> graphmeasurmentWrapperArrayList = new ArrayList<>();
    /**
     * The chart currently shown. It is replaced on each openChart call and read by that chart's
     * click listener.
     */
    private GraphicalView mChart;
    public static final String TAG = "MeasurmentActivity";
    /**
     * The last generated report file, checked for existence before it is attached to the email.
     */
    File pdfFile = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.measurment_layout);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.measurement_history));

        // The toggle images come in two sets: en_IN picks the first set and any other language
        // picks the alternate set. The list view starts as the selected mode.
        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            graphTxt.setImageResource(R.drawable.switch_graph_off);
            listTxt.setImageResource(R.drawable.switch_list_on);
        } else {
            graphTxt.setImageResource(R.drawable.switch_graph_off_turk);
            listTxt.setImageResource(R.drawable.switch_list_on_turk);
        }
        // List mode shows the sticky list and hides both the chart and the type spinner, since the
        // spinner only filters the chart.
        listRV.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                measurmentListView.setVisibility(View.VISIBLE);
                graph.setVisibility(View.GONE);
                measurmenttypeSpinner.setVisibility(View.GONE);
                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    graphTxt.setImageResource(R.drawable.switch_graph_off);
                    listTxt.setImageResource(R.drawable.switch_list_on);
                } else {
                    graphTxt.setImageResource(R.drawable.switch_graph_off_turk);
                    listTxt.setImageResource(R.drawable.switch_list_on_turk);
                }
            }
        });
        // Graph mode shows the chart and the spinner and redraws the chart for the spinner's
        // current type each time it is tapped.
        graphRV.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                measurmentListView.setVisibility(View.GONE);
                graph.setVisibility(View.VISIBLE);
                measurmenttypeSpinner.setVisibility(View.VISIBLE);
                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    graphTxt.setImageResource(R.drawable.switch_graph_on);
                    listTxt.setImageResource(R.drawable.switch_list_off);
                } else {
                    graphTxt.setImageResource(R.drawable.switch_graph_on_turk);
                    listTxt.setImageResource(R.drawable.switch_list_off_turk);
                }
                // Whichever branch runs, it refills graphmeasurmentWrapperArrayList with the rows
                // whose type label equals the selected spinner text, ignoring case, and then
                // redraws. The match works because rows are labelled with the same string
                // resources that the spinner lists.
                if (measurmenttypeSpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.wrist))) {
                    graphmeasurmentWrapperArrayList.clear();
                    for (int i = 0; i < measurmentWrapperArrayList.size(); i++) {
                        if (measurmenttypeSpinner.getSelectedItem().toString().equalsIgnoreCase(measurmentWrapperArrayList.get(i).getTypeStr())) {
                            graphmeasurmentWrapperArrayList.add(measurmentWrapperArrayList.get(i));
                        }
                    }
                    setGraph(graphmeasurmentWrapperArrayList);
                } else if (measurmenttypeSpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.wrist))) {
                    graphmeasurmentWrapperArrayList.clear();
                    for (int i = 0; i < measurmentWrapperArrayList.size(); i++) {
                        if (measurmenttypeSpinner.getSelectedItem().toString().equalsIgnoreCase(measurmentWrapperArrayList.get(i).getTypeStr())) {
                            graphmeasurmentWrapperArrayList.add(measurmentWrapperArrayList.get(i));
                        }
                    }
                    setGraph(graphmeasurmentWrapperArrayList);
                } else {
                    graphmeasurmentWrapperArrayList.clear();
                    for (int i = 0; i < measurmentWrapperArrayList.size(); i++) {
                        if (measurmenttypeSpinner.getSelectedItem().toString().equalsIgnoreCase(measurmentWrapperArrayList.get(i).getTypeStr())) {
                            graphmeasurmentWrapperArrayList.add(measurmentWrapperArrayList.get(i));
                        }
                    }
                    setGraph(graphmeasurmentWrapperArrayList);
                }

            }
        });
        // Spinner order is wrist, upper arm, forearm, so wrist is the type charted when the graph
        // is first opened.
        ArrayList<String> measurementtypeArrayList = new ArrayList<>();
        measurementtypeArrayList.add(getString(R.string.wrist));
        measurementtypeArrayList.add(getString(R.string.upperarm));
        measurementtypeArrayList.add(getString(R.string.forearm));
        ArrayAdapter<String> measurementTypes = new ArrayAdapter<String>(this, R.layout.spinner_item, measurementtypeArrayList);
        measurmenttypeSpinner.setAdapter(measurementTypes);

        // When offline, rows come straight from the local database and the adapter is set at once.
        // No spinner listener is attached on this path, so the chart redraws only when the graph
        // toggle is tapped. When online, the list stays empty until onComplete runs.
        if (!MyApplication.isConnectingToInternet(this)) {
            DBAdapter dbAdapter = new DBAdapter(this);
            dbAdapter.openDatabase();
            measurmentWrapperArrayList.addAll(dbAdapter.getMeasurement());
            MeasurmentAdapter measurmentAdapter = new MeasurmentAdapter(this, measurmentWrapperArrayList);
            measurmentListView.setAdapter(measurmentAdapter);
            // The database is closed only after addAll has copied its rows into the activity's
            // list.
            dbAdapter.closeDataBase();
        } else {
            getmeasurementData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow simply finishes this activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts an asynchronous fetch of the logged-in user's measurements, keyed by the stored user
     * id. The reply arrives in onComplete under GET_LYMPREPORTCODE.
     */
    public void getmeasurementData() {
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("userid", MyApplication.getUserData("USER_ID"));
            new WebTask(this, "https://health-portal.example/api/Healthprofile/get_lympreport", dataObject, this, RequestCode.GET_LYMPREPORTCODE, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The report fetch rebuilds the list, the adapter and the spinner listener, while a delete
     * reply is only logged.
     */
    @Override
    public void onComplete(String response, int taskcode) {
        Log.v(TAG, response);
        if (taskcode == RequestCode.GET_LYMPREPORTCODE) {
            if (response != null) {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // A reply without a data key leaves the current list and adapter unchanged.
                    if (responseObject.has("data")) {
                        // Clearing first makes a repeat fetch replace rows rather than append
                        // them. If an array or a row field is missing, getJSONArray or getString
                        // throws part way through, and the catch below leaves the list holding
                        // only the rows parsed so far.
                        measurmentWrapperArrayList.clear();
                        JSONObject dataObject = responseObject.getJSONObject("data");
                        JSONArray forearmArray = dataObject.getJSONArray("forearm");
                        JSONArray wristArray = dataObject.getJSONArray("wrist");
                        JSONArray upperArray = dataObject.getJSONArray("upper");
                        // Rows are appended in forearm, wrist, upper arm order. The sticky list
                        // groups consecutive rows, so this order is also the order of the headers
                        // on screen.
                        for (int i = 0; i < forearmArray.length(); i++) {
                            JSONObject subObj = forearmArray.getJSONObject(i);
                            MeasurmentWrapper measurmentWrapper = new MeasurmentWrapper();
                            measurmentWrapper.setDate(subObj.getString("date"));
                            measurmentWrapper.setNonsurgical(subObj.getString("nonsurgical"));
                            measurmentWrapper.setSurgical(subObj.getString("surgical"));
                            measurmentWrapper.setId(subObj.getString("id"));
                            // The type label is the localized resource string, the same text the
                            // spinner offers, so filtering by spinner text finds these rows.
                            measurmentWrapper.setTypeStr(getString(R.string.forearm));
                            measurmentWrapperArrayList.add(measurmentWrapper);
                        }
                        for (int i = 0; i < wristArray.length(); i++) {
                            JSONObject subObj = wristArray.getJSONObject(i);
                            MeasurmentWrapper measurmentWrapper = new MeasurmentWrapper();
                            measurmentWrapper.setDate(subObj.getString("date"));
                            measurmentWrapper.setNonsurgical(subObj.getString("nonsurgical"));
                            measurmentWrapper.setSurgical(subObj.getString("surgical"));
                            measurmentWrapper.setId(subObj.getString("id"));
                            measurmentWrapper.setTypeStr(getString(R.string.wrist));
                            measurmentWrapperArrayList.add(measurmentWrapper);
                        }
                        for (int i = 0; i < upperArray.length(); i++) {
                            JSONObject subObj = upperArray.getJSONObject(i);
                            MeasurmentWrapper measurmentWrapper = new MeasurmentWrapper();
                            measurmentWrapper.setDate(subObj.getString("date"));
                            measurmentWrapper.setNonsurgical(subObj.getString("nonsurgical"));
                            measurmentWrapper.setSurgical(subObj.getString("surgical"));
                            measurmentWrapper.setId(subObj.getString("id"));
                            measurmentWrapper.setTypeStr(getString(R.string.upperarm));
                            measurmentWrapperArrayList.add(measurmentWrapper);
                        }
                        // The listener is attached only after the list is filled and is replaced
                        // on every successful fetch. It redraws the chart for the picked type in
                        // the same way as the graph toggle.
                        measurmenttypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (measurmenttypeSpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.wrist))) {
                                    graphmeasurmentWrapperArrayList.clear();
                                    for (int i = 0; i < measurmentWrapperArrayList.size(); i++) {
                                        if (measurmenttypeSpinner.getSelectedItem().toString().equalsIgnoreCase(measurmentWrapperArrayList.get(i).getTypeStr())) {
                                            graphmeasurmentWrapperArrayList.add(measurmentWrapperArrayList.get(i));
                                        }
                                    }
                                    setGraph(graphmeasurmentWrapperArrayList);
                                } else if (measurmenttypeSpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.wrist))) {
                                    graphmeasurmentWrapperArrayList.clear();
                                    for (int i = 0; i < measurmentWrapperArrayList.size(); i++) {
                                        if (measurmenttypeSpinner.getSelectedItem().toString().equalsIgnoreCase(measurmentWrapperArrayList.get(i).getTypeStr())) {
                                            graphmeasurmentWrapperArrayList.add(measurmentWrapperArrayList.get(i));
                                        }
                                    }
                                    setGraph(graphmeasurmentWrapperArrayList);
                                } else {
                                    graphmeasurmentWrapperArrayList.clear();
                                    for (int i = 0; i < measurmentWrapperArrayList.size(); i++) {
                                        if (measurmenttypeSpinner.getSelectedItem().toString().equalsIgnoreCase(measurmentWrapperArrayList.get(i).getTypeStr())) {
                                            graphmeasurmentWrapperArrayList.add(measurmentWrapperArrayList.get(i));
                                        }
                                    }
                                    setGraph(graphmeasurmentWrapperArrayList);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // A new adapter is set on every fetch. It wraps measurmentWrapperArrayList
                        // itself rather than a copy.
                        MeasurmentAdapter measurmentAdapter = new MeasurmentAdapter(this, measurmentWrapperArrayList);
                        measurmentListView.setAdapter(measurmentAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else if (taskcode == RequestCode.DELETE_CODE) {
            // The row was already removed locally when the user confirmed, so the reply only needs
            // to be logged.
            Log.v("deleting_measurement ", response);
        }
    }


    /**
     * Feeds measurement rows to the sticky-header list: one row per measurement with a delete
     * icon, plus a header over each run of consecutive rows that share a header id.
     */
    public class MeasurmentAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        private String[] countries;
        HashMap<String, Long> headerIds = new HashMap<String, Long>();
        private LayoutInflater inflater;
        /**
         * The rows shown by this adapter. The activity passes its own field, so removals here are
         * seen by the activity too.
         */
        ArrayList<MeasurmentWrapper> measurmentWrappers;

        public MeasurmentAdapter(Context context, ArrayList<MeasurmentWrapper> measurmentWrappers) {
            this.inflater = LayoutInflater.from(context);
            this.measurmentWrappers = measurmentWrappers;
        }

        @Override
        public int getCount() {
            return measurmentWrappers.size();
        }

        @Override
        public Object getItem(int position) {
            return measurmentWrappers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift down for later rows after a deletion.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view-holder reuse: a newly inflated row caches its child views in its tag,
            // and a recycled row reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.measurment_list_layout, parent, false);
                convertView.setTag(holder);
                holder.dateTxt = (TextViewOpenSansRegular) convertView.findViewById(R.id.dateTxt);
                holder.surTxt = (TextViewOpenSansRegular) convertView.findViewById(R.id.surTxt);
                holder.nonsurTxt = (TextViewOpenSansRegular) convertView.findViewById(R.id.nonsurTxt);
                holder.deleteImg = (ImageView) convertView.findViewById(R.id.deleteImg);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.dateTxt.setText(measurmentWrappers.get(position).getDate());
            holder.surTxt.setText(measurmentWrappers.get(position).getSurgical());
            holder.nonsurTxt.setText(measurmentWrappers.get(position).getNonsurgical());
            // The position is stored on the icon and read back at click time, so a recycled row's
            // icon acts on the row it last displayed.
            holder.deleteImg.setTag(position);
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Integer in = (Integer) v.getTag();
                    AlertDialog.Builder builder = new AlertDialog.Builder(MeasurmentActivity.this);
                    builder.setTitle("" + getResources().getString(R.string.delete));
                    builder.setMessage(R.string.delete_contact)
                            .setCancelable(false)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The server delete uses the row's id, which must be read
                                    // before the local removal while the row is still at index in.
                                    deleteMeasurementItem(measurmentWrappers.get(in).getId());
                                    // intValue() selects the remove(int) overload; passing the
                                    // Integer would call remove(Object) and search for an equal
                                    // element instead. For example, in = 2 removes the third row,
                                    // and notifyDataSetChanged redraws the list with later rows
                                    // shifted up.
                                    measurmentWrappers.remove(in.intValue());
                                    MeasurmentAdapter.this.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();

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
            // The header text is the row's type label, passed through Html.fromHtml so any markup
            // in the label string is rendered.
            holder.text.setText(Html.fromHtml(measurmentWrappers.get(position).getTypeStr()));
            return convertView;
        }


        @Override
        public long getHeaderId(int position) {
            // The header id is the char code of the type label's first character; for example, a
            // label starting with 'W' gives 87. Grouping therefore depends only on that first
            // character of consecutive rows.
            return measurmentWrappers.get(position).getTypeStr().charAt(0);
        }

        /**
         * Caches the child views of one measurement row so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextViewOpenSansRegular dateTxt, surTxt, nonsurTxt;
            ImageView deleteImg;
        }

        class HeaderViewHolder {
            TextViewOpenSansRegular text;

        }

    }

    /**
     * Sorts the given rows by date and fills the parallel arrays from them. It removes any
     * previous chart from the graph container, then has openChart draw a new one.
     */
    public void setGraph(ArrayList<MeasurmentWrapper> measurmentWrapperArrays) {
        // Sorts the caller's list in place, using dates parsed by MyApplication.getDateObject. A
        // pair in which either date is null compares as equal.
        Collections.sort(measurmentWrapperArrays, new Comparator<MeasurmentWrapper>() {
            @Override
            public int compare(MeasurmentWrapper o1, MeasurmentWrapper o2) {
                int compare = 0;
                if (o1.getDate() != null && o2.getDate() != null) {
                    compare = MyApplication.getDateObject(o1.getDate()).compareTo(MyApplication.getDateObject(o2.getDate()));
                }
                return compare;
            }
        });
        x = null;
        y = null;
        z = null;
        // The arrays are sized to every row. A row missing either side value keeps 0.0 in y and z,
        // a null title, and x left at 0.
        int size = measurmentWrapperArrays.size();
        title = null;
        mChart = null;
        graph.removeAllViews();
        x = new int[size];
        y = new double[size];
        z = new double[size];
        title = new String[size];
        ArrayList<String> country = new ArrayList<String>();
        for (int i = 0; i < measurmentWrapperArrays.size(); i++) {
            if (!TextUtils.isEmpty(measurmentWrapperArrays.get(i).getNonsurgical()) && !TextUtils.isEmpty(measurmentWrapperArrays.get(i).getSurgical())) {
                // x is the post-sort index, so points are evenly spaced whatever the gap between
                // their dates. parseDouble throws NumberFormatException on text that is not a
                // number.
                x[i] = i;
                y[i] = Double.parseDouble(measurmentWrapperArrays.get(i).getSurgical());
                z[i] = Double.parseDouble(measurmentWrapperArrays.get(i).getNonsurgical());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The label is the raw date string from the row, not reformatted.
                title[i] = String.valueOf(measurmentWrapperArrays.get(i).getDate());
                System.out.println("title" + title[i]);
            }
        }


        // The chart title is left empty.
        openChart("");
    }

    /**
     * Builds a two-series line chart, surgical side against non-surgical side, from the arrays
     * setGraph filled, and adds it to the graph container.
     */
    private void openChart(String titleStr) {
        XYSeries surgicalSideSeries = new XYSeries(getString(R.string.surgical_side_right));
        XYSeries nonSurgicalSideSeries = new XYSeries(getString(R.string.non_surgical_side));
        System.out.println("size of x and y is " + x.length + " y " + y.length);
        // Both series use the same x positions. For example, a row at index 2 with surgical 31.5
        // and non-surgical 30 adds the points (2, 31.5) and (2, 30).
        for (int iCounter = 0; iCounter < x.length; iCounter++) {
            surgicalSideSeries.add(x[iCounter], y[iCounter]);
            nonSurgicalSideSeries.add(x[iCounter], z[iCounter]);
        }
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(surgicalSideSeries);
        dataset.addSeries(nonSurgicalSideSeries);

        // Assign different colors and point styles
        XYSeriesRenderer surgicalSideRenderer = new XYSeriesRenderer();
        // The surgical series is drawn in the searchColor resource and the non-surgical series in
        // black, both as 4-pixel lines with hollow circle points and no value text.
        surgicalSideRenderer.setColor(getResources().getColor(R.color.searchColor));
        surgicalSideRenderer.setPointStyle(PointStyle.CIRCLE);
        surgicalSideRenderer.setPointStrokeWidth(8);
        surgicalSideRenderer.setChartValuesTextSize(25);
        surgicalSideRenderer.setFillPoints(false);
        surgicalSideRenderer.setLineWidth(4);
        surgicalSideRenderer.setDisplayChartValues(false);
        surgicalSideRenderer.setDisplayChartValuesDistance(5);

        XYSeriesRenderer nonSurgicalSideRenderer = new XYSeriesRenderer();
        nonSurgicalSideRenderer.setColor(getResources().getColor(R.color.black));
        nonSurgicalSideRenderer.setPointStyle(PointStyle.CIRCLE);
        nonSurgicalSideRenderer.setPointStrokeWidth(8);
        nonSurgicalSideRenderer.setChartValuesTextSize(25);
        nonSurgicalSideRenderer.setFillPoints(false);
        nonSurgicalSideRenderer.setLineWidth(4);
        nonSurgicalSideRenderer.setDisplayChartValues(false);
        nonSurgicalSideRenderer.setDisplayChartValuesDistance(5);

        // Initiate multiple renderer that we will pass to the view
        XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
        // A count of 0 turns off the numeric x labels, so only the date text labels added below
        // appear.
        multiRenderer.setXLabels(0);
        multiRenderer.setShowGridX(true);
        multiRenderer.isMinYSet(0);
        multiRenderer.isMaxXSet(0);
        multiRenderer.setGridColor(getResources().getColor(R.color.black));
        multiRenderer.setLabelsColor(Color.BLACK);
        multiRenderer.setAxesColor(Color.BLACK);
        multiRenderer.setYLabelsPadding(5);
        multiRenderer.setYLabelsColor(0, getResources().getColor(R.color.black));
        multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        multiRenderer.setXLabelsAlign(Paint.Align.RIGHT);
        multiRenderer.setLabelsTextSize(15);
        multiRenderer.setXLabelsColor(getResources().getColor(R.color.black));
        multiRenderer.setBarWidth(20);
        multiRenderer.setChartTitle(titleStr);
        // The y axis starts capped at 100. Panning is enabled on both axes, so values above that
        // can be reached by dragging.
        multiRenderer.setYAxisMax(100);
        multiRenderer.setAxisTitleTextSize(25);
        multiRenderer.setZoomButtonsVisible(false);


        // X-axis labels show the measurement dates
        for (int i = 0; i < x.length; i++) {
            // Each x index gets its row's date as label, so label i sits under point i.
            multiRenderer.addXTextLabel(i, title[i]);
        }
        // The initial window from -0.5 to 4 shows about the first five points with a little space
        // on the left. Later points are reached by panning, since zoom is off.
        multiRenderer.setXAxisMin(-0.5);
        multiRenderer.setXAxisMax(4);
        multiRenderer.setApplyBackgroundColor(true);
        multiRenderer.setPanEnabled(true, true);
        multiRenderer.setZoomEnabled(false, false);
        multiRenderer.setBackgroundColor(Color.WHITE);
        multiRenderer.setMarginsColor(Color.WHITE);
        // Renderers pair with series by order: the first styles the surgical series and the second
        // the non-surgical one, matching the addSeries order above.
        multiRenderer.addSeriesRenderer(surgicalSideRenderer);
        multiRenderer.addSeriesRenderer(nonSurgicalSideRenderer);
        multiRenderer.setMargins(new int[]{0, 40, 0, 20});
        mChart = ChartFactory.getLineChartView(getBaseContext(), dataset, multiRenderer);
        mChart.setBackgroundColor(Color.WHITE);
        // Taps select a point only with clicks enabled, and setSelectableBuffer(10) lets a tap
        // near a point, within that buffer, select it.
        multiRenderer.setClickEnabled(true);
        multiRenderer.setSelectableBuffer(10);
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeriesSelection seriesSelection = mChart.getCurrentSeriesAndPoint();

                if (seriesSelection != null) {
                    // The selected x value is the row index, so it indexes title directly. The
                    // toast shows the date and the value cut to an int, so 31.5 shows as 31.
                    String month = title[(int) seriesSelection.getXValue()];
                    int amount = (int) seriesSelection.getValue();
                    Toast.makeText(getBaseContext(), month + "," + amount, Toast.LENGTH_SHORT).show();
                }
            }
        });
        graph.addView(mChart);
    }


    /**
     * The generated binder routes share-button taps here, through its debouncing listener.
     */
    @OnClick({R.id.shareBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shareBtn:
                showsharereportPopup();
                break;
        }
    }

    /**
     * Send proceeds only when the email field is not empty: it hides the keyboard, closes the
     * dialog and builds the PDF. An empty field leaves the dialog open with no message.
     */
    public void showsharereportPopup() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.share_report_popup);
        dialog.show();
        final EditTextOpenSansRegular emailEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.emailEdt);
        final EditTextOpenSansRegular subjectEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.subjectEdt);
        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().hideSoftKeyBoard(MeasurmentActivity.this);
                dialog.dismiss();

            }
        });
        Button sendBtn = (Button) dialog.findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailEdt.getText().toString();
                String subjectStr = subjectEdt.getText().toString();
                if (!TextUtils.isEmpty(email)) {
                    MyApplication.getInstance().hideSoftKeyBoard(MeasurmentActivity.this);
                    dialog.dismiss();
                    createmeasurementPDF(email, subjectStr);
                }
            }
        });
    }

    /**
     * Writes every loaded measurement into a PDF with one table and hands it to an email app
     * through an ACTION_SEND intent, addressed to the given recipient with the given subject.
     */
    private void createmeasurementPDF(String email, String subjectStr) {
        Document doc = new Document();
        PdfWriter docWriter = null;
        DecimalFormat df = new DecimalFormat("0.00");
        try {
            com.itextpdf.text.Font bfBold12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(0, 0, 0));
            com.itextpdf.text.Font bf12 = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            // The name is PDF_ followed by the current local time in yyyyMMdd_HHmmss form, so
            // reports made in different seconds get different files.
            String fileName = "PDF_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()).toString() + ".pdf";
            String state = Environment.getExternalStorageState();
            // With external storage mounted, the file goes into an app-named folder with a lym
            // subfolder, created if needed. Otherwise it goes into the app's private files
            // directory.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/lym/").mkdirs();
                pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/lym/", fileName);
            } else {
                pdfFile = new File(this.getFilesDir(), fileName);
            }
            // The writer must be attached before doc.open so that content added afterwards is
            // written to the file.
            docWriter = PdfWriter.getInstance(doc, new FileOutputStream(pdfFile.getAbsolutePath()));
            doc.addCreationDate();
            doc.addProducer();
            doc.setPageSize(PageSize.LETTER);
            doc.open();
            Paragraph paragraph = new Paragraph(getString(R.string.measurement_history));
            // Four equal relative widths give four equal columns, spread over 90% of the page
            // width.
            float[] columnWidths = {2f, 2f, 2f, 2f};
            PdfPTable table = new PdfPTable(columnWidths);
            table.setWidthPercentage(90);
            insertCell(table, getString(R.string.date), PdfPCell.ALIGN_MIDDLE, 1, bfBold12);
            insertCell(table, getString(R.string.type), PdfPCell.ALIGN_MIDDLE, 1, bfBold12);
            insertCell(table, getString(R.string.surgical_side_right), PdfPCell.ALIGN_MIDDLE, 1, bfBold12);
            insertCell(table, getString(R.string.non_surgical_side), PdfPCell.ALIGN_MIDDLE, 1, bfBold12);
            // The first row is marked as a header, so it repeats at the top of each page the table
            // spans.
            table.setHeaderRows(1);
            // Cells fill the table row by row, four per measurement, in the same column order as
            // the header. The loop variable x shadows the chart field of the same name.
            for (int x = 0; x < measurmentWrapperArrayList.size(); x++) {
                insertCell(table, measurmentWrapperArrayList.get(x).getDate(), PdfPCell.ALIGN_MIDDLE, 1, bf12);
                insertCell(table, measurmentWrapperArrayList.get(x).getTypeStr(), PdfPCell.ALIGN_MIDDLE, 1, bf12);
                insertCell(table, measurmentWrapperArrayList.get(x).getSurgical(), PdfPCell.ALIGN_MIDDLE, 1, bf12);
                insertCell(table, measurmentWrapperArrayList.get(x).getNonsurgical(), PdfPCell.ALIGN_MIDDLE, 1, bf12);
                Log.v("values_of_pdf ", measurmentWrapperArrayList.get(x).getTypeStr());
            }

            paragraph.add(table);
            doc.add(paragraph);
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectStr);
            emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.measurement_history));
            // If the file does not exist no intent is sent, and the finally block still closes the
            // document.
            if (!pdfFile.exists())
                return;

            Uri uri = Uri.fromFile(pdfFile);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(emailIntent);
        } catch (DocumentException de) {
            de.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the document finishes the PDF content; the writer is closed after it.
            if (doc != null) {
                doc.close();
            }
            if (docWriter != null) {
                docWriter.close();
            }
        }
    }

    /**
     * Adds one cell holding the trimmed text. A blank cell gets a minimum height of 10 so its row
     * does not collapse; text must not be null, since trim is called on it.
     */
    private void insertCell(PdfPTable table, String text, int align, int colspan, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));
        cell.setHorizontalAlignment(align);
        cell.setColspan(colspan);
        if (text.trim().equalsIgnoreCase("")) {
            cell.setMinimumHeight(10f);
        }
        table.addCell(cell);

    }


    /**
     * Shows a yes/no confirmation titled with the app name, where both buttons only dismiss the
     * dialog.
     */
    private void deleteAlert(final ArrayList<MeasurmentWrapper> measurmentWrappers, final Integer position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("" + getResources().getString(R.string.app_name));
        builder.setMessage(R.string.you_want_to_delete)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Sends a delete for one measurement id on behalf of the current user. The reply arrives in
     * onComplete under DELETE_CODE and is only logged.
     */
    public void deleteMeasurementItem(String measurementItemId) {
        Log.v("deleting_measur_id ", measurementItemId);
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("userid", MyApplication.getUserData("USER_ID"));
            dataObject.put("measurementid", measurementItemId);
            new WebTask(this, "https://health-portal.example/api/Healthprofile/deletemesaure", dataObject, this, RequestCode.DELETE_CODE, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
