/*
 * Source-only string constants for the two answer kinds, select and text.
 */
package com.evvitia.binding_version.inspection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnswerType {
    String SELECT = "select";
    String TEXT = "text";
}
