/*
 * Keeps integers in insertion order and rejects values already present. A duplicate add returns
 * false and leaves the list unchanged. The check scans the whole list, so each add takes time in
 * proportion to the list's length.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import java.util.LinkedList;

// LinkedList that ignores values it already contains
class UniqueIntegerList extends LinkedList<Integer> {
    public UniqueIntegerList(SwipeToDeleteCallBack owner){

    }
    @Override
    public boolean add(Integer e) {
        // contains compares with equals, so two separate Integer objects with the same value count
        // as duplicates.
        if (!contains(e)) {
            return super.add(e);
        }
        return false;
    }
}
