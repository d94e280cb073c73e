/*
 * Holds a named place's coordinates, time zone and id; every field except entries is final, and
 * entries stays null until assigned.
 */
package app.ui;

import java.util.ArrayList;

public final class GeoLocation {
    public final String cityName;
    public final int id;
    public final double latitude;
    public final double longitude;
    public ArrayList entries;
    public final double timeZone;

    public GeoLocation(String cityName, double latitude, double longitude, double timeZone, int id) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
        this.cityName = cityName;
        this.id = id;
    }
}
