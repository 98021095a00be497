/*
 * String constants naming the allowed mode values; the annotation is discarded after compilation.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TgMode {
    String DEFAULT = "default";
    String MULTISELECT = "multiselect";
}
