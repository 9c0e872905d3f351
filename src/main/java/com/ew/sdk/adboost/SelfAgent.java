/*
 * Connects to the install referrer service, and on an OK setup parses the referrer into key/value
 * pairs and passes its five UTM values to ReferrerTracker. It then sets the "install_referrer"
 * preference that SDKAgent.onCreate checks, so later starts make no new request. The listener
 * keeps the client it was built with, because the answer arrives later on that connection.
 */
package com.ew.sdk.adboost;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.fineboost.analytics.ReferrerTracker;
import com.fineboost.core.plugin.PluginConfig;

import java.util.HashMap;

/**
 * Asks the store for the install referrer; ReferrerListener handles the answer.
 */
public final class SelfAgent {

  public static void trackInstallReferrer(Context context) {
    InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
    client.startConnection(new ReferrerListener(client));
  }

  static final class ReferrerListener
      implements InstallReferrerStateListener {
    final InstallReferrerClient client;

    ReferrerListener(InstallReferrerClient client) {
      this.client = client;
    }

    /**
     * A dropped connection is not retried here.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
      // Every result but OK is ignored.
      if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
        try {
          String referrer = client.getInstallReferrer().getInstallReferrer();
          HashMap<String, String> params = new HashMap<>();
          String[] pairs = referrer.split("&");
          for (String pair : pairs) {
            // Only pairs that split into exactly two parts are kept: in "utm_source=x&foo&a=b=c"
            // only utm_source survives. A repeated key keeps its last value.
            String[] keyValue = pair.split("=");
            if (keyValue.length == 2) {
              params.put(keyValue[0], keyValue[1]);
            }
          }

          // fall back to a URL-encoded referrer
          if (params.size() == 0) {
            pairs = referrer.split("%26");
            for (String pair : pairs) {
              String[] keyValue = pair.split("%3D");
              if (keyValue.length == 2) {
                params.put(keyValue[0], keyValue[1]);
              }
            }
          }

          // A key missing from the referrer is passed as null.
          ReferrerTracker.onInstallReferrer(params.get("utm_source"), params.get("utm_medium"),
              params.get("utm_term"), params.get("utm_content"),
              params.get("utm_campaign"));
          // The flag is saved only on success; the connection is ended either way.
          client.endConnection();
          PluginConfig.prefs.putBoolean("install_referrer", true);
        } catch (RemoteException e) {
          // The flag stays unset here, so the next SDKAgent.onCreate asks again.
          e.printStackTrace();
          client.endConnection();
        }
      }
    }
  }
}
