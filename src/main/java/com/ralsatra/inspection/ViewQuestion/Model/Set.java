package com.ralsatra.inspection.ViewQuestion.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of elements (questions, instructions, grouped questions and nested sets) under a heading.
 * The root of an inspection is a set too. Elements are filled by IssuesDeserializer, not by Gson.
 */
public class Set extends BaseElement {

    @Expose
    @SerializedName("heading")
    private String heading;

    private List<BaseElement> elements = new ArrayList<>();

    private boolean nested;

    public Set() {
    }

    public List<BaseElement> getElements() {
        return elements;
    }

    public void setElements(List<BaseElement> elements) {
        this.elements = elements;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public boolean isNested() {
        return nested;
    }

    public void setNested(boolean nested) {
        this.nested = nested;
    }
}
