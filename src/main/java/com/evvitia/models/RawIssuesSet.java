package com.evvitia.models;

import java.util.List;

/**
 * A node of the saved issues tree of an offline workflow: its uuid and its child nodes.
 */
public class RawIssuesSet {

    private String uuid;
    private List<RawIssuesSet> elements;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<RawIssuesSet> getElements() {
        return elements;
    }

    public void setElements(List<RawIssuesSet> elements) {
        this.elements = elements;
    }
}
