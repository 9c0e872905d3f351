/*
 * greenDAO mapping between Category and the CATEGORY table. Each Property's ordinal fixes its
 * column: bindValues writes it to statement slot ordinal + 1, and readEntity reads it from cursor
 * column offset + ordinal. The CREATE TABLE column order, the ordinals, binding and reading must
 * therefore change together. A null value is stored by leaving its slot unbound; a boolean becomes
 * 0 or 1 and a Date becomes epoch milliseconds.
 */
package com.ixtafen.tint.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY".
 */
public class CategoryDao extends AbstractDao<Category, Long> {

  public static final String TABLENAME = "CATEGORY";

  public static class Properties {
    /**
     * The true flag marks the primary key, which is stored in the "_id" column.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    public final static Property Thumbnail = new Property(2, String.class, "thumbnail", false, "THUMBNAIL");
    public final static Property Visible = new Property(3, boolean.class, "visible", false, "VISIBLE");
    public final static Property UpdatedAt = new Property(4, Date.class, "updatedAt", false, "UPDATED_AT");
  }

  public CategoryDao(DaoConfig config) {
    super(config);
  }

  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // NAME is UNIQUE, so inserting a second category with the same name fails, and name lookups
    // with unique() find at most one row.
    db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" +
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
        "\"NAME\" TEXT UNIQUE ," +
        "\"THUMBNAIL\" TEXT," +
        "\"VISIBLE\" INTEGER NOT NULL ," +
        "\"UPDATED_AT\" INTEGER);");
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, Category entity) {
    // Statements are reused between entities, so without clearing, a null field would keep the
    // previous entity's value instead of becoming NULL.
    stmt.clearBindings();
    Long id = entity.getId();
    if (id != null) {
      // Left unbound for a new entity, so the id goes in as NULL and AUTOINCREMENT picks the row
      // id.
      stmt.bindLong(1, id);
    }
    String name = entity.getName();
    if (name != null) {
      stmt.bindString(2, name);
    }
    String thumbnail = entity.getThumbnail();
    if (thumbnail != null) {
      stmt.bindString(3, thumbnail);
    }
    // VISIBLE is NOT NULL and is always bound, e.g. true is stored as 1.
    stmt.bindLong(4, entity.isVisible() ? 1L : 0L);
    Date updatedAt = entity.getUpdatedAt();
    if (updatedAt != null) {
      stmt.bindLong(5, updatedAt.getTime());
    }
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, Category entity) {
    // The SQLiteStatement overload wraps the statement and delegates, so both paths share one
    // binding order.
    bindValues(new StandardDatabaseStatement(stmt), entity);
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset) ? null : cursor.getLong(offset);
  }

  @Override
  public Category readEntity(Cursor cursor, int offset) {
    Category entity = new Category();
    readEntity(cursor, entity, offset);
    return entity;
  }

  @Override
  public void readEntity(Cursor cursor, Category entity, int offset) {
    entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setThumbnail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    // Any nonzero value reads back as true.
    entity.setVisible(cursor.getShort(offset + 3) != 0);
    entity.setUpdatedAt(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
  }

  @Override
  protected final Long updateKeyAfterInsert(Category entity, long rowId) {
    // Copies the new row id into the entity so a later update or delete finds its row.
    entity.setId(rowId);
    return rowId;
  }

  @Override
  public Long getKey(Category entity) {
    // A null entity yields a null key instead of throwing.
    return entity != null ? entity.getId() : null;
  }

  @Override
  public boolean hasKey(Category entity) {
    // A null id marks a new entity that has never been inserted.
    return entity.getId() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
}
