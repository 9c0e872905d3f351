// Stand-in for the ad SDK's (unpublished) more-apps layout: no app list is fetched here, it shows
// a placeholder word.
package adsdk.core;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MoreAppsLayout extends RelativeLayout {
  public MoreAppsLayout(Context context) {
    super(context);
    TextView word = new TextView(context);
    word.setText("More apps");
    addView(word);
  }
}
