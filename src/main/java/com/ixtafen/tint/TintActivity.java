/*
 * Shows one work's picture in a SimpleDraweeView, loading the work by the id carried in the
 * intent. launch and start build that intent, and EXTRA_SHOW_AD decides whether AdActivity asks
 * for an interstitial on opening.
 */
package com.ixtafen.tint;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtafen.tint.dao.Work;
import com.ixtafen.tint.dao.WorkDao;
import com.ixtafen.tint.prefs.DaoHelper;

import java.io.File;

/**
 * The painting screen of one work; it shows the work's picture (painting itself is not part of
 * this code).
 */
public class TintActivity extends AdActivity {

  static final String EXTRA_WORK_ID = "com.ixtafen.tint.intent.EXTRA_WORK_ID";
  static final String EXTRA_SHOW_AD = "com.ixtafen.tint.intent.EXTRA_SHOW_AD";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must be set before super.onCreate, because AdActivity.onCreate reads autoLoadAd there; an
    // intent without the extra gets the default true and shows the ad.
    autoLoadAd = getIntent().getBooleanExtra(EXTRA_SHOW_AD, true);
    super.onCreate(savedInstanceState);
    WorkDao dao = DaoHelper.getWorkDao(this);
    Work work = dao.load(getIntent().getLongExtra(EXTRA_WORK_ID, -1));
    // DaoHelper opens a new connection for each DAO, so it is closed right after the single load.
    dao.getDatabase().close();
    SimpleDraweeView picture = new SimpleDraweeView(this);
    picture.setId(R.id.im);
    setContentView(picture);
    picture.setImageURI(work.isPainted() ? Uri.fromFile(new File(work.getPath()))
        : Uri.parse("asset:///" + work.getPath()));
  }

  public static void start(Activity activity, long id) {
    // The plain entry point always asks for the interstitial.
    launch(activity, id, true);
  }

  /** Opens the work; showAd false skips the interstitial on opening. */
  public static void launch(Activity activity, long id, boolean showAd) {
    activity.startActivity(new Intent(activity, TintActivity.class)
        .putExtra(EXTRA_WORK_ID, id).putExtra(EXTRA_SHOW_AD, showAd));
  }
}
