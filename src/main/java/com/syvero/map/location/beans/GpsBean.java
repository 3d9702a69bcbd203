/*
 * An immutable pair of coordinates in degrees, built with longitude first and then latitude, and
 * read back through getters only.
 */
package com.syvero.map.location.beans;

public class GpsBean {
    private double longitude;
    private double latitude;

    public GpsBean(double longitude, double latitude) {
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
