/*
 * Thin wrappers over android.util.Log that write debug, info and error messages under one fixed
 * tag.
 */
package com.ixtafen.common.util;

import android.util.Log;

public class CommonLogger {

  private static final String TAG = "Tint";

  public static void debug(String message) {
    Log.d(TAG, message);
  }

  public static void info(String message) {
    Log.i(TAG, message);
  }

  public static void error(String message) {
    Log.e(TAG, message);
  }
}
