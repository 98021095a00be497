/*
 * Holds an inspection's options, its root Set of elements and a map of QuestionCanvas objects by
 * key. The map starts empty and cannot become null through the shown setter.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A loaded inspection: its options and the root set of elements, with the picture-question
 * canvases keyed by group id.
 */
public class Inspection implements Serializable {

    private InspectionOptions options;
    /**
     * Set is this package's element class, not java.util.Set. It stays null when the options-only
     * constructor is used.
     */
    private Set issuesSet;
    private HashMap<String, QuestionCanvas> canvases = new HashMap<>();

    public Inspection(InspectionOptions options) {
        this.options = options;
    }

    public Inspection(Set issuesSet, InspectionOptions options) {
        this.issuesSet = issuesSet;
        this.options = options;
    }

    public InspectionOptions getOptions() {
        return options;
    }

    public void setOptions(InspectionOptions options) {
        this.options = options;
    }

    public Set getIssuesSet() {
        return issuesSet;
    }

    public HashMap<String, QuestionCanvas> getCanvases() {
        return canvases;
    }

    public void setCanvases(HashMap<String, QuestionCanvas> canvases) {
        // A null argument is replaced by a new empty map, so callers of getCanvases need no null
        // check.
        this.canvases = canvases != null ? canvases : new HashMap<>();
    }
}
