/*
 * Singleton native adapter for the SDK's own ad source, named "fineadboost" for both adapter and
 * ad id. Its AdListener tracks ready and forwards events to adsListener. bindView puts the held
 * NativeAdView into the inherited adLayout container when a native self ad exists for the given
 * page.
 */
package com.ew.sdk.nads.ad.self;

import com.ew.sdk.adboost.AdError;
import com.ew.sdk.adboost.NativeAdView;
import com.ew.sdk.adboost.listener.AdListener;
import com.ew.sdk.adboost.model.DataAdapter;
import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.NativeAdAdapter;
import com.ew.sdk.nads.model.AdsData;
import com.fineboost.utils.ErrorLogger;

public class SelfNative extends NativeAdAdapter {

    private NativeAdView nativeAdView;

    /**
     * Private constructor used only by getInstance. adData takes the type "native", and its adId
     * equals getName().
     */
    private SelfNative() {
        adData = new AdsData(getName(), "native");
        ((AdBase) adData).adId = getName();
    }

    private static SelfNative instance;

    /**
     * Creates the single instance on the first call and returns that same one on every later call.
     */
    public static SelfNative getInstance() {
        if (instance == null) {
            instance = new SelfNative();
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
                // Load success sets ready and then reports load, load-finish and show in that
                // order.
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
                // Failure clears loading only. Finish is reported before failed.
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
    public void bindView(String page) {
        ((AdBase) adData).page = page;
        // The page is recorded first, whether or not anything is shown. Display needs a container,
        // a view, and a native self ad for this page. The container is emptied, the show event is
        // sent, and only then is the view added and showAd triggered. bindView leaves ready
        // unchanged.
        if (adLayout != null && nativeAdView != null && DataAdapter.hasSelfAd("native", page)) {
            adLayout.removeAllViews();
            adsListener.onAdShow(adData);
            adLayout.addView(nativeAdView);
            nativeAdView.showAd();
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
