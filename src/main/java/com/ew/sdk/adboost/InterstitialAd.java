/*
 * A lazily created singleton that forwards interstitial availability checks, display and teardown
 * to InterstitialAdapter. show and destroy log any exception instead of throwing it, and loadAd
 * does nothing.
 */
package com.ew.sdk.adboost;

import com.ew.sdk.adboost.adapter.InterstitialAdapter;
import com.ew.sdk.adboost.listener.AdListener;
import com.fineboost.utils.ErrorLogger;

public class InterstitialAd implements Ad {

  private final InterstitialAdapter interstitialAdapter = new InterstitialAdapter();
  AdListener adListener;

  private InterstitialAd() {
  }

  private static class SingletonHolder {
    private static final InterstitialAd instance = new InterstitialAd();
  }

  public static InterstitialAd getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * Static, so callers can check availability without the singleton; placementId is passed to the
   * adapter unchanged.
   */
  public static boolean hasInterstitial(String placementId) {
    return InterstitialAdapter.hasInterstitial(placementId);
  }

  public void setAdListener(AdListener listener) {
    this.adListener = listener;
  }

  @Override
  public String getPlacementId() {
    return "interstitial";
  }

  @Override
  public void loadAd() {

  }

  /**
   * The caller's placementId goes to the adapter; the fixed key from getPlacementId is not used
   * here.
   */
  public void show(String placementId) {
    try {
      if (interstitialAdapter != null) {
        interstitialAdapter.show(placementId);
      }
    } catch (Exception e) {
      ErrorLogger.logError("Interstitial show e", e);
    }
  }

  @Override
  public void destroy() {
    try {
      if (interstitialAdapter != null) {
        interstitialAdapter.onDestroy();
      }
    } catch (Exception e) {
      ErrorLogger.logError("interstitial destory e", e);
    }
  }
}
