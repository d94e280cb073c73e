/*
 * Holds a book page's fixed pixel size and owning books activity, plus an index and bounds that
 * callers set after construction.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.graphics.RectF;

public final class BookPage {

    public RectF pageBounds;
    public int pageIndex;
    public final BookListener listener;
    public final int pageWidth, pageHeight;
    public BookPage(int pWidth, int pHeight, HajjAndUmrahBooksActivity listener) {
        this.pageWidth = pWidth;
        this.pageHeight = pHeight;
        this.listener = listener;
    }
}
