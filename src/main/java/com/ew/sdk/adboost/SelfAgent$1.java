package com.ew.sdk.adboost;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.fineboost.analytics.ReferrerTracker;
import com.fineboost.core.plugin.PluginConfig;

import java.util.HashMap;

/**
 * Install referrer callback. It splits the referrer into key/value pairs and passes the UTM fields
 * to ReferrerTracker.
 */
final class SelfAgent$1
    implements InstallReferrerStateListener {
  final InstallReferrerClient client;

  SelfAgent$1(InstallReferrerClient installreferrerclient) {
    client = installreferrerclient;
  }

  @Override
  public void onInstallReferrerServiceDisconnected() {
  }

  @Override
  public void onInstallReferrerSetupFinished(int i) {
    // 0 is InstallReferrerResponse.OK; every other result is ignored.
    if (i == 0) {
      try {
        String s = client.getInstallReferrer().getInstallReferrer();
        HashMap hashmap = new HashMap<>();
        // Pieces without exactly one '=' are dropped, and a repeated key keeps its last value. For
        // example, "utm_source=a&utm_medium=b" gives two entries.
        String[] arr = s.split("&");
        for (String str : arr) {
          String[] arr2 = str.split("=");
          if (arr2.length == 2) {
            hashmap.put(arr2[0], arr2[1]);
          }
        }

        // fall back to a URL-encoded referrer
        if (hashmap.size() == 0) {
          arr = s.split("%26");
          for (String str : arr) {
            String[] arr2 = str.split("%3D");
            if (arr2.length == 2) {
              hashmap.put(arr2[0], arr2[1]);
            }
          }
        }

        // Keys absent from the referrer are passed to the tracker as null.
        ReferrerTracker.onInstallReferrer((String) hashmap.get("utm_source"), (String) hashmap.get("utm_medium"),
            (String) hashmap.get("utm_term"), (String) hashmap.get("utm_content"),
            (String) hashmap.get("utm_campaign"));
        // The flag is saved only on success; the connection is ended either way.
        client.endConnection();
        PluginConfig.prefs.putBoolean("install_referrer", true);
      } catch (RemoteException remoteexception) {
        remoteexception.printStackTrace();
        client.endConnection();
      }
    }
  }
}
