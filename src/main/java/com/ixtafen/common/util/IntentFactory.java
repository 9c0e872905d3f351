package com.ixtafen.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class IntentFactory {

  /** A category's in-app product: "unlock_category_" + its lower-cased name (its id). */
  public static String getSku(String categoryId) {
    return "unlock_category_" + categoryId.toLowerCase(Locale.US);
  }

  /** Opens the app's page in the store. */
  public static Intent rateIntent(Context context) {
    return new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + context.getPackageName()));
  }

  /** An email about the app, for the user to address and write. */
  public static Intent feedbackIntent(Context context) {
    return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, context.getApplicationInfo().loadLabel(
            context.getPackageManager()).toString());
  }
}
