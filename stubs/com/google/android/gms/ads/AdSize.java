// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// a banner's size; the adaptive size is the given width at the standard banner height.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER.height);
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
