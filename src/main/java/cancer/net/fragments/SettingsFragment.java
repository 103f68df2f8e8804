/*
 * Settings screen that lets the user switch language, toggle notifications, open related screens,
 * log out, and back up or restore the local cancer.sqlite database. Preferences are read and
 * written through MyApplication.getUserData/saveUserData, and an empty USER_ID means nobody is
 * signed in, which hides logout and password change and blocks backup. Backup copies the database
 * to external storage, zips an app folder and uploads the copy in UploadSqliteFile. Restore asks
 * the server through WebTask, and onComplete then hands the returned file URL to
 * DownloadDBFromURL, which saves, unpacks and reloads the database. Ripple taps all come back
 * through a single onComplete(RippleView) that dispatches by view identity.
 */
package cancer.net.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.activities.AboutUsActivity;
import cancer.net.activities.ChangePasswordActivity;
import cancer.net.activities.DisclaimerActivity;
import cancer.net.activities.FeedbackActivity;
import cancer.net.activities.HomeScreenActivity;
import cancer.net.activities.MainActivity;
import cancer.net.activities.PasscodeActivity;
import cancer.net.activities.PrivacyPolicyActivity;
import cancer.net.activities.TutorialsActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.webutility.MultipartUtility;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;

import com.andexert.library.RippleView;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ripple-complete listener for every row and as the WebTask callback, so both kinds of
 * results funnel into the two onComplete overloads below.
 */
public class SettingsFragment extends Fragment implements RippleView.OnRippleCompleteListener,WebCompleteTask {

    @Bind(R.id.selectLanguageImgBtn)
    ImageButton selectLanguageImgBtn;
    View homeView;
    @Bind(R.id.pushNotification_RV)
    RippleView pushNotificationRV;
    @Bind(R.id.homeScreen_RV)
    RippleView homeScreenRV;
    @Bind(R.id.changePin_RV)
    RippleView changePinRV;
    @Bind(R.id.changePassword_RV)
    RippleView changePasswordRV;
    @Bind(R.id.privacyPolicy_RV)
    RippleView privacyPolicyRV;
    @Bind(R.id.logoutRL)
    RippleView logoutRL;
    @Bind(R.id.notificationSwitch)
    Switch notificationSwitch;
    @Bind(R.id.changePasswordLl)
    LinearLayout changePasswordLl;
    @Bind(R.id.feedback_RV)
    RippleView feedbackRV;
    @Bind(R.id.backUpRestoreRV)
    RippleView backUpRestoreRV;
    @Bind(R.id.diclaimer_RV)
    RippleView diclaimer_RV;
    @Bind(R.id.tutorials_RV)
    RippleView tutorialsRV;
    @Bind(R.id.aboutUs_RV)
    RippleView aboutUsRV;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        homeView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Bind must run before any field below is touched, or every bound view is still null.
        ButterKnife.bind(this, homeView);


