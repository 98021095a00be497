/*
 * Lists the string keys that name each answer type, and as a source-retained StringDef lets lint
 * flag String values outside this set wherever the annotation is applied; no check remains at run
 * time.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Container;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        AnswerType.BOOL,
        AnswerType.SINGLE,
        AnswerType.SINGLE_AUTOCOMPLETE,
        AnswerType.MULTI,
        AnswerType.MULTI_AUTOCOMPLETE,
        AnswerType.MULTI_SUB,
        AnswerType.TEXT,
        AnswerType.ACKNOWLEDGEMENT,
        AnswerType.SIGNATURE,
        AnswerType.SIGNATURE_SHORT,
        AnswerType.SCANNER,
        AnswerType.PICTURE,
        AnswerType.VIDEO,
        AnswerType.NFC,
})
public @interface AnswerType {

    // Returned by BooleanChoiceView.getTypeKey.
    String BOOL = "boolean";

    String SINGLE = "select";

    String SINGLE_AUTOCOMPLETE = "select_autocomplete";

    String MULTI = "multiselect";

    String MULTI_AUTOCOMPLETE = "multiselect_autocomplete";

    String MULTI_SUB = "subselect";

    String TEXT = "text";

    String ACKNOWLEDGEMENT = "acknowledgement";

    String SIGNATURE = "signature";

    String SIGNATURE_SHORT = "sign";

    String SCANNER = "scanner";

    // PICTURE and VIDEO are the only keys MediaView.openMediaByType acts on.
    String PICTURE = "picture";

    String VIDEO = "video";

    String NFC = "nfc";

    // All fourteen keys joined by single spaces, starting "boolean select select_autocomplete";
    // here SIGNATURE_SHORT comes before SIGNATURE, unlike the declaration order.
    String ANSWER_TYPES = BOOL + " " +
            SINGLE + " " +
            SINGLE_AUTOCOMPLETE + " " +
            MULTI + " " +
            MULTI_AUTOCOMPLETE + " " +
            MULTI_SUB + " " +
            TEXT + " " +
            ACKNOWLEDGEMENT + " " +
            SIGNATURE_SHORT + " " +
            SIGNATURE + " " +
            SCANNER + " " +
            PICTURE + " " +
            VIDEO + " " +
            NFC;
}
