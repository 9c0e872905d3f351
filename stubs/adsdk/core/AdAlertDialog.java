// Stand-in for the ad SDK's (unpublished) alert over an ad screen: a plain dialog. No alert is
// configured here, so shouldShow is false unless a test's call added the source to SOURCES.
package adsdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class AdAlertDialog extends Dialog {
  public static final Set<String> SOURCES = new HashSet<>();

  public AdAlertDialog(Activity activity, String from) {
    super(activity);
    TextView word = new TextView(activity);
    word.setText(from);
    setContentView(word);
  }

  public static boolean shouldShow(String from) {
    return SOURCES.contains(from);
  }
}
