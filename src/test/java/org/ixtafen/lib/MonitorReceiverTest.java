package org.ixtafen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MonitorReceiverTest {

  // Robolectric drops the manifest filter's data scheme when it registers receivers, so the
  // package manager finds the receiver for the broadcast and the test delivers it as the system does.
  @Test
  public void packageInstallBroadcastReachesMonitorHandler() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
    List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
    assertEquals(1, receivers.size());
    BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
        .newInstance();
    receiver.onReceive(context, intent);

    boolean handled = false;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdLog")) {
      handled |= item.msg.equals(
          "MonitorHandler android.intent.action.PACKAGE_ADDED package:com.example.game");
    }
    assertTrue(handled);
  }
}
