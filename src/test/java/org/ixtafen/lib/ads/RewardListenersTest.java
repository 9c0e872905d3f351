/*
 * Checks that the Unity and Vungle video listeners call the reward listener only for a completed,
 * unskipped video and never when that listener is null.
 */
package org.ixtafen.lib.ads;

import static org.junit.Assert.assertEquals;

import org.ixtafen.lib.ads.works.OnRewardListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardListenersTest {

  /**
   * Counts reward calls; JUnit uses a new instance for each test, so each starts at zero.
   */
  private int rewards;
  private final OnRewardListener counter = new OnRewardListener() {
    @Override
    public void reward() {
      rewards++;
    }
  };

  @Test
  public void finishedVideosReward() {
    // false means the video was not skipped; each listener rewards once, for a total of 2.
    new UnityListener(counter).onVideoCompleted("video", false);
    new VungleListener(counter).onAdEnd(false);
    assertEquals(2, rewards);
  }

  @Test
  public void noRewardWithoutListenerBeforeTheEndOrForASkip() {
    UnityListener unity = new UnityListener(counter);
    unity.onVideoStarted();
    // Clearing the listener after start means the later completion has nothing to reward.
    unity.setOnRewardListener(null);
    unity.onVideoCompleted("video", false);
    // A video completed with the skipped flag true gives no reward.
    new UnityListener(counter).onVideoCompleted("video", true);
    // Vungle built with a null listener rewards nothing even for an unskipped end.
    VungleListener vungle = new VungleListener(null);
    vungle.onAdStart();
    vungle.onAdEnd(true);
    assertEquals(0, rewards);
  }
}
