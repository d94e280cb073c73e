/*
 * Immutable pair of an object and an integer code. The constructor takes the value first and the
 * code second.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

public final class TaggedValue {
    public final int type;
    public final Object value;

    public TaggedValue(Object value, int type) {
        this.type = type;
        this.value = value;
    }
}
