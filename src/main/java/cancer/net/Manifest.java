/*
 * Exposes two permission name strings as constants, one under the app's own package and one
 * platform permission.
 */
package cancer.net;

public final class Manifest {
  public static final class permission {
        public static final java.lang.String C2D_MESSAGE="cancer.net.permission.C2D_MESSAGE";
        public static final java.lang.String RECORD_AUDIO="android.permission.RECORD_AUDIO";
  }
}
