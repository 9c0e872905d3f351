package com.ew.sdk.adboost;

/**
 * An ad unit of the SDK.
 */
public interface Ad {
  String getPlacementId();

  void loadAd();

  void destroy();
}
