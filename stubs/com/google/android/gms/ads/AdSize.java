// Stand-in for Google Mobile Ads' AdSize (play-services-ads is not served, and ad services are not
// rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;

/** An ad's width and height in dp. */
public class AdSize {
    private static final int BANNER_HEIGHT = 50;
    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /** A banner as wide as asked, at a banner's height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is always 50 dp here; the SDK picks an adaptive height from the width and the
        // screen.
        return new AdSize(width, BANNER_HEIGHT);
    }

    public int getWidthInPixels(Context context) {
        return Math.round(mWidth * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(mHeight * context.getResources().getDisplayMetrics().density);
    }
}
