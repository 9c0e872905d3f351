package com.ew.sdk.adboost;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * Asks the store for the install referrer; SelfAgent$1 handles the answer.
 */
public final class SelfAgent {

  public static void trackInstallReferrer(Context context) {
    InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
    client.startConnection(new SelfAgent$1(client));
  }
}
