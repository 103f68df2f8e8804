/*
 * Activity that only runs the base onCreate; it sets no content view, so it shows no layout of its
 * own.
 */
package cancer.net.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class HealthProfileTermsAndCondition extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
