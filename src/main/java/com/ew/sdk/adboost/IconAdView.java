/*
 * A layout, 60x60 dp by default, that shows an icon ad at a given screen position and size. The
 * static availability and click calls go to IconAdapter. A Handler loop re-posts its runnable
 * every refreshTime milliseconds. Attaching to the window or gaining focus starts the loop, and
 * detaching or losing focus stops it.
 */
package com.ew.sdk.adboost;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ew.sdk.adboost.adapter.IconAdapter;
import com.ew.sdk.adboost.listener.AdListener;
import com.fineboost.core.plugin.PluginConfig;
import com.fineboost.utils.DisplayUtils;
import com.fineboost.utils.ViewUtils;

public class IconAdView extends RelativeLayout implements Ad {
  AdListener adListener;
  boolean isReady;
  private final IconAdapter iconAdapter = new IconAdapter();

  final Handler handler = new Handler();
  /**
   * The refresh period in milliseconds: 60,000, one minute.
   */
  int refreshTime = 60 * 1000;

  private final Runnable runnable = new Runnable() {
    public void run() {
      // The runnable schedules itself again, so once started it repeats until stop removes it.
      handler.postDelayed(this, refreshTime);
    }
  };

  public IconAdView(Context context) {
    super(context);
    // 60 dp converted to pixels for the initial size; showAd later overwrites the width and
    // height.
    int width = DisplayUtils.dpToPx(context, 60);
    int height = DisplayUtils.dpToPx(context, 60);
    this.setLayoutParams(new ViewGroup.LayoutParams(width, height));
  }

  public static boolean hasIcon() {
    return IconAdapter.hasIcon();
  }

  public static void adClick() {
    IconAdapter.adIconClick();
  }

  public void setAdListener(AdListener listener) {
    this.adListener = listener;
  }

  @Override
  public String getPlacementId() {
    return "icon";
  }

  @Override
  public void destroy() {

  }

  @Override
  public void loadAd() {

  }

  private void stop() {
    // Removes every pending post of this runnable, so calling stop again has no further effect.
    handler.removeCallbacks(runnable);
  }

  private void start() {
    handler.postDelayed(runnable, refreshTime);
  }

  public void showAd(int width, int height, int x, int y) {
    // -1 centres the icon horizontally; for example, a 1080 px screen and a 180 px icon give x =
    // (1080 - 180) / 2 = 450.
    if (x == -1) {
      int screenWidth = DisplayUtils.getScreenWidth(PluginConfig.context);
      x = (int) ((screenWidth - width) / 2f);
    }

    // y is an upward offset, so it is negated; -1 centers the icon vertically
    if (y == -1) {
      int screenHeight = DisplayUtils.getScreenHeight(PluginConfig.context);
      // For example, a 1920 px screen and a 180 px icon give y = (180 - 1920) / 2 = -870.
      y = (int) ((height - screenHeight) / 2f);
    } else {
      y = -y;
    }

    ViewUtils.setX(this, x);
    ViewUtils.setY(this, y);

    // Non-null because the constructor already set layout params; the object is changed in place
    // and then set again so the new size takes effect.
    ViewGroup.LayoutParams params = this.getLayoutParams();
    params.width = width;
    params.height = height;
    this.setLayoutParams(params);

  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stop();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    start();
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    if (hasWindowFocus) {
      start();
    } else {
      stop();
    }
  }
}
