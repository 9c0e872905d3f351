/*
 * Shows an interstitial through IronSource's demand-only API after resolving this adapter's ad id
 * to an IronSource instance id with IronSourceSDK.getInstanceId. isReady only reports the
 * inherited ready flag, and loadAd does nothing here.
 */
package com.ew.sdk.nads.ad.ironsource;

import android.text.TextUtils;

import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.InterstitialAdAdapter;
import com.fineboost.utils.ErrorLogger;
import com.ironsource.mediationsdk.IronSource;

public class IronSourceInterstitial extends InterstitialAdAdapter {

    @Override
    public void loadAd() {

    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        // The page is stored on adData before the show call, so it is already set for any event
        // that reports this ad.
        try {
            ((AdBase) adData).page = page;

            String id = IronSourceSDK.getInstanceId(((AdBase) adData).adId);
            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Ironsrc_interstitial_show_instanceId: " + id);
            }
            // A null or empty instance id does not skip the show: it falls back to instance "0"
            // and logs a warning in debug. Any exception from the lookup or the show is logged and
            // not passed to the caller.
            if (!TextUtils.isEmpty(id)) {
                IronSource.showISDemandOnlyInterstitial(id);
            } else {
                IronSource.showISDemandOnlyInterstitial("0");
                if (ErrorLogger.isDebug()) {
                    ErrorLogger.warn("NGAds_Ironsrc_interstitial show: instanceId is null, will use default instanceId 0");
                }
            }
        } catch (Exception e) {
            ErrorLogger.error("Ironsrc interstitial show error", e);
        }
    }

    @Override
    public String getName() {
        return "ironsrc";
    }
}
