/*
 * Forms a tree in which each Step has a name, a title and a list of child Steps. Gson fills these
 * from name, title and elements. The tree is copied through a Parcel by writing the children with
 * the same CREATOR, recursively. Equality and hashing compare all three fields, children included,
 * so two trees are equal only when they match at every level.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One step of a select question with steps ("steps_json"): a value name, the title shown for it
 * and the steps that follow when it is picked.
 */
public class Step implements Parcelable, Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Starts as an empty list for a Step built by the no-argument constructor.
     */
    @Expose
    @SerializedName("elements")
    private List<Step> elements = new ArrayList<>();

    public Step() {
    }

    protected Step(Parcel in) {
        name = in.readString();
        title = in.readString();
        // Each child is rebuilt through CREATOR, which calls this constructor again. The whole
        // subtree is therefore read depth-first, in the order writeTypedList wrote it.
        elements = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeTypedList(elements);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel in) {
            return new Step(in);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public List<Step> getElements() {
        return elements;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Step)) return false;
        Step step = (Step) o;
        // Objects.equals copes with null names, titles or lists. The list comparison calls equals
        // on each child in turn, recursing down the tree.
        return Objects.equals(name, step.name) && Objects.equals(title, step.title) && Objects.equals(elements, step.elements);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, title, elements);
    }
}
