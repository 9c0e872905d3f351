/*
 * Shows an untitled, skinned dialog of choices for one work. Paint dismisses the dialog and opens
 * TintActivity for the id with the interstitial. Delete is visible only when isMyWork is true, and
 * it dismisses the dialog before handing over to the activity's showDeleteDialog.
 */
package com.ixtafen.tint;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.zhy.changeskin.SkinManager;

/**
 * Choices for a painted work: paint it again, or, in MyWork, delete it.
 */
public class MenuDialog {

  public static void show(final WorkCollectionActivity activity, boolean isMyWork, final long id) {
    View view = activity.getLayoutInflater().inflate(R.layout.dialog_menu, null);
    // The skin is applied to the inflated view before it becomes the dialog's content.
    SkinManager.getInstance().injectSkin(view);
    final Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    view.findViewById(R.id.paint).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        TintActivity.start(activity, id);
      }
    });
    View delete = view.findViewById(R.id.delete);
    delete.setVisibility(isMyWork ? View.VISIBLE : View.GONE);
    delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        activity.showDeleteDialog();
      }
    });
    // A transparent window background leaves only the layout's own background visible around the
    // choices.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
  }
}
