/*
 * Builds a bar of question action buttons from string states that addState queues and refresh
 * applies in one pass. refresh re-lays the remove area, hides the buttons, applies each queued
 * state in insertion order, sets the dividers from the queue and then empties it. Later states can
 * override earlier ones on the same button. Layout changes are made by cloning the root
 * ConstraintLayout into a ConstraintSet, editing it and applying it back. Clicks go to a single
 * ActionQuestionListener and are dropped while none is set.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.ActionQuestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.DebouncedOnClickListener;
import com.ralsatra.inspection.Utils.ViewUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.AnswerState;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class ActionQuestionView extends ConstraintLayout {
    /**
     * A width of 0 in a ConstraintSet means match-constraint, so the finish button stretches
     * between guidelineFinish and guideline_right instead of having a fixed size.
     */
    public static final int RIGHT_FINISH_WIDTH_DP = 0;
    public static final int RIGHT_ARROW_WIDTH_DP = 42;

    private boolean isFirstElement;
    /**
     * Chooses the type string the right button reports ("finish" or "skip"), independent of the
     * icon currently shown.
     */
    private boolean isShowFinish;
    /**
     * Set only by showButtonDone, so it stays null until a "level_up" state has been applied, and
     * a click on the done button before that passes null.
     */
    private String stateButtonDone;
    /**
     * Read only when a "fill_picture" state is applied, so it must be set through changeCountPhoto
     * before refresh.
     */
    private int countAdditionalPhoto;

    private ImageButton buttonLeft;
    private ImageButton buttonCamera;
    private ImageButton buttonComment;
    private ImageButton buttonRight;
    private ImageButton buttonDone;
    private ImageButton buttonAllPositive;
    private ImageButton buttonAllNegative;
    private ImageButton buttonRemove;

    private View dividerLeft;
    private View dividerRight;
    private ConstraintLayout rootConstraintLayout;
    private ConstraintLayout mainConstraintLayout;
    private ConstraintLayout selectionConstraintLayout;

    private MaterialButton selectionDoneButton;
    private MaterialButton clearSelectionButton;

    private ActionQuestionListener mActionListener;
    /**
     * Pending states for the next refresh; duplicates are kept and applied again, and the list is
     * empty after every refresh.
     */
    private List<String> mActionStateList;

    public ActionQuestionView(Context context) {
        super(context);
        initView(context);
    }

    public ActionQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActionQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view and wires every button to the matching listener callback;
     * each constructor calls it, so all view fields are set before any public method runs.
     */
    private void initView(Context context) {
        View v = inflate(context, R.layout.view_action_question, this);
        rootConstraintLayout = v.findViewById(R.id.constraint_layout_action_question);
        selectionConstraintLayout = v.findViewById(R.id.constraint_layout_selection_mode);
        mainConstraintLayout = v.findViewById(R.id.constraint_layout_action_question_main);
        dividerLeft = v.findViewById(R.id.actionDividerLeft);
        dividerRight = v.findViewById(R.id.actionDividerRight);

        clearSelectionButton = v.findViewById(R.id.button_clear);
        clearSelectionButton.setOnClickListener(view -> {
            if (mActionListener != null) {
                mActionListener.actionClearSelection();
            }
        });

        selectionDoneButton = v.findViewById(R.id.button_selection_done);
        selectionDoneButton.setOnClickListener(view -> {
            if (mActionListener != null) {
                mActionListener.actionSelectionDone();
            }
        });

        buttonLeft = v.findViewById(R.id.button_left);
        buttonLeft.setOnClickListener(view -> {
            if (mActionListener != null) {
                mActionListener.leftAction();
            }
        });

        buttonRemove = v.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(view -> {
            if (mActionListener != null) {
                mActionListener.removeAction();
            }
        });

        buttonCamera = v.findViewById(R.id.button_camera);
        buttonCamera.setOnClickListener(view -> {
            if (mActionListener != null) {
                mActionListener.cameraAction();
            }
        });

        buttonComment = v.findViewById(R.id.button_comment);
        buttonComment.setOnClickListener(view -> {
            if (mActionListener != null) {
                mActionListener.commentAction();
            }
        });

        buttonRight = v.findViewById(R.id.button_right);
        buttonRight.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (mActionListener != null) {
                    // Reports "finish" when setShowFinish(true) was called, otherwise "skip".
                    mActionListener.rightAction(((isShowFinish) ? "finish" : "skip"));
                }
            }
        });

        buttonDone = v.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(view -> {
            if (mActionListener != null) {
                // Passes the state that made the done button visible, currently only "level_up".
                mActionListener.rightAction(stateButtonDone);
            }
        });

        buttonAllPositive = v.findViewById(R.id.buttonAllPositive);
        buttonAllPositive.setOnClickListener(view -> {
            if (mActionListener != null) {
                mActionListener.autoAnswer(AnswerState.POSITIVE);
            }
        });

        buttonAllNegative = v.findViewById(R.id.buttonAllNegative);
        buttonAllNegative.setOnClickListener(view -> {
            if (mActionListener != null) {
                mActionListener.autoAnswer(AnswerState.NEGATIVE);
            }
        });

        mActionStateList = new ArrayList<>();
    }

    /**
     * Must be called after the addState calls for a screen; without it, queued states have no
     * effect.
     */
    public void refresh() {
        // Runs while the queue still holds the previous states, because resetView reads it to
        // choose the remove layout.
        resetView();

        invisible();

        // Order matters: a center or left state hides the done button again, so "level_up"
        // followed by "picture" ends with the done button invisible.
        for (String s : mActionStateList) {
            changeViewByState(s);
        }

        // Must run before the clear below, since the divider rules read the queue.
        dividerState();

        mActionStateList.clear();
    }

    /**
     * Hides left, camera, comment and done and disables left and right; the right button keeps its
     * visibility and only loses its enabled state.
     */
    private void invisible() {
        visibleByState(false, false, false, false);
        buttonDone.setVisibility(INVISIBLE);
    }

    /**
     * Unknown strings fall through the switch and change nothing.
     */
    private void changeViewByState(String state) {
        switch (state) {
            case "left":
                changeButtonLeft();
                break;
            case "fill_picture":
                changeButtonCenter(buttonCamera, ViewUtils.getGalleryIconByState(countAdditionalPhoto));
                break;
            case "fill_comment":
                changeButtonCenter(buttonComment, R.drawable.ic_comment_filled);
                break;
            case "picture":
                changeButtonCenter(buttonCamera, R.drawable.ic_gallery);
                break;
            case "comment":
                changeButtonCenter(buttonComment, R.drawable.ic_comment);
                break;
            // "right", "done" and "skip" all give the same enabled arrow button.
            case "right":
            case "done":
            case "skip":
                changeButtonRight(R.drawable.ic_arrow_white_right, true,true);
                break;
            case "finish":
                changeButtonRight(R.drawable.ic_finish,false,true);
                break;
            case "finish_hide":
                changeButtonRight(R.drawable.ic_finish,false,false);
                break;
            case "right_hide":
                changeButtonRight(R.drawable.ic_arrow_white_right, true,false);
                break;
            case "level_up":
                showButtonDone(state);
                break;
            case "auto_answer":
                showAutoAnswer();
                break;
            // Shows the remove button and the left button together.
            case "remove":
                changeButtonRemove(true);
                changeButtonLeft();
                break;
        }
    }

    private void showAutoAnswer() {
        dividerRight.setVisibility(View.VISIBLE);
        visibleAutoAnswer(true);
    }

    private void visibleAutoAnswer(boolean visible) {
        buttonAllPositive.setVisibility((visible) ? VISIBLE : GONE);
        buttonAllNegative.setVisibility((visible) ? VISIBLE : GONE);
    }

    private void dividerState() {
        // Example: with ["comment", "picture"] queued the right divider is VISIBLE and the left
        // one GONE; with ["comment", "remove"] both are VISIBLE, the right one because "remove"
        // also calls changeButtonRemove(true).
        dividerRight.setVisibility((isExistComment() && isExistPicture()) || isAutoAnswer() ? VISIBLE : GONE);
        dividerLeft.setVisibility((isExistComment() && isExistRemove()) ? VISIBLE : GONE);
    }

    /**
     * These checks read the pending queue, so after refresh they return false until new states are
     * added.
     */
    public boolean isExistComment() {
        return mActionStateList.contains("comment") || mActionStateList.contains("fill_comment");
    }

    public boolean isAutoAnswer() {
        return mActionStateList.contains("auto_answer");
    }

    public boolean isExistPicture() {
        return mActionStateList.contains("picture") || mActionStateList.contains("fill_picture");
    }

    public boolean isExistRemove() {
        return mActionStateList.contains("remove");
    }

    /**
     * Shows or hides the remove button and left divider together, then moves the divider and
     * center buttons to make room for it.
     */
    public void changeButtonRemove(boolean fill) {
        buttonRemove.setVisibility(visibleState(fill));
        dividerLeft.setVisibility(visibleState(fill));

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootConstraintLayout);
        // With remove shown, the right divider sits at 60% of the width and the comment button is
        // placed between the two dividers.
        if (fill) {
            constraintSet.setHorizontalBias(R.id.actionDividerRight, 0.60f);
            constraintSet.connect(R.id.button_camera, ConstraintSet.START
                    , R.id.actionDividerRight, ConstraintSet.START
                    , (int) ViewUtils.pxFromDp(getContext(), 6));
            constraintSet.connect(R.id.button_comment, ConstraintSet.START
                    , R.id.actionDividerLeft, ConstraintSet.START, 0);
            constraintSet.connect(R.id.button_comment, ConstraintSet.END
                    , R.id.actionDividerRight, ConstraintSet.START, 0);
        } else {
            constraintSet.setHorizontalBias(R.id.actionDividerRight, 0.50f);
            // Without remove, the comment button loses its start anchor and hangs from the right
            // divider with a 16 dp gap, mirroring the camera button.
            constraintSet.clear(R.id.button_comment, ConstraintSet.START);
            constraintSet.connect(R.id.button_camera, ConstraintSet.START
                    , R.id.actionDividerRight, ConstraintSet.START
                    , (int) ViewUtils.pxFromDp(getContext(), 16));
            constraintSet.connect(R.id.button_comment, ConstraintSet.END
                    , R.id.actionDividerRight, ConstraintSet.START
                    , (int) ViewUtils.pxFromDp(getContext(), 16));
        }
        constraintSet.applyTo(rootConstraintLayout);
    }

    /**
     * Only "level_up" is handled; any other state is ignored.
     */
    public void enableButton(String state, boolean enable) {
        switch (state) {
            case "level_up":
                enableButton(buttonDone, enable);
                break;
        }
    }

    private void enableButton(ImageButton button, boolean enable) {
        // Changes only clickability, so the button keeps its enabled look while it ignores taps.
        button.setClickable(enable);
    }

    private void showButtonDone(String state) {
        stateButtonDone = state;
        buttonDone.setVisibility(VISIBLE);
    }

    private void changeButtonLeft() {
        // The left button is enabled only when setFirstElement(true) was called, and is shown
        // either way.
        buttonLeft.setEnabled(isFirstElement);
        buttonLeft.setVisibility(visibleState(true));
        buttonDone.setVisibility(INVISIBLE);
    }

    private void changeButtonCenter(ImageButton button, int icon) {
        button.setImageResource(icon);
        button.setVisibility(visibleState(true));
        // Showing any center button hides the done button so the two never show together.
        buttonDone.setVisibility(INVISIBLE);
    }

    /**
     * Sets icon and enabled state, then background and size; isArrow picks the arrow style or the
     * wide finish style.
     */
    private void changeButtonRight(int icon, boolean isArrow, boolean enable) {
        changeViewRightButtonByState(icon,isArrow,enable);
        changeSelectorRightButtonByState(isArrow);
        changeSizeRightButtonByState(isArrow);
    }
    private void changeViewRightButtonByState(int icon, boolean isArrow, boolean enable) {
        buttonRight.setEnabled(enable);
        buttonRight.setImageResource(icon);
        buttonDone.setVisibility(INVISIBLE);
    }
    private void changeSizeRightButtonByState(boolean isArrow) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootConstraintLayout);
        // All constraints of the right button are cleared first, so switching from finish back to
        // arrow drops the start link to guidelineFinish.
        constraintSet.clear(buttonRight.getId());
        // Example: an arrow gets a fixed 42 dp width, while finish gets 0 and is stretched by its
        // start and end links.
        constraintSet.constrainWidth(buttonRight.getId(), (isArrow)
                ? (int) ViewUtils.pxFromDp(getContext(), RIGHT_ARROW_WIDTH_DP)
                : RIGHT_FINISH_WIDTH_DP);
        // Only the finish style anchors a start edge; the arrow keeps just its end, top and bottom
        // links.
        if (!isArrow)
            constraintSet.connect(buttonRight.getId(), ConstraintSet.START, R.id.guidelineFinish, ConstraintSet.START);
        constraintSet.connect(buttonRight.getId(), ConstraintSet.END, R.id.guideline_right, ConstraintSet.END);
        constraintSet.connect(buttonRight.getId(), ConstraintSet.TOP, R.id.constraint_layout_action_question, ConstraintSet.TOP);
        constraintSet.connect(buttonRight.getId(), ConstraintSet.BOTTOM, R.id.constraint_layout_action_question, ConstraintSet.BOTTOM);
        constraintSet.applyTo(rootConstraintLayout);
    }
    private void changeSelectorRightButtonByState(boolean isArrow) {
        buttonRight.setBackground(ContextCompat.getDrawable(getContext(),(isArrow)
                        ? R.drawable.selector_action_question_button_arrow
                        : R.drawable.selector_action_question_button_arrow_finish
        ));
    }

    public void setActionListener(ActionQuestionListener actionListener) {
        mActionListener = actionListener;
    }
    public ActionQuestionListener getActionListener() {
        return mActionListener;
    }

    /**
     * Always switches to the arrow style, even when the last refresh showed finish.
     */
    public void setEnableRight(boolean enable) {
        changeButtonRight(R.drawable.ic_arrow_white_right, true,enable);
    }

    public void setShowFinish(boolean showFinish) {
        isShowFinish = showFinish;
    }

    public void setFirstElement(boolean firstElement) {
        isFirstElement = firstElement;
    }

    /**
     * An overload with a boolean argument, separate from View.setVisibility(int); it shows or
     * hides only the inner main layout, not this view.
     */
    public void setVisibility(boolean visible) {
        mainConstraintLayout.setVisibility((visible) ? VISIBLE : GONE);
    }

    /**
     * Selection mode and the normal action bar are mutually exclusive: one layout becomes GONE
     * when the other is shown.
     */
    public void setSelectionModeEnabled(boolean enabled) {
        selectionConstraintLayout.setVisibility(enabled ? VISIBLE : GONE);
        rootConstraintLayout.setVisibility(enabled ? GONE : VISIBLE);
    }

    private void resetView() {
        // The remove area is laid out for a filled comment or picture, but the button itself stays
        // hidden until a "remove" state is applied.
        changeButtonRemove(mActionStateList.contains("fill_comment") || mActionStateList.contains("fill_picture"));
        buttonRemove.setVisibility(INVISIBLE);
        // Auto-answer buttons are GONE by default and return only through an "auto_answer" state.
        visibleAutoAnswer(false);
    }

    private void visibleByState(boolean left, boolean camera, boolean comment, boolean done) {
        buttonLeft.setVisibility(visibleState(left));
        buttonLeft.setEnabled(left);
        buttonCamera.setVisibility(visibleState(camera));
        buttonComment.setVisibility(visibleState(comment));
        // The done flag controls only whether the right button is enabled, not whether it is
        // visible.
        buttonRight.setEnabled(done);
    }

    private int visibleState(boolean visible) {
        // Hidden buttons become INVISIBLE rather than GONE, so they keep their space and the
        // constraints that depend on them.
        return (visible) ? VISIBLE : INVISIBLE;
    }

    public void addState(String state) {
        // Takes effect only at the next refresh.
        mActionStateList.add(state);
    }

    public void changeCountPhoto(int countAdditionalPhoto) {
        this.countAdditionalPhoto = countAdditionalPhoto;
    }
}
