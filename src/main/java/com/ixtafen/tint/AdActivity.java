package com.ixtafen.tint;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ew.sdk.adboost.InterstitialAd;
import com.ixtafen.tint.prefs.Preferences;

/**
 * A screen that asks for an interstitial ad when it opens, unless a subclass clears autoLoadAd
 * before onCreate, and never once ads are removed.
 */
public class AdActivity extends AppCompatActivity {

  protected boolean autoLoadAd = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (autoLoadAd) {
      showInterstitial();
    }
  }

  protected void showInterstitial() {
    if (!Preferences.isAdsRemoved(this)) {
      InterstitialAd interstitialAd = InterstitialAd.getInstance();
      interstitialAd.show(interstitialAd.getPlacementId());
    }
  }
}
