package com.ixtafen.tint.util;

import android.content.Context;

import com.ixtafen.tint.dao.Category;

import java.util.Locale;

/**
 * A category's title: the string "category_" + its lower-cased name, or else its name.
 */
public class CategoryTitles {

  public static String getTitle(Context context, Category category) {
    int id = context.getResources().getIdentifier(
        "category_" + category.getName().toLowerCase(Locale.US), "string", context.getPackageName());
    return id != 0 ? context.getString(id) : category.getName();
  }
}
