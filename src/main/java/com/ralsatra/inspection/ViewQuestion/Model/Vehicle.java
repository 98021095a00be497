/*
 * Describes the asset with fields that are read either by Gson or by hand through the JsonObject
 * constructor, which accepts loosely typed values. Every field except the numeric id is kept as
 * text. The specifications are kept in an ordered string map that stays Serializable, so it can
 * travel inside the Parcel.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The asset an inspection runs on, read from the "car" object of the inspection reply. The type is
 * "vin" unless the car says otherwise (e.g. "roo" for assets without a VIN).
 */
public class Vehicle implements Serializable, Parcelable {

    @Expose
    @SerializedName("id")
    private long id;
    /**
     * This default applies when no type value is found, because Gson uses the no-argument
     * constructor. The Parcel constructor overwrites it with whatever was written, null included.
     */
    @Expose
    @SerializedName("type")
    private String type = "vin";
    @Expose
    @SerializedName("year")
    private String year;
    @Expose
    @SerializedName("make")
    private String make;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("nickname")
    private String nickname;
    @Expose
    @SerializedName("vin")
    private String vin;
    @Expose
    @SerializedName("trim")
    private String trim;
    /**
     * Stored as odometer but read and written under the mileage key.
     */
    @Expose
    @SerializedName("mileage")
    private String odometer;
    @Expose
    @SerializedName("hours")
    private String hours;
    @Expose
    @SerializedName("specifications")
    private HashMapSpec specifications;

    /** A String map that stays Serializable. */
    public static class HashMapSpec extends LinkedHashMap<String, String> {
    }

    public Vehicle() {
    }

    public Vehicle(JsonObject car) {
        // A missing or non-primitive id gives 0. A primitive that is not a number, such as "abc",
        // makes getAsLong throw NumberFormatException.
        id = car.has("id") && car.get("id").isJsonPrimitive() ? car.get("id").getAsLong() : 0;
        // Only a primitive value replaces the "vin" default. A JSON null, object or array leaves
        // the default unchanged.
        if (car.has("type") && car.get("type").isJsonPrimitive())
            type = car.get("type").getAsString();
        year = string(car, "year");
        make = string(car, "make");
        model = string(car, "model");
        nickname = string(car, "nickname");
        vin = string(car, "vin");
        trim = string(car, "trim");
        odometer = string(car, "mileage");
        hours = string(car, "hours");
        // specifications stays null unless the car holds an object under that key.
        if (car.has("specifications") && car.get("specifications").isJsonObject()) {
            specifications = new HashMapSpec();
            // Insertion order follows the JSON object's entries. Primitive values keep their text,
            // and anything else becomes JSON text. For example, {"axles": 2, "tires": {"front":
            // 2}} gives "2" and "{\"front\":2}", and a JSON null value becomes the text "null".
            for (Map.Entry<String, JsonElement> e : car.getAsJsonObject("specifications").entrySet())
                specifications.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Missing keys and JSON nulls give null. Primitives give their text, so 2019 becomes
        // "2019" and true becomes "true". Objects and arrays give their compact JSON text.
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding a field means adding
     * it at the same position in both methods.
     */
    protected Vehicle(Parcel in) {
        id = in.readLong();
        type = in.readString();
        year = in.readString();
        make = in.readString();
        model = in.readString();
        nickname = in.readString();
        vin = in.readString();
        trim = in.readString();
        odometer = in.readString();
        hours = in.readString();
        // The map goes through Java serialization, which is why HashMapSpec is a named
        // Serializable type and can be cast back here. A null map reads back as null.
        specifications = (HashMapSpec) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(type);
        dest.writeString(year);
        dest.writeString(make);
        dest.writeString(model);
        dest.writeString(nickname);
        dest.writeString(vin);
        dest.writeString(trim);
        dest.writeString(odometer);
        dest.writeString(hours);
        dest.writeSerializable(specifications);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getYear() {
        return year;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVin() {
        return vin;
    }

    public String getTrim() {
        return trim;
    }

    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    /** A copy, so callers may drop keys. */
    public Map<String, String> getSpecifications() {
        // Returns null rather than an empty map when the car had no specifications object.
        return specifications != null ? new LinkedHashMap<>(specifications) : null;
    }
}
