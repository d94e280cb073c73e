package com.selsavel.android.muslimandquranpro.ui.zakat;

import java.util.LinkedList;

/**
 * The duplicate check applies to add(Integer) only, and contains scans the whole list, so each add
 * is linear in its size.
 */
class UniqueIntegerList extends LinkedList<Integer> {

    private final SwipeToDeleteCallback callback;

    public UniqueIntegerList(SwipeToDeleteCallback callback) {
        this.callback = callback;
    }

    // Override the add method to prevent duplicates
    @Override
    public boolean add(Integer element) {
        // contains compares with equals, so equal values from different Integer objects count as
        // duplicates.
        if (!contains(element)) {  // Check for duplicates
            return super.add(element);
        }
        return false;  // Do not add duplicate
    }

}
