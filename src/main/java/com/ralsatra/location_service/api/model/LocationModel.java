/*
 * Carries one coordinate pair that is fixed at construction, plus accuracy, bearing and speed
 * values that are set separately afterwards.
 */
package com.ralsatra.location_service.api.model;

/**
 * One position fix as the server takes it: query values for "position", the JSON body of
 * "stopTracking".
 */
public class LocationModel {

    private double latitude;
    private double longitude;
    /**
     * Accuracy, bearing and speed stay 0 until their setters run, so a fix built from coordinates
     * alone reports zero for all three.
     */
    private float accuracy;
    private float bearing;
    private float speed;

    public LocationModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
