/*
 * A ConstraintLayout that inflates the view_load_turbo_graphic layout into itself and so shows
 * that layout wherever it is placed. Every constructor inflates exactly once; the two XML
 * constructors also hand their attributes to initArguments, which reads none of them.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsatra.inspection.R;

public class LoadTurboGraphicView extends ConstraintLayout {
    /**
     * Zero means no default style attribute; the two-argument constructor passes it on.
     */
    private static final int DEF_STYLE_ATTR = 0;

    public LoadTurboGraphicView(Context context) {
        super(context);
        initView(context);
    }

    public LoadTurboGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, DEF_STYLE_ATTR);
    }

    public LoadTurboGraphicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        initView(context);
        initArguments(attrs, defStyleAttr);
    }

    private void initView(Context context) {
        // Because this view is given as root, the inflated children are attached directly to this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.view_load_turbo_graphic, this);

    }

    private void initArguments(AttributeSet attrs, int defStyle) {

    }
}
