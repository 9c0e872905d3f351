package com.ixtafen.tint.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which works still wear the "new" mark: each is new until it is first opened.
 */
public class NewIndicatorHelper {

  private final SharedPreferences preferences;

  public NewIndicatorHelper(Context context) {
    preferences = context.getSharedPreferences("new_indicator", Context.MODE_PRIVATE);
  }

  public boolean isNew(String name) {
    return preferences.getBoolean(name, true);
  }

  public void setNew(String name, boolean isNew) {
    preferences.edit().putBoolean(name, isNew).apply();
  }
}
