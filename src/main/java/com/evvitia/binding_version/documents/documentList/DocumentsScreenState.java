/*
 * Integer states for each side of the documents load, with NONE meaning no answer yet. IntDef with
 * source retention lets the annotated fields be checked at build time only.
 */
package com.evvitia.binding_version.documents.documentList;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({DocumentsScreenState.NONE, DocumentsScreenState.SUCCESS, DocumentsScreenState.ERROR,
        DocumentsScreenState.EMPTY})
public @interface DocumentsScreenState {

    int NONE = 0;
    int SUCCESS = 1;
    int ERROR = 2;
    int EMPTY = 3;
}
