/*
 * Full-screen ad activity that reads its intent to choose a layout. A sortName of "splash" builds
 * a splash layout for the given node, and "more" builds a more-apps layout. With any other value,
 * or a splash that is not ready, the activity finishes at once. A back press, whether from the key
 * or from dismiss, closes any alert, finishes the activity and plays one of two exit animations
 * picked by animType.
 */
package org.ixtafen.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import adsdk.core.MoreAppsLayout;
import adsdk.core.AdLog;
import adsdk.core.ResourceUtils;
import adsdk.core.AdAlertDialog;
import adsdk.core.SplashLayout;

public class AdActivity extends Activity {

  /**
   * A value of 0 selects the ixtafen_close_out_0 exit animation, and any other value selects
   * ixtafen_close_out_1.
   */
  private int animType = 0;

  private AdAlertDialog alert;
  private RelativeLayout layout;

  private void setActivityContentView() {
    Intent intent = getIntent();
    animType = intent.getIntExtra("animType", 0);
    // The intent must carry an adsParams bundle, because its sortName is read with no null check.
    Bundle bundle = intent.getBundleExtra("adsParams");
    String sortName = bundle.getString("sortName");
    String from = null;
    if ("splash".equals(sortName)) {
      from = bundle.getString("node");
      SplashLayout splashView = new SplashLayout(this, from);
      // A splash that is not ready leaves layout null, which sends control to the finish branch
      // below.
      if (splashView.isReady()) {
        AdLog.debug("ADActivity,Activity layout is Ready");
        layout = splashView;
      }
    }else if("more".equals(sortName)) {
      layout = new MoreAppsLayout(this);
      from = "more";
    }
    if(layout != null) {
      setContentView(layout);
      // Here from holds either the splash node or "more", and it decides whether the alert
      // appears.
      if(AdAlertDialog.shouldShow(from)) {
        showAlertDialog(from);
      }
    } else {
      AdLog.debug("ADActivity,layout is null");
      finish();
    }
  }

  private void setActivityTheme() {
    int res = ResourceUtils.getDrawableId("ixtafen_dialog_activity_bg");
    getWindow().setBackgroundDrawableResource(res);
  }

  private void showAlertDialog(String from) {
    alert = new AdAlertDialog(this, from);
    alert.show();
  }

  public void dismiss() {
    // Posts the same teardown as the back key onto the UI thread, so this method can be called
    // from any thread.
    runOnUiThread(new Runnable() { @Override public final void run() {	 onBackPressed(); }});
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setActivityTheme();
    setActivityContentView();
  }

  @Override
  public void onBackPressed() {
    if(alert != null) {
      alert.dismiss();
      alert = null;
    }
    finish();
    // The enter animation is 0, meaning none. Only the closing animation is chosen here.
    if(animType == 0) {
      overridePendingTransition(0, ResourceUtils.getAnimId("ixtafen_close_out_0"));
    } else {
      overridePendingTransition(0, ResourceUtils.getAnimId("ixtafen_close_out_1"));
    }
  }

}
