/*
 * Static facade that forwards ad configuration, display and lifecycle calls to AdsManager and
 * AdDataStore. Most display and lifecycle calls post their work to the UI thread with
 * runOnUiThread and return at once. Those posted calls catch any Exception and log it through
 * AdLog instead of passing it to the caller. Methods with no Activity parameter dereference the
 * static AdsManager.activity, so that field must be set before they run.
 */
package org.ixtafen.lib;

import android.app.Activity;
import android.view.View;

import java.util.List;

import org.ixtafen.lib.ads.dialog.OnExitListener;
import org.ixtafen.lib.ads.works.AdBannerType;
import org.ixtafen.lib.ads.works.OnRewardListener;

import adsdk.core.AdsManager;
import adsdk.core.ContentItem;
import adsdk.core.AdDataStore;
import adsdk.core.AdLog;
import adsdk.core.OfferWallListener;
import adsdk.core.PointsListener;
import adsdk.core.UnityConfig;

public class AppAgent {

  // Ad type
  public static final String	OFFERWALL = "offerwall";
  public static final String	MORE = "more";
  public static final String	LAUNCH = "launch";
  public static final String	EXIT = "exit";
  public static final String	PAUSE = "pause";
  public static final String 	BANNER = "banner";
  public static final String  ICON = "icon";
  public static final String  DEFAULT = "default";

  // Ads provider
  public static final int ADMOB = 1000;
  /**
   * Provider codes run consecutively from 1000. FACEBOOK is 1001, and the series continues up to
   * VUNGLE at 1006.
   */
  public static final int FACEBOOK = ADMOB + 1;
  public static final int INMOBI = ADMOB + 2;
  public static final int CHARTBOOST = ADMOB + 3;
  public static final int GDT = ADMOB + 4;
  public static final int UNITY = ADMOB + 5;
  public static final int VUNGLE = ADMOB + 6;

  public static void setRate(int rate, int level) {
    AdsManager.setRate(rate);
  }

  public static void setFacebookDeviceHashId(String hashId) {
    AdsManager.setFacebookDeviceHashId(hashId);
  }

  public static void setResourcePackageName(String name){
    AdsManager.setResourcePackageName(name);
  }

  public static void setUnityZoneId(int from, String id) {

      UnityConfig.setZoneId(id);

  }

  public static void setUnit(String unit, int keyIndex) {
    AdsManager.setUnit(unit);
  }

  public static void setSmallBanner(boolean small) {
    AdsManager.setSmallBanner(small);
  }

  public static void setSmartBanner(boolean smart){
    AdsManager.setSmartBanner(smart);
  }

  public static void useDownloadService(boolean useIt) {
    // Writes AdsManager's public static flag directly, with no setter in between.
    AdsManager.downloadServiceEnabled = useIt;
  }

  public static String getStringParams(String params, int level) {
    return AdsManager.getStringParams(params);
  }

  public static boolean getBooleanParams(String params, int level) {
    return AdsManager.getBooleanParams(params);
  }

  public static boolean hasVedioAd() {
    return AdsManager.hasVideoAd();
  }

  /**
   * Returns before the exit flow runs. A failure in it is only logged, so the caller receives no
   * signal from here.
   */
  public static void exit(final Activity activity, final OnExitListener exitListener, int level) {

    activity.runOnUiThread(new Runnable() {
	  public final void run() {
	    try {
	      AdsManager.exit(activity, exitListener);
	    }catch (Exception e){
	      AdLog.error("exit", e);
	    }
	  } });
  }

  /**
   * Returns null when creating the instance throws. Otherwise every call returns the same
   * instance, whose data was loaded on the first call.
   */
  public static MoreInformation getMoreApps() {
    MoreInformation moreApps = null;
    try {
      moreApps = MoreInformation.getInstance();
    }catch (Exception e){
      AdLog.error("more", e);
    }
    return moreApps;
  }

  public static boolean hasMoreApps() {
    return AdDataStore.hasMoreApps();
  }

  /**
   * Runs synchronously on the caller's thread, unlike onResume and onStart, which post to the UI
   * thread.
   */
  public static void onCreate(Activity activity){
    try {
      AdsManager.onCreate(activity);
    }catch (Exception e){
      AdLog.error("onCreate", e);
    }
  }

  /**
   * Posts the interstitial request and returns before it is shown.
   */
  public static void show(final Activity activity, final String node, int level) {
    activity.runOnUiThread(new Runnable() {
	  public final void run() {
	    showInterstitial(activity, node, 1);
	  } });

  }

  private static void showInterstitial(final Activity activity , String node, int level) {

    try {
      AdsManager.showInterstitial(activity, node);
    }catch (Exception e){
      AdLog.error("showInt", e);
    }
  }

  /**
   * Runs on the caller's thread with no try/catch, so any exception from AdsManager.onDestroy
   * reaches the caller.
   */
  public static void onDestroy(Activity activity){
    AdsManager.onDestroy(activity);
  }

  public static void onResume(final Activity activity) {
    activity.runOnUiThread(new Runnable() {
	  public final void run() {
	    try {
	      AdsManager.onResume(activity);
	    } catch (Exception e) {
	      AdLog.error("onResume", e);
	    }
	  } });
  }

  /**
   * Uses the stored AdsManager.activity both to reach the UI thread and as the argument to
   * AdsManager.onPause.
   */
  public static void onPause() {
    AdsManager.activity.runOnUiThread(new Runnable() {
	  public final void run() {
	    try {
	      AdsManager.onPause(AdsManager.activity);
	    } catch (Exception e) {
	      AdLog.error("onPause ", e);
	    }
	  } });
  }

