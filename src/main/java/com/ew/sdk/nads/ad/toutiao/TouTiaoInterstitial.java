/*
 * Uses a Bytedance full-screen video ad as an interstitial. fullScreenVideoAdListener stores the
 * loaded ad and attaches interactionListener, which forwards show, click, close and completion
 * events to adsListener. show displays the stored ad once on PluginContext.activity and then drops
 * it.
 */
package com.ew.sdk.nads.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.ew.sdk.nads.ad.InterstitialAdAdapter;
import com.fineboost.core.plugin.PluginContext;
import com.fineboost.utils.ErrorLogger;

public class TouTiaoInterstitial extends InterstitialAdAdapter {

    private TTAdNative ttAdNative;


    private TTAdNative.FullScreenVideoAdListener fullScreenVideoAdListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            loading = false;
            adsListener.onAdLoadFinish(adData);
            adsListener.onAdLoadFailed(adData);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            // The loaded ad is stored and the interaction listener attached before load and finish
            // are reported, so display events are routed from the start.
            loading = false;
            ready = true;
            fullScreenVideoAd = ad;
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            adsListener.onAdLoad(adData);
            adsListener.onAdLoadFinish(adData);
        }

        @Override
        public void onFullScreenVideoCached() {

        }
    };


    /**
     * Set on load and set back to null right after it is shown, so each loaded ad is displayed at
     * most once.
     */
    TTFullScreenVideoAd fullScreenVideoAd;

    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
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
            // Closing clears ready; while the ad is on screen, after show has dropped it, isReady
            // still reports true.
            ready = false;
            adsListener.onAdClose(adData);
        }

        @Override
        public void onVideoComplete() {
            adsListener.onVideoComplete(adData);
        }

        @Override
        public void onSkippedVideo() {

        }
    };

    @Override
    public void loadAd() {

    }

    @Override
    public void show(String placementName) {
        // The parent's show runs first. A second call before another load finds the field null and
        // does nothing.
        super.show(placementName);
        try {
            if (fullScreenVideoAd != null) {
                fullScreenVideoAd.showFullScreenVideoAd(PluginContext.activity);
                fullScreenVideoAd = null;
            }
        } catch (Exception e) {
            // Failures are printed and logged, not thrown.
            e.printStackTrace();
            ErrorLogger.exception(e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "toutiao";
    }
}
