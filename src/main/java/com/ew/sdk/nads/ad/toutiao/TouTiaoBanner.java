/*
 * Adapts a Bytedance TTBannerAd. bannerAdListener handles the load result: it stores the ad, sets
 * it to rotate every 30 seconds and attaches adInteractionListener, which forwards clicks and
 * impressions to adsListener. getBannerView returns the stored ad's view. The class is
 * package-private.
 */
package com.ew.sdk.nads.ad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.ew.sdk.nads.ad.BannerAdAdapter;

class TouTiaoBanner extends BannerAdAdapter {

    private TTAdNative ttAdNative;
    TTBannerAd bannerAd;

    private TTAdNative.BannerAdListener bannerAdListener = new TTAdNative.BannerAdListener() {
        @Override
        public void onError(int code, String message) {
            loading = false;
            adsListener.onAdLoadFinish(adData);
            adsListener.onAdLoadFailed(adData);
        }

        @Override
        public void onBannerAdLoad(TTBannerAd ttBannerAd) {
            // The flags change before the ad is stored and before load and finish are reported.
            // setSlideIntervalTime takes milliseconds: 30*1000 = 30000, a 30-second rotation.
            loading = false;
            ready = true;
            bannerAd = ttBannerAd;
            bannerAd.setSlideIntervalTime(30*1000);
            bannerAd.setBannerInteractionListener(adInteractionListener);

            adsListener.onAdLoad(adData);
            adsListener.onAdLoadFinish(adData);
        }
    };


    TTBannerAd.AdInteractionListener adInteractionListener = new TTBannerAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            adsListener.onAdClick(adData);
        }

        @Override
        public void onAdShow(View view, int type) {
            adsListener.onAdShow(adData);
        }
    };


    @Override
    public void loadAd() {

    }

    @Override
    public View getBannerView() {
        // Needs a loaded bannerAd, since the view is read straight from it. ready is not cleared
        // here.
        return bannerAd.getBannerView();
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
