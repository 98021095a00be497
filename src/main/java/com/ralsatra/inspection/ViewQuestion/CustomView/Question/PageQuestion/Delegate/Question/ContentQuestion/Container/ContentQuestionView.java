/*
 * Frame that holds exactly one question delegate view at a time.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;

public class ContentQuestionView extends FrameLayout {

    public ContentQuestionView(Context context) {
        super(context);
    }

    public ContentQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addDelegate(BaseDelegate<BaseElement> questionBaseDelegate) {
        // Removing every child first leaves the new delegate as the only one, and also detaches
        // the current delegate so the same instance can be added again.
        removeAllViews();
        addView(questionBaseDelegate);
    }
}
