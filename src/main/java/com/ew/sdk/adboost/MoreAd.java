/*
 * A lazily created singleton that forwards display and teardown of the "more" placement to
 * MoreAdapter, logging and swallowing any exception. loadAd does nothing.
 */
package com.ew.sdk.adboost;

import com.ew.sdk.adboost.adapter.MoreAdapter;
import com.ew.sdk.adboost.listener.AdListener;
import com.ew.sdk.adboost.model.DataAdapter;
import com.fineboost.utils.ErrorLogger;

public class MoreAd implements Ad {
  private final MoreAdapter moreAdapter = new MoreAdapter();
  AdListener adListener;

  private MoreAd() {
  }

  private static class SingletonHolder {
    private static final MoreAd instance = new MoreAd();
  }

  public static MoreAd getInstance() {
    return SingletonHolder.instance;
  }

  @Override
  public String getPlacementId() {
    return "more";
  }

  @Override
  public void loadAd() {

  }

  public boolean hasMore(){
    // Both conditions must hold: DataAdapter has self-ad data for "more" (with a null second
    // argument), and MoreAdapter reports it can show. If the first is false, && skips the adapter
    // check.
    return DataAdapter.hasSelfAd("more", null)
        && MoreAdapter.hasMore();
  }

  public void show() {
    try {
      if (moreAdapter != null) {
        moreAdapter.show();
      }
    } catch (Exception e) {
      ErrorLogger.logError("more show e", e);
    }
  }

  @Override
  public void destroy() {
    try {
      if (moreAdapter != null) {
        moreAdapter.onDestroy();
      }
    } catch (Exception e) {
      ErrorLogger.logError("more destory e", e);
    }
  }
}
