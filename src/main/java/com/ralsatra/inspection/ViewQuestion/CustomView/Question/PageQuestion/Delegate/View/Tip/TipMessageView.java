/*
 * Inflates the view_tip_message layout into itself and offers two calls: one sets the tip text on
 * the inner TextView, the other shows or hides the whole view.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.Tip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsatra.inspection.R;

/**
 * A short tip shown over the camera preview (view_tip_message).
 */
public class TipMessageView extends ConstraintLayout {

    private TextView textViewMessage;

    public TipMessageView(Context context) {
        this(context, null);
    }

    public TipMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because attachToRoot is true, the layout's children become children of this view, which
        // is why findViewById on this view can then find textViewMessage.
        LayoutInflater.from(context).inflate(R.layout.view_tip_message, this, true);
        textViewMessage = findViewById(R.id.textViewMessage);
    }

    public void setMessage(String message) {
        textViewMessage.setText(message);
    }

    public void setVisible(boolean visible) {
        // Hiding uses GONE rather than INVISIBLE, so a hidden tip takes no space in its parent's
        // layout.
        setVisibility(visible ? VISIBLE : GONE);
    }
}
