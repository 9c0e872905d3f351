package com.ixtafen.tint.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: which SKUs are bought ("remove_ads" removes the ads) and how many times the
 * rating prompt was reached.
 */
public class Preferences {

  private static SharedPreferences get(Context context) {
    return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
  }

  public static boolean isPurchased(Context context, String sku) {
    return get(context).getBoolean(sku, false);
  }

  public static void setPurchased(Context context, String sku, boolean purchased) {
    get(context).edit().putBoolean(sku, purchased).apply();
  }

  public static boolean isAdsRemoved(Context context) {
    return isPurchased(context, "remove_ads");
  }

  public static int getPromptCount(Context context) {
    return get(context).getInt("prompt_count", 0);
  }

  public static void setPromptCount(Context context, int count) {
    get(context).edit().putInt("prompt_count", count).apply();
  }
}
