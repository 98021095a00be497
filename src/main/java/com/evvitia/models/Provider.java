package com.evvitia.models;

import com.google.gson.annotations.SerializedName;

/**
 * A service provider's place, as the navigation intent reads it.
 */
public class Provider {

    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
