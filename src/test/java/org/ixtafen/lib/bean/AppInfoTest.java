/*
 * Checks that two AppInfo objects with the same appIdentify are equal in a HashSet, so duplicate
 * entries for one app collapse to one.
 */
package org.ixtafen.lib.bean;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

  /**
   * Only the identify field is set, so equality can depend on nothing else.
   */
  private static AppInfo app(String identify) {
    AppInfo info = new AppInfo();
    info.setAppIdentify(identify);
    return info;
  }

  @Test
  public void entriesOfOneAppAreOneInASet() {
    Set<AppInfo> apps = new HashSet<>();
    apps.add(app("com.example.paint"));
    apps.add(app("com.example.paint"));
    apps.add(app("com.example.puzzle"));
    // Two distinct identifies remain, and the duplicate paint entry is dropped.
    assertEquals(2, apps.size());
  }
}