  /**
   * All six sizes pass unchanged to AdsManager.showNativeAd on the UI thread.
   */
  public static void showNativeAd(final int x, final int y,
				  final int width, final int height,
				  final int childW, final int childH) {
    AdsManager.activity.runOnUiThread(new Runnable() {
	  public final void run() {
	    try {
	      AdsManager.showNativeAd(AdsManager.activity, x, y, width, height, childW, childH);
	    }catch (Exception e){
	      AdLog.error("showN", e);
	    }
	  } });
  }

  public static void hideNativeAd(int level) {
    AdsManager.activity.runOnUiThread(new Runnable() {
      public final void run() {
	try {
	  // Failures here are logged at debug level as text, not through AdLog.error.
	  AdsManager.hideNativeAd(AdsManager.activity);
	}catch (Exception e){ AdLog.debug("AppAgent " + e.toString());
	}
      }
    });
  }

  public static boolean isNativeAdsAvailable() {
    // Runs synchronously on the caller's thread, with no exception handling.
    return AdsManager.isNativeAdsAvailable(AdsManager.activity);
  }

  public static View addOptIcons(int level) {
    View view = null;
    try {
      // Runs synchronously. The method returns null if AdsManager.addOptIcons throws.
      view = AdsManager.addOptIcons(AdsManager.activity);
    }catch (Exception e){
      AdLog.debug("AppAgent " + e.toString());
    }
    return view;
  }

  public static void addBanner(Activity context, AdBannerType bannerType, int level) {
    // A null bannerType skips the call. Otherwise it runs on the caller's thread, and any
    // exception propagates.
    if(bannerType != null)
      AdsManager.addBanner(context, bannerType);
  }

  public static void showBanner(final Activity activity, int level) {
    activity.runOnUiThread(new Runnable() {
	  public final void run() {
	    try {
	      AdsManager.showBanner();
	    }catch (Exception e){
	      AdLog.error("showBanner", e);
	    }
	  } });
  }

  public static void hideBanner(final Activity activity, int level) {
    activity.runOnUiThread(new Runnable() {
	  public final void run() {
	    try {
	      AdsManager.hideBanner();
	    }catch (Exception e){
	      AdLog.error("hideBanner", e);
	    }
	  } });
  }

  public static void onStart(final Activity activity) {
    activity.runOnUiThread(new Runnable() {
      public final void run() {
	try{
	  AdsManager.onStart(activity);
	}catch (Exception e){
	  AdLog.error("onStart", e);
	}
      }
    });
  }

  public static void onStop() {
    AdsManager.activity.runOnUiThread(new Runnable() {
      public final void run() {
	try{
	  AdsManager.onStop(AdsManager.activity);
	}catch (Exception e){
	  AdLog.error("onStop", e);
	}
      }
    });
  }

  public static void showMoreApps(int level) {
    AdsManager.activity.runOnUiThread(new Runnable() {
      public final void run() {
	try {
	  AdsManager.showMoreApps(AdsManager.activity);
	}catch (Exception e){
	  AdLog.error("showM", e);
	}
      }
    });
  }

  public static void showOfferWall(final OfferWallListener offerWall, int level) {
    AdsManager.activity.runOnUiThread(new Runnable() {
      public final void run() {
	try {
	  AdsManager.showOfferWall(AdsManager.activity, offerWall);
	}catch (Exception e){
	  AdLog.error("showOW", e);
	}
      }
    });
  }

  public static void showVedio(final Activity activity, final OnRewardListener onRewardListener, int level) {
    activity.runOnUiThread(new Runnable() {
      public final void run() {
	try {
	  AdsManager.showVideo(activity, onRewardListener);
	}catch (Exception e){
	  AdLog.error("showVO", e);
	}
      }
    });

  }

  public static void showVedio(final Activity activity, int level) {
    activity.runOnUiThread(new Runnable() {
      public final void run() {
	try {
	  // The cast selects the showVideo overload that takes an OnRewardListener, and passes no
	  // listener.
	  AdsManager.showVideo(activity, (OnRewardListener) null);
	}catch (Exception e){
	  AdLog.error("showV", e);
	}
      }
    });
  }


  public static void setAdsId(int which, int id, String... placementId) {
    AdsManager.setAdsId(id, placementId);
  }


  public static boolean isExists(String packageName) {
    boolean isExists = false;
    try {
      // False is returned both when the package check says no and when it throws.
      isExists = AdsManager.isExists(packageName);
    }catch (Exception e){
      AdLog.error("isExists", e);
    }
    return isExists;
  }

  public static boolean hasWall() {
    boolean canWall = false;
    try {
      List<ContentItem> mList = AdDataStore.getWallItems();
      if (mList != null) {
	// True only when the wall list exists and holds at least one item. A null list or an exception
	// gives false.
	canWall = mList.size() > 0;
      }
    }catch (Exception e){
      AdLog.error("hasWall", e);
    }
    return  canWall;
  }

  public static void consumePoints(int points, PointsListener onData, int level) {
    // Forwards directly on the caller's thread, without posting or catching.
    AdsManager.consumePoints(points, onData);
  }


  public static void checkPoints(PointsListener onData, int level) {
    AdsManager.checkPoints(onData);
  }

  public static List<ContentItem> getOpContent(String node, int page) {
    List<ContentItem> opContent;
    try {
      // Passes the page, the node, true and 0. If this throws, the method returns null instead of
      // a list.
      opContent = AdDataStore.getContent(page, node, true, 0);
    } catch (Exception e){
      opContent = null;
      AdLog.error("dataByNode", e);
    }
    return opContent;
  }

  public static String fetchChannel() {
    return AdsManager.fetchChannel();
  }

}
