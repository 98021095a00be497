/*
 * Source-only IntDef that limits document type ints to PDF or IMAGE for lint checks.
 */
package com.evvitia.binding_version.documents.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({DocumentType.PDF, DocumentType.IMAGE})
@Retention(RetentionPolicy.SOURCE)
public @interface DocumentType {
    int PDF = 1;
    int IMAGE = 2;
}
