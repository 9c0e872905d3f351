package com.ew.sdk.adboost.listener;

/**
 * Told about an ad's events.
 */
public interface AdListener {
  void onAdShow();
}
