/*
 * Holds a parsed deep link as a host, an ordered list of path segments and a map of parameters,
 * and moves it between components as a Parcelable. writeToParcel writes the host, then the
 * segments, then the params. The Parcel constructor reads them back in that same order, so the two
 * must change together.
 */
package com.evvitia.binding_version.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeeplinkData implements Parcelable {
    private String host;
    /**
     * params is final and created in both constructors, so it is never null; getParams returns
     * this live map, so a caller's changes show up here.
     */
    private final HashMap<String, String> params;
    private List<String> segments;

    public static final Creator<DeeplinkData> CREATOR = new Creator<DeeplinkData>() {
        @Override
        public DeeplinkData createFromParcel(Parcel in) {
            return new DeeplinkData(in);
        }

        @Override
        public DeeplinkData[] newArray(int size) {
            return new DeeplinkData[size];
        }
    };

    public DeeplinkData(String host) {
        this.host = host;
        params = new HashMap<>();
        segments = new ArrayList<>();
    }

    protected DeeplinkData(Parcel in) {
        host = in.readString();

        segments = new ArrayList<>();
        // Segments are read into a new ArrayList, so the restored object owns its own list
        // whatever list type was written.
        segments.addAll(in.readArrayList(String.class.getClassLoader()));

        params = new HashMap<>();
        // readMap fills the already-created map in place, which lets params stay final.
        in.readMap(this.params, HashMap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(host);
        dest.writeList(segments);
        dest.writeMap(params);
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void addParam(String key, String value) {
        // A repeated key replaces its earlier value.
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public void setSegments(List<String> segments) {
        // The given list is stored without copying, so the caller's later changes are seen here
        // and get written into the parcel.
        this.segments = segments;
    }

    public List<String> getSegments() {
        return segments;
    }
}
