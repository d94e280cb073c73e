/*
 * Links a row id to a single verId. With no constructor declared, both fields start at 0 and are
 * assigned only through their setters.
 */
package com.selsavel.android.muslimandquranpro.data.model.quran;

import androidx.annotation.NonNull;

public class ReadMarker {

    private int id = 0;

    @NonNull
    private int verId;

    public int getId() {
        return id;
    }

    public int getVerId() {
        return verId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVerId(int verId) {
        this.verId = verId;
    }
}
