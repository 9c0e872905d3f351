// Stand-in for the ad SDK's (unpublished) offer wall: no offers are fetched here; load() adds a
// placeholder row.
package adsdk.core;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WallLayout extends LinearLayout {
  public WallLayout(Context context) {
    super(context);
    setOrientation(VERTICAL);
  }

  public void load() {
    TextView row = new TextView(getContext());
    row.setText("Offers");
    addView(row);
  }
}
