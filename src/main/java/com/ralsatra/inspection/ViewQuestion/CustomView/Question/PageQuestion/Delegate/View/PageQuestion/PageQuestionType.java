/*
 * String constants naming page question kinds; the @StringDef with SOURCE retention lets lint
 * limit annotated String values to these five at no runtime cost.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PageQuestion;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({PageQuestionType.TABLE_VIEW, PageQuestionType.PICTURE_QUESTION,
        PageQuestionType.QUESTION, PageQuestionType.INSTRUCTION, PageQuestionType.SET})
@Retention(RetentionPolicy.SOURCE)
public @interface PageQuestionType {

    //type
    String TABLE_VIEW = "table_view";
    String PICTURE_QUESTION = "picture_question";
    String QUESTION = "question";
    String INSTRUCTION = "instuction";
    String SET = "set";
}
