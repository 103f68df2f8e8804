/*
 * Declares an empty fragment with no layout or behaviour of its own.
 */
package cancer.net.fragments;

import android.support.v4.app.Fragment;

public class HealthListGraphFragment extends Fragment {
}
