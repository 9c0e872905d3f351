// Replacement of the ad SDK's (unpublished) logger: writes to the Android log.
package sdk.core;

import android.util.Log;

public class LogUtil {
  public static void log(String message) {
    Log.d("LogUtil", message);
  }
}
