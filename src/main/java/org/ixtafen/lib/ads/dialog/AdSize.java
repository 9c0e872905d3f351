/*
 * Holds screen metrics in static fields that init fills from an Activity. From them it derives a
 * banner size class from the width in dp, plus small-screen, landscape and tablet flags. Every
 * getter returns zero or default values until init has run. updateOrientation refreshes only the
 * pixel sizes and the landscape flag, and leaves density, banner size and the tablet flag as init
 * set them.
 */
package org.ixtafen.lib.ads.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {

    public static enum AdBannerSize {
        ADSIZE_UNIT_320, ADSIZE_UNIT_468, ADSIZE_UNIT_728

    }

    private static int screenDpi = 0;
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    private static float density = 0.0f;
    private static AdBannerSize bannerSize = AdBannerSize.ADSIZE_UNIT_320;
    private static boolean isSmallScreen = false;
    private static boolean landscape = false;
    public static boolean isTablet = false;

    public static float getDensity() {
        return density;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static AdBannerSize getBannerSize() {
        return bannerSize;
    }

    public static void init(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        density = activity.getResources().getDisplayMetrics().density;
        screenDpi = dm.densityDpi;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Width in dp is truncated: 1080 px at density 3.0 gives 360, which falls in the 320 band.
        // Widths under 320 dp also take the 320 size.
        int widthDp = (int) (screenWidth / density);
        if (widthDp >= 320 && widthDp < 468) {
            bannerSize = AdBannerSize.ADSIZE_UNIT_320;
        } else if (widthDp >= 468 && widthDp < 728) {
            bannerSize = AdBannerSize.ADSIZE_UNIT_468;
        } else if (widthDp >= 728) {
            bannerSize = AdBannerSize.ADSIZE_UNIT_728;
        } else {
            bannerSize = AdBannerSize.ADSIZE_UNIT_320;
        }

        // Only the exact 240x320 pixel sizes, in either orientation, set this flag, and nothing
        // here ever sets it back to false.
        if (screenWidth == 240 && screenHeight == 320) {
            isSmallScreen = true;
        }
        if (screenHeight == 240 && screenWidth == 320) {
            isSmallScreen = true;
        }

        if (screenWidth > screenHeight) {
            landscape = true;
        } else {
            landscape = false;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Diagonal in inches, taking 160 times density as pixels per inch: 1080x1920 at density
        // 3.0 gives about 2203 / 480, roughly 4.6, so the device is not a tablet.
        double diagonalInches = Math.sqrt(Math.pow(metrics.widthPixels, 2) + Math.pow(metrics.heightPixels, 2)) / (160 * metrics.density);
        isTablet = (diagonalInches > 7);
    }

    public static boolean isLandscape() {
        return landscape;
    }

    public static boolean updateOrientation(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        return landscape = (screenWidth > screenHeight);
    }
}
