/*
 * A process-wide singleton that keeps one transparent, full-window overlay per Activity, keyed by
 * the Activity's hashCode. It places a single shared IconAdView into whichever overlay a caller
 * asks for. onCreate must run for an Activity before showIcon, because showIcon looks that
 * Activity's overlay up in the map; onDestroy empties the overlay, detaches it and forgets it.
 * Icon clicks reach the latest caller's IconClickListener through an AdListener built once
 * together with the icon.
 */
package com.ew.sdk.adboost;

import android.app.Activity;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ew.sdk.adboost.listener.AdListener;
import com.ew.sdk.adboost.listener.IconClickListener;
import com.fineboost.core.plugin.PluginConfig;
import com.fineboost.utils.ErrorLogger;

public final class IconManager {

  /**
   * Overlay layouts keyed by Activity.hashCode().
   */
  private final SparseArray<RelativeLayout> iconLayoutMap;
  /**
   * One icon view shared by all Activities; removing it from its parent before each add keeps it
   * in at most one overlay.
   */
  private IconAdView adIcon;
  IconClickListener adListener;

  private static class SingletonHolder {
    private static final IconManager instance = new IconManager();
  }

  private IconManager() {
    iconLayoutMap = new SparseArray<>();
  }

  public static IconManager getInstance() {
    return SingletonHolder.instance;
  }

  public void onCreate(Activity activity) {
    int key = activity.hashCode();
    // Only the first onCreate for a key builds an overlay; later calls with the same key are
    // ignored.
    if (iconLayoutMap.indexOfKey(key) < 0) {
      RelativeLayout layout = new RelativeLayout(activity);
      layout.setBackgroundColor(Color.TRANSPARENT);
      layout.setGravity(Gravity.BOTTOM);
      ViewGroup.LayoutParams layoutParams =
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
      // Adding the overlay to the decor view makes it cover the whole window, above the content
      // views.
      decorView.addView(layout, layoutParams);
      iconLayoutMap.put(key, layout);
    }
  }

  public void onDestroy(Activity activity) {
    int key = activity.hashCode();
    if (iconLayoutMap.indexOfKey(key) > -1) {
      RelativeLayout layout = iconLayoutMap.get(key);
      // This also detaches the shared icon if it sits in this overlay.
      layout.removeAllViews();
      if (layout.getParent() != null) {
        ViewGroup parent = (ViewGroup) layout.getParent();
        parent.removeView(layout);
      }
      iconLayoutMap.remove(key);
    }
  }

  public void showIcon(Activity activity, int width, int height, int x, int y, IconClickListener listener){
    try {
      ErrorLogger.logEvent("adboost","icon",null,"showIcon");
      // The listener is stored before the null check, so even a call with a null activity replaces
      // it.
      adListener = listener;

      if (activity == null) {
        return;
      }

      if (adIcon == null) {
        // Created once with PluginConfig.context rather than the Activity, and reused by every
        // later call.
        adIcon = new IconAdView(PluginConfig.context);
        adIcon.setAdListener(createListener());
      }
      // This is null if onCreate never ran for this Activity; addView then throws, and the catch
      // below logs the exception.
      RelativeLayout adContainer = iconLayoutMap.get(activity.hashCode());
      // The icon is detached first, so a second show moves or resizes it.
      clearIcon();
      adContainer.addView(adIcon);
      adIcon.showAd(width, height, x, y);

    } catch (Exception e) {
      ErrorLogger.logError("showIcon e", e);
    }
  }

  private AdListener createListener() {
    return new AdListener() {

      @Override
      public void onAdLoaded() {
      }

      @Override
      public void onAdFailed(String msg) {
      }

      @Override
      public void onAdShow() {
      }

      @Override
      public void onAdDisplayFailed(String msg) {
      }

      @Override
      public void onAdClick() {
        // adListener is read at click time, so the listener from the most recent showIcon call is
        // the one notified.
        if (adListener != null){
          adListener.onIconClick();
        }
      }

      @Override
      public void onAdClosed() {
      }

      @Override
      public void onAdRewarded() {
      }
    };
  }

  public void hideIcon() {
    clearIcon();
  }

  private void clearIcon() {
    // Nothing happens when the icon was never created or is not attached.
    if (adIcon != null && adIcon.getParent() != null) {
      ViewGroup parent = (ViewGroup) adIcon.getParent();
      if (parent != null) parent.removeView(adIcon);
    }
  }

  public boolean hasIcon() {
    try {
      return IconAdView.hasIcon();
    } catch (Exception e) {
      ErrorLogger.logError("hasIcon error", e);
    }
    // Also reached after a logged exception.
    return false;
  }
}
