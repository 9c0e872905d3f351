/*
 * Checks the two pager indicators on a 360 px wide screen: advance adds a page and shrinks the
 * segment to the width divided by the page count, and updateMargin moves the segment's left margin
 * from the page and the scroll offset. In the asserted numbers only calls for the current index or
 * the page before it change the margin, and other pages leave it as it was.
 */
package org.ixtafen.lib.ads.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The page indicators on a 360 px wide screen, used as a pager's caller would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class IndicatorLineTest {
  private Activity activity;
  private LinearLayout root;

  @Before
  public void setUp() {
    // The line is added to a laid-out activity so that it measures against the real screen width.
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    root = new LinearLayout(activity);
    activity.setContentView(root);
  }

  private static FrameLayout.LayoutParams segment(FrameLayout indicator) {
    // The first child of the indicator is the moving segment, and the tests read its size and
    // margin.
    return (FrameLayout.LayoutParams) indicator.getChildAt(0).getLayoutParams();
  }

  @Test
  public void indicatorLineFollowsPagesAndScroll() {
    IndicatorLine line = new IndicatorLine(activity);
    root.addView(line);
    for (int page = 0; page < 4; page++) {
      line.advance();
    }
    // Four pages on 360 px give a 90 px segment.
    assertEquals(90, segment(line).width);

    line.setIndex(2);
    line.updateMargin(100, 2);
    // 205 is 2 x 90 for page 2 plus 25, which is 100 px of scroll scaled by 90/360.
    assertEquals(205, segment(line).leftMargin);
    line.updateMargin(100, 1);
    // 115 is 1 x 90 for page 1 plus the same 25.
    assertEquals(115, segment(line).leftMargin);
    line.updateMargin(50, 3);
    // Page 3 is past the index, so the margin stays at 115.
    assertEquals(115, segment(line).leftMargin);
  }

  @Test
  public void wallIndicatorFollowsPagesAndScroll() {
    IndicatorLineWall line = new IndicatorLineWall(activity);
    root.addView(line);
    for (int page = 0; page < 3; page++) {
      line.advance();
    }
    // Three pages on 360 px give 120 px.
    assertEquals(120, segment(line).width);

    line.setIndex(1);
    line.updateMargin(60, 1);
    // 140 is 1 x 120 plus 60 x 120/360 = 20.
    assertEquals(140, segment(line).leftMargin);
    line.updateMargin(60, 0);
    // Page 0 gives 0 x 120 + 20 = 20, and page 2 then leaves it unchanged.
    assertEquals(20, segment(line).leftMargin);
    line.updateMargin(30, 2);
    assertEquals(20, segment(line).leftMargin);
  }
}
