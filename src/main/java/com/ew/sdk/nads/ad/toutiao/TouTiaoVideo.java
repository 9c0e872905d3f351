/*
 * Uses a Bytedance rewarded video. rewardVideoAdListener stores the loaded ad, and
 * rewardInteractionListener forwards events to adsListener. The reward is paid only after both a
 * completed video and a verified reward have been seen, in either order. The inherited
 * hasVideoComplete, hasCallback and hasCallbackSuccess flags carry that state between callbacks,
 * and hasCallbackSuccess stops a second onAdReward. show displays the stored ad once.
 */
package com.ew.sdk.nads.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ew.sdk.nads.ad.VideoAdAdapter;
import com.fineboost.core.plugin.PluginContext;
import com.fineboost.utils.ErrorLogger;

public class TouTiaoVideo extends VideoAdAdapter {

    private TTAdNative ttAdNative;
    TTRewardVideoAd rewardVideoAd;

    private TTAdNative.RewardVideoAdListener rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            loading = false;
            adsListener.onAdLoadFinish(adData);
            adsListener.onAdLoadFailed(adData);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            // The ad is stored and its interaction listener attached before load and finish are
            // reported.
            loading = false;
            ready = true;
            rewardVideoAd = ad;
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            adsListener.onAdLoad(adData);
            adsListener.onAdLoadFinish(adData);
        }

        @Override
        public void onRewardVideoCached() {

        }
    };

    TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdVideoBarClick() {
            adsListener.onAdClick(adData);
        }

        @Override
        public void onAdClose() {
            ready = false;
            adsListener.onAdClose(adData);
        }

        @Override
        public void onVideoComplete() {
            // If verification arrived first (hasCallback true), completion pays the reward now. If
            // not, the flag set here lets onRewardVerify pay it later. Example: verify then
            // complete makes one onAdReward here, and the reverse order makes one in
            // onRewardVerify.
            hasVideoComplete = true;
            adsListener.onVideoComplete(adData);
            if (hasCallback && !hasCallbackSuccess) {
                hasCallbackSuccess = true;
                adsListener.onAdReward(adData);
            }
        }

        @Override
        public void onVideoError() {
            // A playback error clears completion, so a later verification alone does not pay the
            // reward.
            hasVideoComplete = false;
            adsListener.onVideoCompleteFailed(adData);
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            // Only a verified reward counts; rewardAmount and rewardName are not checked.
            hasCallback = rewardVerify;
            // Mirrors the check in onVideoComplete, so the reward fires on whichever of the two
            // callbacks arrives second.
            if (hasCallback && hasVideoComplete && !hasCallbackSuccess) {
                hasCallbackSuccess = true;
                adsListener.onAdReward(adData);
            }
        }

        @Override
        public void onSkippedVideo() {
        }
    };

    @Override
    public void loadAd() {
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String placementName) {
        // The parent's show runs first. The ad is shown with the GAME_GIFT_BONUS scene and a null
        // scene name, then dropped, so repeat calls do nothing until another load.
        super.show(placementName);
        try {
            if (rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd(PluginContext.activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                rewardVideoAd = null;
            }
        } catch (Exception e) {
            // Failures are printed and logged, not thrown.
            e.printStackTrace();
            ErrorLogger.exception(e);
        }
    }

    @Override
    public String getName() {
        return "toutiao";
    }
}
