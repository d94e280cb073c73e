/*
 * LinkedList whose add(Object) casts to Integer and rejects values already present by returning
 * false; other insertion methods do no such check.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import java.util.LinkedList;

class UniqueIntegerList extends LinkedList {
    final SwipeActionCallback owner;

    public UniqueIntegerList(SwipeActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public final boolean add(Object obj) {
        Integer num = (Integer) obj;
        // contains scans the whole list, so each add costs time linear in the list length.
        return contains(num) ? false : super.add(num);
    }
}
