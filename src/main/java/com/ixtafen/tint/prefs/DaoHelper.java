/*
 * Each DAO getter opens its own writable connection through a new OpenHelper, so the caller owns
 * that connection and must close it through getDatabase(). getCategory closes its connection
 * itself, while getMyWorkCategory queries through the caller's DAO and leaves it open. On the
 * first open of "tint.db", OpenHelper.onCreate creates both tables and seeds them from works.json
 * in one pass. The schema is version 1 and onUpgrade is empty.
 */
package com.ixtafen.tint.prefs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtafen.tint.dao.Category;
import com.ixtafen.tint.dao.CategoryDao;
import com.ixtafen.tint.dao.Work;
import com.ixtafen.tint.dao.WorkDao;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.apache.commons.io.IOUtils;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the works database on each call; the caller closes it through the DAO's getDatabase().
 * A new database is seeded from assets/works.json.
 */
public class DaoHelper {

  public static CategoryDao getCategoryDao(Context context) {
    return new CategoryDao(new DaoConfig(open(context), CategoryDao.class));
  }

  public static WorkDao getWorkDao(Context context) {
    return new WorkDao(new DaoConfig(open(context), WorkDao.class));
  }

  public static Category getCategory(Context context, String name) {
    CategoryDao dao = getCategoryDao(context);
    // Returns null when no category has that name; NAME is UNIQUE, so more than one match cannot
    // occur.
    Category category = dao.queryBuilder().where(CategoryDao.Properties.Name.eq(name)).unique();
    dao.getDatabase().close();
    return category;
  }

  public static Category getMyWorkCategory(CategoryDao dao) {
    return dao.queryBuilder().where(CategoryDao.Properties.Name.eq("MyWork")).unique();
  }

  private static Database open(Context context) {
    // getWritableDatabase runs OpenHelper.onCreate, including the seeding, when the database file
    // does not exist yet.
    return new StandardDatabase(new OpenHelper(context).getWritableDatabase());
  }

  private static class OpenHelper extends SQLiteOpenHelper {
    private final Context context;

    OpenHelper(Context context) {
      super(context, "tint.db", null, 1);
      // Keeps the application context, so a helper created from an activity does not hold on to
      // that activity.
      this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      // Wraps the connection SQLiteOpenHelper passes in; the DAOs below share it and must not
      // close it.
      Database database = new StandardDatabase(db);
      CategoryDao.createTable(database, false);
      WorkDao.createTable(database, false);
      CategoryDao categoryDao = new CategoryDao(new DaoConfig(database, CategoryDao.class));
      WorkDao workDao = new WorkDao(new DaoConfig(database, WorkDao.class));
      try (InputStream in = context.getAssets().open("works.json")) {
        // Expected shape: {"categories": [{"name", "thumbnail", "visible", "works": [{"name",
        // "locked"}]}]}. getString and getBoolean throw JSONException when a key is missing, while
        // optBoolean turns a missing "locked" into false.
        JSONArray categories = new JSONObject(IOUtils.toString(in, StandardCharsets.UTF_8))
            .getJSONArray("categories");
        // All seeded rows share one timestamp.
        Date now = new Date();
        for (int i = 0; i < categories.length(); i++) {
          JSONObject item = categories.getJSONObject(i);
          Category category = new Category();
          category.setName(item.getString("name"));
          category.setThumbnail(item.getString("thumbnail"));
          category.setVisible(item.getBoolean("visible"));
          category.setUpdatedAt(now);
          // The category is inserted before its works; each work stores the category's name, not
          // the id the insert filled in.
          categoryDao.insert(category);
          JSONArray works = item.getJSONArray("works");
          for (int j = 0; j < works.length(); j++) {
            Work work = new Work();
            work.setName(works.getJSONObject(j).getString("name"));
            work.setCategory(category.getName());
            // For example, category "Animals" and work "cat" give "res-low/Animals/cat", later
            // read as an asset path.
            work.setPath("res-low/" + category.getName() + "/" + work.getName());
            work.setLocked(works.getJSONObject(j).optBoolean("locked"));
            work.setNew(true);
            work.setUpdatedAt(now);
            workDao.insert(work);
          }
        }
      } catch (IOException | JSONException e) {
        // An exception leaving onCreate makes SQLiteOpenHelper roll back its transaction, so no
        // half-seeded database remains and the next open tries again.
        throw new IllegalStateException("cannot seed the works database", e);
      }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }
}
