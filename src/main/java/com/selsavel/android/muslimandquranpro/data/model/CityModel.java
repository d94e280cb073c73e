package com.selsavel.android.muslimandquranpro.data.model;

/**
 * The chosen city, kept as JSON under "city_details" in the app's preferences; Gson writes and
 * reads the fields by these names. timeZone is the offset from GMT in hours.
 */
public class CityModel {
    private String cityName;
    private String countryName;
    private String countryCode;
    private String state;
    private double latitude;
    private double longitude;
    private double timeZone;

    public CityModel() {
    }

    /** A city known so far only by its coordinates; the rest is filled in once it is resolved. */
    public CityModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(double timeZone) {
        this.timeZone = timeZone;
    }
}
