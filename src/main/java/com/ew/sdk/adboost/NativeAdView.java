/*
 * A layout sized 320x250 dp by default that hands showing off to NativeAdapter. It reports
 * onAdShow to its listener whenever its window becomes visible. Loading and destroying do nothing.
 */
package com.ew.sdk.adboost;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ew.sdk.adboost.adapter.NativeAdapter;
import com.ew.sdk.adboost.listener.AdListener;
import com.fineboost.utils.DisplayUtils;
import com.fineboost.utils.ErrorLogger;

public class NativeAdView extends RelativeLayout implements Ad {
  AdListener adListener;
  private final NativeAdapter nativeAdapter = new NativeAdapter();

  public NativeAdView(Context context) {
    super(context);
    // 320x250 dp converted to pixels for the device's display.
    int width = DisplayUtils.dpToPx(context, 320);
    int height = DisplayUtils.dpToPx(context, 250);
    this.setLayoutParams(new ViewGroup.LayoutParams(width, height));
  }

  public void setAdListener(AdListener listener) {
    this.adListener = listener;
  }

  @Override
  public String getPlacementId() {
    return "native";
  }

  @Override
  public void loadAd() {

  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // This fires on every change to VISIBLE, so one view can report onAdShow several times, for
    // example each time its window is shown again.
    if (visibility == View.VISIBLE){
      try {
        if (adListener != null){
          adListener.onAdShow();
        }
      } catch (Exception e){
        // A failing listener is logged here, so its exception does not escape this visibility
        // callback.
        ErrorLogger.logException(e);
      }
    }
  }

  public void showAd() {
    if (nativeAdapter != null) {
      nativeAdapter.showAd();
    }
  }

  @Override
  public void destroy() {

  }
}
