package com.dorrelix.location.bean;

/**
 * A place of the watch: a point of its track, or the centre of a geofence (with its radius).
 */
public class Locus {
    private double lat;
    private double lon;
    private int radius;
    private String address;

    public Locus(double lat, double lon, String address) {
        this.lat = lat;
        this.lon = lon;
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }
}
