// Stand-in for the ad SDK's (unpublished) splash ad layout: no ads are fetched here. It is ready
// when given a non-empty node, and then shows a placeholder word.
package adsdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SplashLayout extends RelativeLayout {
  private final boolean ready;

  public SplashLayout(Context context, String node) {
    super(context);
    ready = !TextUtils.isEmpty(node);
    TextView word = new TextView(context);
    word.setText("Splash " + node);
    addView(word);
  }

  public boolean isReady() {
    return ready;
  }
}
