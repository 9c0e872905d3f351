// Replacement of the SDK's (unpublished) error logger: writes to the Android log.
package com.fineboost.utils;

import android.util.Log;

public class ErrorLogger {
  public static void logError(String message, Exception e) {
    Log.e("ErrorLogger", message, e);
  }

  public static void logException(Exception e) {
    Log.e("ErrorLogger", e.toString(), e);
  }
}
