/*
 * Builds the offer-wall screen in code as a white vertical layout. It has a blue title bar with
 * centered text and a close image at the top right, followed by a WallLayout below. AdSize.init
 * must run first, because the title height and close-button padding read screen size and density
 * from it. Tapping the close image finishes the activity.
 */
package org.ixtafen.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

import org.ixtafen.lib.ads.dialog.AdSize;

import adsdk.core.WallLayout;
import adsdk.core.ResourceUtils;

public class WallActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AdSize.init(this);
	LinearLayout mLayout =new LinearLayout(this);
	mLayout.setOrientation(LinearLayout.VERTICAL);
	mLayout.setBackgroundColor(Color.WHITE);
	RelativeLayout.LayoutParams lp;
	RelativeLayout title = new RelativeLayout(this);
		// Multiplying before dividing keeps the ratio; 146 / 1280 alone is 0 in integer math. For
		// example, a 1600 px screen gives 1600 * 146 / 1280 = 182, with 182.5 truncated.
		int titleHeight = AdSize.getScreenHeight() * 146 / 1280;
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleHeight);
	mLayout.addView(title,lp);
	title.setBackgroundColor(Color.parseColor("#5d90d4"));
		TextView titleText = new TextView(this);
		titleText.setTextColor(Color.WHITE);
		// A single-argument setTextSize is in scaled pixels, so this is 24 sp.
		titleText.setTextSize(24);
		titleText.setText(ResourceUtils.getString("wall_title"));
		RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
	ImageView closeBtn = new ImageView(this);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Four density-independent units are converted to pixels and truncated. For example,
		// density 2.0 gives 8 px of top and right padding.
		closeBtn.setPadding(0, (int) (4*AdSize.getDensity()), (int) (4*AdSize.getDensity()), 0);
		// nextInt(7) gives 0 to 6, so the drawables ixtafen_btn_x_0 through ixtafen_btn_x_6 must
		// all exist.
		closeBtn.setImageResource(ResourceUtils.getDrawableId("ixtafen_btn_x_"+new Random().nextInt(7)));
		closeBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			finish();
		}
	});
	title.addView(titleText, titleLp);
	title.addView(closeBtn, lp);
	WallLayout wall = new WallLayout(this);
	// The wall content is loaded before the view is attached to the layout.
	wall.load();
	lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	// These are RelativeLayout params on a LinearLayout child, so only their width and height take
	// effect.
	mLayout.addView(wall,lp);
	this.setContentView(mLayout);
  }
  
  @Override
  protected void onResume() {
	// Adds nothing beyond the default resume behaviour.
	super.onResume();
  }
  
}
