// Stand-in for com.shuyu.waveview.FileUtils (shuyu's audio-wave recording library, not served):
// getAppPath only.
package com.shuyu.waveview;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** The folder recordings go to, ending with a separator. */
    public static String getAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "audioWave" + File.separator;
    }
}
