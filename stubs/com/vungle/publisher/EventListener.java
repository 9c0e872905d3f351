// Stand-in for the Vungle publisher SDK's listener interface (not served by the registry): the
// callbacks that org.ixtafen.lib.ads.VungleListener implements.
package com.vungle.publisher;

public interface EventListener {
  void onAdEnd(boolean wasCallToActionClicked);

  void onAdPlayableChanged(boolean isAdPlayable);

  void onAdStart();

  void onAdUnavailable(String reason);

  void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
