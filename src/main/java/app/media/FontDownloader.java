package app.media;

import android.view.View;

/**
 * The views of a small layout kept by position: its root, then up to three views, with kind
 * telling which layout it is (5 the Hajj and Umrah map, 7 a guide sub menu row, 8 a tajweed card,
 * 9 the hadith settings sheet).
 */
public final class FontDownloader {
    public final View rootLayout;
    public final View primary;
    public final View secondary;
    public final View tertiary;
    public final int kind;

    public FontDownloader(View rootLayout, View primary, View secondary, int kind) {
        this(rootLayout, primary, secondary, null, kind);
    }

    public FontDownloader(View rootLayout, View primary, View secondary, View tertiary, int kind) {
        this.rootLayout = rootLayout;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = kind;
    }
}
