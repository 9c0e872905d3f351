/*
 * Plain entity for one WORK row, mapped by WorkDao. Its category field holds the category's name,
 * and painted decides whether path is read as an asset path or as a file. The flags default to
 * false; when seeding, DaoHelper sets isNew to true and locked from the JSON.
 */
package com.ixtafen.tint.dao;

import java.util.Date;

/**
 * A picture to paint. Its path is "res-low/category/name" in the assets until it is painted, then
 * the painted file; dataPath is the painting's data file.
 */
public class Work {

  private Long id;
  private String name;
  /**
   * The owning category's name, not its row id.
   */
  private String category;
  /**
   * Seeded as "res-low/" + category + "/" + name, e.g. "res-low/Animals/cat"; it is read as a file
   * path once painted is true.
   */
  private String path;
  private String dataPath;
  private boolean painted;
  private boolean showInMyWork;
  private boolean locked;
  private boolean isNew;
  /**
   * Stored as epoch milliseconds, or NULL when unset.
   */
  private Date updatedAt;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getDataPath() {
    return dataPath;
  }

  public void setDataPath(String dataPath) {
    this.dataPath = dataPath;
  }

  public boolean isPainted() {
    return painted;
  }

  public void setPainted(boolean painted) {
    this.painted = painted;
  }

  public boolean isShowInMyWork() {
    return showInMyWork;
  }

  public void setShowInMyWork(boolean showInMyWork) {
    this.showInMyWork = showInMyWork;
  }

  public boolean isLocked() {
    return locked;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public boolean isNew() {
    return isNew;
  }

  /**
   * The setter is named setNew for the isNew field; WorkDao.readEntity uses it.
   */
  public void setNew(boolean isNew) {
    this.isNew = isNew;
  }

  public Date getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(Date updatedAt) {
    this.updatedAt = updatedAt;
  }
}
