/*
 * Mutable, Serializable value for one jump-to list entry, holding a title, a detail string, an
 * index and an extra string. Instances can therefore be written with Java serialization.
 */
package com.selsavel.android.muslimandquranpro.ui.jumpto;

import java.io.Serializable;

public class JumptoListAdapter$JumpToModel implements Serializable {

    private String title;
    private String detail;
    private int index;
    private String extra;

    public final String getDetail() {
        return this.detail;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDetail(String str) {
        this.detail = str;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

}
