/*
 * Plain entity for one CATEGORY row, mapped by CategoryDao. The table keeps names unique, and
 * works refer to their category by this name rather than by id. A category named exactly "MyWork"
 * is the user's own collection.
 */
package com.ixtafen.tint.dao;

import java.util.Date;

/**
 * A category of works; its name is its id. "MyWork" holds the user's own works.
 */
public class Category {

  /**
   * Null until the row is inserted; CategoryDao.updateKeyAfterInsert then fills in the new row id.
   */
  private Long id;
  private String name;
  private String thumbnail;
  private boolean visible;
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

  public String getThumbnail() {
    return thumbnail;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public Date getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(Date updatedAt) {
    this.updatedAt = updatedAt;
  }

  public boolean isMyWork() {
    // Case-sensitive and null-tolerant, because the constant is on the left.
    return "MyWork".equals(name);
  }
}
