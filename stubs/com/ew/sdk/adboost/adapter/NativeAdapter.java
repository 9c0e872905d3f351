// Stand-in for the ad SDK's (unpublished) native ad mediation: there are no ads to show here, so
// it only logs the request.
package com.ew.sdk.adboost.adapter;

import android.util.Log;

public class NativeAdapter {
  public void showAd() {
    Log.i("NativeAdapter", "showAd");
  }
}
