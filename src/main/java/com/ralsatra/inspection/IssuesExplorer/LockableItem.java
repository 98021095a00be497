package com.ralsatra.inspection.IssuesExplorer;

import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;

/**
 * An element listed in the issues explorer, with whether it can be opened yet.
 */
public class LockableItem {
    private final BaseElement data;
    private boolean locked;

    public LockableItem(BaseElement data) {
        this.data = data;
    }

    public BaseElement getData() {
        return data;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
