/*
 * Singleton banner adapter for the SDK's own ad source, where the adapter name and ad id are both
 * "fineadboost". The AdListener built by createAdListener sets or clears ready and forwards each
 * SDK event to adsListener. getBannerView triggers display and returns the view only when
 * DataAdapter reports a self banner.
 */
package com.ew.sdk.nads.ad.self;

import android.view.View;

import com.ew.sdk.adboost.AdError;
import com.ew.sdk.adboost.BannerAdView;
import com.ew.sdk.adboost.listener.AdListener;
import com.ew.sdk.adboost.model.DataAdapter;
import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.BannerAdAdapter;
import com.ew.sdk.nads.model.AdsData;
import com.fineboost.utils.ErrorLogger;

public class SelfBanner extends BannerAdAdapter {

    private BannerAdView bannerView;

    /**
     * The constructor is private, so instances come only from getInstance. adData is built from
     * getName(), so its name and adId are both "fineadboost".
     */
    private SelfBanner() {
        adData = new AdsData(getName(), "banner");
        ((AdBase) adData).adId = getName();
    }

    private static SelfBanner instance;

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static SelfBanner getInstance() {
        if (instance == null) {
            instance = new SelfBanner();
        }
        return instance;
    }

    @Override
    public void loadAd() {
    }

    /**
     * Maps the self-ad SDK callbacks onto adsListener events for this adapter's adData.
     */
    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdLoad(String msg) {
                // A successful load sets ready and then reports load, load-finish and show in that
                // order, so the show event is sent at load time, not when the banner is displayed.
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
                // A failure clears loading but leaves ready as it was, and reports finish before
                // failure.
                loading = false;
                adsListener.onAdLoadFinish(adData);
                adsListener.onAdLoadFailed(adData);
            }

            @Override
            public void onAdClose() {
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
    public View getBannerView() {

        // Asking for the view clears ready first, so isReady stays false until another load
        // succeeds. showAd runs whenever a view exists, even when the hasSelfAd check below then
        // returns null.
        ready = false;
        if (bannerView != null) {
            bannerView.showAd();
        }
        if (DataAdapter.hasSelfAd("banner", null)) {
            return bannerView;
        } else {
            return null;
        }
    }

    @Override
    public boolean isReady() {
        // All three must hold: the load flag, an existing view, and the view's own readiness.
        return ready && bannerView != null && bannerView.isReady();
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
