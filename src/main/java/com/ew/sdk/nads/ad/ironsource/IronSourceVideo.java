/*
 * Shows a rewarded video through IronSource's demand-only API after turning this adapter's ad id
 * into an IronSource instance id. isReady only reports the inherited ready flag, and loadAd does
 * nothing here.
 */
package com.ew.sdk.nads.ad.ironsource;

import android.text.TextUtils;

import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.VideoAdAdapter;
import com.fineboost.utils.ErrorLogger;
import com.ironsource.mediationsdk.IronSource;

public class IronSourceVideo extends VideoAdAdapter {

    @Override
    public void loadAd() {

    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        try {
            ((AdBase) adData).page = page;

            // The instance id comes from IronSourceSDK's mapping of adData's adId. The page was
            // stored on adData just before this, so it is set before any show event.
            String id = IronSourceSDK.getInstanceId(((AdBase) adData).adId);
            if (ErrorLogger.isDebug()) {
                ErrorLogger.info("NGAds_Ironsrc_video_show_instanceId: " + id);
            }
            // A null or empty id falls back to instance "0", logged at info level rather than
            // warn. Exceptions are logged, not thrown.
            if (!TextUtils.isEmpty(id)) {
                IronSource.showISDemandOnlyRewardedVideo(id);
            } else {
                IronSource.showISDemandOnlyRewardedVideo("0");
                if (ErrorLogger.isDebug()) {
                    ErrorLogger.info("NGAds_Ironsrc_video_show: instanceId is null, will use default instanceId 0");
                }
            }
        } catch (Exception e) {
            ErrorLogger.error("Ironsrc video show error", e);
        }
    }

    @Override
    public String getName() {
        return "ironsrc";
    }
}
