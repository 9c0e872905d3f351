/*
 * Receives broadcasts and passes each context and intent unchanged to MonitorHandler.handle.
 */
package org.ixtafen.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import adsdk.core.MonitorHandler;

public class MonitorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MonitorHandler.handle(context, intent);
    }

}
