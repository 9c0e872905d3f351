// Stand-in for the ad SDK's (unpublished) application holder: the app sets it on start.
package adsdk.core;

import android.app.Application;

public class AppHolder {
  public static Application application;
}
