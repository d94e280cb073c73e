/*
 * Holds one kalima entry as five fields that the constructor sets once and final getters only read
 * back. It implements Serializable, so an instance can be written with standard Java
 * serialization.
 */
package com.selsavel.android.muslimandquranpro.ui.sixkalmas;

import java.io.Serializable;

public class KalimaItem implements Serializable {

    private int id;
    private String engName;
    private String engMeaning;
    private String arabicName;
    private String number;

    /**
     * The argument order differs from the field order: number comes second, ahead of the three
     * names, matching how SixKalmasActivity builds its six entries.
     */
    public KalimaItem(int id, String number, String engName, String engMeaning, String arabicName) {
        this.id = id;
        this.number = number;
        this.engName = engName;
        this.engMeaning = engMeaning;
        this.arabicName = arabicName;
    }

    public final String getArabicName() {
        return this.arabicName;
    }

    public final String getEngMeaning() {
        return this.engMeaning;
    }

    public final String getEngName() {
        return this.engName;
    }

    public final int getId() {
        return this.id;
    }

    public final String getNumber() {
        return this.number;
    }
}
