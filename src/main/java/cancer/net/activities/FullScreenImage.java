/*
 * Shows one image full screen: onCreate reads the image_url extra and hands it, with the bound
 * ImageView, to the shared loader in MyApplication. Up and Back both end in finish().
 */
package cancer.net.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.application.MyApplication;

public class FullScreenImage extends AppCompatActivity {

    @Bind(R.id.notificationImage)
    ImageView notificationImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_notification_image_txt);
        // Binding must come before displayImage below, which needs notificationImage set.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.back);
        String image_url = getIntent().getStringExtra("image_url");
        MyApplication.loader.displayImage(image_url, notificationImage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed, so both exits share its single finish() call.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
