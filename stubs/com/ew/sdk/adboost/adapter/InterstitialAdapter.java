// Stand-in for the ad SDK's (unpublished) interstitial mediation: there are no ads to show here,
// so it only logs the request.
package com.ew.sdk.adboost.adapter;

import android.util.Log;

public class InterstitialAdapter {
  public static boolean hasInterstitial(String placementId) {
    return false;
  }

  public void show(String placementId) {
    Log.i("InterstitialAdapter", "show " + placementId);
  }

  public void onDestroy() {
  }
}
