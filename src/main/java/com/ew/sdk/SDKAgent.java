package com.ew.sdk;

import android.app.Activity;

import com.ew.sdk.adboost.SelfAgent;
import com.fineboost.core.plugin.PluginConfig;

/**
 * Entry of the ad SDK for each screen that uses it.
 */
public class SDKAgent {

  public static void onCreate(Activity activity) {
    PluginConfig.init(activity.getApplicationContext());
    if (!PluginConfig.prefs.getBoolean("install_referrer", false)) {
      SelfAgent.trackInstallReferrer(activity.getApplicationContext());
    }
  }
}