        // Any stored language other than en_IN, including tr_TR, shows the Turkish switch image,
        // matching the toggle in selectLanguageImgBtn.
        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            selectLanguageImgBtn.setImageResource(R.drawable.switch_english);
        } else {
            selectLanguageImgBtn.setImageResource(R.drawable.switch_turkish);
        }


        // With no signed-in user there is no account password, so the whole change-password row is
        // hidden.
        if (TextUtils.isEmpty(MyApplication.getUserData("USER_ID"))) {
            changePasswordLl.setVisibility(View.GONE);

        }

        // pushNotificationRV is registered here but has no branch in onComplete, so its ripple
        // finishes without opening anything.
        pushNotificationRV.setOnRippleCompleteListener(this);
        homeScreenRV.setOnRippleCompleteListener(this);
        changePinRV.setOnRippleCompleteListener(this);
        changePasswordRV.setOnRippleCompleteListener(this);
        privacyPolicyRV.setOnRippleCompleteListener(this);
        logoutRL.setOnRippleCompleteListener(this);
        backUpRestoreRV.setOnRippleCompleteListener(this);
        diclaimer_RV.setOnRippleCompleteListener(this);
        feedbackRV.setOnRippleCompleteListener(this);
        aboutUsRV.setOnRippleCompleteListener(this);
        tutorialsRV.setOnRippleCompleteListener(this);

        if (TextUtils.isEmpty(MyApplication.getUserData("USER_ID"))) {
            logoutRL.setVisibility(View.GONE);
        } else {
            logoutRL.setVisibility(View.VISIBLE);
        }

        // Stores the switch state as the strings "true"/"false", which is the form setData
        // compares against.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    MyApplication.saveUserData("IS_NOTIFICATION_ON", "true");
                } else {
                    MyApplication.saveUserData("IS_NOTIFICATION_ON", "false");
                }
            }
        });

        // Runs after the listener above is attached, so the setChecked calls in setData can fire
        // it and write the same value back.
        setData();
        return homeView;
    }

    // aboutus layout
    public void aboutusLayout() {
        Intent i = new Intent(getActivity(), AboutUsActivity.class);
        startActivity(i);
    }

    // tutorial layout
    public void tutorialsLayout() {
        Intent i = new Intent(getActivity(), TutorialsActivity.class);
        startActivity(i);
    }


    public void setData() {

        // First run: an empty setting defaults to notifications on, so the switch starts checked.
        if (TextUtils.isEmpty(MyApplication.getUserData("IS_NOTIFICATION_ON"))) {
            MyApplication.saveUserData("IS_NOTIFICATION_ON", "true");
        }

        if (MyApplication.getUserData("IS_NOTIFICATION_ON").equalsIgnoreCase("true")) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }


    }

    private void logoutAlert() {
        // The dialog is not cancelable, so the user must pick yes or no.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("" + getResources().getString(R.string.app_name));
        builder.setMessage(R.string.want_to_logout)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        // Clearing USER_ID to "" is what the rest of this screen reads as signed
                        // out; profile picture, PIN and name are cleared with it.
                        MyApplication.saveUserData("USER_ID", "");
                        MyApplication.saveUserData("PROFILE_PIC", "");
                        MyApplication.saveUserData("USER_PIN", "");
                        MyApplication.saveUserData("USER_NAME", "");
                        disconnectFromFacebook();
                        // A fresh MainActivity is started before the current one finishes so the
                        // app restarts in the signed-out state.
                        startActivity(new Intent(getActivity(),MainActivity.class));
                        getActivity().finish();

                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    public void disconnectFromFacebook() {
        // The SDK is initialised before the current token is read, since AccessToken depends on
        // it.
        FacebookSdk.sdkInitialize(getActivity());
        if (AccessToken.getCurrentAccessToken() == null) {
            return; // already logged out
        }

        LoginManager.getInstance().logOut();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Views are compared by reference against the bound fields; a ripple that matches none of
        // them does nothing.
        if (rippleView == homeScreenRV) {
            startActivity(new Intent(getActivity(), HomeScreenActivity.class));
        } else if (rippleView == changePinRV) {
            startActivity(new Intent(getActivity(), PasscodeActivity.class));
        } else if (rippleView == privacyPolicyRV) {
            Intent i = new Intent(getActivity(), PrivacyPolicyActivity.class);
            startActivity(i);
        } else if (rippleView == changePasswordRV) {
            startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
        } else if (rippleView == feedbackRV) {

            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else if (rippleView == diclaimer_RV) {

            Intent i = new Intent(getActivity(), DisclaimerActivity.class);
            startActivity(i);
        } else if (rippleView == aboutUsRV) {

            aboutusLayout();
        } else if (rippleView == tutorialsRV) {
            tutorialsLayout();
        } else if (rippleView == backUpRestoreRV) {
            // Backup/restore opens a chooser instead of a new activity.
            showBackUpDialog();
        }
        else if(rippleView==logoutRL){
           logoutAlert();
        }
    }

    private void showBackUpDialog() {
        // Despite its name this array holds the two item labels; item index 0 is backup and 1 is
        // restore.
        CharSequence colors[] = new CharSequence[]{
                getActivity().getResources().getString(R.string.back_up),
                getActivity().getResources().getString(R.string.restore)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.back_up_restore));
        builder.setItems(colors, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Backing up needs a user id for the upload, so a signed-out user gets the
                        // sign-in prompt instead.
                        if (TextUtils.isEmpty(MyApplication.getUserData("USER_ID")))
                            loginAlert();
                        else
                        saveDBToSdCard();
                        break;
                    case 1:
                        // Restore has no sign-in check here; it sends whatever USER_ID is stored,
                        // empty included.
                        restoreData();
                        break;
                }
            }
        });
        builder.create().show();
    }

    public void downloadDbFromServer(String url){

        // Connectivity is checked first, so with no connection an empty url still only shows the
        // connection message.
        if (!(MyApplication.isConnectingToInternet(getActivity()))) {
            Toast.makeText(getActivity(), "Please connect to working internet connection", Toast.LENGTH_LONG).show();
        } else {
            if(TextUtils.isEmpty(url)){
                Toast.makeText(getActivity(),"No database found",Toast.LENGTH_LONG).show();
            }
           else
                new DownloadDBFromURL()
                    .execute(url);
        }
    }


    // method to unzip downloaded file
    private boolean unpackZip(String path, String zipname) {
        // Reads the archive at path + zipname and writes each file entry into the folder given by
        // path; returns false on the first IOException, including an entry rejected by entryFile.
        InputStream is;
        ZipInputStream zis;
        try {
            String filename;
            is = new FileInputStream(path + zipname);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            // Entries are processed in archive order; directory entries only create folders, file
            // entries are copied 1024 bytes at a time.
            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    File fmd = entryFile(path, filename);
                    fmd.mkdirs();
                    continue;
                }
                System.out.println("path>> " + path);
                // Strips text matching the regex cancer.sqlite.zip (each dot matches any
                // character) from path before each file entry; with the folder path passed from
                // onPostExecute there is usually nothing to strip.
                path = path.replaceAll("cancer.sqlite".replaceAll(".db", "") + ".zip", "");

                System.out.println("path_>> " + path);
                // Every output file goes through entryFile, so an entry whose name resolves
                // outside path aborts the whole unpack.
                FileOutputStream fout = new FileOutputStream(entryFile(path, filename));

                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }

                fout.close();
                zis.closeEntry();
            }

            // The input streams are closed only here, on the normal path; after an exception the
            // method just returns false.
            zis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // resolves a zip entry name and keeps it inside the folder it is unpacked to
    private File entryFile(String path, String filename) throws IOException {
        // Example: path "/sd/pkg/" and entry "../x" give target "/sd/pkg/../x", whose canonical
        // form "/sd/x" does not start with "/sd/pkg/", so an IOException is thrown.
        File target = new File(path + filename);
        // A path ending in "/" is itself the base folder; otherwise the parent of path is used as
        // the base.
        File base = path.endsWith("/") ? new File(path) : new File(path).getAbsoluteFile().getParentFile();
        String basePath = base.getCanonicalPath();
        // The trailing separator stops a sibling such as "/sd/pkg2/a" from passing the prefix test
        // for base "/sd/pkg".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Zip entry outside target folder: " + filename);
        }
        return target;
    }

    private void restoreData() {
        try {

            JSONObject object = new JSONObject();
            object.put("userid", MyApplication.getUserData("USER_ID"));
            // Task code 3 is what onComplete(String, int) checks to start the download of the
            // returned backup file.
            new WebTask(getActivity(), "https://backend.example/api/user/get_backup", object, this, 3, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String response, int taskcode) {
        // Every WebTask result arrives here, language saves included, but only task code 3 is
        // acted on.
        System.out.println("response" + response);
        if (taskcode == 3) {
            try {
                JSONObject object = new JSONObject(response);

                if (object.has("status")) {
                    // Status "1" carries the file URL in Backup_file; any other status shows the
                    // server's message, and a response without status is ignored.
                    if (object.getString("status").equalsIgnoreCase("1")) {
                        new DownloadDBFromURL()
                                .execute(object.getString("Backup_file"));
                    } else {
                        MyApplication.showMessage(getActivity(), object.getString("message"));
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loginAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.login_back_up)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        // The static selection is set before loadFragment so the menu knows the
                        // sign-in screen is showing; the cast requires the host activity to be
                        // MainActivity.
                        MenuFragment.LOAD_TYPE_SELECTED = MenuFragment.LOAD_SIGN_IN;
                        ((MainActivity) getActivity()).loadFragment(MenuFragment.LOAD_TYPE_SELECTED);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    public void saveDBToSdCard() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            // The copy goes to <external storage>/<package name>/cancer.sqlite, and this is the
            // exact file uploaded at the end.
            String backupDBPath = getActivity().getApplicationContext().getPackageName() + "/cancer.sqlite";
            // When external storage is not writable no copy is made, but the zip and upload steps
            // below still run.
            if (sd.canWrite()) {
                String currentDBPath = "//data//" + getActivity().getApplicationContext().getPackageName() + "//databases//cancer.sqlite";
                File f = new File(sd, getActivity().getApplicationContext().getPackageName());
                if (!f.exists()) {
                    boolean b = f.mkdir();
                    System.out.println("b>>>>" + b);
                }
                // getDatabasePath gives the live database file; if it does not exist yet, nothing
                // is copied.
                File currentDB = getActivity().getDatabasePath("cancer.sqlite");
                File backupDB = new File(sd, backupDBPath);
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // transferFrom copies the whole file in one call, from position 0 for
                    // src.size() bytes.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }

            Environment.getExternalStorageState();
            File sdIconStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/");
            System.out.println("sdcardpath" + sdIconStorageDir.getAbsolutePath());

            // Zips the /sdcard/<app name>/ folder into <external storage>/<app name>.zip; this
            // archive is not what gets uploaded below.
            zipFileAtPath("/sdcard/" + getResources().getString(R.string.app_name) + "/", sdIconStorageDir.getAbsolutePath() + ".zip");

            if (!(MyApplication.isConnectingToInternet(getActivity()))) {
                MyApplication.showMessage(getActivity(), "Please connect to working internet connection");
            } else {
                // Upload runs only with a connection and sends the copied database file, not the
                // zip.
                new UploadSqliteFile()
                        .execute(sd + "/" + getActivity().getApplicationContext().getPackageName() + "/cancer.sqlite");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes a zip at toLocation holding either one file under its last path component or a whole
     * folder tree; returns false on any exception.
     */
    public boolean zipFileAtPath(String sourcePath, String toLocation) {
        final int BUFFER = 2048;
        File sourceFile = new File(sourcePath);
        try {
            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(toLocation);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            if (sourceFile.isDirectory()) {
                // The base length is the parent path's length, so entry names keep the folder
                // name: for "/sdcard/App/" the parent "/sdcard" has length 7 and
                // "/sdcard/App/a.txt" becomes entry "/App/a.txt".
                zipSubFolder(out, sourceFile, sourceFile.getParent().length());
            } else {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(sourcePath);
                origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(getLastPathComponent(sourcePath));
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
            }
            // Closing the zip stream also closes the file stream under it and writes the zip's
            // central directory.
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Example: "/a/b/c.txt" gives "c.txt"; because split drops trailing empty strings, "a/b/"
     * gives "b".
     */
    public String getLastPathComponent(String filePath) {
        String[] segments = filePath.split("/");
        return segments[segments.length - 1];
    }

    private void zipSubFolder(ZipOutputStream out, File folder,
                              int basePathLength) throws IOException {
        final int BUFFER = 2048;
        File[] fileList = folder.listFiles();
        BufferedInputStream origin = null;
        // Recurses depth-first; every file at any depth is named relative to the same
        // basePathLength, so the folder structure survives in the zip.
        for (File file : fileList) {

            if (file.isDirectory()) {
                zipSubFolder(out, file, basePathLength);
            } else {
                byte data[] = new byte[BUFFER];
                String unmodifiedFilePath = file.getPath();
                String relativePath = unmodifiedFilePath
                        .substring(basePathLength);
                Log.i("ZIP SUBFOLDER", "Relative Path : " + relativePath);
                FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(relativePath);
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
        }
    }


    /**
     * Downloads the file at the given URL to <external storage>/<package name>/cancer.sqlite,
     * then, on the UI thread, unpacks it and reloads the database. doInBackground returns "1" on
     * success and null on any exception, and onPostExecute branches on that.
     */
    class DownloadDBFromURL extends AsyncTask<String, String, String> {
        String name = "";
        ProgressDialog pd;

        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shown here is dismissed first thing in onPostExecute, whether or
            // not the download succeeded.
            pd = ProgressDialog.show(getActivity(), "", getActivity().getString(R.string.downloading_database));
        }

        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                // This first connection only supplies the length and final URL, used for logging
                // and the guessed name; the bytes themselves come from the second stream opened by
                // url.openStream.
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                System.out.println("lenghtOfFile>>" + lenghtOfFile);


                URL connection_url = conection.getURL();
                String fileExtenstion = MimeTypeMap.getFileExtensionFromUrl(connection_url.toString());
                name = URLUtil.guessFileName(connection_url.toString(), null, fileExtenstion);

                File sd = Environment.getExternalStorageDirectory();


                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                File f = new File(sd, getActivity().getPackageName());
                if (!f.exists()) {
                    boolean b = f.mkdir();
                    System.out.println("b>>>>" + b);
                }
                // The download always lands at this fixed name, overwriting any earlier backup
                // copy there.
                String backupDBPath = getActivity().getPackageName() + "/cancer.sqlite";

                File backupDB = new File(sd, backupDBPath);

                OutputStream output = new FileOutputStream(backupDB);

                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                }


                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // Reaching here means every byte was written; any exception skips to null instead.
                return "1";

            } catch (Exception e) {
                Log.e("Error: ", e.toString());
            }

            return null;
        }

        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String file_url) {
            try {
                pd.dismiss();
                // A null result means the download failed, so the existing database is left
                // untouched.
                if (file_url == null) {
                    Toast.makeText(getActivity(), R.string.failed, Toast.LENGTH_LONG).show();
                    return;
                }

                File sd = Environment.getExternalStorageDirectory();
                String backupDBPath = getActivity().getPackageName() + "/cancer.sqlite";

                File backupDB = new File(sd, backupDBPath);
                // The downloaded cancer.sqlite is read as a zip archive and extracted into the
                // same folder.
                unpackZip(backupDB.getParent() + "/", backupDB.getName());
                DBAdapter dbAdapter = new DBAdapter(getActivity());
                // The current database is dropped and then reopened through a new DBAdapter, after
                // the unpack step.
                dbAdapter.dropDatabase(getActivity());
                dbAdapter.openDatabase();

                Toast.makeText(getActivity(), R.string.database_restored, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick(R.id.selectLanguageImgBtn)
    public void selectLanguageImgBtn() {

        // Toggles between en_IN and tr_TR; the server is told "t" or "e", and the stored value is
        // then passed on to switchLanguage.
        if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            MyApplication.saveUserData("LANGUAGE", "tr_TR");
            selectLanguageImgBtn.setImageResource(R.drawable.switch_turkish);

            JSONObject object = new JSONObject();
            try {
                object.put("userid", MyApplication.getUserData("USER_ID"));
                object.put("app_lang", "t");
                // The language is saved locally before the request is sent, so the local switch
                // happens even if the server call fails.
                new WebTask(getActivity(), "https://backend.example/api/userinfo/savelanguage", object, this, RequestCode.SAVE_LANGUAGE_CODE, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {
            MyApplication.saveUserData("LANGUAGE", "en_IN");
            selectLanguageImgBtn.setImageResource(R.drawable.switch_english);

            JSONObject object = new JSONObject();
            try {
                object.put("userid", MyApplication.getUserData("USER_ID"));
                object.put("app_lang", "e");
                new WebTask(getActivity(), "https://backend.example/api/userinfo/savelanguage", object, this, RequestCode.SAVE_LANGUAGE_CODE, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Re-reads the just-saved value, which is always en_IN or tr_TR here, so switchLanguage
        // always gets a language and country pair.
        switchLanguage(MyApplication.getUserData("LANGUAGE"));
    }

    /**
     * Posts a file as a multipart form with user_id to the backup endpoint in the background; the
     * response string, or null on failure, drives the success message.
     */
    class UploadSqliteFile extends AsyncTask<String, Void, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {

            String responseStr = null;

            try {

                File file1 = new File(strings[0]);

                MultipartUtility multipartUtility = new MultipartUtility("https://backend.example/api/Backup/userbackup", "utf-8");
                multipartUtility.addFormField("user_id", MyApplication.getUserData("USER_ID"));
                multipartUtility.addFilePart("file", file1);

                responseStr = multipartUtility.finish().toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return responseStr;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", getActivity().getString(R.string.please_wait));
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressDialog.dismiss();
            try {
                // A null response makes the JSONArray constructor throw, which the catch absorbs;
                // only a first element with status "1" shows the success message.
                JSONArray array = new JSONArray(s);

                JSONObject responseObj = array.getJSONObject(0);
                if (responseObj.has("status")) {
                    if (responseObj.getString("status").equalsIgnoreCase("1")) {
                        MyApplication.showMessage(getActivity(), getActivity().getString(R.string.back_up_success));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("response" + s);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields so this fragment does not keep the destroyed view
        // hierarchy.
        ButterKnife.unbind(this);

    }

    private void switchLanguage(String language) {
        Log.v("Switch_Languge ", language);
        // Expects language_COUNTRY form: "tr_TR" gives Locale("tr","TR"); a value without "_" has
        // no arr[1] and throws.
        String[] arr = language.split("_");
        Locale locale = new Locale(arr[0], arr[1]);
        Log.v("Switch_Languge ", "" + locale);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updating the base context's resources makes later string lookups use the new locale.
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());


        Fragment fragment = ((MainActivity)getActivity()).settingsFragment;
        // Detaching and reattaching the settings fragment rebuilds its view, so its labels are
        // inflated again in the new language.
        getActivity().getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
        ((MainActivity) getActivity()).titleTxt.setText(getResources().getString(R.string.settings));
    }
}
