/*
 * Holds one app entry's title, promotion text, image and icon paths, description and identifier as
 * a mutable bean; equality and hashing depend only on the identifier, so two entries with
 * different titles but the same identifier count as one in hash-based collections.
 */
package org.ixtafen.lib.bean;

import android.text.TextUtils;

public final class AppInfo {
    private String title;
    private String promotionDescription;
    private String promotionImagePath;
    private String iconPath;
    private String appDescription;
    /**
     * Only field read by equals and hashCode; changing it after an entry is stored in a hash-based
     * collection leaves it filed under its old hash.
     */
    private String appIdentify;

    // Two entries are the same app when they share a non-empty identifier.
    @Override
    public final boolean equals(Object obj) {
        // A null or empty identifier makes this false for any argument, even the same instance;
        // instanceof also rejects null.
        return !TextUtils.isEmpty(appIdentify) && obj instanceof AppInfo
                && appIdentify.equals(((AppInfo) obj).getAppIdentify());
    }

    @Override
    public final int hashCode() {
        // Null maps to 0 so entries without an identifier hash without throwing; equal entries
        // share an identifier and therefore a hash.
        return appIdentify == null ? 0 : appIdentify.hashCode();
    }

    public final String getAppDescription() {
        return appDescription;
    }

    public final String getAppIdentify() {
        return appIdentify;
    }

    public final String getIconPath() {
        return iconPath;
    }

    public final String getPromotionDescription() {
        return promotionDescription;
    }

    public final String getPromotionImagePath() {
        return promotionImagePath;
    }

    public final String getTitle() {
        return title;
    }

    public final void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public final void setAppIdentify(String appIdentify) {
        this.appIdentify = appIdentify;
    }

    public final void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public final void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public final void setPromotionImagePath(String promotionImagePath) {
        this.promotionImagePath = promotionImagePath;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
