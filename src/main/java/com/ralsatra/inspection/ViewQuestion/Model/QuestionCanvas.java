/*
 * Describes a question's canvas: a name, a description, gray and color strings with landscape
 * counterparts, a portrait and a landscape list of Mark objects, and a background string. Gson
 * fills it from the JSON keys, and it moves between Android components as a Parcelable. The Parcel
 * constructor reads fields in the same order writeToParcel writes them, and both Mark lists go
 * through Mark.CREATOR. Only getBackground adds logic, substituting a fixed value when no
 * background is set.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionCanvas implements Parcelable, Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("gray")
    private String gray;

    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("coordinate")
    private List<Mark> coordinates;

    @Expose
    @SerializedName("gray_landscape")
    private String grayLandscape;

    @Expose
    @SerializedName("color_landscape")
    private String colorLandscape;

    @Expose
    @SerializedName("coordinate_landscape")
    private List<Mark> coordinatesLandscape;

    @Expose
    @SerializedName("background")
    private String background;

    public QuestionCanvas() {
    }

    /**
     * Order must match writeToParcel exactly: four strings, the portrait Mark list, two strings,
     * the landscape Mark list, then background; a list written as null comes back null.
     */
    protected QuestionCanvas(Parcel in) {
        name = in.readString();
        description = in.readString();
        gray = in.readString();
        color = in.readString();
        coordinates = in.createTypedArrayList(Mark.CREATOR);
        grayLandscape = in.readString();
        colorLandscape = in.readString();
        coordinatesLandscape = in.createTypedArrayList(Mark.CREATOR);
        background = in.readString();
    }

    /**
     * Each Mark in both lists is written through its own writeToParcel by writeTypedList, so a
     * change to Mark's parcel layout changes this stream too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(gray);
        dest.writeString(color);
        dest.writeTypedList(coordinates);
        dest.writeString(grayLandscape);
        dest.writeString(colorLandscape);
        dest.writeTypedList(coordinatesLandscape);
        dest.writeString(background);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this static field up by name when rebuilding the class; newArray only
     * allocates an array of null slots.
     */
    public static final Creator<QuestionCanvas> CREATOR = new Creator<QuestionCanvas>() {
        @Override
        public QuestionCanvas createFromParcel(Parcel in) {
            return new QuestionCanvas(in);
        }

        @Override
        public QuestionCanvas[] newArray(int size) {
            return new QuestionCanvas[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGray() {
        return gray;
    }

    public void setGray(String gray) {
        this.gray = gray;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<Mark> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<Mark> coordinates) {
        this.coordinates = coordinates;
    }

    public String getGrayLandscape() {
        return grayLandscape;
    }

    public void setGrayLandscape(String grayLandscape) {
        this.grayLandscape = grayLandscape;
    }

    public String getColorLandscape() {
        return colorLandscape;
    }

    public void setColorLandscape(String colorLandscape) {
        this.colorLandscape = colorLandscape;
    }

    public List<Mark> getCoordinatesLandscape() {
        return coordinatesLandscape;
    }

    public void setCoordinatesLandscape(List<Mark> coordinatesLandscape) {
        this.coordinatesLandscape = coordinatesLandscape;
    }

    /**
     * Falls back to #eef3fa when the field is null or empty, so callers always get a non-empty
     * string; the field itself keeps its raw value, which is what gets parcelled.
     */
    public String getBackground() {
        if(background == null || background.isEmpty()) return "#eef3fa";
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
