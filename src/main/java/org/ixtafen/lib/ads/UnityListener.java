package org.ixtafen.lib.ads;

import com.unity3d.ads.android.IUnityAdsListener;

import org.ixtafen.lib.ads.works.OnRewardListener;

import sdk.core.LogUtil;

/**
 * Forwards Unity ad callbacks to a reward listener. Only a video completed without a skip grants a
 * reward, and only while a listener is set.
 */
public class UnityListener implements IUnityAdsListener {
    private OnRewardListener onRewardListener;

    public UnityListener(OnRewardListener onRewardListener) {
        this.onRewardListener = onRewardListener;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {
    }

    @Override
    public void onVideoStarted() {
        LogUtil.log("UnityAds Video Started");

    }

    @Override
    public void onVideoCompleted(String placementId, boolean skipped) {
        LogUtil.log("UnityAds play completed");
        // Null or a skip means no reward is delivered, and the completion is only logged.
        if (onRewardListener != null && !skipped) {
            LogUtil.log("Unity RewardAd Play End!");
            onRewardListener.reward();
        }
    }

    @Override
    public void onFetchCompleted() {
        LogUtil.log("UnityAd cache successful");
    }

    @Override
    public void onFetchFailed() {
        LogUtil.log("UnityAd cache failed");
    }

    /**
     * Replaces the listener that later completions will reward. Pass null to stop rewards.
     */
    public void setOnRewardListener(OnRewardListener onRewardListener) {
        this.onRewardListener = onRewardListener;
    }
}
