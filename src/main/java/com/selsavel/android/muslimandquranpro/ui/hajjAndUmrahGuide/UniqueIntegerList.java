/*
 * Keeps Integer indexes in insertion order without duplicates and holds the SwipeToDeleteCallBack
 * passed in.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import java.util.LinkedList;

class UniqueIntegerList extends LinkedList {
    final SwipeToDeleteCallBack owner;

    public UniqueIntegerList(SwipeToDeleteCallBack aThis) {
        this.owner = aThis;
    }

    // Ignores indexes that are already in the list.
    @Override
    public final boolean add(Object subMenuItem) {
        // Any value other than an Integer throws ClassCastException here.
        final Integer itemIndex = (Integer) subMenuItem;
        if (this.contains(itemIndex)) {
            return false;
        }
        return super.add((Object)itemIndex);
    }
}
