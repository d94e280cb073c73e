package app.binding;

import android.view.View;

/**
 * The views of a seven-view row, in the order the row's constructor takes them: a is the root,
 * which becomes the item view.
 */
public final class CacheRequest {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    public CacheRequest(View a, View b, View c, View d, View e, View f, View g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
