/*
 * Plain data holder; the coordinates are strings and url is a Long.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

public class PlaceInfo {
    public String title;
    public String street;
    public String city;
    public String latitude;
    public String longitude;
    public String id;
    public Long url;
}
