/*
 * Singleton interstitial adapter for the SDK's own ad source, where the name and ad id are both
 * "fineadboost". The AdListener built by createAdListener sets ready on load, clears it on close,
 * and forwards every event to adsListener. show passes the page to the held InterstitialAd. Both
 * isReady variants report the same flag.
 */
package com.ew.sdk.nads.ad.self;

import com.ew.sdk.adboost.AdError;
import com.ew.sdk.adboost.InterstitialAd;
import com.ew.sdk.adboost.listener.AdListener;
import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.InterstitialAdAdapter;
import com.ew.sdk.nads.model.AdsData;
import com.fineboost.utils.ErrorLogger;

public class SelfInterstitial extends InterstitialAdAdapter {

    private InterstitialAd interstitialAd;

    /**
     * Private constructor, reached only through getInstance. adData takes the type "interstitial",
     * and its adId is set to getName().
     */
    private SelfInterstitial() {
        adData = new AdsData(getName(), "interstitial");
        ((AdBase) adData).adId = getName();
    }

    private static SelfInterstitial instance;

    /**
     * Creates the single instance on the first call and returns that same one on every later call.
     */
    public static SelfInterstitial getInstance() {
        if (instance == null) {
            instance = new SelfInterstitial();
        }
        return instance;
    }

    @Override
    public void loadAd() {
    }

    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdLoad(String msg) {
                // A load reports load, load-finish and then show straight away, so the show event
                // is sent when the ad loads, not when it is displayed.
                ready = true;
                if (ErrorLogger.isDebug()) {
                    ErrorLogger.info("NGAds_FBad_sdk_onAdLoad adData:" + adData.getFormattedName());
                }
                adsListener.onAdLoad(adData);
                adsListener.onAdLoadFinish(adData);

                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                if (ErrorLogger.isDebug()) {
                    ErrorLogger.info("NGAds_FBad_sdk_onAdLoadFailed adData:" + adData.getFormattedName()
                            + " code: " + adError.getErrorCode()
                            + " msg: " + adError.getErrorMessage());
                }
                // A failure clears loading and leaves ready unchanged. Finish is reported before
                // failed.
                loading = false;
                adsListener.onAdLoadFinish(adData);
                adsListener.onAdLoadFailed(adData);
            }

            @Override
            public void onAdClose() {
                // Closing clears ready, so the same ad is not reported as available again.
                ready = false;
                if (ErrorLogger.isDebug()) {
                    ErrorLogger.info("NGAds_FBad_sdk_onAdClose adData:" + adData.getFormattedName());
                }
                adsListener.onAdClose(adData);
            }

            @Override
            public void onAdClick() {
                if (ErrorLogger.isDebug()) {
                    ErrorLogger.info("NGAds_FBad_sdk_onAdClick adData:" + adData.getFormattedName());
                }
                adsListener.onAdClick(adData);
            }
        };
    }

    @Override
    public void show(String page) {
        try {
            // With no interstitialAd nothing happens, and the page is not recorded either.
            // Exceptions are logged, not thrown.
            if (interstitialAd != null) {
                ((AdBase) adData).page = page;
                interstitialAd.show(page);
            }
        } catch (Exception e) {
            ErrorLogger.exception(e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * The page argument is ignored, and the result is the same flag as isReady().
     */
    @Override
    public boolean isReady(String page) {
        return ready;
    }

    @Override
    public String getName() {
        return "fineadboost";
    }

}
