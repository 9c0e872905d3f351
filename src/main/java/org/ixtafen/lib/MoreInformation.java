/*
 * Holds the more-apps catalogue as columns of AppInfo lists, fetched once from AdDataStore when
 * the single instance is built. The holder class creates that instance on the first getInstance
 * call, so later changes in AdDataStore are not seen. A null or empty result leaves columnCount at
 * 0. Callers can read a column by index or search all columns for an app identifier.
 */
package org.ixtafen.lib;

import android.text.TextUtils;

import java.util.ArrayList;

import org.ixtafen.lib.bean.AppInfo;

import adsdk.core.AdDataStore;

public final class MoreInformation {

  private ArrayList<ArrayList<AppInfo>> datas = null;
  private int columnCount = 0;

  protected static MoreInformation getInstance() {
    return InstanceHolder.instance;
  }

  protected MoreInformation() {
    datas = AdDataStore.getMoreAppsColumns();
    if (datas != null && datas.size()>0 ) {
      columnCount = datas.size();
    }
  }

  public final int getColumnCount() {
    return columnCount;
  }

  public final ArrayList<AppInfo> getColumnData(final int index) {
    // With null data, columnCount is 0, so any index of 0 or more throws. A negative index passes
    // this check, and with null data it returns the empty list. For example, index -1 with no data
    // gives an empty list.
    if (index >= columnCount) {
      throw new IndexOutOfBoundsException("More Column out of bounds,"
                                + index + "of" + columnCount);
    }
    return datas != null ? datas.get(index) : new ArrayList<AppInfo>(0);
  }

  public final AppInfo query(String identify) {
    AppInfo app = null;
    // A null or empty identifier returns null without scanning.
    if (TextUtils.isEmpty(identify)) {
      return null;
    }
    columns:
    for(int columnIndex = 0; columnIndex < columnCount; ++columnIndex) {
      ArrayList<AppInfo> apps = datas.get(columnIndex);
      if (apps == null) {
        continue ;
      }
      for(int appIndex = 0; appIndex < apps.size(); ++appIndex) {
        if(identify.equals(apps.get(appIndex).getAppIdentify())) {
          app = apps.get(appIndex);
          break columns;
        }
      }
    }
    return app;
  }
  /**
   * <ul>
   * <li>Singleton holder.</li>
   * </ul>
   */
  /*package*/final static class InstanceHolder {
    /**
     * The JVM initializes this class on its first access, so the constructor runs once, on the
     * first getInstance call.
     */
    private static MoreInformation instance = new MoreInformation();
  }
}
