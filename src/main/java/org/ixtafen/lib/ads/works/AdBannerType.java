package org.ixtafen.lib.ads.works;

/**
 * Positions where a banner is anchored against the screen edges.
 */
public enum AdBannerType {
    // 中间粘左
    CENTER_LEFT,

    // 中间粘右
    CENTER_RIGHT,

    // 中间粘上
    CENTER_TOP,

    // 中间粘下
    CENTER_BOTTOM
}
