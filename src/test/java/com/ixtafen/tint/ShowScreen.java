/*
 * Launches one activity, chosen by the "screen" system property, under Robolectric on a 360x1600
 * dp screen and prints its visible view tree and any showing dialog to standard output. show()
 * builds the launch intent for the chosen screen, runs the activity through setup and drains the
 * main looper so that posted work has run before anything is printed. print walks the tree depth
 * first. uriOf reads the requested image uri of a Fresco view, and WorkCollectionActivityTest uses
 * it as well.
 */
package com.ixtafen.tint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ixtafen.lib.AdActivity;
import org.ixtafen.lib.WallActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts one screen under Robolectric and prints what it shows; see the README for its command.
 * Not a test: surefire runs it only when -Dtest names it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShowScreen {

  @Test
  public void show() {
    // With no property the name is empty, which matches no branch and ends in the
    // IllegalArgumentException below.
    String screen = System.getProperty("screen", "");
    Intent intent = new Intent();
    Class<? extends Activity> type;
    if (screen.equals("AdActivity")) {
      Bundle params = new Bundle();
      // A property that is not set puts null into the bundle rather than leaving the key out.
      params.putString("sortName", System.getProperty("sortName"));
      params.putString("node", System.getProperty("node"));
      // Integer.getInteger gives 0 when animType is not set or is not a number.
      intent.putExtra("animType", Integer.getInteger("animType", 0)).putExtra("adsParams", params);
      type = AdActivity.class;
    } else if (screen.equals("WallActivity")) {
      type = WallActivity.class;
    } else if (screen.equals("WorkCollectionActivity")) {
      // Lets start2 launch from a plain activity and captures the intent it started, so the extras
      // are exactly the ones the app itself sends.
      Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
      WorkCollectionActivity.start2(caller, System.getProperty("category"));
      intent = shadowOf(caller).getNextStartedActivity();
      type = WorkCollectionActivity.class;
    } else {
      throw new IllegalArgumentException("unknown screen: " + screen);
    }
    // Sets the target class on whichever intent was built; the extras captured from start2 are
    // kept.
    intent.setClass(RuntimeEnvironment.getApplication(), type);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    // Runs the tasks the activity queued on the main looper during setup, so that views filled in
    // later appear in the printout.
    shadowOf(Looper.getMainLooper()).idle();
    // An activity that finished itself during setup is still printed, marked "(finished)";
    // AdActivity does this for an unknown sortName.
    System.out.println("== " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
    // Starts at the content view, so the window decor above the activity's own layout is left out.
    print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    // getLatestDialog is null when no dialog was ever created, and a dismissed dialog is skipped
    // by the isShowing check.
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("== dialog");
      print(dialog.getWindow().getDecorView(), "");
    }
  }

  /** The image that a SimpleDraweeView asked Fresco for; null if none. */
  static String uriOf(SimpleDraweeView view) {
    // Reads the uri from the controller's string form, stopping at the next comma; a null
    // controller becomes the text "null", which has no match, so the result is null.
    Matcher matcher = Pattern.compile("uri=([^,]+)").matcher(String.valueOf(view.getController()));
    return matcher.find() ? matcher.group(1) : null;
  }

  private static void print(View view, String indent) {
    // Invisible and gone views are skipped together with their whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
    // Ids with no resource entry, such as ids set in code, fall back to printing the number.
    if (view.getId() != View.NO_ID) {
      try {
        line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
      } catch (Resources.NotFoundException e) {
        line.append(" #").append(view.getId());
      }
    }
    // The size is the laid-out size in pixels, so it is 0x0 for a view that was never laid out.
    line.append(" ").append(view.getWidth()).append('x').append(view.getHeight());
    if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
      // The Robolectric shadow records the resource a drawable was loaded from; 0 means it was
      // made in code, which is printed as "set".
      int resId = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
      line.append(" image=").append(resId > 0 ? view.getResources().getResourceEntryName(resId) : "set");
    }
    if (view instanceof SimpleDraweeView && ((SimpleDraweeView) view).getController() != null) {
      line.append(" uri=").append(uriOf((SimpleDraweeView) view));
    }
    // Empty text is left off, so only labels that show something appear in quotes.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    }
    System.out.println(line);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      // Each level of nesting adds two spaces of indent.
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
