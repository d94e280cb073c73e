/*
 * Pairs an int image type with a title string. Both are set in the constructor and can later be
 * replaced through setters, with no checks on either value.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

public class TitledImage {
    int imageType;
    String title;

    public TitledImage(int imageType, String title) {
        this.imageType = imageType;
        this.title = title;
    }

    public int getImageType() {
        return imageType;
    }

    public String getTitle() {
        return title;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
