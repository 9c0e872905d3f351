/*
 * Robolectric tests of the install-referrer flow. Each test fakes a store package and its referrer
 * service, returning a chosen referrer string, then opens WorkCollectionActivity, which starts the
 * SDK. The tests then read what ReferrerTracker logged under its tag. They check that plain and
 * URL-encoded referrers give the same UTM fields, and that once the flag is stored, a second
 * opening does not ask the store again.
 */
package com.ew.sdk.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.ixtafen.tint.WorkCollectionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The category screen starts the SDK, which asks a store that answers with the given referrer. */
@RunWith(RobolectricTestRunner.class)
public class SelfAgentTest {

  @After
  public void tearDown() {
    // Shuts Fresco down after each test so the image pipeline set up by one test's application
    // does not carry into the next test.
    Fresco.shutDown();
  }

  private static List<String> trackedAfterOpening(final String referrer) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PackageInfo store = new PackageInfo();
    store.packageName = "com.android.vending";
    store.versionCode = 80837300;
    // The referrer client looks up the store package before binding, so the test installs it with
    // a version code.
    shadowOf(app.getPackageManager()).installPackage(store);
    ComponentName service = new ComponentName("com.android.vending",
        "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
    shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
    shadowOf(app.getPackageManager()).addIntentFilterForService(service,
        new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
    // Binding to the store's service returns this stub, and its c method answers each request with
    // the chosen referrer under the "install_referrer" key.
    shadowOf(app).setComponentNameAndServiceForBindService(service,
        new IGetInstallReferrerService.Stub() {
          @Override
          public Bundle c(Bundle request) {
            Bundle details = new Bundle();
            details.putString("install_referrer", referrer);
            return details;
          }
        });
    // The extra picks the "Animals" category for the screen that is opened.
    Intent intent = new Intent(app, WorkCollectionActivity.class)
        .putExtra("com.ixtafen.tint.intent.EXTRA_CATEGORY", "Animals");
    Robolectric.buildActivity(WorkCollectionActivity.class, intent).setup();
    // Runs the callbacks posted to the main looper, so the connection result and the tracking
    // happen before the logs are read.
    shadowOf(Looper.getMainLooper()).idle();
    List<String> tracked = new ArrayList<>();
    // One log entry is expected per onInstallReferrer call, so the size of the list counts how
    // many times the referrer was tracked.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReferrerTracker")) {
      tracked.add(item.msg);
    }
    return tracked;
  }

  @Test
  public void referrerReachesTrackerOnceAndIsStored() throws Exception {
    List<String> tracked = trackedAfterOpening("utm_source=a&utm_medium=b");
    // Keys missing from the referrer reach the tracker as null, as "term=null" and the fields
    // after it show.
    assertEquals(Collections.singletonList("source=a medium=b term=null content=null campaign=null"),
        tracked);
    // The flag lives in the "plugin_config" preferences file. The log keeps earlier entries during
    // a test, so the second opening must return the same list with no new entry.
    assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("plugin_config", 0)
        .getBoolean("install_referrer", false));
    // Once stored, the store is not asked again.
    assertEquals(tracked, trackedAfterOpening("utm_source=c"));
  }

  @Test
  public void urlEncodedReferrerIsSplitToo() throws Exception {
    // The plain split yields one piece with no '=', so nothing is parsed and the fallback splits
    // on "%26" and "%3D" instead.
    assertEquals("source=a medium=b term=null content=null campaign=null",
        trackedAfterOpening("utm_source%3Da%26utm_medium%3Db").get(0));
  }
}
