/*
 * Opens WallActivity and checks its title bar, the wall layout beneath it and the close button,
 * which finishes the activity.
 */
package org.ixtafen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adsdk.core.WallLayout;

@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {

  @Test
  public void showsTitleBarCloseButtonAndWall() {
    WallActivity activity = Robolectric.buildActivity(WallActivity.class).setup().get();
    LinearLayout root = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content))
        .getChildAt(0);
    ViewGroup title = (ViewGroup) root.getChildAt(0);
    int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
    // The title height scales with the screen height by integer division: a 1280 px tall screen
    // gives 146 px, and a 640 px one gives 73.
    assertEquals(screenHeight * 146 / 1280, title.getLayoutParams().height);
    // Guards against a height of zero, which the scaling would give on a very short screen.
    assertTrue(title.getLayoutParams().height > 0);
    assertEquals(0xff5d90d4, ((ColorDrawable) title.getBackground()).getColor());
    assertEquals("Free Apps", ((TextView) title.getChildAt(0)).getText().toString());

    WallLayout wall = (WallLayout) root.getChildAt(1);
    assertEquals(1, wall.getChildCount());

    // The close button is the second child of the title bar, after the title text.
    ImageView close = (ImageView) title.getChildAt(1);
    assertTrue(close.getDrawable() != null);
    close.performClick();
    assertTrue(activity.isFinishing());
  }
}
