// Stand-in for the SDK's (unpublished) analytics: logs the install referrer's UTM values.
package com.fineboost.analytics;

import android.util.Log;

public class ReferrerTracker {
  public static void onInstallReferrer(String source, String medium, String term, String content,
      String campaign) {
    Log.i("ReferrerTracker", "source=" + source + " medium=" + medium + " term=" + term
        + " content=" + content + " campaign=" + campaign);
  }
}
