/*
 * Loads a Smaato interstitial through unified bidding. On prebid success the listener attaches
 * eventListener and loads the auction response into interstitialAd. eventListener turns load,
 * show, click, close and expiry events into changes of ready and loading and calls on adsListener.
 * show displays the ad on PluginContext.activity. The prebid success path dereferences
 * interstitialAd, so that object must exist before the callback fires.
 */
package com.ew.sdk.nads.ad.smaato;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.InterstitialAdAdapter;
import com.fineboost.core.plugin.PluginContext;
import com.fineboost.utils.ErrorLogger;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.ub.FailedAuctionResponse;
import com.smaato.sdk.ub.UnifiedAuctionResponse;
import com.smaato.sdk.ub.UnifiedBidding;

public class SmaatoBiddingInterstital extends InterstitialAdAdapter {
    /**
     * Used by the prebid success callback and by show. show does nothing while it is null.
     */
    InterstitialAd interstitialAd;
    String biddingId;

    /**
     * Turns a successful auction into an ad load, or reports the failure.
     */
    private UnifiedBidding.PrebidListener prebidListener = new UnifiedBidding.PrebidListener() {
        @Override
        public void onSuccess(@Nullable UnifiedAuctionResponse unifiedAuctionResponse) {

            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_interstitial_onSuccess");
            }

            // The listener is attached before loadAd, so the load outcome events reach this
            // adapter.
            interstitialAd.setEventListener(eventListener);
            interstitialAd.loadAd(unifiedAuctionResponse);
        }

        @Override
        public void onError(@Nullable Throwable throwable) {
            // A null throwable is simply joined into the warning. Finish is reported before
            // failed.
            loading = false;
            ErrorLogger.warn("Smaato_interstitial_onError: " + adData.getFormattedName() + " , " + throwable);
            adsListener.onAdLoadFinish(adData);
            adsListener.onAdLoadFailed(adData);
        }
    };

    @Override
    public void loadAd() {

    }

    EventListener eventListener = new EventListener() {
        @Override
        public void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError interstitialError, @NonNull FailedAuctionResponse failedAuctionResponse) {
            // Every error event is handled as a load failure: loading is cleared and finish then
            // failed are reported, while ready is left as it was.
            loading = false;
            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_interstitial_onAdError: " + adData.getFormattedName());
            }
            adsListener.onAdLoadFinish(adData);
            adsListener.onAdLoadFailed(adData);
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            // ready is set before the listeners run, so isReady is true inside their callbacks.
            ready = true;
            loading = false;

            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_interstitial_onAdLoaded");
            }
            adsListener.onAdLoad(adData);
            adsListener.onAdLoadFinish(adData);
        }

        @Override
        public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_interstitial_onAdImpression");
            }
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_interstitial_onAdClicked");
            }
            adsListener.onAdClick(adData);

        }

        // Closing clears ready, so a shown ad is not reported as available again.
        @Override
        public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
            ready = false;
            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_interstitial_onAdClosed");
            }
            adsListener.onAdClose(adData);
        }

        @Override
        public void onTTLExpired(@NonNull InterstitialAd interstitialAd) {
            // Expiry clears ready so the stale ad is no longer reported available. No adsListener
            // event is sent.
            ready = false;
            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_interstitial_onTTLExpired");
            }
        }
    };

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        try {

            // With no ad object nothing is shown and the page is not recorded. Exceptions are
            // logged, not thrown.
            if (interstitialAd != null) {
                ((AdBase) adData).page = page;
                interstitialAd.showAd(PluginContext.activity);
            }
        } catch (Exception e) {
            ErrorLogger.exception(e);
        }
    }

    @Override
    public String getName() {
        return "smaato";
    }
}
