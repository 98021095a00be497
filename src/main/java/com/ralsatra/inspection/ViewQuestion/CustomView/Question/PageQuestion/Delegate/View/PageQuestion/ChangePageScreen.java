/*
 * Rearranges a question page's ConstraintLayout for gallery, table group and fullscreen video
 * modes, and keeps focused elements in view in the scroll container. Each constraint change clones
 * the layout's current constraints into one reused ConstraintSet, edits connections, margins and
 * guidelines, and applies the set back. Margins in dp are turned into pixels through ViewUtils. As
 * a ScrollElementCallback, it scrolls the NestedScrollView when a focused view is not fully inside
 * the visible area.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PageQuestion;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ViewUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.ScrollElementCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.ActionQuestion.ActionQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PreviousAnswer.MessageView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.TitleQuestion.TitleQuestionView;

public class ChangePageScreen implements ScrollElementCallback {
    //margins
    private static final float MARGIN_0 = 0;
    /**
     * Margin constants are in dp and pass through convertDpToPx before use, except where raw
     * numbers are written inline below.
     */
    private static final float MARGIN_2 = 2;
    private static final float MARGIN_8 = 8;
    private static final float MARGIN_16 = 16;
    private static final float MARGIN_28 = 28;

    private Context context;
    private ConstraintLayout constraintPage;
    /**
     * One set is reused; every change starts with clone(constraintPage), which overwrites whatever
     * the previous call left in it.
     */
    private ConstraintSet constraintSet;
    private TitleQuestionView titleView;
    private NestedScrollView scrollViewContainer;
    private FrameLayout pageQuestionViewTG;
    private MessageView requiredView;
    private MessageView previousView;
    private MessageView approveView;
    private ActionQuestionView actionView;
    private int titleId;

    public ChangePageScreen(Context context, ConstraintLayout constraintPage, TitleQuestionView titleView,
                            NestedScrollView scrollViewContainer, FrameLayout pageQuestionViewTG,
                            MessageView previousView, MessageView requiredView, MessageView approveView, ActionQuestionView actionView) {
        this.context = context;
        this.constraintSet = new ConstraintSet();
        this.constraintPage = constraintPage;
        this.titleView = titleView;
        this.scrollViewContainer = scrollViewContainer;
        this.pageQuestionViewTG = pageQuestionViewTG;
        this.requiredView = requiredView;
        this.previousView = previousView;
        this.approveView = approveView;
        this.actionView = actionView;
        this.titleId = titleView.getId();
    }

    /**
     * showGallery is passed as isGone, so opening the gallery hides the title, action view and
     * message views.
     */
    public void changeContainerViewByGallery(boolean showGallery, boolean nextNo) {
        changeBoundariesPageQuestionView(1, showGallery, nextNo);
    }

    /**
     * nextNo becomes isGone: true hides the title and rewires the table group and previous message
     * around the action view.
     */
    public void changeContainerViewByTG(boolean nextNo) {
        changeBoundariesPageQuestionView(2, nextNo, false);
    }

    //changeType: 1 - gallery, 2 - table group
    public void changeBoundariesPageQuestionView(int changeType, boolean isGone, boolean nextNo) {
        constraintSet.clone(constraintPage);

        int actionViewId = actionView.getId();
        int pageQuestionViewTGId = pageQuestionViewTG.getId();
        int scrollViewContainerId = scrollViewContainer.getId();
        int previousViewId = previousView.getId();
        int requiredViewId = requiredView.getId();

        //show/hide title
        titleView.setVisibility(isGone ? View.GONE : View.VISIBLE);

        //clear title
        if (isGone) titleView.clearTitle();

        // The gallery branch only changes visibility and never applies the cloned set; only the
        // table group branch rewrites constraints.
        switch (changeType) {
            case 1: {
                //show/hide actionView
                actionView.setVisibility(isGone ? View.GONE : View.VISIBLE);

                //show/hide buttons
                requiredView.show(!isGone && requiredView.isShow());
                previousView.show(!isGone && previousView.isShow());
                approveView.show(!isGone && approveView.isShow());
            }
            break;
            case 2: {
                //link TG to previousView or actionView (depend on visibility)
                constraintSet.connect(pageQuestionViewTGId, ConstraintSet.BOTTOM, isGone ? actionViewId : previousViewId,
                        ConstraintSet.TOP, 2);

                //link previousView to pageQuestionViewTG or actionView (depend on visibility)
                constraintSet.connect(previousViewId, ConstraintSet.BOTTOM, isGone ? pageQuestionViewTGId : actionViewId,
                        isGone ? ConstraintSet.BOTTOM : ConstraintSet.TOP, 28);
                // Only the lowest visible message keeps a bottom gap: if previous and required are
                // both hidden, approve gets 28; if either is visible, approve gets 0.
                constraintSet.setMargin(requiredViewId, ConstraintSet.BOTTOM, previousView.isVisible() ? 0 : 28);
                constraintSet.setMargin(approveView.getId(), ConstraintSet.BOTTOM, requiredView.isVisible() ? 0 : previousView.isVisible() ? 0 : 28);

                //link actionView start and end
                constraintSet.connect(actionViewId, ConstraintSet.START,
                        isGone ? ConstraintSet.PARENT_ID : R.id.guideline_left, ConstraintSet.START, changeMargin(isGone, MARGIN_16, MARGIN_0));
                constraintSet.connect(actionViewId, ConstraintSet.END,
                        isGone ? ConstraintSet.PARENT_ID : R.id.guideline_right, ConstraintSet.END, changeMargin(isGone, MARGIN_16, MARGIN_0));
                // Horizontal padding is 2dp when gone and 0 otherwise.
                actionView.setPadding(changeActionViewPadding(isGone), 0, changeActionViewPadding(isGone), 0);

                //link TG to top, start and end
                changeHorizontalAndTop(pageQuestionViewTGId, isGone);

                // The set is applied before the action view is made visible, and in this mode it
                // ends up visible whatever isGone is.
                constraintSet.applyTo(constraintPage);

                //show actionView
                actionView.setVisibility(View.VISIBLE);
            }
            break;
        }

        //scroll to top
        scrollToTop();
        //hide scroll scrollView
        scrollViewContainer.setVerticalScrollBarEnabled(!isGone);
    }

    /**
     * In fullscreen the TG bottom goes to the parent bottom with 2dp; otherwise it sits on top of
     * the action view with 8dp, and the top and guidelines follow the same flag.
     */
    public void changeViewByFullscreenVideo(boolean fullscreen) {
        //show/hide actionView
        actionView.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

        //show hide title
        titleView.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

        constraintSet.clone(constraintPage);
        //link the pageQuestionView bottom
        constraintSet.connect(pageQuestionViewTG.getId(), ConstraintSet.BOTTOM,
                fullscreen ? ConstraintSet.PARENT_ID : actionView.getId(),
                fullscreen ? ConstraintSet.BOTTOM : ConstraintSet.TOP, changeMargin(fullscreen, MARGIN_2, MARGIN_8));

        //link TG to top, start and end
        changeHorizontalAndTop(pageQuestionViewTG.getId(), fullscreen);

        constraintSet.applyTo(constraintPage);
    }

    //other
    public void scrollToTop() {
        // Scrolls immediately, whereas scrollToBottom posts so fullScroll runs after pending
        // layout and sees the final content height.
        scrollViewContainer.scrollTo(0, 0);
    }

    public void scrollToBottom() {
        scrollViewContainer.post(() -> scrollViewContainer.fullScroll(View.FOCUS_DOWN));
    }

    //change method
    private void changeHorizontalAndTop(int pageQuestionViewTGId, boolean fullscreen) {
        // Fullscreen puts the TG top on the parent top with 0 margin and sets both guidelines to
        // 0; normal mode puts it under the title with 8dp and sets the guidelines to 16dp.
        constraintSet.connect(pageQuestionViewTGId, ConstraintSet.TOP,
                changeScrollConstraint(fullscreen, titleId),
                changeVerticalConstraint(fullscreen), changeMargin(fullscreen, MARGIN_8));
        //change guideline left
        constraintSet.setGuidelineBegin(R.id.guideline_left, changeMargin(fullscreen, MARGIN_16));
        //change guideline right
        constraintSet.setGuidelineEnd(R.id.guideline_right, changeMargin(fullscreen, MARGIN_16));
    }

    private int changeActionViewPadding(boolean fullscreen) {
        return convertDpToPx(fullscreen ? MARGIN_2 : MARGIN_0);
    }

    /**
     * The single-margin form always uses 0 in fullscreen, so changeMargin(true, MARGIN_16) yields
     * 0 and changeMargin(false, MARGIN_16) yields 16dp in pixels.
     */
    private int changeMargin(boolean fullscreen, float margin) {
        return changeMargin(fullscreen, MARGIN_0, margin);
    }

    private int changeMargin(boolean fullscreen, float marginFullscreen, float marginNormal) {
        if (fullscreen) {
            return convertDpToPx(marginFullscreen);
        } else {
            return convertDpToPx(marginNormal);
        }
    }

    private int convertDpToPx(float margin) {
        // The int cast truncates toward zero, so a converted 2.7 px becomes 2.
        return (int) ViewUtils.pxFromDp(context, margin);
    }

    //implement request focus
    @Override
    public void onFocused(View view) {
        // For a view not fully visible, a posted scroll sets the offset to the view's bottom plus
        // 12dp; at density 2, a bottom of 500 gives 524.
        if (!isViewVisible(view)) {
            scrollViewContainer.post(() -> {
                int scrollViewBottomPadding = (int) (view.getBottom() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        scrollViewContainer.getResources().getDisplayMetrics()));

                scrollViewContainer.scrollTo(0, scrollViewBottomPadding);
            });
        }
    }

    /**
     * The drawing rect follows the scroll offset, while getY() is relative to the view's parent.
     * The strict comparisons treat a view touching an edge as not visible: with bounds 0–800, y
     * 700 and height 200 give bottom 900, so it is reported hidden.
     */
    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        scrollViewContainer.getDrawingRect(scrollBounds);

        float top = view.getY();
        float bottom = top + view.getHeight();

        return scrollBounds.top < top && scrollBounds.bottom > bottom;
    }

    private int changeScrollConstraint(boolean fullscreen, int titleId) {
        // With ConstraintSet.TOP from changeVerticalConstraint, fullscreen anchors to the parent
        // top; otherwise the target is the title's bottom.
        return fullscreen ? ConstraintSet.PARENT_ID : titleId;
    }

    private int changeVerticalConstraint(boolean fullscreen) {
        return fullscreen ? ConstraintSet.TOP : ConstraintSet.BOTTOM;
    }
}
