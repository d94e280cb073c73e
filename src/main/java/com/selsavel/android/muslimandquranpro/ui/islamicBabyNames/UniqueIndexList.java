package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import java.util.LinkedList;

/**
 * Integer positions from swipes, each held at most once. add casts its argument, so anything but
 * an Integer throws ClassCastException.
 */
class UniqueIndexList extends LinkedList {
    final SwipeToDeleteCallBack owner;

    /**
     * Creates a new unique index list for the given swipe-to-delete callback.
     *
     * @param callback owning swipe-to-delete callback
     */
    public UniqueIndexList(SwipeToDeleteCallBack callback) {
        super();
        owner = callback;
    }

    /**
     * Adds the given position unless it is already in the list.
     *
     * @param position position to register
     * @return true if the position was newly added
     */
    @SuppressWarnings("UnusedReturnValue")
    @Override
    public final boolean add(Object position) {
        Integer idx = (Integer) position;
        // contains scans the whole list, so each add is O(n); a repeated position leaves the list
        // unchanged and returns false.
        if (contains(idx)) {
            return false;
        }
        return super.add(idx);
    }
}
