package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PageQuestion;

import android.content.Intent;

/**
 * Actions of the page view that its delegates drive.
 */
public interface PageQuestionActionCallback {
    void changeViewByActionTurboGraphic(boolean isOpenPictureQuestion);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
