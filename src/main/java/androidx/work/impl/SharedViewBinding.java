package androidx.work.impl;

import android.view.View;

/**
 * A binding that several screens, sheets and list items share: it holds the views of one inflated
 * layout in the order they were given. Built from a root and seven views, the root is a and the
 * views b to h; built from a root and eight views, the views are a to h and the root is kept apart.
 * Built empty, the screen sets a to h itself (the gender or school page).
 */
public final class SharedViewBinding {
    public final View root;
    public View a, b, c, d, e, f, g, h;

    public SharedViewBinding() {
        this.root = null;
    }

    public SharedViewBinding(View root, View b, View c, View d, View e, View f, View g, View h) {
        this.root = root;
        this.a = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public SharedViewBinding(View root, View a, View b, View c, View d, View e, View f, View g, View h) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    // The Zakat nisab sheet's views (root, cancel, done, price input, refresh, title, currency,
    // date, divider) under the names its show listener reads.
    public View getPriceInput() { return c; }
    public View getTitleText() { return e; }
    public View getCurrencyText() { return f; }
    public View getDateText() { return g; }
}
