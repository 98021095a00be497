/*
 * Shows a question title next to an "N of M" counter: each constructor inflates the layout into
 * this view and caches both text views, updateTitle fills them, and clearTitle resets them.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.TitleQuestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsatra.inspection.R;

import java.util.Locale;

public class TitleQuestionView extends ConstraintLayout {

    private static final String EMPTY_TITLE = "";
    private static final int EMPTY_COUNT = 0;
    private TextView textViewTitle;
    private TextView textViewCounter;

    public TitleQuestionView(Context context) {
        super(context);
        initView(context);
    }

    public TitleQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.view_title, this);
        textViewTitle = view.findViewById(R.id.text_view_title);
        textViewCounter = view.findViewById(R.id.text_view_counter);
    }

    public void updateTitle(String title, int currentNumber, int totalCount) {
        textViewTitle.setText(title);
        // Locale.US keeps the counter's digits the same whatever the device locale, so
        // currentNumber 3 and totalCount 10 always show "3 of 10".
        textViewCounter.setText(String.format(Locale.US, "%d of %d", currentNumber, totalCount));
    }

    public void clearTitle() {
        // Clearing leaves the counter showing "0 of 0", not a blank line.
        updateTitle(EMPTY_TITLE, EMPTY_COUNT, EMPTY_COUNT);
    }
}
