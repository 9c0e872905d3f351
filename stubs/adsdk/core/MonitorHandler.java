// Stand-in for the ad SDK's (unpublished) install monitor: logs the action and data it got.
package adsdk.core;

import android.content.Context;
import android.content.Intent;

public class MonitorHandler {
  public static void handle(Context context, Intent intent) {
    AdLog.debug("MonitorHandler " + intent.getAction() + " " + intent.getDataString());
  }
}
