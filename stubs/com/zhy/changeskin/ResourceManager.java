// Replacement of the changeskin library's resource look-up: drawables by name from the app's own
// resources.
package com.zhy.changeskin;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceManager {
  private final Context context;

  ResourceManager(Context context) {
    this.context = context;
  }

  public Drawable getDrawableByName(String name) {
    return context.getDrawable(
        context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
  }
}
