/*
 * Loads a Smaato banner in two stages. load() builds a BannerView sized from the banner config and
 * requests a unified-bidding prebid for the ad space. On prebid success the listener configures
 * the view and loads it with the auction response, and the view's EventListener then sets ready
 * and reports to adsListener. getBannerView hands out the view, clears the flags and schedules a
 * fresh load 45 seconds later. load() has to run first, because the prebid callback, getBannerView
 * and onDestroy all use the view it creates.
 */
package com.ew.sdk.nads.ad.smaato;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ew.sdk.ads.common.AdSize;
import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.BannerAdAdapter;
import com.ew.sdk.nads.service.AdConfigService;
import com.fineboost.core.plugin.PluginContext;
import com.fineboost.utils.ErrorLogger;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.ub.FailedAuctionResponse;
import com.smaato.sdk.ub.UBBannerSize;
import com.smaato.sdk.ub.UnifiedAuctionResponse;
import com.smaato.sdk.ub.UnifiedBidding;

public class SmaatoBiddingBanner extends BannerAdAdapter {

    /**
     * Created in load(). It is dereferenced by the prebid callback, getBannerView, the delayed
     * reload and onDestroy.
     */
    BannerView bannerView;
    /**
     * Passed to setAutoReloadEnabled on each prebid success. It starts true, and getBannerView
     * sets it to false, so prebid-driven loads after the first hand-out run without auto reload.
     */
    boolean needsReload = true;
    String biddingId;

    /**
     * Stage two of loading: it turns the auction result into a view load, or reports failure.
     */
    private UnifiedBidding.PrebidListener prebidListener = new UnifiedBidding.PrebidListener() {
        @Override
        public void onSuccess(@Nullable UnifiedAuctionResponse unifiedAuctionResponse) {

            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_banner_onSuccess");
            }

            // The view is configured only after the auction succeeds, then given the response so
            // it loads the winning bid. eventListener is attached before loadAd so the load
            // outcome reaches this adapter.
            bannerView.setAdSize(AdSize.toSmaatoAdSize());
            bannerView.setEventListener(eventListener);
            bannerView.setShowProgressBar(false);
            bannerView.setAutoReloadEnabled(needsReload);
            bannerView.loadAd(unifiedAuctionResponse);
        }

        @Override
        public void onError(@Nullable Throwable throwable) {
            // throwable may be null and is simply joined into the warning. The adapter reports
            // finish before failed, as in every failure path here.
            loading = false;
            ErrorLogger.warn("Smaato_banner_onError: " + adData.getFormattedName() + " , " + throwable);
            adsListener.onAdLoadFinish(adData);
            adsListener.onAdLoadFailed(adData);
        }
    };

    BannerView.EventListener eventListener = new BannerView.EventListener() {
        @Override
        public void onAdLoaded(@NonNull BannerView bannerView) {
            // ready and loading change before the listeners run, so isReady is already true inside
            // their callbacks.
            ready = true;
            loading = false;

            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_banner onAdLoaded");
            }
            adsListener.onAdLoad(adData);
            adsListener.onAdLoadFinish(adData);
        }

        @Override
        public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull FailedAuctionResponse failedAuctionResponse) {
            loading = false;
            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_banner onAdFailedToLoad: " + adData.getFormattedName());
            }
            adsListener.onAdLoadFinish(adData);
            adsListener.onAdLoadFailed(adData);
        }

        @Override
        public void onAdImpression(@NonNull BannerView bannerView) {
            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_banner onAdImpression");
            }
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdClicked(@NonNull BannerView bannerView) {
            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_banner onAdClicked");
            }
            adsListener.onAdClick(adData);
        }

        @Override
        public void onTTLExpired(@NonNull BannerView bannerView) {
            // The view passed in is destroyed and ready cleared; adsListener is not told about the
            // expiry.
            bannerView.destroy();
            ready = false;
            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Smaato_banner onTTLExpired");
            }
        }
    };


    public void load() {
        // The ad space id is resolved from adData's adId before the try, so an exception from this
        // lookup is not caught by the handler below.
        biddingId = SmaatoSDK.getAdSpaceId(((AdBase) adData).adId);
        try {

            bannerView = new BannerView(PluginContext.activity);
            ViewGroup.LayoutParams params;
            // With banner_style 0 the box is a fixed 320x50 dp. Otherwise ADSIZE_UNIT_728 gives
            // full width by 90 dp and any other size 320x55 dp. Dp values are multiplied by
            // AdSize.density and truncated: at density 2.0, style 0 gives 640x100 px; at 1.5, 55
            // dp gives 82 px.
            if (AdConfigService.banner_style == 0) {
                params = new ViewGroup.LayoutParams((int) (320 * AdSize.density),
                        (int) (50 * AdSize.density));
            } else {
                switch (AdSize.adSize) {
                    case ADSIZE_UNIT_728:
                        params = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) (90 * AdSize.density));
                        break;
                    default:
                        params = new ViewGroup.LayoutParams((int) (320 * AdSize.density),
                                (int) (55 * AdSize.density));
                        break;
                }
            }
            bannerView.setLayoutParams(params);

            // The prebid always asks for 320x50, whatever layout was chosen above.
            UnifiedBidding.prebidBanner(biddingId, UBBannerSize.XX_LARGE_320x50, prebidListener);

            // Reached only if nothing above threw. If something did, a warning is logged and the
            // load is reported as failed, with no start-load.
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            // Failure clears loading and reports finish and then failed.
            ErrorLogger.warn(e + " SmaatoBiddingBanner loadAd is Exception.");
            loading = false;
            adsListener.onAdLoadFinish(adData);
            adsListener.onAdLoadFailed(adData);
        }
    }

    @Override
    public View getBannerView() {
        // Handing out the view clears ready and loading and turns off auto reload for later prebid
        // loads. It also posts a plain loadAd, with no auction response, 45 000 ms later. new
        // Handler() binds to the calling thread's Looper, so a thread without a Looper throws
        // here. Each call posts another delayed load.
        ready = false;
        loading = false;
        needsReload = false;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bannerView.loadAd();
            }
        }, 45000);

        return bannerView;

    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onDestroy() {
        // The parent cleanup runs first, then the view is destroyed.
        super.onDestroy();
        bannerView.destroy();
    }

    @Override
    public void loadAd() {

    }

    @Override
    public String getName() {
        return "smaato";
    }
}
