// Replacement of the changeskin library (not served by the registry), with the app's own skin
// only: views tagged "skin:<drawable name>:background" or "skin:<drawable name>:src" get that
// drawable of the app's resources.
package com.zhy.changeskin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SkinManager {
  private static final SkinManager INSTANCE = new SkinManager();
  private ResourceManager resourceManager;

  public static SkinManager getInstance() {
    return INSTANCE;
  }

  public void init(Context context) {
    resourceManager = new ResourceManager(context.getApplicationContext());
  }

  public ResourceManager getResourceManager() {
    return resourceManager;
  }

  public void injectSkin(View view) {
    if (view.getTag() instanceof String && ((String) view.getTag()).startsWith("skin:")) {
      String[] parts = ((String) view.getTag()).split(":");
      Drawable drawable = resourceManager.getDrawableByName(parts[1]);
      if ("src".equals(parts[2]) && view instanceof ImageView) {
        ((ImageView) view).setImageDrawable(drawable);
      } else if ("background".equals(parts[2])) {
        view.setBackground(drawable);
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        injectSkin(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
