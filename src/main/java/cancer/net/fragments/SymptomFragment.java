/*
 * Shows the recorded symptom entries either as a list or as a severity bar chart for one chosen
 * symptom, and exports all entries as a text file attached to a mail intent. onCreateView binds
 * the views and calls setData. setData loads the entries from DBAdapter into symptomArrayList and
 * fills both the list adapter and the symptom spinner. Picking a spinner item copies the matching
 * entries into symptomArrayCopyList; setGraph turns them into the x, y and title arrays, and
 * openChart draws those arrays into the graph layout. The list and graph buttons, and onResume,
 * switch visibility according to the static isListTabSelected flag.
 */
package cancer.net.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.activities.SymtomActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.datacontroller.Constants;
import cancer.net.wrapper.SymtomTrackerWrapper;
import cancer.net.wrapper.SymtomWrapper;

import com.andexert.library.RippleView;
import com.itextpdf.text.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class SymptomFragment extends Fragment {

    /**
     * Chart view built by openChart. setGraph clears graph before each rebuild, so every spinner
     * selection replaces the previous chart instead of stacking a second one beside it.
     */
    private GraphicalView mChart;
    /**
     * These fields are bound by SymptomFragment$$ViewBinder in onCreateView and are nulled again
     * in onDestroyView. Code that touches them has to run between those two calls.
     */
    @Bind(R.id.graph) LinearLayout graph;
    @Bind(R.id.symtomListView) ListView symtomListView;
    @Bind(R.id.addSymptomRl) RippleView addSymptomRl;
    @Bind(R.id.listRV) RippleView listRV;
    @Bind(R.id.graphRV) RippleView graphRV;
    @Bind(R.id.topLL) LinearLayout topLL;
    @Bind(R.id.listTxt) ImageView listTxt;
    @Bind(R.id.graphTxt) ImageView graphTxt;
    @Bind(R.id.exportRl) RippleView exportRl;
    @Bind(R.id.mildTxt) TextView mildTxt;
    @Bind(R.id.moderateTxt) TextView moderateTxt;
    @Bind(R.id.severeTxt) TextView severeTxt;
    @Bind(R.id.midLL) LinearLayout midLL;
    @Bind(R.id.symptomSpinner) Spinner symptomSpinner;
    @Bind(R.id.bottomLL) LinearLayout bottomLL;

    /**
     * Reads all tracker entries once, then builds the spinner and the list from that same list. It
     * must run after binding, because it touches bound views. The spinner listener reads
     * symptomArrayList, so the assignment has to come before setSymptomSpinner. The view is always
     * reset to list mode here; onResume later reapplies the saved tab.
     */
    public void setData() {
        DBAdapter db = new DBAdapter(getActivity());
        db.openDatabase();
        symptomArrayList = db.getSymptomsTrackers();
        setSymptomSpinner(); // fills the symptom spinner
        // The adapter keeps a reference to the very same list object. That is why the graph filter
        // builds a separate symptomArrayCopyList and leaves these rows untouched.
        symtomListView.setAdapter(new SymptomAdapter(symptomArrayList));
        // setSymptomSpinner has already opened and closed its own DBAdapter while this one was
        // still open.
        db.close();
        symtomListView.setVisibility(View.VISIBLE);
        graph.setVisibility(View.GONE);
    }


    /**
     * Entries of the symptom currently selected in the spinner. The list is rebuilt on every
     * selection, and setGraph sorts it in place before reading it.
     */
    private ArrayList<SymtomTrackerWrapper> symptomArrayCopyList;
    /**
     * Symptom definitions loaded from the database, each one carrying an English name and a
     * Turkish name.
     */
    private ArrayList<SymtomWrapper> symtomList;
    /**
     * symtomsStringList backs the spinner: one name per symptom in the current language, plus a
     * trailing R.string.others item. symtomsStringListlanguage collects both names of every
     * symptom.
     */
    private ArrayList<String> symtomsStringList, symtomsStringListlanguage;

    /**
     * Converts symptomArrayCopyList into three parallel arrays for openChart: x holds the bar
     * index, y the severity height, and title the entry's date as the bar label. All three arrays
     * have the list's size, so openChart can index them together. An empty selection gives empty
     * arrays and a chart with no bars.
     */
    public void setGraph() {

        // Sorts the entries by ascending getDateTime, so bars run left to right in that order. A
        // pair where either side lacks a date-time compares as equal.
        Collections.sort(symptomArrayCopyList, new Comparator<SymtomTrackerWrapper>() {
            @Override
            public int compare(SymtomTrackerWrapper o1, SymtomTrackerWrapper o2) {
                if ((o1.getDateTime() != null) && (o2.getDateTime() != null)) {
                    return o1.getDateTime().compareTo(o2.getDateTime());
                }
                return 0;
            }
        });
        x = null;
        y = null;
        int size = symptomArrayCopyList.size();
        title = null;
        mChart = null;
        // Removes the previous chart before the arrays are rebuilt; openChart adds the new one.
        graph.removeAllViews();
        x = new int[size];
        y = new double[size];
        title = new String[size];
        ArrayList<String> dateList = new ArrayList<>();

        for (int i = 0; i < symptomArrayCopyList.size(); i++) {
            x[i] = i;
            // Severity text is matched case-insensitively in either language and mapped to a bar
            // height. Mild or Hafif gives 25, Moderate or Orta gives 50, Severity, Derece or
            // Şiddetli gives 100, and any other text gives 0. openChart fixes the y axis at 0 to
            // 110, which leaves headroom above the 100 bars.
            if (symptomArrayCopyList.get(i).getSeverity().equalsIgnoreCase("Mild") || symptomArrayCopyList.get(i).getSeverity().equalsIgnoreCase("Hafif")) {
                y[i] = 25;
            } else if (symptomArrayCopyList.get(i).getSeverity().equalsIgnoreCase("Moderate") || symptomArrayCopyList.get(i).getSeverity().equalsIgnoreCase("Orta")) {
                y[i] = 50;
            } else if (symptomArrayCopyList.get(i).getSeverity().equalsIgnoreCase("Severity") || symptomArrayCopyList.get(i).getSeverity().equalsIgnoreCase("Derece") || symptomArrayCopyList.get(i).getSeverity().equalsIgnoreCase("Şiddetli")) {
                y[i] = 100;
            } else {
                y[i] = 0;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // The entry's date string becomes the label of bar i. openChart attaches it as the x
            // text label, and the bar click toast shows it. A null date becomes the text "null".
            title[i] = String.valueOf(symptomArrayCopyList.get(i).getDate());

            System.out.println("title " + title[i]);
        }

    }

    /**
     * Loads the symptom definitions and fills the spinner with their names in the current
     * language, followed by the R.string.others text. It then installs the listener that filters
     * the entries and draws the chart. The language is read from MyApplication user data for each
     * symptom: "en_IN" selects the English names, and any other value selects the Turkish ones.
     */
    private void setSymptomSpinner() {
        DBAdapter db = new DBAdapter(getActivity());
        db.openDatabase();
        symtomList = new ArrayList<>();
        symtomsStringList = new ArrayList<>();
        symtomsStringListlanguage = new ArrayList<>();
        symtomList = db.getSymptoms();
        for (int i = 0; i < symtomList.size(); i++) {
            Log.v("symtomList ", symtomList.get(i).getSymptom() + " " + symtomList.get(i).getSymptom_turkish());
        }
        db.close();
        HashMap<String, String> paramsMap = new HashMap<>();
        for (int i = 0; i < symtomList.size(); i++) {
            symtomsStringListlanguage.add(symtomList.get(i).getSymptom());
            symtomsStringListlanguage.add(symtomList.get(i).getSymptom_turkish());
            if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                symtomsStringList.add(symtomList.get(i).getSymptom());
                paramsMap.put(symtomList.get(i).getSymptom(), symtomList.get(i).getSymptom());
            } else {
                symtomsStringList.add(symtomList.get(i).getSymptom_turkish());
                paramsMap.put(symtomList.get(i).getSymptom_turkish(), symtomList.get(i).getSymptom_turkish());
            }
        }
        // This last item has no database row of its own. Entries are found for it only if its
        // text, run through getSelectedItemOnBasisOfLanguage, normalizes to the same string as an
        // entry's symptom.
        symtomsStringList.add(getString(R.string.others));
        ArrayAdapter<String> symptomAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, symtomsStringList);
        symptomSpinner.setAdapter(symptomAdapter);
        symptomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection rebuilds the filtered copy from scratch and then redraws. Both
                // the spinner text and each entry's symptom go through
                // getSelectedItemOnBasisOfLanguage, so an English entry matches a Turkish label
                // and the other way round. For example, "Pain" and "Ağrı" both become
                // R.string.pain. A name outside the known pairs becomes "" on both sides, so an
                // unknown spinner item matches every entry whose symptom is also unknown.
                symptomArrayCopyList = new ArrayList<>();
                for (int i = 0; i < symptomArrayList.size(); i++) {
                    if (getSelectedItemOnBasisOfLanguage(symptomSpinner.getSelectedItem().toString().trim()).equalsIgnoreCase
                            (getSelectedItemOnBasisOfLanguage(symptomArrayList.get(i).getSymtom().trim()))) {
                        symptomArrayCopyList.add(symptomArrayList.get(i));
                    }
                }
                setGraph();
                // openChart reads the arrays that setGraph has just filled, so these two calls
                // must stay in this order. The empty string becomes the chart title.
                openChart("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Normalizes a symptom name in either language to the current-language resource string,
     * ignoring case. A name that is not in the seven listed pairs returns the empty string.
     */
    private String getSelectedItemOnBasisOfLanguage(String item) {
        String selectedItem = "";
        if (item.equalsIgnoreCase("Ağrı") || item.equalsIgnoreCase("Pain")) {
            selectedItem = getString(R.string.pain);
        } else if (item.equalsIgnoreCase("Fever") || item.equalsIgnoreCase("Ateş")) {
            selectedItem = getString(R.string.fever);
        } else if (item.equalsIgnoreCase("Nausea") || item.equalsIgnoreCase("Bulantı")) {
            selectedItem = getString(R.string.nausea);
        } else if (item.equalsIgnoreCase("Fatigue") || item.equalsIgnoreCase("Yorgunluk")) {
            selectedItem = getString(R.string.fatigue);
        } else if (item.equalsIgnoreCase("Constipation") || item.equalsIgnoreCase("Kabızlık")) {
            selectedItem = getString(R.string.constipation);
        } else if (item.equalsIgnoreCase("Diarrhea") || item.equalsIgnoreCase("İshal")) {
            selectedItem = getString(R.string.diarrhea);
        } else if (item.equalsIgnoreCase("Diğer") || item.equalsIgnoreCase("Other")) {
            selectedItem = getString(R.string.other);
        }
        return selectedItem;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before setData, because setData touches bound views. The initial
        // icons show the list tab as active, which matches the visibility setData sets.
        View view = inflater.inflate(R.layout.fragment_symptom_tracker, container, false);
        ButterKnife.bind(this, view);
        setData();

        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            graphTxt.setImageResource(R.drawable.switch_graph_off);
            listTxt.setImageResource(R.drawable.switch_list_on);
        } else {
            graphTxt.setImageResource(R.drawable.switch_graph_off_turk);
            listTxt.setImageResource(R.drawable.switch_list_on_turk);
        }
        // Legend captions for the severity scale, at the heights setGraph gives the bars.
        mildTxt.setText("25 - " + getActivity().getString(R.string.mild));
        moderateTxt.setText("50 - " + getActivity().getString(R.string.moderate));
        severeTxt.setText("100 - " + getActivity().getString(R.string.severe));

        // Builds a body from every entry only to test whether there is anything to export;
        // generateSymptomReport formats the file text separately. With no entries the body stays
        // empty and a message is shown instead. The export runs only when isPermissionGranted
        // returns true at the moment of the tap.
        exportRl.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String body = "";
                for (int i = 0; i < symptomArrayList.size(); i++) {
                    body += getActivity().getString(R.string.symptom) + ": " + symptomArrayList.get(i).getSymtom() + "\n";
                    body += getActivity().getString(R.string.severity) + ": " + symptomArrayList.get(i).getSeverity() + "\n";
                    body += getActivity().getString(R.string.date) + ": " + symptomArrayList.get(i).getDate() + "\n";
                    body += getActivity().getString(R.string.time) + ": " + symptomArrayList.get(i).getTime() + "\n";
                    body += getActivity().getString(R.string.notes) + ": " + symptomArrayList.get(i).getNote() + "\n\n";
                }
                if (TextUtils.isEmpty(body)) {
                    MyApplication.showMessage(getActivity(), getString(R.string.no_sysptoms_available));
                } else {
                    if (MyApplication.getInstance().isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.WRITE_EXTERNAL_STORAGE_CODE)) {
                        generateSymptomReport(body);
                    }
                }
            }
        });

        // Opens SymtomActivity without an "id" extra, unlike a tap on a list row, which passes
        // that entry's id.
        addSymptomRl.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                startActivity(new Intent(getActivity(), SymtomActivity.class));
            }
        });

        // Switches to list mode and stores the choice in the static flag that onResume reads.
        // midLL and the spinner are shown only in graph mode, so they are hidden here.
        listRV.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                isListTabSelected = true;
                symtomListView.setVisibility(View.VISIBLE);
                graph.setVisibility(View.GONE);
                midLL.setVisibility(View.GONE);
                symptomSpinner.setVisibility(View.GONE);

                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {

                    graphTxt.setImageResource(R.drawable.switch_graph_off);
                    listTxt.setImageResource(R.drawable.switch_list_on);
                } else {
                    graphTxt.setImageResource(R.drawable.switch_graph_off_turk);
                    listTxt.setImageResource(R.drawable.switch_list_on_turk);
                }
            }
        });

        // Mirror of the list button: it shows the chart area, midLL and the spinner, and records
        // graph mode. The chart is not rebuilt here; the one shown comes from the last spinner
        // selection.
        graphRV.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                isListTabSelected = false;
                symtomListView.setVisibility(View.GONE);
                graph.setVisibility(View.VISIBLE);
                midLL.setVisibility(View.VISIBLE);
                symptomSpinner.setVisibility(View.VISIBLE);
                if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                    graphTxt.setImageResource(R.drawable.switch_graph_on);
                    listTxt.setImageResource(R.drawable.switch_list_off);
                } else {

                    graphTxt.setImageResource(R.drawable.switch_graph_on_turk);
                    listTxt.setImageResource(R.drawable.switch_list_off_turk);

                }

            }
        });

        // Checks storage permission when the view is created, using the same request code as the
        // export button.
        MyApplication.getInstance().isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.WRITE_EXTERNAL_STORAGE_CODE);

        return view;
    }

    // for sharing exported file by mail
    public void shareToGMail(File path) {
        try {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND, Uri.parse("mailto:info@symptomtracker.example"));
            shareIntent.setType("application/txt");
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@symptomtracker.example"});
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.symtom_tracker_mail));
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(path));
            startActivity(shareIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes sBody to the named file in a fixed folder under the external storage root, creating
     * the folder first, then shows a "Saved" toast. IO failures are only printed. The export path
     * calls the two-argument overload further down, not this one.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "yan_etkileri_takip");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats every entry into labelled lines, with a rule line between entries. Each stored field
     * is passed through Html.fromHtml, so any markup in a saved value becomes plain text. The
     * result is then written and shared through the two-argument generateNoteOnSD.
     */
    private String generateSymptomReport(String body) {
        Document document = new Document();
        String text = "";
        for (int i = 0; i < symptomArrayList.size(); i++) {

            text += getActivity().getString(R.string.symptom) + "  :   " + Html.fromHtml(symptomArrayList.get(i).getSymtom()) + "\n\n";
            text += getActivity().getString(R.string.severity) + "          :   " + Html.fromHtml(symptomArrayList.get(i).getSeverity()) + "\n\n";
            text += getActivity().getString(R.string.date) + "             :   " + Html.fromHtml(symptomArrayList.get(i).getDate()) + "\n\n";
            text += getActivity().getString(R.string.time) + "              :   " + Html.fromHtml(symptomArrayList.get(i).getTime()) + "\n\n";
            text += getActivity().getString(R.string.notes) + "             :   " + Html.fromHtml(symptomArrayList.get(i).getNote()) + "\n\n";
            text += "=================================================================" + "\n\n";

        }

        // The empty file name has no effect, because the two-argument overload replaces it with a
        // fixed name.
        generateNoteOnSD("", text);
        return document.toString();
    }

    /**
     * Writes the report to a fixed-name file in a folder named after the app_name resource under
     * external storage. FileWriter truncates the file, so each export overwrites the previous one.
     * The file is then handed to shareToGMail. If an IOException occurs, nothing is shared.
     */
    public void generateNoteOnSD(String sFileName, String sBody) {
        sFileName = "yan_etkileri_takip.txt";
        try {
            File root = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            shareToGMail(gpxfile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // for converting content to utf8 string
    private String getUtf8String(String text) {
        try {
            text = new String(text.getBytes(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Writes pdfContent, encoded with the given charset name, to a file in the public Downloads
     * folder, then shares it by mail. A missing folder that cannot be created throws a
     * RuntimeException. An unknown encoding or a write failure is only logged, and shareToGMail is
     * still called with the file.
     */
    private void outputToFile(String fileName, String pdfContent, String encoding) {
        File newFile = null;
        // Get the public downloads directory.
        final File path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // Make sure the path directory exists.
        if (!path.exists()) {
            // Make it, if it doesn't exist
            boolean success = path.mkdirs();
            if (!success) {
                throw new RuntimeException(
                        "Could not create download folder");
            }
        }

        newFile = new File(path, fileName);

        Log.i("PDF", "Writing file to " + newFile);

        try {
            // createNewFile returns false when the file already exists; in that case
            // FileOutputStream simply overwrites it.
            newFile.createNewFile();
            try {
                final FileOutputStream pdfFile = new FileOutputStream(
                        newFile);
                pdfFile.write(pdfContent.getBytes(encoding));
                pdfFile.close();
            } catch (final FileNotFoundException e) {
                Log.w("PDF", e);
            }
        } catch (final IOException e1) {
            Log.w("PDF", e1);
        }
        shareToGMail(newFile);
    }

    /**
     * Parallel arrays filled by setGraph and read by openChart and the bar click listener: bar
     * index, bar height and bar label. openChart indexes all three with the same i, so they must
     * have equal length.
     */
    int[] x;
    double[] y;
    private String[] title;

    /**
     * Builds a single-series bar chart from x and y, labels bar i with title[i] and adds the chart
     * to graph. The visible x range is -0.5 to 4, about five bars. Horizontal panning is limited
     * to the series' x extent, and zoom is off. Calling this before setGraph has run fails,
     * because x is still null.
     */
    private void openChart(String chartTitle) {

        XYSeries severitySeries = new XYSeries("");

        System.out.println("size of x and y is " + x.length + " y " + y.length);
        for (int i = 0; i < x.length; i++) {
            severitySeries.add(x[i], y[i]);

        }

        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();


        dataset.addSeries(severitySeries);

        XYSeriesRenderer severityRenderer = new XYSeriesRenderer();
        severityRenderer.setColor(getResources().getColor(R.color.red_theme));
        severityRenderer.setPointStyle(PointStyle.CIRCLE);
        severityRenderer.setPointStrokeWidth(5);
        severityRenderer.setChartValuesTextSize(25);
        severityRenderer.setFillPoints(true);
        severityRenderer.setLineWidth(2);
        severityRenderer.setDisplayChartValues(true);
        severityRenderer.setDisplayChartValuesDistance(15);
        severityRenderer.setChartValuesSpacing(5);

        XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();

        // Setting the x label count to 0 suppresses the numeric x labels, so only the date text
        // labels added below appear.
        multiRenderer.setXLabels(0);
        multiRenderer.setShowGridX(true);

        multiRenderer.isMinYSet(0);
        multiRenderer.isMaxXSet(0);

        multiRenderer.setGridColor(getResources().getColor(R.color.black));
        multiRenderer.setLabelsColor(Color.BLACK);
        multiRenderer.setAxesColor(Color.BLACK);
        multiRenderer.setYLabelsPadding(20);
        multiRenderer.setYLabelsColor(0, getResources().getColor(R.color.black));

        multiRenderer.setFitLegend(true);

        // achartengine reads the margins as top, left, bottom, right. The 60 on the left leaves
        // room for the padded y labels.
        multiRenderer.setMargins(new int[]{20, 60, 0, 0});
        multiRenderer.setBarSpacing(0.5);
        multiRenderer.setLabelsTextSize(18);
        multiRenderer.setXLabelsColor(getResources().getColor(R.color.black));
        multiRenderer.setBarWidth(20);
        multiRenderer.setChartTitle(chartTitle);

        multiRenderer.setYAxisMax(110);
        multiRenderer.setYAxisMin(0);

        multiRenderer.setAxisTitleTextSize(25);

        multiRenderer.setZoomButtonsVisible(false);

        for (int i = 0; i < x.length; i++) {
            multiRenderer.addXTextLabel(i, title[i]);
        }

        multiRenderer.setXAxisMin(-0.5);
        multiRenderer.setXAxisMax(4);

        multiRenderer.setApplyBackgroundColor(true);

        multiRenderer.setZoomEnabled(false, false);

        // The pan range runs from x 0 to the last bar index. With eight entries it spans 0 to 7.
        // With one entry getMaxX is 0, so the range collapses and the chart cannot scroll.
        double[] panLimits = new double[]{0, severitySeries.getMaxX(), 0, severitySeries.getMaxY()};
        multiRenderer.setPanLimits(panLimits);
        multiRenderer.setPanEnabled(true, false); // horizontal pan only
        multiRenderer.setBackgroundColor(Color.WHITE);
        multiRenderer.setMarginsColor(Color.WHITE);
        multiRenderer.addSeriesRenderer(severityRenderer);
        mChart = ChartFactory.getBarChartView(getActivity(), dataset, multiRenderer, BarChart.Type.DEFAULT);
        mChart.setBackgroundColor(Color.WHITE);

        multiRenderer.setClickEnabled(true);
        multiRenderer.setSelectableBuffer(10);
        // getXValue is the bar index, so it indexes title directly. A tap on a moderate bar shows
        // its date label followed by ",50". The selection is null when the tap lands outside every
        // bar's buffer of 10, and then nothing is shown.
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeriesSelection seriesSelection = mChart.getCurrentSeriesAndPoint();

                if (seriesSelection != null) {
                    String month = title[(int) seriesSelection.getXValue()];
                    int amount = (int) seriesSelection.getValue();
                    Toast.makeText(getActivity(), month + "," + amount, Toast.LENGTH_SHORT).show();
                }

            }
        });

        graph.addView(mChart);
    }


    /**
     * Same write-then-toast routine as the three-argument generateNoteOnSD, but writing into a
     * folder named Symptoms.
     */
    public void generateSymptomOnSD(Context context, String sFileName, String sBody) {
        try {

            File root = new File(Environment.getExternalStorageDirectory(), "Symptoms");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The field is static, so every instance in the process shares it and the chosen tab survives
     * recreation of the fragment. It starts in list mode.
     */
    private static boolean isListTabSelected = true;

    /**
     * Holds all tracker entries and is replaced by each setData call. The list adapter, the export
     * button and the spinner filter all read it.
     */
    private ArrayList<SymtomTrackerWrapper> symptomArrayList = new ArrayList<>();


    /**
     * Releases the bound views through the binder's unbind. Nothing may touch them until
     * onCreateView binds again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Renders one row for each entry of the list it is given; setData passes the fragment's
     * symptomArrayList object itself. The holder field only keeps the last row's holder. Each
     * getView call takes the holder from its own convertView before using it.
     */
    public class SymptomAdapter extends BaseAdapter {

        ViewHolder holder;
        ArrayList<SymtomTrackerWrapper> symptomArrayList;

        public SymptomAdapter(ArrayList<SymtomTrackerWrapper> symptomArrayList) {
            this.symptomArrayList = symptomArrayList;
        }

        @Override
        public int getCount() {
            return symptomArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return symptomArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A recycled row reuses the holder stored in its tag. For that reason every field
            // below is set on every call, including the visibility of the notes row.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.custom_symptom_item, null);
                holder = new ViewHolder();
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.detailTxt = (TextView) convertView.findViewById(R.id.detailTxt);
                holder.dateTxt = (TextView) convertView.findViewById(R.id.dateTxt);
                holder.timeTxt = (TextView) convertView.findViewById(R.id.timeTxt);
                holder.severityTxt = (TextView) convertView.findViewById(R.id.severityTxt);
                holder.notesLl = (LinearLayout) convertView.findViewById(R.id.notesLl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The title shows the normalized symptom name. An entry whose name is not in the known
            // pairs therefore shows only the label and " : ".
            holder.titleTextView.setText(Html.fromHtml(getString(R.string.symptom) + " : " + getSelectedItemOnBasisOfLanguage(symptomArrayList.get(position).getSymtom().trim())));
            Log.v("severity ", symptomArrayList.get(position).getSeverity());


            // Severity is matched against the current-language resource string and against both
            // literal spellings, so rows saved in either language show the localized label (the top
            // tier also under the chart's "Şiddetli"). Any other text is shown as stored, so a
            // recycled row keeps nothing of the row drawn before.
            if (symptomArrayList.get(position).getSeverity().equalsIgnoreCase(getResources().getString(R.string.mild)) || symptomArrayList.get(position).getSeverity().equalsIgnoreCase("Hafif") || symptomArrayList.get(position).getSeverity().equalsIgnoreCase("Mild")) {
                holder.severityTxt.setText(Html.fromHtml(getString(R.string.mild)));
            } else if (symptomArrayList.get(position).getSeverity().equalsIgnoreCase(getResources().getString(R.string.moderate)) || symptomArrayList.get(position).getSeverity().equalsIgnoreCase("Orta") || symptomArrayList.get(position).getSeverity().equalsIgnoreCase("Moderate")) {
                holder.severityTxt.setText(Html.fromHtml(getString(R.string.moderate)));
            } else if (symptomArrayList.get(position).getSeverity().equalsIgnoreCase(getResources().getString(R.string.severity)) || symptomArrayList.get(position).getSeverity().equalsIgnoreCase("Derece") || symptomArrayList.get(position).getSeverity().equalsIgnoreCase("Severity") || symptomArrayList.get(position).getSeverity().equalsIgnoreCase("Şiddetli")) {
                holder.severityTxt.setText(Html.fromHtml(getString(R.string.severe)));
            } else {
                holder.severityTxt.setText(symptomArrayList.get(position).getSeverity());
            }
            holder.dateTxt.setText(symptomArrayList.get(position).getDate());
            // The time's AM/PM marker is rewritten for the current language before display.
            holder.timeTxt.setText(getConvertedDateString(symptomArrayList.get(position).getTime()));

            holder.detailTxt.setText(symptomArrayList.get(position).getNote());
            // An empty or null note hides the notes row. detailTxt is still set first, so a
            // recycled row drops the old row's text.
            if (TextUtils.isEmpty(symptomArrayList.get(position).getNote())) {
                holder.notesLl.setVisibility(View.GONE);
            } else {
                holder.notesLl.setVisibility(View.VISIBLE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens SymtomActivity with this entry's own id under the extra key "id".
                    startActivity(new Intent(getActivity(), SymtomActivity.class).putExtra("id", symptomArrayList.get(position).getSymptomsId()));
                }
            });

            return convertView;
        }

        public class ViewHolder {
            TextView titleTextView, detailTxt, dateTxt, timeTxt, severityTxt;
            LinearLayout notesLl;
        }
    }

    // converts the AM/PM marker of a time according to language
    private String getConvertedDateString(String time) {
        String timeString = time;
        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            if (time.contains("ös")) {
                timeString = time.replace("ös", "PM");
            } else if (time.contains("öö")) {
                timeString = time.replace("öö", "AM");
            }
        } else {
            if (time.contains("PM")) {
                timeString = time.replace("PM", "ös");
            } else if (time.contains("AM")) {
                timeString = time.replace("AM", "öö");
            }

        }
        return timeString;
    }

    /**
     * Converts a 12-hour time carrying either marker into 24-hour "HH:mm". For example, "09:15 ös"
     * becomes "09:15 PM", parses with the US-locale "hh:mm aa" pattern, and is formatted as
     * "21:15". If the outer parse throws, the empty string is returned.
     */
    private String formateTime2(String time) {
        String oriTime = "";
        String timeString = time;
        if (time.contains("ös")) {
            timeString = time.replace("ös", "PM");
        } else if (time.contains("öö")) {
            timeString = time.replace("öö", "AM");
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.US);
            Date dateObj = sdf.parse(timeString);
            System.out.println(dateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));
            SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm");
            Date dt = null;
            try {
                dt = sdf.parse(timeString);
                System.out.println("Time Display: " + sdfs.format(dt));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            oriTime = sdfs.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return oriTime;
    }

    /**
     * Reapplies the tab recorded in isListTabSelected after setData has forced list mode, so a
     * recreated view comes back in graph mode if graph mode was chosen. It only changes visibility
     * and icons; the entries themselves are loaded by setData in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isListTabSelected) {

            symtomListView.setVisibility(View.VISIBLE);
            graph.setVisibility(View.GONE);
            midLL.setVisibility(View.GONE);
            symptomSpinner.setVisibility(View.GONE);

            if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {

                graphTxt.setImageResource(R.drawable.switch_graph_off);
                listTxt.setImageResource(R.drawable.switch_list_on);
            } else {
                graphTxt.setImageResource(R.drawable.switch_graph_off_turk);
                listTxt.setImageResource(R.drawable.switch_list_on_turk);
            }
        } else {
            symtomListView.setVisibility(View.GONE);
            graph.setVisibility(View.VISIBLE);
            midLL.setVisibility(View.VISIBLE);
            symptomSpinner.setVisibility(View.VISIBLE);
            if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
                graphTxt.setImageResource(R.drawable.switch_graph_on);
                listTxt.setImageResource(R.drawable.switch_list_off);
            } else {

                graphTxt.setImageResource(R.drawable.switch_graph_on_turk);
                listTxt.setImageResource(R.drawable.switch_list_off_turk);

            }

        }
    }

}
