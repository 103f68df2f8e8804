/*
 * Shows one category of uploaded reports, chosen by the "type" extra, and lets the user add,
 * delete and share them. onCreate posts the user id and type to the file-data service, and
 * onComplete parses the matching array into UploadReportWrapper rows for UploadReportAdapter while
 * queueing background downloads into an external folder named after the app and the type. The add
 * dialog keeps a picked or captured image in mFileTemp and selectedFilePath, which uploadFile
 * sends as a multipart request before fetching the list again. Sharing zips the .jpg files in that
 * same folder and hands the archive to an e-mail intent.
 */
package cancer.net.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.datacontroller.Constants;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.FilePath;
import cancer.net.webutility.HttpDownloadUtility;
import cancer.net.webutility.MultipartRequest;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.UploadReportWrapper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadReportListActivity extends AppCompatActivity implements WebCompleteTask
{

    /**
     * These views are set by the generated ViewBinder when ButterKnife.bind runs in onCreate, and
     * are null before that call.
     */
    @Bind(R.id.uploadreportList)
    ListView uploadreportList;
    @Bind(R.id.noRecordRel)
    RelativeLayout noRecordRel;
    @Bind(R.id.shareBtn)
    RelativeLayout shareBtn;
    /**
     * title is shown in the action bar. typeStr picks the report category for the fetch request,
     * the JSON array parsed in onComplete, the download and share folder, and the body text of the
     * share e-mail.
     */
    String title = "";
    String typeStr = "";
    Context mContext;
    DBAdapter dbAdapter;
    /**
     * reportImg, dialogdateuploadreportTxt and uploadTxt point into the most recently opened
     * upload dialog; they stay null until uploadReportDialog has run, and onActivityResult and
     * populateSetDate write into them.
     */
    ImageView reportImg;

    ArrayList<UploadReportWrapper> uploadReportWrapperArrayList;

    TextViewOpenSansRegular dialogdateuploadreportTxt;
    TextViewOpenSansRegular uploadTxt;

    /**
     * File a camera capture is written to, prepared by setimagepath before either picker starts;
     * after a gallery pick it is repointed at the chosen file, so it always names the image shown
     * in the dialog preview.
     */
    private File mFileTemp;

    /**
     * onActivityResult compares against these codes to tell a gallery pick from a camera capture.
     */
    public static final int REQUEST_CODE_GALLERY = 81;
    public static final int REQUEST_CODE_TAKE_PICTURE = 82;

    /**
     * Path of the image to upload; uploadReportDialog resets it to empty and the save button
     * refuses to upload while it is null or empty.
     */
    private String selectedFilePath = "";
    /**
     * Set to 1 when the dialog's date text is tapped; populateSetDate writes the picked date only
     * when it equals 1.
     */
    int datetxtNum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_report_activity_layout);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, where it finishes
        // the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;
        // A type other than the four category names onComplete checks produces no rows, so the
        // screen shows the no-record view.
        title = getIntent().getStringExtra("title");
        typeStr = getIntent().getStringExtra("type");
        Log.v("response_typeStr_", typeStr + " " + title);

        getSupportActionBar().setTitle(title);
        // Binding must follow setContentView, because the finder looks the views up in the layout
        // just set.
        ButterKnife.bind(this);

        dbAdapter = new DBAdapter(this);

        uploadReportWrapperArrayList = new ArrayList<>();

        // Requests the report list for this user and category; the reply reaches onComplete tagged
        // GET_UPLOAD_FILE_DATA. A JSON error while building the body is only logged, and then no
        // request is sent.
        JSONObject object = new JSONObject();
        try
        {
            object.put("userid", MyApplication.getStringPrefs("USER_ID"));
            object.put("type", typeStr);
            new WebTask(this, "https://reports.example/api/Healthprofile/get_filedata", object, this, RequestCode.GET_UPLOAD_FILE_DATA, true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    @OnClick(
            {
                    R.id.shareBtn
            })
    public void onClick(View view)
    {
        // Only the share button is routed here by the @OnClick binding; it opens the e-mail share
        // dialog.
        switch (view.getId())
        {
            case R.id.shareBtn:
                showsharereportPopup();
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // state records whether the item was consumed here. Home finishes the activity and returns
        // true; the add action opens the upload dialog for the current category but leaves state
        // false, so the call also goes on to the superclass.
        boolean state = false;
        switch (item.getItemId())
        {
            case android.R.id.home:
                this.finish();
                state = true;
                break;
            case R.id.action_name:
                uploadReportDialog(typeStr);
        }
        return state ? true : super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A first, non-repeated back press finishes the activity and consumes the event; repeats
        // and other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {
            UploadReportListActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result hides the dialog's upload prompt, whichever picker returned.
        if (resultCode == Activity.RESULT_OK)
        {
            uploadTxt.setVisibility(View.GONE);
        }

        // The gallery branch tests for result data rather than resultCode. FilePath.getPath turns
        // the returned content Uri into a filesystem path, and a null path leaves the dialog as it
        // was.
        if (requestCode == REQUEST_CODE_GALLERY)
        {
            if (data != null)
            {
                Uri selectedFileUri = data.getData();
                selectedFilePath = FilePath.getPath(mContext, selectedFileUri);
                if (selectedFilePath != null)
                {
                    if (reportImg != null)
                    {
                        reportImg.setVisibility(View.VISIBLE);
                    }
                    try
                    {
                        // Copies the chosen file onto the mFileTemp target that setimagepath
                        // placed in the category folder, so a copy also sits where sharing looks.
                        // mFileTemp is then repointed at the original; an IOException here is only
                        // logged and the preview still loads.
                        FileUtils.copyFile(new File(selectedFilePath.toString()), mFileTemp);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    if (selectedFilePath != null)
                    {
                        mFileTemp = new File(selectedFilePath);
                    }
                    MyApplication.getInstance();
                    MyApplication.loader.displayImage("file://" + mFileTemp.getPath(), reportImg, MyApplication.options);
                }

            }
        }
        else if (requestCode == REQUEST_CODE_TAKE_PICTURE && resultCode == Activity.RESULT_OK)
        {

            // The camera wrote its photo to mFileTemp through EXTRA_OUTPUT, so that file's path
            // becomes the upload path.
            selectedFilePath = mFileTemp.getPath();
            if (selectedFilePath != null)
            {
                if (reportImg != null)
                {
                    reportImg.setVisibility(View.VISIBLE);
                }
                if (selectedFilePath != null)
                {
                    mFileTemp = new File(selectedFilePath);
                }
                MyApplication.getInstance();
                MyApplication.loader.displayImage("file://" + mFileTemp.getPath(), reportImg, MyApplication.options);
            }
        }
    }

    @Override
    public void onComplete(String response, int taskcode)
    {
        Log.v("response ", response);
        if (response != null)
        {
            // Replies are routed by the task code each request was started with: list fetches
            // here, deletions further down.
            if (taskcode == RequestCode.GET_UPLOAD_FILE_DATA)
            {
                try
                {
                    JSONObject responseObj = new JSONObject(response);

                    // Without a data object the adapter is left untouched, and only the empty-view
                    // state is set, from the activity-level list rather than the local one built
                    // below.
                    if (responseObj.has("data"))
                    {
                        JSONObject dataObj = responseObj.getJSONObject("data");
                        JSONArray labreportArray;
                        // This local list shadows the field of the same name and is the one handed
                        // to the adapter, so later deletions change this list and not the field.
                        ArrayList<UploadReportWrapper> uploadReportWrapperArrayList = new ArrayList<>();
                        JSONObject subObj;
                        UploadReportWrapper uploadReportWrapper;


                        // Only the block whose name equals typeStr (ignoring case) and exists in
                        // data runs, so rows come from one array. Each entry needs date, file,
                        // title and id; a missing key makes getString throw, the whole reply falls
                        // to the catch, and no adapter is set.
                        if (typeStr.equalsIgnoreCase("labreport") && dataObj.has("labreport"))
                        {
                            labreportArray = dataObj.getJSONArray("labreport");
                            for (int i = 0; i < labreportArray.length(); i++)
                            {
                                subObj = labreportArray.getJSONObject(i);
                                uploadReportWrapper = new UploadReportWrapper();
                                uploadReportWrapper.setDate(subObj.getString("date"));
                                uploadReportWrapper.setImagePath(subObj.getString("file"));
                                uploadReportWrapper.setTitle(subObj.getString("title"));
                                uploadReportWrapper.setId(subObj.getString("id"));
                                uploadReportWrapperArrayList.add(uploadReportWrapper);
                                /**
                                 * Second time onwards will not download the files again.
                                 * **/
                                if (TextUtils.isEmpty(MyApplication.getStringPrefs("labreport")) || !isDownloaded(subObj.getString("file")))
                                {
                                    /**
                                     * Files are downloaded so that they can be shared in zip
                                     * format anytime, even without internet connection.
                                     * **/
                                    if (!TextUtils.isEmpty(subObj.getString("file")))
                                    {
                                        // Each qualifying file is queued on the shared thread
                                        // pool, so several downloads run in parallel. While the
                                        // category's preference flag is empty, every non-empty
                                        // file url is queued; once it is set, only files
                                        // isDownloaded reports as missing.
                                        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, subObj.getString("file"));
                                    }
                                }
                            }
                            /**
                             * Saving in preference to identify whether the files are downloaded or not.
                             * **/
                            MyApplication.saveStringPrefs("labreport", "labreport");
                        }
                        // Parsed the same way as the lab block; its download flag is stored under
                        // the key othereport, which is also the key written after the loop.
                        if (typeStr.equalsIgnoreCase("otherreport") && dataObj.has("otherreport"))
                        {
                            labreportArray = dataObj.getJSONArray("otherreport");
                            for (int i = 0; i < labreportArray.length(); i++)
                            {
                                subObj = labreportArray.getJSONObject(i);
                                uploadReportWrapper = new UploadReportWrapper();
                                uploadReportWrapper.setDate(subObj.getString("date"));
                                uploadReportWrapper.setImagePath(subObj.getString("file"));
                                uploadReportWrapper.setTitle(subObj.getString("title"));
                                uploadReportWrapper.setId(subObj.getString("id"));
                                uploadReportWrapperArrayList.add(uploadReportWrapper);

                                /**
                                 * Second time onwards will not download the files again.
                                 * **/
                                if (TextUtils.isEmpty(MyApplication.getStringPrefs("othereport")) || !isDownloaded(subObj.getString("file")))
                                {
                                    /**
                                     * Files are downloaded so that they can be shared in zip
                                     * format anytime, even without internet connection.
                                     * **/
                                    if (!TextUtils.isEmpty(subObj.getString("file")))
                                    {
                                        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, subObj.getString("file"));
                                    }
                                }
                            }
                            /**
                             * Saving in preference to identify whether the files are downloaded or not.
                             * **/
                            MyApplication.saveStringPrefs("othereport", "othereport");
                        }
                        if (typeStr.equalsIgnoreCase("bloodreport") && dataObj.has("bloodreport"))
                        {
                            labreportArray = dataObj.getJSONArray("bloodreport");
                            for (int i = 0; i < labreportArray.length(); i++)
                            {
                                subObj = labreportArray.getJSONObject(i);
                                uploadReportWrapper = new UploadReportWrapper();
                                uploadReportWrapper.setDate(subObj.getString("date"));
                                uploadReportWrapper.setImagePath(subObj.getString("file"));
                                uploadReportWrapper.setTitle(subObj.getString("title"));
                                uploadReportWrapper.setId(subObj.getString("id"));
                                uploadReportWrapperArrayList.add(uploadReportWrapper);


                                /**
                                 * Second time onwards will not download the files again.
                                 * **/
                                if (TextUtils.isEmpty(MyApplication.getStringPrefs("bloodreport")) || !isDownloaded(subObj.getString("file")))
                                {
                                    /**
                                     * Files are downloaded so that they can be shared in zip
                                     * format anytime, even without internet connection.
                                     * **/
                                    if (!TextUtils.isEmpty(subObj.getString("file")))
                                    {
                                        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, subObj.getString("file"));
                                    }
                                }

                            }
                            /**
                             * Saving in preference to identify whether the files are downloaded or not.
                             * **/
                            MyApplication.saveStringPrefs("bloodreport", "bloodreport");

                        }
                        // The blood and screening blocks repeat the same steps; the screening
                        // block keeps its flag under the key screening, not its type name.
                        if (typeStr.equalsIgnoreCase("screeningreport") && dataObj.has("screeningreport"))
                        {
                            labreportArray = dataObj.getJSONArray("screeningreport");
                            for (int i = 0; i < labreportArray.length(); i++)
                            {
                                subObj = labreportArray.getJSONObject(i);
                                uploadReportWrapper = new UploadReportWrapper();
                                uploadReportWrapper.setDate(subObj.getString("date"));
                                uploadReportWrapper.setImagePath(subObj.getString("file"));
                                uploadReportWrapper.setTitle(subObj.getString("title"));
                                uploadReportWrapper.setId(subObj.getString("id"));
                                uploadReportWrapperArrayList.add(uploadReportWrapper);


                                /**
                                 * Second time onwards will not download the files again.
                                 * **/
                                if (TextUtils.isEmpty(MyApplication.getStringPrefs("screening")) || !isDownloaded(subObj.getString("file")))
                                {
                                    /**
                                     * Files are downloaded so that they can be shared in zip
                                     * format anytime, even without internet connection.
                                     * **/
                                    if (!TextUtils.isEmpty(subObj.getString("file")))
                                    {
                                        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, subObj.getString("file"));
                                    }
                                }
                            }
                            /**
                             * Saving in preference to identify whether the files are downloaded or not.
                             * **/
                            MyApplication.saveStringPrefs("screening", "screening");
                        }

                        // The empty view follows the parsed count: zero rows shows noRecordRel and
                        // hides the list, any row shows the list.
                        UploadReportAdapter uploadReportAdapter = new UploadReportAdapter(uploadReportWrapperArrayList);
                        uploadreportList.setAdapter(uploadReportAdapter);

                        if (uploadReportWrapperArrayList.size() == 0)
                        {
                            noRecordRel.setVisibility(View.VISIBLE);
                            uploadreportList.setVisibility(View.GONE);
                        }
                        else
                        {
                            noRecordRel.setVisibility(View.GONE);
                            uploadreportList.setVisibility(View.VISIBLE);

                        }
                    }
                    else
                    {
                        if (uploadReportWrapperArrayList.size() == 0)
                        {
                            noRecordRel.setVisibility(View.VISIBLE);
                            uploadreportList.setVisibility(View.GONE);
                        }
                        else
                        {
                            noRecordRel.setVisibility(View.GONE);
                            uploadreportList.setVisibility(View.VISIBLE);

                        }
                    }

                }
                catch (JSONException e)
                {
                    // A parse failure is only logged, leaving the adapter and visibility the views
                    // already had.
                    e.printStackTrace();
                }

            }
            else if (taskcode == RequestCode.DELETE_CODE)
            {
                // The reply to a deletion is only logged; the row was removed from the adapter's
                // list right after the request was started, without waiting for it.
                Log.v("upload_report_list_del ", response);
            }
        }
    }

    /**
     * Downloads one report file per execution into the category folder that isDownloaded and the
     * share dialog read, creating the folder when it is missing. An IOException is only logged and
     * nothing is reported back to the screen.
     */
    public class DownloadTask extends AsyncTask<String, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings)
        {
            File sdIconStorageDir;
            // typeStr is read from the activity when the task runs, so files land in the folder of
            // the category this activity was opened with.
            sdIconStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + typeStr + "/");
            if (!sdIconStorageDir.exists())
            {
                sdIconStorageDir.mkdirs();
            }
            try
            {
                HttpDownloadUtility.downloadFile(strings[0], sdIconStorageDir.getAbsolutePath());
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
        }
    }

    // A report's file is kept in the type's folder under the last part of its url.
    private boolean isDownloaded(String fileUrl)
    {
        // For example, a url ending in /files/a1.jpg is checked as a1.jpg in the type folder; a
        // url with no slash gives lastIndexOf -1, so the whole string is used as the name.
        return new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + typeStr + "/", fileUrl.substring(fileUrl.lastIndexOf("/") + 1)).exists();
    }

    private void setimagepath(String from)
    {
        // The name has one-second resolution, so two captures within the same second get the same
        // name and the second overwrites the first.
        String fileName = "IMG_" + (new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())).toString() + ".jpg";
        String state = Environment.getExternalStorageState();

        // With external storage mounted the file goes in the app-named folder for the given type,
        // created if needed; otherwise it goes under the app's internal files directory.
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            File sdIconStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + from + "/");
            sdIconStorageDir.mkdirs();
            mFileTemp = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + from + "/",
                    fileName);

        }
        else
        {
            mFileTemp = new File(getFilesDir(), fileName);
        }
    }

    /**
     * Turns each UploadReportWrapper into a row with date, title, thumbnail and delete icon. It
     * holds the list it was given, so removals made in its delete dialog change what getCount
     * reports.
     */
    public class UploadReportAdapter extends BaseAdapter
    {

        LayoutInflater layoutInflater;
        ArrayList<UploadReportWrapper> uploadReportWrapperArrayList;

        public class ViewHolder
        {
            TextViewOpenSansRegular dateTxt;
            TextViewOpenSansRegular titleTxt;
            RoundedImageView uploadImg;
            ImageView deleteImg;
            ProgressBar progressBar;
        }

        public UploadReportAdapter(ArrayList<UploadReportWrapper> uploadReportWrapperArrayList)
        {
            this.uploadReportWrapperArrayList = uploadReportWrapperArrayList;
            layoutInflater = (LayoutInflater) UploadReportListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
            return uploadReportWrapperArrayList.size();
        }

        @Override
        public Object getItem(int position)
        {
            // getItem returns the position itself rather than the wrapper, so code that needs the
            // row reads the list directly.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup)
        {
            ViewHolder viewHolder;

            // Rows are recycled: a new row is inflated and its child views are cached in a
            // ViewHolder stored as the tag, while a reused row takes its holder back from the tag.
            if (convertView == null)
            {
                viewHolder = new ViewHolder();

                convertView = layoutInflater.inflate(R.layout.upload_report_list_layout, viewGroup, false);
                viewHolder.dateTxt = (TextViewOpenSansRegular) convertView.findViewById(R.id.dateTxt);
                viewHolder.titleTxt = (TextViewOpenSansRegular) convertView.findViewById(R.id.titleTxt);
                viewHolder.uploadImg = (RoundedImageView) convertView.findViewById(R.id.uploadImg);
                viewHolder.deleteImg = (ImageView) convertView.findViewById(R.id.deleteImg);
                viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                convertView.setTag(viewHolder);

            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final UploadReportWrapper uploadReportWrapper = uploadReportWrapperArrayList.get(position);
            // The position is stored on the delete icon so its click handler reads the row's index
            // from the view; it is rewritten on each getView, so a recycled icon carries its new
            // position.
            viewHolder.deleteImg.setTag(position);
            Log.v("date_of_report", uploadReportWrapper.getDate());
            // The server's date string is reformatted to the MMM dd, yyyy pattern before display.
            viewHolder.dateTxt.setText(MyApplication.convertDateString(uploadReportWrapper.getDate(), "MMM dd, yyyy"));
            viewHolder.titleTxt.setText(uploadReportWrapper.getTitle());
            // Tapping anywhere on the row opens FullScreenImage with the file url passed as
            // image_url.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    startActivity(new Intent(UploadReportListActivity.this, FullScreenImage.class).putExtra("image_url", uploadReportWrapper.getImagePath()));
                }
            });
            display(uploadReportWrapper.getImagePath(), viewHolder.uploadImg, viewHolder.progressBar);
            viewHolder.deleteImg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // in is the index taken from the icon when it is tapped. On confirmation the
                    // server delete is sent with that row's id, then the row is removed, and the
                    // size left decides the view: removing the only row leaves zero and shows
                    // noRecordRel.
                    final Integer in = (Integer) v.getTag();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UploadReportListActivity.this);
                    alertDialogBuilder.setTitle("" + UploadReportListActivity.this.getResources().getString(R.string.delete));
                    alertDialogBuilder.setMessage(R.string.delete_contact).setCancelable(false).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {


                            deleteReportItem(uploadReportWrapperArrayList.get(in).getId());
                            // intValue makes this call remove(int), deleting the element at that
                            // index rather than looking for an element equal to the Integer.
                            uploadReportWrapperArrayList.remove(in.intValue());
                            if (uploadReportWrapperArrayList.size() == 0)
                            {
                                noRecordRel.setVisibility(View.VISIBLE);
                                uploadreportList.setVisibility(View.GONE);
                            }
                            else
                            {
                                noRecordRel.setVisibility(View.GONE);
                                uploadreportList.setVisibility(View.VISIBLE);

                            }
                            // Redrawing reassigns rows and delete tags to the shorter list, so
                            // later indices match the list again.
                            notifyDataSetChanged();


                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // if this button is clicked, just close
                            // the dialog box and do nothing
                            dialog.dismiss();
                        }
                    });

                    // create alert dialog
                    android.app.AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();

                }
            });
            return convertView;
        }

        /**
         * Loads the url into the thumbnail with the shared loader options. The progress bar is
         * shown when loading starts and hidden by each of the three end callbacks: failure,
         * completion and cancellation.
         */
        private void display(String url, final ImageView img, final ProgressBar pBar)
        {
            MyApplication.loader.displayImage(url, img, MyApplication.options, new SimpleImageLoadingListener()
            {
                @Override
                public void onLoadingStarted(String imageUri, View view)
                {
                    super.onLoadingStarted(imageUri, view);
                    pBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                {
                    super.onLoadingFailed(imageUri, view, failReason);
                    pBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage)
                {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    pBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view)
                {
                    super.onLoadingCancelled(imageUri, view);
                    pBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Opens a transparent-background dialog for an e-mail address and subject. Close hides the
     * keyboard and dismisses; send with an empty address only sets an error on the field.
     */
    public void showsharereportPopup()
    {
        final Dialog dialog = new Dialog(this, R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.share_report_popup);
        dialog.show();
        final EditTextOpenSansRegular emailEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.emailEdt);
        final EditTextOpenSansRegular subjectEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.subjectEdt);
        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MyApplication.getInstance().hideSoftKeyBoard(UploadReportListActivity.this);
                dialog.dismiss();
            }
        });
        Button sendBtn = (Button) dialog.findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String email = emailEdt.getText().toString();
                String subjectStr = subjectEdt.getText().toString();
                if (!TextUtils.isEmpty(email))
                {
                    MyApplication.getInstance().hideSoftKeyBoard(UploadReportListActivity.this);
                    // This is the same category folder the downloads and captures use; when it
                    // does not exist a file-not-found toast is shown and the dialog stays open.
                    File sdIconStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + typeStr + "/");
                    if (sdIconStorageDir.exists())
                    {
                        String[] images = sdIconStorageDir.list();
                        String[] zipImages = new String[images.length];
                        for (int i = 0; i < images.length; i++)
                        {
                            // Each listed name becomes an absolute path, e.g. report1.jpg becomes
                            // the folder path followed by /report1.jpg; zip later keeps only the
                            // names containing .jpg.
                            zipImages[i] = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + typeStr + "/" + images[i];
                        }

                        dialog.dismiss();
                        // The archive is written beside the folder as the folder path plus .zip,
                        // so it is not inside the listed folder and is not zipped into itself on
                        // the next share.
                        zip(zipImages, sdIconStorageDir.getAbsolutePath() + ".zip",email,subjectStr);
                    }
                    else
                    {
                        Toast.makeText(UploadReportListActivity.this, R.string.file_not_found, Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    emailEdt.setError(getResources().getString(R.string.please_enter_data));
                }
            }
        });
    }

    /**
     * Zips the .jpg files into zipFileName and shares the archive by e-mail.
     */
    public void zip(String[] _files, String zipFileName, String email, String subject)
    {
        // A blocking progress dialog stays up while the archive is written on the calling thread,
        // and is dismissed on both the success and the failure path.
        ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
        try
        {

            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(zipFileName);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte data[] = new byte[2048];

            for (int i = 0; i < _files.length; i++)
            {
                // Only paths containing .jpg are added and other files are skipped. Each entry is
                // named by the part after the last slash, so the archive has no subfolders.
                if(_files[i].contains(".jpg"))
                {
                    Log.v("Compress", "Adding: " + _files[i]);
                    FileInputStream fi = new FileInputStream(_files[i]);
                    origin = new BufferedInputStream(fi, 2048);

                    ZipEntry entry = new ZipEntry(_files[i].substring(_files[i].lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;

                    // Copies in chunks of up to 2048 bytes until read returns -1 at the end of the
                    // file.
                    while ((count = origin.read(data, 0, 2048)) != -1)
                    {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
            }
            // Closing the zip stream writes the archive's central directory, which must happen
            // before the file is attached or the archive is incomplete.
            out.close();

            dialog.dismiss();

            // The send intent carries the typed address and subject, the category name as body
            // text and the archive as a file Uri stream; if the archive file is missing, no e-mail
            // activity starts.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, typeStr);
            File file = new File(zipFileName);
            if (file.exists())
            {
                Uri uri = Uri.fromFile(file);
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(emailIntent);
            }

        }


        catch (Exception e)
        {
            // Any failure, such as an unreadable input file, dismisses the progress dialog and
            // shows the failed toast.
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(this, R.string.failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void deleteReportItem(String reportItemId)
    {


        // Sends the user id and report id to the delete service; the reply comes back to
        // onComplete under DELETE_CODE, and a JSON error here only logs and sends nothing.
        Log.v("deleting_note_id ", reportItemId);
        JSONObject dataObject = new JSONObject();
        try
        {
            dataObject.put("userid", MyApplication.getUserData("USER_ID"));
            dataObject.put("reportid", reportItemId);
            new WebTask(this, "https://reports.example/api/Healthprofile/deletereports", dataObject, this, RequestCode.DELETE_CODE, false);
        }
        catch (JSONException e)
        {

            e.printStackTrace();
        }


    }

    public void uploadReportDialog(String key)
    {

        // Clearing the path first means an image picked in an earlier dialog cannot be uploaded
        // from this one.
        selectedFilePath = "";
        final Dialog dialog = new Dialog(this, R.style.Theme_Custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.upload_report_popup);
        dialog.show();
        // These views are kept in fields because onActivityResult and the date fragment run
        // outside this method and must update the open dialog.
        reportImg = (ImageView) dialog.findViewById(R.id.reportImg);
        reportImg.setVisibility(View.VISIBLE);
        dialogdateuploadreportTxt = (TextViewOpenSansRegular) dialog.findViewById(R.id.dateText);
        // The date starts as MyApplication's current date and is sent exactly as shown unless the
        // user picks another one.
        dialogdateuploadreportTxt.setText(MyApplication.getCurrentDate());
        uploadTxt = (TextViewOpenSansRegular) dialog.findViewById(R.id.uploadTxt);
        uploadTxt.setText(getString(R.string.upload));
        final EditTextOpenSansRegular entervalueEdt = (EditTextOpenSansRegular) dialog.findViewById(R.id.valueEdt);
        entervalueEdt.setHint(getString(R.string.title));
        dialogdateuploadreportTxt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Setting the flag before showing the picker is what lets populateSetDate write
                // the chosen date into this dialog.
                datetxtNum = 1;

                DialogFragment newFragment = new SelectDateFragment();
                newFragment.show(getSupportFragmentManager(), "DatePicker");
            }
        });
        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        Button addBtn = (Button) dialog.findViewById(R.id.addBtn);
        addBtn.setText(getString(R.string.save));
        addBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Save closes the dialog and uploads with the entered title and the date text as
                // shown. Otherwise a toast reports a missing image and the title field shows an
                // error for a missing title; when both are missing, both messages appear.
                if (selectedFilePath != null && (!TextUtils.isEmpty(selectedFilePath)) && (!TextUtils.isEmpty(entervalueEdt.getText().toString())))
                {
                    dialog.dismiss();
                    uploadFile(key, entervalueEdt.getText().toString(), dialogdateuploadreportTxt.getText().toString());
                }
                else
                {
                    if (selectedFilePath == null || TextUtils.isEmpty(selectedFilePath))
                    {
                        Toast.makeText(mContext, getResources().getString(R.string.please_select_image), Toast.LENGTH_LONG).show();
                    }
                    if (TextUtils.isEmpty(entervalueEdt.getText().toString()))
                    {
                        entervalueEdt.setError(getResources().getString(R.string.please_enter_data));
                    }
                }

            }
        });
        // The select button and the preview image both open the camera-or-gallery chooser with the
        // same category key.
        Button selectimgBtn = (Button) dialog.findViewById(R.id.selectimgBtn);
        selectimgBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                attachImage(key);
            }
        });
        reportImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                attachImage(key);
            }
        });
    }

    private void attachImage(final String type)
    {
        // Let the user choose between camera and gallery
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        // Each choice checks the external storage write permission through MyApplication; when
        // that returns false nothing starts and the user must choose again. Otherwise setimagepath
        // prepares mFileTemp before the intent that uses it.
        alertDialogBuilder.setTitle(R.string.choose_option);
        // set dialog message
        alertDialogBuilder.setMessage(R.string.please_select_image).setCancelable(false).setPositiveButton(R.string.camera, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
                if (MyApplication.getInstance().isPermissionGranted(UploadReportListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.WRITE_EXTERNAL_STORAGE_CODE))
                {
                    setimagepath(type);
                    takePicture();
                }
            }
        }).setNegativeButton(R.string.gallery, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
                if (MyApplication.getInstance().isPermissionGranted(UploadReportListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.WRITE_EXTERNAL_STORAGE_CODE))
                {
                    setimagepath(type);
                    showFileChooser();
                }
            }
        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Dialog-level setCancelable(true) overrides the builder's false, so the chooser can still
        // be dismissed with back.
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();
    }

    private void takePicture()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try
        {
            Environment.getExternalStorageState();
            // The camera app is told to write the photo to mFileTemp, which is why
            // onActivityResult reads the result from that file and not from the intent data.
            Uri mImageCaptureUri = Uri.fromFile(mFileTemp);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        }
        catch (ActivityNotFoundException e)
        {
            // If no installed app handles the capture intent, the failure is only logged.
            Log.d("", "cannot take picture", e);
        }
    }

    private void showFileChooser()
    {
        // Asks any app that can return image content; the choice comes back as a Uri in the result
        // data, which onActivityResult resolves to a path.
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        Uri imagePath = Uri.fromFile(mFileTemp);
        photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);
        photoPickerIntent.putExtra("return-data", true);
        startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
    }

    /**
     * Date picker for the upload dialog, opened on today's date; the picked date goes to
     * populateSetDate, which formats it and fills the dialog's date text.
     */
    public class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
    {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // Use the current date as the default date in the picker

            final Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, yy, mm, dd);
        }

        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd)
        {
            populateSetDate(yy, mm, dd);
        }

        // month is zero-based, as given by the date picker
        public void populateSetDate(int year, int month, int day)
        {

            // The month is shifted up by one and month and day are zero-padded to two digits:
            // month index 8 and day 5 become 09 and 05 in the year-month-day string.
            String dayString = day + "";
            String monthString = (month + 1) + "";
            if (month + 1 < 10)
            {
                monthString = "0" + (month + 1);
            }
            if (day < 10)
            {
                dayString = "0" + day;
            }
            String dateString = year + "-" + monthString + "-" + dayString;
            // Only the upload dialog's date text is written, and only after datetxtNum was set by
            // tapping it.
            if (datetxtNum == 1)
            {

                dialogdateuploadreportTxt.setText(dateString);
            }

        }
    }

    public void uploadFile(final String type, String title, String date)
    {
        Log.v("selectedFilePath ", selectedFilePath);

        // The form fields sent with the file are title, date, type and user id; the file itself
        // goes in the part named filedata.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        params.put("date", date);
        params.put("type", type);
        params.put("userid", MyApplication.getUserData("USER_ID"));
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", getString(R.string.please_wait));
        MultipartRequest multipartRequest = new MultipartRequest("https://reports.example/api/Healthprofile/upload_report", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                // On success the list is fetched again for the activity's category, so onComplete
                // rebuilds the adapter with the new report included.
                progressDialog.dismiss();
                System.out.println("response" + response);
                try
                {
                    JSONObject object = new JSONObject();
                    object.put("userid", MyApplication.getStringPrefs("USER_ID"));
                    object.put("type", typeStr);
                    new WebTask(UploadReportListActivity.this, "https://reports.example/api/Healthprofile/get_filedata", object, UploadReportListActivity.this, RequestCode.GET_UPLOAD_FILE_DATA, false);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // On error the progress dialog closes and the error is only logged; the user sees
                // no message.
                Log.d("error", error.toString());
                progressDialog.dismiss();
            }
        }, new File(selectedFilePath), params, "filedata");

        // The timeout is raised to 60000 ms with zero retries, so a slow upload is not sent a
        // second time.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A fresh request queue is created for each upload, then the request is added to it.
        Volley.newRequestQueue(mContext).add(multipartRequest);
    }

}
