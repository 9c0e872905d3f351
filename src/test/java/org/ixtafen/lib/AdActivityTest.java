/*
 * Robolectric tests of AdActivity, started with the animType, sortName and node extras that
 * callers put in the intent. They check which layout fills the content view, whether the activity
 * finishes at once, its window background and which close animation back uses.
 * AdAlertDialog.SOURCES is static, so it is cleared after each test.
 */
package org.ixtafen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;


import com.ixtafen.tint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adsdk.core.AdAlertDialog;
import adsdk.core.MoreAppsLayout;
import adsdk.core.SplashLayout;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

  private static AdActivity start(int animType, String sortName, String node) {
    Bundle params = new Bundle();
    params.putString("sortName", sortName);
    params.putString("node", node);
    // The node string goes into the bundle as given, null included.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
        .putExtra("animType", animType).putExtra("adsParams", params);
    return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
  }

  private static Object content(AdActivity activity) {
    // The first child of the content frame is the layout the activity set.
    return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  @After
  public void clearAlerts() {
    AdAlertDialog.SOURCES.clear();
  }

  @Test
  public void splashShowsItsLayoutAndBackClosesWithFirstAnimation() {
    // animType 0 with "splash" and a node shows the splash layout and keeps the activity open.
    AdActivity activity = start(0, "splash", "home");
    assertTrue(content(activity) instanceof SplashLayout);
    assertFalse(activity.isFinishing());
    assertEquals(R.drawable.ixtafen_dialog_activity_bg,
        shadowOf(shadowOf(activity.getWindow()).getBackgroundDrawable()).getCreatedFromResId());

    activity.onBackPressed();
    assertTrue(activity.isFinishing());
    // Back after animType 0 finishes with the first close animation.
    assertEquals(R.anim.ixtafen_close_out_0,
        shadowOf(activity).getPendingTransitionExitAnimationResourceId());
  }

  @Test
  public void moreShowsMoreAppsAndOtherAnimTypeClosesWithSecondAnimation() {
    // animType 3 with "more" shows the more-apps layout even with a null node, and back uses the
    // second close animation.
    AdActivity activity = start(3, "more", null);
    assertTrue(content(activity) instanceof MoreAppsLayout);

    activity.onBackPressed();
    assertEquals(R.anim.ixtafen_close_out_1,
        shadowOf(activity).getPendingTransitionExitAnimationResourceId());
  }

  @Test
  public void unknownSortNameOrSplashWithoutNodeFinishes() {
    // Both cases finish the activity during setup: "exit" is not a known sortName, and a splash
    // needs a non-empty node.
    assertTrue(start(0, "exit", "home").isFinishing());
    assertTrue(start(0, "splash", "").isFinishing());
  }

  @Test
  public void alertForTheSourceShowsOverTheLayoutAndBackDismissesIt() {
    // Listing "home" as a source makes the alert show over the splash for node "home".
    AdAlertDialog.SOURCES.add("home");
    AdActivity activity = start(0, "splash", "home");
    Dialog alert = ShadowDialog.getLatestDialog();
    assertTrue(alert instanceof AdAlertDialog);
    assertTrue(alert.isShowing());

    activity.onBackPressed();
    // Back dismisses the showing alert.
    assertFalse(alert.isShowing());
  }
}
