/*
 * Shows one user's series of dated numeric values for the type named in the launching intent, as a
 * list and as a line chart, and lets the user add, delete and email those values. On start the
 * series comes from the server, or from the local database when offline. Server replies arrive in
 * onComplete, which stores the rows locally and rebuilds the list adapter and the chart. Adding a
 * value posts it and then refetches the whole series, while deleting removes the row locally right
 * after posting the request. The row list, the chart arrays x, y and title, and the date label of
 * the open add dialog are shared across these steps.
 */
package cancer.net.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.CaCEAWrapper;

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
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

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
 * Serves as the WebCompleteTask callback for all three of its requests. The request code passed to
 * WebTask decides which branch of onComplete handles each reply.
 */
public class GetCeaCaActivity extends AppCompatActivity implements WebCompleteTask {
    @Bind(R.id.addtitleTxt)
    TextView addtitleTxt;
    @Bind(R.id.reportListView)
    ListView reportListView;
    @Bind(R.id.graph)
    LinearLayout graph;
    @Bind(R.id.addSymptomRl)
    RippleView addSymptomRl;
    @Bind(R.id.bottomLL)
    LinearLayout bottomLL;
    @Bind(R.id.listTxt)
    ImageView listTxt;
    @Bind(R.id.graphTxt)
    ImageView graphTxt;
    @Bind(R.id.listRV)
    RippleView listRV;
    @Bind(R.id.graphRV)
    RippleView graphRV;
    /**
     * Read from the intent in onCreate, sent with every request, and used to filter the rows
     * written to the PDF.
     */
    String typeStr = "";
    /**
     * Screen title, which createPDF also uses as the folder name and the heading paragraph.
     */
    String titleStr = "";
    @Bind(R.id.shareBtn)
    RelativeLayout shareBtn;
    private final String TAG = "GetCeaCaActivity";
    /**
     * Date label of the add dialog opened most recently. The date picker listener writes into it,
     * so it must be set before the picker can fire.
     */
    TextViewOpenSansRegular dialogdateTxt;
    /**
     * Id passed to showDialog; onCreateDialog builds the date picker only for this id.
     */
    private final int DATE_DIALOG_ID = 1;
    private int hour;
    private int minute;
    private int year;
    private int month;
    private int day;


    /**
     * The rows currently shown. The list adapter is given this same object in both load paths, so
     * a row removed through the adapter also disappears from what createPDF writes.
     */
    ArrayList<CaCEAWrapper> caCEAWrapperArrayList;

