/*
 * Serializable trio of integer settings, mode, verse and min, whose defaults of 0, 1 and 1 come
 * from an instance initializer rather than a constructor.
 */
package com.selsavel.android.muslimandquranpro.data.model.reciter;

import java.io.Serializable;

public class StopAfterModel implements Serializable {
    int mode, verse, min;

    {
        // The initializer runs on every construction, but not when Java deserialization restores
        // an instance, which takes the saved field values instead.
        mode = 0;
        verse = 1;
        min = 1;
    }

    public int getMin() {
        return min;
    }

    public int getMode() {
        return mode;
    }

    public int getVerse() {
        return verse;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setVerse(int verse) {
        this.verse = verse;
    }
}
