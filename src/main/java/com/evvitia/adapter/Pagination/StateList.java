/*
 * Defines four int constants for list states, and the IntDef lets lint check values wherever
 * StateList annotates a parameter or field.
 */
package com.evvitia.adapter.Pagination;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        StateList.CREATE,
        StateList.UPDATE,
        StateList.SEARCH,
        StateList.PAGING})
@Retention(RetentionPolicy.SOURCE)
public @interface StateList {

    int CREATE = 1;

    int UPDATE = 2;

    int SEARCH = 3;

    int PAGING = 4;
}
