package com.selsavel.android.muslimandquranpro.ui.tajweed;

import java.util.ArrayList;

import items.TajweedItem;

/**
 * Subclassing keeps ArrayList<TajweedItem> in the generic superclass despite type erasure.
 */
class TajweedItemListTypeToken extends rc.a_2<ArrayList<TajweedItem>> {
    public TajweedItemListTypeToken() {}
}
