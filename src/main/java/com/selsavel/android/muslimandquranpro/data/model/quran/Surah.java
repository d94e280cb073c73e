/*
 * Identifies a surah by name, number and transliteration, all set by the constructor. The id is
 * separate: it starts at 0 and changes only through setId.
 */
package com.selsavel.android.muslimandquranpro.data.model.quran;

import androidx.annotation.NonNull;

public class Surah {

    private int id = 0;

    @NonNull
    private String name;
    /**
     * no is a constructor argument distinct from id, so a new Surah already has its number while
     * its id still reads 0.
     */
    @NonNull
    private int no;
    @NonNull
    private String transliteration;

    public Surah(@NonNull String name, int no, @NonNull String transliteration) {
        this.name = name;
        this.no = no;
        this.transliteration = transliteration;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public int getNo() {
        return no;
    }

    @NonNull
    public String getTransliteration() {
        return transliteration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setTransliteration(@NonNull String transliteration) {
        this.transliteration = transliteration;
    }
}
