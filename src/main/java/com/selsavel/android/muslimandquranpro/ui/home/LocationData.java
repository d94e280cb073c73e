package com.selsavel.android.muslimandquranpro.ui.home;

/**
 * Plain mutable holder. Strings and offset arrays start null, and numbers start at 0.
 */
public final class LocationData {
    public int id;
    public String city;
    public String country;
    public String name;
    public String timeZone;
    public double latitude;
    public double longitude;
    public String calculationMethod;
    public float[] minuteOffsets;
    public float[] secondOffsets;

    /** The mosque image's file name, which the metadata keeps in calculationMethod. */
    public String getFileName() {
        return calculationMethod;
    }

    /** The image's main colour (red, green and blue fractions), which the metadata keeps in minuteOffsets. */
    public float[] getPrimaryRgb() {
        return minuteOffsets;
    }

    /** The image's second colour, kept in secondOffsets. */
    public float[] getSecondaryRgb() {
        return secondOffsets;
    }

    /** The same three under the names the top card reads: image file, text and background colour. */
    public String getImage() {
        return calculationMethod;
    }

    public float[] getTextColor() {
        return minuteOffsets;
    }

    public float[] getBgColor() {
        return secondOffsets;
    }
}
