/*
 * A RelativeLayout that hosts a banner, anchored at the bottom centre, and hands showing off to
 * its own BannerAdapter. loadAd does nothing, and destroy only clears the layout's children.
 */
package com.ew.sdk.adboost;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ew.sdk.adboost.adapter.BannerAdapter;
import com.ew.sdk.adboost.listener.AdListener;

public class BannerAdView extends RelativeLayout implements Ad {
  /**
   * Stays SMART_BANNER unless setAdSize is called.
   */
  AdSize adSize = AdSize.SMART_BANNER;
  View view;
  AdListener adListener;
  boolean isReady;
  private final BannerAdapter bannerAdapter = new BannerAdapter();

  public BannerAdView(Context context) {
    super(context);
    // Children are laid out against the bottom edge and centred horizontally.
    setGravity(Gravity.BOTTOM | Gravity.CENTER);
  }

  public void setAdListener(AdListener listener) {
    this.adListener = listener;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public boolean isReady() {
    return isReady;
  }

  public void showAd() {
    if (bannerAdapter != null) {
      bannerAdapter.showAd();
    }
  }

  @Override public void loadAd() {

  }

  @Override public void destroy() {
    // Only the child views and the view reference are dropped; bannerAdapter is not told.
    this.removeAllViews();
    view = null;
  }

  @Override public String getPlacementId() {
    return "banner";
  }
}
