package com.google.android.play.core.assetpacks;

import android.view.View;

/**
 * A binding that several screens and list items share: it holds the views of one inflated layout
 * in the order they were given. Built from a root and nine views, the root is a and the views b to
 * j; built from a root and ten views, the views are a to j and the root is kept apart.
 */
public final class z1_2 {
    public final View root;
    public final View a, b, c, e, f, g, h, i, j;
    // The reciter list's search bar is a TypedHolder, so this slot holds any object.
    public final Object d;

    public z1_2(View root, View b, View c, Object d, View e, View f, View g, View h, View i, View j) {
        this.root = root;
        this.a = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    public z1_2(View root, View a, View b, View c, Object d, View e, View f, View g, View h, View i, View j) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    // The reciter list (ReciterListFragment) as the search watcher reads it.
    public View getNoResultLayout() { return e; }
}
