/*
 * Source-only codes for a popup level; Question.getPopupByValue falls back to NONE's string.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.SOURCE )
public @interface PopupValueType
{
    String NONE     = "none";

    String CRITICAL = "c";

    String WARNING  = "w";

    String INFO     = "i";
}
