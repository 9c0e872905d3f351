// Replacement of the ad SDK's (unpublished) resource look-up: ids and strings by name in the
// app's package, through AppHolder.application.
package adsdk.core;

import android.app.Application;

public class ResourceUtils {
  public static int getDrawableId(String name) {
    return getId(name, "drawable");
  }

  public static int getAnimId(String name) {
    return getId(name, "anim");
  }

  public static String getString(String name) {
    return AppHolder.application.getString(getId(name, "string"));
  }

  private static int getId(String name, String type) {
    Application application = AppHolder.application;
    return application.getResources().getIdentifier(name, type, application.getPackageName());
  }
}
