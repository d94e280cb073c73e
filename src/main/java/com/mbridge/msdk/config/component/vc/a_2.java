package com.mbridge.msdk.config.component.vc;

/**
 * The app's click holder kept under this name by its callers: b is the object the click acts on,
 * kind tells the roles apart. Kind 8: a city row of LocationBottomSheet's results (the adapter keeps
 * it in items, LocationViewHolder reads b).
 */
public final class a_2 {
    public final Object b;
    public final int kind;

    public a_2(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }
}
