/*
 * Shows the name, e-mail and picture stored in the shared preferences and lets the user replace
 * the picture from the camera or the gallery. Both paths end in the one temp file given by
 * photoFile, which uploadPhoto sends as a multipart request along with the user id. On a status
 * "1" reply, the new PROFILE_PIC is saved, the image loader's cached copies for it are dropped,
 * and this screen and the drawer avatar are redrawn. Both choices need the storage permission;
 * when it is not yet held, nothing starts and the user must tap again.
 */
package cancer.net.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cancer.net.R;
import cancer.net.activities.ProfileImageUpdate;
import cancer.net.application.MyApplication;
import cancer.net.datacontroller.Constants;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.MultipartRequest;
import cancer.net.webutility.WebUrls;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's name, e-mail and picture. A new picture from the camera or the gallery is
 * sent to the server, and the drawer avatar is redrawn through ProfileImageUpdate.
 */
public class ProfileFragment extends Fragment {

    ImageView profileImg;
    TextViewOpenSansRegular usernameTxt;
    TextViewOpenSansRegular emailTxt;
    ProfileImageUpdate profileImageUpdate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        profileImg = (ImageView) view.findViewById(R.id.profileImg);
        usernameTxt = (TextViewOpenSansRegular) view.findViewById(R.id.usernameTxt);
        emailTxt = (TextViewOpenSansRegular) view.findViewById(R.id.emailTxt);
        // MenuFragment's static field must already hold the drawer fragment when this view is
        // created, since uploadPhoto calls imageUpdate on it after a successful upload.
        profileImageUpdate = MenuFragment.menuFragment;

        // One listener serves both the picture and the change-photo text.
        View.OnClickListener changePhoto = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachImage();
            }
        };
        profileImg.setOnClickListener(changePhoto);
        view.findViewById(R.id.changePhotoTxt).setOnClickListener(changePhoto);
        showProfile();
        return view;
    }

    private void showProfile() {
        usernameTxt.setText(MyApplication.getUserData("USER_NAME"));
        emailTxt.setText(MyApplication.getUserData("EMAIL"));
        // With no stored picture, the view keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(MyApplication.getUserData("PROFILE_PIC"))) {
            MyApplication.loader.displayImage(imageUri(), profileImg, MyApplication.options);
        }
    }

    // PROFILE_PIC holds a url or, as MenuFragment reads it, a local path
    private String imageUri() {
        String pic = MyApplication.getUserData("PROFILE_PIC");
        return pic.contains("http") ? pic : "file://" + pic;
    }

    private void attachImage() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.choose_option);
        // The positive button starts the camera and the negative button the gallery.
        alertDialogBuilder.setMessage(R.string.please_select_image).setPositiveButton(R.string.camera, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // When the permission is not held, isPermissionGranted requests it and returns
                // false, so the dialog closes without starting the camera.
                if (MyApplication.getInstance().isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.WRITE_EXTERNAL_STORAGE_CODE)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to photoFile instead of returning it in the
                    // result intent, which is why the camera result below reads no data.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile()));
                    try {
                        startActivityForResult(intent, Constants.TAKE_CAMERA_CODE);
                    } catch (ActivityNotFoundException e) {
                        // With no camera app installed, the tap only logs.
                        Log.d("", "cannot take picture", e);
                    }
                }
            }
        }).setNegativeButton(R.string.gallery, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                if (MyApplication.getInstance().isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.WRITE_EXTERNAL_STORAGE_CODE)) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, Constants.TAKE_GALLERY_CODE);
                }
            }
        });
        alertDialogBuilder.create().show();
    }

    // The camera writes here and a gallery pick is copied here before it is sent
    private File photoFile() {
        // Each call decides again, so the capture, the gallery copy and the upload find the same
        // file only while the storage state stays the same.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
            dir.mkdirs();
            return new File(dir, Constants.TEMP_PHOTO_FILE_NAME);
        }
        return new File(getActivity().getFilesDir(), Constants.TEMP_PHOTO_FILE_NAME);
    }

    /**
     * MainActivity also forwards every result here with its own request code, which matches
     * neither of the codes below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick returns here without uploading anything.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == Constants.TAKE_CAMERA_CODE) {
            uploadPhoto();
        } else if (requestCode == Constants.TAKE_GALLERY_CODE && data != null && data.getData() != null) {
            try {
                // The picked content overwrites the temp file, so uploadPhoto always sends the
                // same path. An IOException skips the upload and is only printed.
                FileUtils.copyInputStreamToFile(getActivity().getContentResolver().openInputStream(data.getData()), photoFile());
                uploadPhoto();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadPhoto() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", MyApplication.getUserData("USER_ID"));
        // This modal dialog stays up until one of the two listeners below dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait));
        MultipartRequest multipartRequest = new MultipartRequest(WebUrls.BASE_URL + WebUrls.URL_UPDATE_PROFILE_IMAGE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                System.out.println("response" + response);
                try {
                    JSONObject mainObject = new JSONObject(response);
                    if (mainObject.getString("status").equalsIgnoreCase("1")) {
                        // PROFILE_PIC is replaced before imageUri is called below, so the cache
                        // entries removed are those for the new value.
                        MyApplication.saveUserData("PROFILE_PIC", mainObject.getJSONObject("data").getString(Constants.PROFILE_IMAGE));
                        // The new picture may keep the old url, so nothing cached under it is reused
                        MemoryCacheUtils.removeFromCache(imageUri(), MyApplication.loader.getMemoryCache());
                        DiskCacheUtils.removeFromCache(imageUri(), MyApplication.loader.getDiskCache());
                        showProfile();
                        // This redraws the drawer's avatar from the value just saved.
                        profileImageUpdate.imageUpdate();
                    } else {
                        // A status other than "1" keeps the old picture and shows the server's
                        // message.
                        MyApplication.showMessage(getActivity(), mainObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error", error.toString());
                progressDialog.dismiss();
                // Any network error or timeout gives only the generic failed toast.
                MyApplication.showMessage(getActivity(), getString(R.string.failed));
            }
        }, photoFile(), params, Constants.PROFILE_IMAGE);
        // A 60-second timeout with zero retries, so each upload is attempted once.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each upload builds its own request queue.
        Volley.newRequestQueue(getActivity()).add(multipartRequest);
    }
}
