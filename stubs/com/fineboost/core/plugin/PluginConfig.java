// Replacement of the SDK's (unpublished) configuration: the application context and the SDK's
// own preferences.
package com.fineboost.core.plugin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the context and wraps the private "plugin_config" preferences; init must run before prefs
 * is used.
 */
public class PluginConfig {
  public static Context context;
  public static Prefs prefs;

  public static void init(Context context) {
    PluginConfig.context = context;
    prefs = new Prefs(context.getSharedPreferences("plugin_config", Context.MODE_PRIVATE));
  }

  public static class Prefs {
    private final SharedPreferences preferences;

    Prefs(SharedPreferences preferences) {
      this.preferences = preferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
      return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
      preferences.edit().putBoolean(key, value).apply();
    }
  }
}
