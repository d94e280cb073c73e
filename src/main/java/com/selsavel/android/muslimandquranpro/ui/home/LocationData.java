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
    /** The mosque's picture and the prayer card's text and background colours (RGB fractions, 0 to 1). */
    public String image;
    public float[] textColor;
    public float[] bgColor;
}
