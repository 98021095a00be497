/*
 * Each subclass supplies the layout id, the child lookup and the attribute reading. All three
 * constructors lead to one init that inflates, then reads attributes, then calls initView. The
 * result and permission hooks do nothing unless overridden.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A view made from one layout: the layout is inflated into this view when it is built, then
 * initView finds its children and, with attributes given, initArguments reads them.
 */
public abstract class BaseView extends ConstraintLayout {

    private View view;

    public BaseView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // layoutId, initArguments and initView all run inside the superclass constructor, so
        // subclass field initialisers have not run yet when they are called. With attach set to
        // true, inflate returns this view rather than the layout's root.
        view = LayoutInflater.from(context).inflate(layoutId(), this, true);
        if (attrs != null)
            initArguments(attrs, defStyleAttr, defStyleRes);
        initView(context, view);
    }

    @LayoutRes
    public abstract int layoutId();

    public abstract void initView(Context context, View view);

    public abstract void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes);

    public View getView() {
        return view;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
