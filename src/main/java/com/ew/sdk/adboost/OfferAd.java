/*
 * A lazily created singleton that forwards offer availability checks, offer display, task display
 * and teardown to OfferAdapter. Every forwarding call except hasOffer logs and swallows
 * exceptions.
 */
package com.ew.sdk.adboost;

import com.ew.sdk.adboost.adapter.OfferAdapter;
import com.ew.sdk.adboost.listener.AdListener;
import com.fineboost.utils.ErrorLogger;

public class OfferAd implements Ad {
  private final OfferAdapter offerAdapter = new OfferAdapter();
  AdListener adListener;

  private OfferAd() {
  }

  private static class SingletonHolder {
    private static final OfferAd instance = new OfferAd();
  }

  public static OfferAd getInstance() {
    return SingletonHolder.instance;
  }

  @Override
  public String getPlacementId() {
    return "offer";
  }

  @Override public void loadAd() {

  }

  public void setAdListener(AdListener listener) {
    this.adListener = listener;
  }

  /**
   * Unlike the other calls, this one has no try block, so an exception from the adapter reaches
   * the caller.
   */
  public boolean hasOffer(int type) {
    return OfferAdapter.hasOffer(type);
  }

  public void show(int type) {
    try {
      if (offerAdapter != null) {
        offerAdapter.show(type);
      }
    } catch (Exception e) {
      ErrorLogger.logError("offer show e", e);
    }
  }

  /**
   * position goes to the adapter unchanged; failures are logged with a message separate from the
   * one show uses.
   */
  public void showTask(int position) {
    try {
      if (offerAdapter != null) {
        offerAdapter.showTask(position);
      }
    } catch (Exception e) {
      ErrorLogger.logError("offer showTask e", e);
    }
  }

  @Override public void destroy() {
    try {
      if (offerAdapter != null) {
        offerAdapter.onDestroy();
      }
    } catch (Exception e) {
      ErrorLogger.logError("offer destory e", e);
    }
  }
}
