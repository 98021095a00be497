/*
 * Carries latitude, longitude and country as strings, for JSON mapping through Gson annotations.
 * The static helpers write the same three keys into a request parameter map instead of into an
 * instance. Coordinates fall back to "0.0" when the Location is null. Country comes from a reverse
 * geocode of the location and falls back to an empty string. The overloads that take a Context add
 * the country on top of the coordinates.
 */
package com.ralsatra.inspection.Location.Communication;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class LocationModel {

    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("country")
    @Expose
    private String country;

    /**
     * HashMap.put overwrites any existing "latitude"/"longitude" entries. With a null location
     * both become "0.0", since Double.toString(0.0) yields "0.0".
     */
    public static void addToMap(HashMap<String, String> params, Location location) {
        params.put("latitude", Double.toString(location != null ? location.getLatitude() : 0.0));
        params.put("longitude", Double.toString(location != null ? location.getLongitude() : 0.0));
    }


    /**
     * Coordinates are written first, then the country; a null context or location still writes
     * "country" as an empty string.
     */
    public static void addToMap(Context context, HashMap<String, String> params, Location location) {
        addToMap(params, location);
        params.put("country", findCountryByLocation(context, location));
    }

    /**
     * Asks Geocoder for at most one address and returns its country name. It returns "" when the
     * context or location is null, when no address comes back, or when the lookup throws
     * IOException. The lookup runs synchronously on the calling thread.
     */
    private static String findCountryByLocation(Context context, Location location) {
        Geocoder geocoder = context != null ? new Geocoder(context) : null;
        if (location != null && geocoder != null) {
            try {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0)
                    return addresses.get(0).getCountryName();
            } catch (IOException e) {
                // The IO failure is only logged, and the method falls through to the empty-string
                // result.
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Leaves country untouched; use the Context overload to refresh it together with the
     * coordinates.
     */
    public void setLocation(Location location) {
        this.latitude = Double.toString(location != null ? location.getLatitude() : 0.0);
        this.longitude = Double.toString(location != null ? location.getLongitude() : 0.0);
    }

    public void setLocation(Context context, Location location) {
        setLocation(location);
        country = findCountryByLocation(context, location);
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Despite the name, this takes a Location and updates only the latitude, using the same "0.0"
     * fallback for null.
     */
    public void setLatitude(Location location) {
        this.latitude = Double.toString(location != null ? location.getLatitude() : 0.0);
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Updates only the longitude, with the same "0.0" fallback for a null Location.
     */
    public void setLongitude(Location location) {
        this.longitude = Double.toString(location != null ? location.getLongitude() : 0.0);
    }
}
