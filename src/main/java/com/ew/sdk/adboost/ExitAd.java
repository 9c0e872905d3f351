/*
 * A process-wide singleton, created lazily through a holder class, that forwards exit-ad display
 * to an ExitAdapter. An exception from the adapter is logged, not propagated. Loading and
 * destroying do nothing.
 */
package com.ew.sdk.adboost;

import com.ew.sdk.adboost.adapter.ExitAdapter;
import com.ew.sdk.adboost.listener.ExitListener;
import com.fineboost.utils.ErrorLogger;

public class ExitAd implements Ad {

  private final ExitAdapter exitAdapter = new ExitAdapter();
  ExitListener exitListener;

  /**
   * A public flag for callers; no code in this class reads or writes it.
   */
  public boolean hasShowExit;

  private static class SingletonHolder {
    private static final ExitAd instance = new ExitAd();
  }

  private ExitAd() {
  }

  public static ExitAd getInstance() {
    return SingletonHolder.instance;
  }

  public void setAdListener(ExitListener listener) {
    this.exitListener = listener;
  }

  public void show() {
    try {
      if (exitAdapter != null) {
        exitAdapter.show();
      }
    } catch (Exception e) {
      ErrorLogger.logError("Interstitial show e", e);
    }
  }

  @Override
  public String getPlacementId() {
    // Reports the same placement key as InterstitialAd.
    return "interstitial";
  }

  @Override
  public void loadAd() {

  }

  @Override
  public void destroy() {

  }
}
