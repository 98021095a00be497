/*
 * Inflates a layout that holds an inner frame, stretches that frame and its direct parent to full
 * height, and lays a hidden counter text over the top end corner. addDelegate replaces whatever
 * the inner frame shows with one delegate, and updatePhotoLoaderView shows or hides the counter
 * from two numbers. Neither method keeps any state besides the views themselves.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.Model.Set;

/**
 * The inspection screen's body: holds the delegate being shown (one at a time) and, while media
 * uploads run, a "done of total" counter over it.
 */
public class InspectionContainerView extends FrameLayout {

    private FrameLayout container;
    private TextView photoLoaderView;

    public InspectionContainerView(Context context) {
        this(context, null);
    }

    public InspectionContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InspectionContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_inspection_container, this, true);
        container = findViewById(R.id.frame_layout_container);
        // The height is changed on the existing params object while still in the constructor. No
        // layout pass has run yet, so the frame and its parent fill this view whatever sizes the
        // layout file gives them.
        container.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        ((View) container.getParent()).getLayoutParams().height = LayoutParams.MATCH_PARENT;
        // Added after the inflated layout, so it draws above the container, pinned to the top end
        // corner.
        photoLoaderView = new TextView(context);
        photoLoaderView.setVisibility(GONE);
        addView(photoLoaderView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void addDelegate(BaseDelegate<Set> delegate) {
        // Already shown here: returning early avoids removing the view and adding it back again.
        if (delegate.getParent() == container) return;
        container.removeAllViews();
        // A view may have only one parent, so it is detached from any other parent first; addView
        // would throw IllegalStateException otherwise.
        if (delegate.getParent() != null)
            ((android.view.ViewGroup) delegate.getParent()).removeView(delegate);
        container.addView(delegate, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows "done/total" while uploads are left, and hides the counter when all are done.
     */
    public void updatePhotoLoaderView(int done, int total) {
        // Example: (3, 5) shows "3/5", while (5, 5), (7, 5) or any total of 0 or less hide the
        // counter.
        if (total <= 0 || done >= total) {
            photoLoaderView.setVisibility(GONE);
        } else {
            photoLoaderView.setText(done + "/" + total);
            photoLoaderView.setVisibility(VISIBLE);
        }
    }
}
