/*
 * Source-only codes for the proof an answer value requires: photo, comment, both, or either one.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.SOURCE )
public @interface ProofType
{
    String PHOTO              = "photo";

    String COMMENT            = "comment";

    String PHOTO_AND_COMMENT  = "photo_and_comment";

    String PHOTO_OR_COMMENT   = "photo_or_comment";
}