    /**
     * The launching intent must carry a type extra, because getExtras is read with no null check.
     * The toggle images start in the list state, and the two ripple views switch between the list
     * and the chart.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_list_graph_fragment_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleStr = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(titleStr);
        ButterKnife.bind(this);
        addtitleTxt.setText(getIntent().getStringExtra("title"));
        typeStr = getIntent().getExtras().getString("type");
        Log.v(TAG, typeStr);
        // Images for the en_IN language setting; any other setting gets the second image set.
        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            graphTxt.setImageResource(R.drawable.switch_graph_off);
            listTxt.setImageResource(R.drawable.switch_list_on);
        } else {
            graphTxt.setImageResource(R.drawable.switch_graph_off_turk);
            listTxt.setImageResource(R.drawable.switch_list_on_turk);
        }
        // Each toggle acts after its ripple animation ends and only flips visibility and images;
        // neither toggle reloads data.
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
        // The add ripple opens the same value dialog as the action bar item.
        addSymptomRl.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                setvalueDialog();
            }
        });

        // Offline, rows come from the local copy saved by earlier server loads, and only the list
        // is filled. The chart is built only in the server reply path, so it stays empty here.
        if (!MyApplication.isConnectingToInternet(this)) {
            DBAdapter dbAdapter = new DBAdapter(this);
            dbAdapter.openDatabase();
            caCEAWrapperArrayList = dbAdapter.getTUMORMARKERS(typeStr);
            ReportAdapter reportAdapter = new ReportAdapter(caCEAWrapperArrayList);
            reportListView.setAdapter(reportAdapter);
            dbAdapter.closeDataBase();
        } else {
            // Online, the first load passes true for the progress flag, and the reply is handled
            // in onComplete.
            getcaceaValueData(true);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles the reply to each WebTask started by this screen. The request code selects the
     * branch, and any other code is only logged.
     */
    @Override
    public void onComplete(String response, int taskcode) {
        try {
            // Hides the keyboard left over from the add or share dialog. A failure here is only
            // logged, so the reply is still processed.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            );
        } catch (Exception e) {
            Log.e("Error_Keyboard ", e.toString());
        }

        Log.v(TAG, response + " " + taskcode);
        // After a value is saved, the whole series is refetched with the progress flag off, so the
        // list and chart pick up the new value.
        if (taskcode == RequestCode.ADD_CA_VALUE) {
            System.out.println("response" + response);
            getcaceaValueData(false);
        } else if (taskcode == RequestCode.GET_CA_CAE_DATACODE) {
            Log.v("GET_CA_CAE_DATACODE ", response);
            try {
                DBAdapter dbAdapter = new DBAdapter(this);
                dbAdapter.openDatabase();
                JSONObject responseObject = new JSONObject(response);
                // The list is replaced, not merged. A reply without a data key builds no adapter
                // or chart, so the screen does not change.
                caCEAWrapperArrayList = new ArrayList<>();
                if (responseObject.has("data")) {

                    JSONArray dataArray = responseObject.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject subJsonObject = dataArray.getJSONObject(i);
                        CaCEAWrapper caCEAWrapper = new CaCEAWrapper();
                        caCEAWrapper.setDate(subJsonObject.getString("date"));
                        caCEAWrapper.setValue(subJsonObject.getString("value"));
                        caCEAWrapper.setId(subJsonObject.getString("id"));
                        caCEAWrapper.setType(typeStr);
                        caCEAWrapperArrayList.add(caCEAWrapper);
                        // Each row is also saved to the local database, which the offline branch
                        // of onCreate reads back later.
                        dbAdapter.insertTUMORMARKERS(caCEAWrapper);
                    }
                    // The adapter is created before setGraph sorts this same list in place, so the
                    // rows the adapter draws follow the sorted order.
                    ReportAdapter reportAdapter = new ReportAdapter(caCEAWrapperArrayList);
                    reportListView.setAdapter(reportAdapter);
                    dbAdapter.closeDataBase();
                    // setGraph must run before openChart, because it fills the x, y and title
                    // arrays that openChart reads.
                    setGraph(caCEAWrapperArrayList);
                    openChart("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (taskcode == RequestCode.DELETE_CODE) {
            Log.v("GetCeaCa_delete ", response);
        }
    }

    /**
     * The action item opens the add dialog and the home arrow closes the screen; both then fall
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_name:

                setvalueDialog();

                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event closes the screen. Repeats from a held key fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the add dialog with the current date filled in. A non-empty value closes the dialog
     * and posts the number, date, user id and type, and the ADD_CA_VALUE reply then triggers a
     * refetch. An empty value keeps the dialog open and shows an error. The value is sent as
     * typed, so whether it is numeric is only tested later, when setGraph parses it.
     */
    public void setvalueDialog() {

        final Dialog dialog = new Dialog(this, R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_health_value_popup);
        dialog.show();
        TextViewOpenSansRegular titleTxt = (TextViewOpenSansRegular) dialog
                .findViewById(R.id.title_nameTxt);
        // Kept in a field rather than a local so the date picker listener can reach it.
        dialogdateTxt = (TextViewOpenSansRegular) dialog
                .findViewById(R.id.dateText);
        dialogdateTxt.setText(MyApplication.getCurrentDate());
        final EditTextOpenSansRegular entervalueEdt = (EditTextOpenSansRegular) dialog
                .findViewById(R.id.valueEdt);
        titleTxt.setText("");

        dialogdateTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Uses the activity's managed dialogs: onCreateDialog runs on the first request,
                // and the same picker is reused after that. The picker therefore starts on today's
                // date once, and afterwards on the date picked last.
                showDialog(DATE_DIALOG_ID);
            }
        });
        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button addBtn = (Button) dialog.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(entervalueEdt.getText().toString())) {
                    dialog.dismiss();
                    JSONObject dataObject = new JSONObject();
                    try {
                        dataObject.put("number", entervalueEdt.getText()
                                .toString());
                        dataObject.put("date", dialogdateTxt.getText()
                                .toString());
                        dataObject.put("userid",
                                MyApplication.getUserData("USER_ID"));
                        dataObject.put("type", typeStr);

                        new WebTask(GetCeaCaActivity.this,
                                "https://healthapp.example/api/Healthprofile/ca_report", dataObject,
                                GetCeaCaActivity.this,
                                RequestCode.ADD_CA_VALUE, true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    entervalueEdt.setError(getResources().getString(
                            R.string.please_enter_data));
                }
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Any id other than DATE_DIALOG_ID yields null.
        Dialog dialog = null;
        final Calendar c = Calendar.getInstance();
        switch (id) {
            case DATE_DIALOG_ID:
                dialog = new DatePickerDialog(this, datePickerListener,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                break;
        }
        return dialog;
    }

    /**
     * Adds one to the zero-based month and pads month and day to two digits, so year Y, month 2,
     * day 5 becomes Y-03-05. Strings in this form sort in date order under the plain string
     * comparison in setGraph.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            String day_new = "" + day, month_new = "" + (month + 1);
            if ((month + 1) < 10)
                month_new = "0" + (month + 1);
            if (day < 10)
                day_new = "0" + day;
            String date = year + "-" + (month_new) + "-" + day_new;
            dialogdateTxt.setText(date);

        }
    };

    /**
     * Requests the full series for this user and type, and the reply goes to onComplete under
     * GET_CA_CAE_DATACODE. isProgress is passed as WebTask's last argument: true on the first load
     * and false on the refetch after an add.
     */
    public void getcaceaValueData(boolean isProgress) {
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("userid", MyApplication.getUserData("USER_ID"));
            dataObject.put("type", typeStr);

            new WebTask(GetCeaCaActivity.this, "https://healthapp.example/api/Healthprofile/get_ceaportdata", dataObject,
                    GetCeaCaActivity.this, RequestCode.GET_CA_CAE_DATACODE, isProgress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the list in place by comparing date strings, then fills the chart arrays, with x
     * holding the index, y the parsed value and title the date label. For example, values "3.5"
     * and "7" in date order give x {0, 1} and y {3.5, 7.0}. A pair with a null date compares as
     * equal. Each value must parse as a double, or parseDouble throws. The old chart is removed
     * here, so the next openChart shows one chart instead of stacking a second.
     */
    public void setGraph(final ArrayList<CaCEAWrapper> caCEAWrapperArrayList) {
        Collections.sort(caCEAWrapperArrayList, new Comparator<CaCEAWrapper>() {

            public int compare(CaCEAWrapper f1, CaCEAWrapper f2) {
                if (f1.getDate() != null && f2.getDate() != null) {
                    return f1.getDate().compareTo(f2.getDate());
                }
                return 0;
            }
        });
        x = null;
        y = null;
        int count = caCEAWrapperArrayList.size();
        title = null;
        mChart = null;
        graph.removeAllViews();
        x = new int[count];
        y = new double[count];
        title = new String[count];
        ArrayList<Date> arrayList = new ArrayList<Date>();
        for (int i = 0; i < caCEAWrapperArrayList.size(); i++) {
            x[i] = i;
            y[i] = Double.parseDouble(caCEAWrapperArrayList.get(i).getValue());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            title[i] = String.valueOf(caCEAWrapperArrayList.get(i).getDate());
            System.out.println("title" + title[i]);
        }
    }

    /**
     * Chart view and its point arrays, rebuilt by setGraph and read by openChart and the chart's
     * tap handler.
     */
    private GraphicalView mChart;
    int[] x;
    double[] y;
    private String[] title;

    /**
     * Draws y against x as a single line series, labels the x axis with dates, and adds the chart
     * to the graph container. The x axis runs from -0.5 to 4, so about five points are visible at
     * once and panning reaches the rest. The y axis tops out at 100, and zoom is off.
     */
    private void openChart(String header) {
        XYSeries valueSeries = new XYSeries("");

        System.out.println("size of x and y is " + x.length + " y " + y.length);

        for (int i = 0; i < x.length; i++) {
            valueSeries.add(x[i], y[i]);
        }

        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(valueSeries);

        XYSeriesRenderer valueRenderer = new XYSeriesRenderer();
        valueRenderer.setColor(getResources().getColor(R.color.searchColor));
        valueRenderer.setPointStyle(PointStyle.CIRCLE);
        valueRenderer.setPointStrokeWidth(8);
        valueRenderer.setChartValuesTextSize(25);
        valueRenderer.setFillPoints(false);
        valueRenderer.setLineWidth(4);
        valueRenderer.setDisplayChartValues(false);
        valueRenderer.setDisplayChartValuesDistance(5);
        XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
        // Turns off numeric x labels, so only the date text labels added below appear.
        multiRenderer.setXLabels(0);
        multiRenderer.setShowGridX(true);
        multiRenderer.isMinYSet(0);
        multiRenderer.isMaxXSet(0);
        multiRenderer.setGridColor(getResources().getColor(R.color.black));
        multiRenderer.setLabelsColor(Color.BLACK);
        multiRenderer.setAxesColor(Color.BLACK);
        multiRenderer.setYLabelsPadding(5);
        multiRenderer.setYLabelsColor(0,
                getResources().getColor(R.color.black));
        multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        multiRenderer.setXLabelsAlign(Paint.Align.RIGHT);
        multiRenderer.setLabelsTextSize(15);
        multiRenderer.setXLabelsColor(getResources()
                .getColor(R.color.black));
        multiRenderer.setBarWidth(20);
        multiRenderer.setChartTitle(header);
        multiRenderer.setYAxisMax(100);
        multiRenderer.setAxisTitleTextSize(25);
        multiRenderer.setZoomButtonsVisible(false);
        multiRenderer.setMargins(new int[]{0, 40, 0, 20});
        // Label j sits at x = j, which matches the index values that setGraph stores in x.
        for (int j = 0; j < x.length; j++) {
            multiRenderer.addXTextLabel(j, title[j]);
        }
        multiRenderer.setXAxisMin(-0.5);
        multiRenderer.setXAxisMax(4);
        multiRenderer.setApplyBackgroundColor(true);
        multiRenderer.setPanEnabled(true, true);
        multiRenderer.setZoomEnabled(false, false);
        multiRenderer.setBackgroundColor(Color.WHITE);
        multiRenderer.setMarginsColor(Color.WHITE);
        multiRenderer.addSeriesRenderer(valueRenderer);
        mChart = ChartFactory.getLineChartView(getBaseContext(), dataset, multiRenderer);
        mChart.setBackgroundColor(Color.WHITE);
        multiRenderer.setClickEnabled(true);
        multiRenderer.setSelectableBuffer(10);
        // A tap reports the point under it within the selectable buffer. Its x value indexes
        // title, and the value is cast to int, so 12.7 is shown as 12.
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeriesSelection seriesSelection = mChart.getCurrentSeriesAndPoint();
                if (seriesSelection == null) {
                } else {
                    String item = title[(int) seriesSelection.getXValue()];
                    int amount = (int) seriesSelection.getValue();
                    Toast.makeText(getBaseContext(), item + "," + amount,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        graph.addView(mChart);
    }

    /**
     * Click target for the share button, which the view binder wires through a debouncing
     * listener.
     */
    @OnClick({R.id.shareBtn})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.shareBtn:
                showsharereportPopup();
                break;
        }
    }

    File pdfFile = null;

    /**
     * Writes a two-column date and value table to a timestamped PDF, then offers it through a send
     * intent addressed to the given email with the given subject. When external media is mounted,
     * the file goes under a folder named after the app and filePrefix; otherwise it goes into the
     * app's private files directory. Only rows whose type matches typeStr, ignoring case, are
     * written. Any exception is only printed, and the document and writer are closed in finally
     * either way.
     */
    private void createPDF(String filePrefix, String email, String subject) {
        Document doc = new Document();
        PdfWriter docWriter = null;

        DecimalFormat df = new DecimalFormat("0.00");

        try {
            //special font sizes
            Font bfBold12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(0, 0, 0));
            Font bf12 = new Font(Font.FontFamily.TIMES_ROMAN, 12);


            // The name carries the time to the second, so exports made at different seconds keep
            // separate files.
            String fileName = "PDF_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".pdf";
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // We can read and write the media
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + filePrefix + "/");
                dir.mkdirs();
                pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + filePrefix + "/", fileName);
            } else {
                // Load another directory, probably local memory
                pdfFile = new File(getFilesDir(), fileName);
            }
            docWriter = PdfWriter.getInstance(doc, new FileOutputStream(pdfFile.getAbsolutePath()));

            //document header attributes
            doc.addCreationDate();
            doc.addProducer();
            doc.setPageSize(PageSize.LETTER);

            //open document
            doc.open();

            //create a paragraph
            Paragraph paragraph = new Paragraph(filePrefix);

            //create PDF table with the given widths
            PdfPTable table = new PdfPTable(new float[]{2, 2});
            // set table width a percentage of the page width
            table.setWidthPercentage(90f);

            //insert column headings
            insertCell(table, getString(R.string.date), 5, 1, bfBold12);
            insertCell(table, getString(R.string.value), 5, 1, bfBold12);

            // The heading row repeats on each page if the table runs onto several pages.
            table.setHeaderRows(1);
            for (int x = 0; x < caCEAWrapperArrayList.size(); x++) {

                if (typeStr.equalsIgnoreCase(caCEAWrapperArrayList.get(x).getType())) {
                    insertCell(table, caCEAWrapperArrayList.get(x).getDate(), 5, 1, bf12);
                    insertCell(table, caCEAWrapperArrayList.get(x).getValue(), 5, 1, bf12);

                }
            }

            //add the table to the paragraph
            paragraph.add(table);
            doc.add(paragraph);

            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

            emailIntent.setType("text/plain");

            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[]{email});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    subject);
            // The send intent starts only if the file exists, and it carries the PDF as its
            // stream.
            if (pdfFile.exists()) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdfFile));
                startActivity(emailIntent);
            }


        } catch (DocumentException de) {
            de.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (doc != null) {
                //close the document
                doc.close();
            }
            if (docWriter != null) {
                //close the writer
                docWriter.close();
            }
        }
    }

    /**
     * Adds one cell with trimmed text, so text must not be null. align and colspan are passed
     * straight to iText. Empty or blank text gets a 10-point minimum height so the row still
     * shows.
     */
    private void insertCell(PdfPTable table, String text, int align, int colspan, Font font) {

        //create a new cell with the specified Text and Font
        PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));
        //set the cell alignment
        cell.setHorizontalAlignment(align);
        //set the cell column span in case you want to merge two or more cells
        cell.setColspan(colspan);
        //in case there is no text and you want to create an empty row
        if (text.trim().equalsIgnoreCase("")) {
            cell.setMinimumHeight(10f);
        }
        //add the cell to the table
        table.addCell(cell);

    }

    /**
     * Asks for an email and a subject. A non-empty email hides the keyboard, closes the popup, and
     * builds and sends the PDF named after the screen title; the subject may be empty. An empty
     * email leaves the popup open and shows an error.
     */
    public void showsharereportPopup() {

        final Dialog dialog = new Dialog(this, R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.share_report_popup);
        dialog.show();
        final EditTextOpenSansRegular emailEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.emailEdt);
        final EditTextOpenSansRegular subjectEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.subjectEdt);
        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MyApplication.getInstance().hideSoftKeyBoard(GetCeaCaActivity.this);
                dialog.dismiss();
            }
        });
        Button sendBtn = (Button) dialog.findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final String email = emailEdt.getText().toString();
                final String subjectStr = subjectEdt.getText().toString();
                if (!TextUtils.isEmpty(email)) {
                    MyApplication.getInstance().hideSoftKeyBoard(GetCeaCaActivity.this);
                    dialog.dismiss();
                    createPDF(titleStr, email, subjectStr);

                } else {
                    emailEdt.setError(getResources().getString(
                            R.string.please_enter_data));
                }
            }
        });
    }


    /**
     * List adapter over the same list object the activity holds, so removing a row here also
     * changes the activity's data and its PDF.
     */
    public class ReportAdapter extends BaseAdapter {
        ArrayList<CaCEAWrapper> caCEAWrapperArrayList;

        public ReportAdapter(ArrayList<CaCEAWrapper> caCEAWrapperArrayList) {
            this.caCEAWrapperArrayList = caCEAWrapperArrayList;
        }

        @Override
        public int getCount() {
            return caCEAWrapperArrayList.size();
        }

        /**
         * Returns the position itself rather than the row.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row through the holder stored in its tag, then fills in the date, the
         * value and the screen's type. The delete icon's tag is reset on every call, so a recycled
         * row reports its current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) GetCeaCaActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.report_list_layout, null);
                holder = new ViewHolder();
                holder.dateTxt = (TextViewOpenSansRegular) convertView
                        .findViewById(R.id.dateTxt);
                holder.valueTxt = (TextViewOpenSansRegular) convertView.findViewById(R.id.valueTxt);
                holder.nameTxt = (TextViewOpenSansRegular) convertView.findViewById(R.id.nameTxt);
                holder.deleteImg = (ImageView) convertView.findViewById(R.id.deleteImg);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            holder.dateTxt.setText(caCEAWrapperArrayList.get(position).getDate());
            holder.valueTxt.setText(caCEAWrapperArrayList.get(position).getValue());
            holder.nameTxt.setText(typeStr);
            holder.deleteImg.setTag(position);
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the tag at click time instead of being captured,
                    // so it matches the row as it is now bound.
                    final Integer in = (Integer) v.getTag();
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetCeaCaActivity.this);
                    builder.setTitle(getResources().getString(R.string.delete) + "");
                    builder.setMessage(R.string.delete_contact)
                            .setCancelable(false)
                            .setPositiveButton(R.string.yes,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(
                                                final DialogInterface dialog, int id) {
                                            // Sends the delete request with the row's id before
                                            // the row is removed locally. The list and chart are
                                            // then rebuilt at once, without waiting for the reply.
                                            deleteReportItem(caCEAWrapperArrayList.get(in).getId(), typeStr);
                                            caCEAWrapperArrayList.remove((int) in);
                                            ReportAdapter.this.notifyDataSetChanged();
                                            // setGraph re-sorts the list and removes the old
                                            // chart, and openChart adds the redrawn one.
                                            setGraph(caCEAWrapperArrayList);
                                            openChart("");
                                            dialog.dismiss();
                                        }
                                    })
                            .setNegativeButton(R.string.no,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            final int which) {
                                            dialog.dismiss();
                                        }
                                    });
                    builder.show();
                }
            });

            return convertView;

        }

        /**
         * Used only while a single getView call runs; each row's own holder lives in its view tag.
         */
        private ReportAdapter.ViewHolder holder;

        public class ViewHolder {
            TextViewOpenSansRegular dateTxt;
            TextViewOpenSansRegular valueTxt;
            TextViewOpenSansRegular nameTxt;
            ImageView deleteImg;

        }
    }

    /**
     * Posts a delete for one row by id and type, passing false as WebTask's last argument. The
     * reply is only logged in onComplete.
     */
    public void deleteReportItem(String reportItemId, String typeStr) {
        Log.v("deleting_note_id ", reportItemId + " " + typeStr);
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("userid",
                    MyApplication.getUserData("USER_ID"));
            dataObject.put("id", reportItemId);
            dataObject.put("type", typeStr);
            new WebTask(GetCeaCaActivity.this,
                    "https://healthapp.example/api/Healthprofile/deletecereport", dataObject,
                    GetCeaCaActivity.this,
                    RequestCode.DELETE_CODE, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
