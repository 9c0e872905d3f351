/*
 * Relays Vungle ad events to a reward listener and logs each event. While a listener is set, every
 * ad end fires a reward. The other callbacks only log, and the setter can swap or clear the
 * listener at any time.
 */
package org.ixtafen.lib.ads;

import com.vungle.publisher.EventListener;

import org.ixtafen.lib.ads.works.OnRewardListener;

import sdk.core.LogUtil;

public class VungleListener implements EventListener {
    private OnRewardListener onRewardListener;

    public VungleListener(OnRewardListener onRewardListener) {
        this.onRewardListener = onRewardListener;
    }

    @Override
    public void onAdEnd(boolean wasCallToActionClicked) {
        LogUtil.log("Vungle onAdEnd");
        // The call-to-action flag is not checked, so the end fires the same reward either way. A
        // null listener leaves only the log entry.
        if (onRewardListener != null) {
            LogUtil.log("Vungle RewardAd Play End!");
            onRewardListener.reward();
        }
    }

    @Override
    public void onAdPlayableChanged(boolean isAdPlayable) {
        LogUtil.log("Vungle,onAdPlayableChanged");
    }

    @Override
    public void onAdStart() {
        LogUtil.log("Vungle,onAdStart");
    }

    @Override
    public void onAdUnavailable(String reason) {
        LogUtil.log("Vungle,onAdUnavailable," + reason);
    }

    @Override
    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
        LogUtil.log("Vungle,onVideoView");
    }

    public void setOnRewardListener(OnRewardListener onRewardListener) {
        this.onRewardListener = onRewardListener;
    }
}
