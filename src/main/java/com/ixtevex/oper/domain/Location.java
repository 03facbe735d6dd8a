package com.ixtevex.oper.domain;

/**
 * A position in degrees. The constructor takes longitude first, then latitude.
 */
public class Location {
    private double longitude;
    private double latitude;

    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
