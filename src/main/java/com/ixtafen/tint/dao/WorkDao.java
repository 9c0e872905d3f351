/*
 * greenDAO mapping between Work and the WORK table, built like CategoryDao but with ten columns.
 * Property ordinals 0 to 9 give cursor columns at offset + ordinal and statement slots at ordinal
 * + 1, so the table definition, Properties, bindValues and readEntity must stay in the same order.
 * The four texts and UPDATED_AT may be NULL; the four flags are always stored as 0 or 1.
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
 * DAO for table "WORK".
 */
public class WorkDao extends AbstractDao<Work, Long> {

  public static final String TABLENAME = "WORK";

  public static class Properties {
    /**
     * The primary key is stored in "_id", slot 1 and cursor offset + 0.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
    public final static Property Path = new Property(3, String.class, "path", false, "PATH");
    public final static Property DataPath = new Property(4, String.class, "dataPath", false, "DATA_PATH");
    public final static Property Painted = new Property(5, boolean.class, "painted", false, "PAINTED");
    public final static Property ShowInMyWork = new Property(6, boolean.class, "showInMyWork", false, "SHOW_IN_MY_WORK");
    public final static Property Locked = new Property(7, boolean.class, "locked", false, "LOCKED");
    public final static Property IsNew = new Property(8, boolean.class, "isNew", false, "IS_NEW");
    public final static Property UpdatedAt = new Property(9, Date.class, "updatedAt", false, "UPDATED_AT");
  }

  public WorkDao(DaoConfig config) {
    super(config);
  }

  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // Unlike CATEGORY, NAME has no UNIQUE constraint, so two categories may hold works with the
    // same name.
    db.execSQL("CREATE TABLE " + constraint + "\"WORK\" (" +
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
        "\"NAME\" TEXT," +
        "\"CATEGORY\" TEXT," +
        "\"PATH\" TEXT," +
        "\"DATA_PATH\" TEXT," +
        "\"PAINTED\" INTEGER NOT NULL ," +
        "\"SHOW_IN_MY_WORK\" INTEGER NOT NULL ," +
        "\"LOCKED\" INTEGER NOT NULL ," +
        "\"IS_NEW\" INTEGER NOT NULL ," +
        "\"UPDATED_AT\" INTEGER);");
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, Work entity) {
    // Clearing keeps a null field of this entity from inheriting the value bound for the previous
    // entity on this reused statement.
    stmt.clearBindings();
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    // The array order must match slots 2 to 5 (Name, Category, Path, DataPath); for example,
    // DataPath at i = 3 goes to slot 5, and a null entry leaves its slot NULL.
    String[] texts = {entity.getName(), entity.getCategory(), entity.getPath(), entity.getDataPath()};
    for (int i = 0; i < texts.length; i++) {
      if (texts[i] != null) {
        stmt.bindString(2 + i, texts[i]);
      }
    }
    // The flags fill slots 6 to 9, matching ordinals 5 to 8; each column is NOT NULL, so each is
    // always bound.
    stmt.bindLong(6, entity.isPainted() ? 1L : 0L);
    stmt.bindLong(7, entity.isShowInMyWork() ? 1L : 0L);
    stmt.bindLong(8, entity.isLocked() ? 1L : 0L);
    stmt.bindLong(9, entity.isNew() ? 1L : 0L);
    Date updatedAt = entity.getUpdatedAt();
    if (updatedAt != null) {
      // UPDATED_AT is slot 10 and stays NULL when there is no date.
      stmt.bindLong(10, updatedAt.getTime());
    }
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, Work entity) {
    // Wraps the SQLiteStatement and delegates, so both paths share one binding order.
    bindValues(new StandardDatabaseStatement(stmt), entity);
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset) ? null : cursor.getLong(offset);
  }

  @Override
  public Work readEntity(Cursor cursor, int offset) {
    Work entity = new Work();
    readEntity(cursor, entity, offset);
    return entity;
  }

  @Override
  public void readEntity(Cursor cursor, Work entity, int offset) {
    // Reads columns in ordinal order from offset; the nullable text columns check isNull first
    // because getString on NULL would not tell it apart.
    entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setDataPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    // The flags at offset + 5 to offset + 8 read back as true for any nonzero value.
    entity.setPainted(cursor.getShort(offset + 5) != 0);
    entity.setShowInMyWork(cursor.getShort(offset + 6) != 0);
    entity.setLocked(cursor.getShort(offset + 7) != 0);
    entity.setNew(cursor.getShort(offset + 8) != 0);
    // Rebuilds the Date from the stored epoch milliseconds.
    entity.setUpdatedAt(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
  }

  @Override
  protected final Long updateKeyAfterInsert(Work entity, long rowId) {
    // Copies the new row id into the entity so a later update or delete finds its row.
    entity.setId(rowId);
    return rowId;
  }

  @Override
  public Long getKey(Work entity) {
    return entity != null ? entity.getId() : null;
  }

  @Override
  public boolean hasKey(Work entity) {
    // A null id marks a new entity that has never been inserted.
    return entity.getId() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
}
