// Stand-in for the Unity Ads 1.x SDK's listener interface (not served by the registry): the
// callbacks that org.ixtafen.lib.ads.UnityListener implements.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
  void onHide();

  void onShow();

  void onVideoStarted();

  void onVideoCompleted(String placementId, boolean skipped);

  void onFetchCompleted();

  void onFetchFailed();
}
