// Stand-in for the ad SDK's (unpublished) logger: writes to the Android log.
package adsdk.core;

import android.util.Log;

public class AdLog {
  public static void debug(String message) {
    Log.d("AdLog", message);
  }
}
