/*
 * An abstract table-row view that shows a question title and an answer, and switches between a
 * compact not-focused layout and an expanded focused layout. Subclasses supply the focused answer
 * layout, which is inflated into a ViewStub. They are told about focus and value changes through
 * onRowStateChanged and onRowAnswerViewValueChanged. Focus changes reapply one of two
 * ConstraintSets, flip the ViewSwitcher and recolor the divider. Which of the comment, photo,
 * combined-attach and clear buttons are visible is recomputed from the enabled flags, the media
 * count, the comment flag and the focus state.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ViewUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRowViewFactory;
import com.google.android.material.button.MaterialButton;

/**
 * Button visibility is never stored directly; it is derived from the boolean flags and
 * mediaAttachCount in setButtonsVisibility each time it runs.
 */
public abstract class TableRowView2 extends ConstraintLayout {
    private String uuid;
    private TextView rowTitleView;
    private ViewSwitcher viewSwitcher;
    private ViewStub rowAnswerViewFocusedContainer;
    private TextView rowAnswerViewNotFocused;
    private ConstraintLayout answerLayout;
    private MaterialButton commentButton;
    private MaterialButton photoButton;
    private MaterialButton clearButton;
    private MaterialButton attachButton;
    private TextView errorMessageView;
    private View dividerView;
    private ConstraintSet focusedConstraintSet;
    private ConstraintSet notFocusedConstraintSet;
    private boolean isCommentButtonEnabled = true;
    private boolean isPhotoButtonEnabled = true;
    private boolean isClearButtonEnabled = true;
    private boolean isButtonsVisibleInFocusedMode = true;
    private boolean isFocused = false;
    private int mediaAttachCount;
    private boolean isCommentFilled = false;
    private boolean answerCanBeCleared = false;
    private TableRowViewFactory.ValueChangedListener onValueChangedListener;

    /**
     * init runs inside the constructor and calls the abstract getFocusedAnswerViewLayoutResource,
     * so a subclass must return a value that does not depend on its own instance fields, which are
     * not yet assigned at that point.
     */
    public TableRowView2(Context context, String uuid) {
        super(context);
        this.uuid = uuid;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children to this row, so the returned
        // view is the row itself.
        View parentView = LayoutInflater.from(getContext()).inflate(R.layout.view_question_table_row, this);

        rowTitleView = parentView.findViewById(R.id.table_row_question_title_view);
        viewSwitcher = parentView.findViewById(R.id.question_answer_layout);
        // Taps on the title or the answer area are forwarded to the row's own click listener, so a
        // single listener set on the row handles both.
        rowTitleView.setOnClickListener(v -> callOnClick());
        viewSwitcher.setOnClickListener(v -> callOnClick());
        rowAnswerViewNotFocused = parentView.findViewById(R.id.question_answer_not_focused_layout);
        rowAnswerViewFocusedContainer = parentView.findViewById(R.id.question_answer_focused_view_container);
        // The layout resource must be set before inflate(), because a ViewStub replaces itself
        // with its content once and cannot be inflated again.
        rowAnswerViewFocusedContainer.setLayoutResource(getFocusedAnswerViewLayoutResource());
        rowAnswerViewFocusedContainer.inflate();

        answerLayout = parentView.findViewById(R.id.question_content_view);
        // Both constraint sets are cloned here, right after inflation and before any focus change,
        // so the not-focused set captures the layout as it was inflated.
        createConstraintSets(answerLayout);
        commentButton = parentView.findViewById(R.id.comment_attach_btn);
        photoButton = parentView.findViewById(R.id.photo_attach_btn);
        clearButton = parentView.findViewById(R.id.clear_btn);
        attachButton = parentView.findViewById(R.id.both_attach_btn);

        errorMessageView = parentView.findViewById(R.id.error_message_text_view);
        dividerView = parentView.findViewById(R.id.divider);

        // Tapping the combined attach button splits it back into separate photo and comment
        // buttons until the next visibility refresh recombines them.
        attachButton.setOnClickListener(v -> {
            attachButton.setVisibility(View.GONE);
            photoButton.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);
        });
    }

    /*
        Sets table row question title
     */
    public void setTitle(String title) {
        Utils.fillTitleView(getContext(), rowTitleView, title);
    }

    /*
        Returns table row question title
     */
    public String getTitle() {
        return rowTitleView.getText().toString();
    }

    /*
        return row question  ID
     */
    public String getUuid() {
        return uuid;
    }

    /*
        Sets the value for view that output text
     */
    public void setRowAnswerValue(String value) {
        // The not-focused text view is updated first, then the subclass is notified so it can sync
        // its focused editor with the same value.
        rowAnswerViewNotFocused.setText(value);
        onRowAnswerViewValueChanged(value);
    }

    /*
        Sets comment button state
     */
    public void setCommentButtonEnabled(boolean isCommentButtonEnabled) {
        // Unlike setAnswerCanBeCleared, this does not refresh the buttons; the new value takes
        // effect on the next refresh.
        this.isCommentButtonEnabled = isCommentButtonEnabled;
    }

    /*
        Sets photo button state
     */
    public void setPhotoButtonEnabled(boolean isPhotoButtonEnabled) {
        this.isPhotoButtonEnabled = isPhotoButtonEnabled;
    }

    public void setClearButtonEnable(boolean isClearButtonEnabled) {
        this.isClearButtonEnabled = isClearButtonEnabled;
    }

    public boolean isCommentButtonEnabled() {
        return isCommentButtonEnabled;
    }

    public boolean isPhotoButtonEnabled() {
        return isPhotoButtonEnabled;
    }

    public boolean isClearButtonEnabled() {
        return isClearButtonEnabled;
    }

    public void setAnswerCanBeCleared(boolean answerCanBeCleared) {
        this.answerCanBeCleared = answerCanBeCleared;

        // Refreshes at once, so the clear button appears or disappears as soon as clearability
        // changes.
        setButtonsVisibility();
    }

    public void setButtonsVisibleInFocusedMode(boolean isButtonsVisibleInFocusedMode) {
        this.isButtonsVisibleInFocusedMode = isButtonsVisibleInFocusedMode;
    }

    public void setFocused(boolean focused) {
        // showNext advances the switcher rather than choosing a child, so setRowViewState runs
        // only on a real change to keep the shown child in step with isFocused.
        if (isFocused != focused) {
            isFocused = focused;
            setRowViewState(focused);
        }
    }

    public boolean isRowFocused() {
        return isFocused;
    }

    public void setMediaAttachCount(int mediaAttachCount) {
        this.mediaAttachCount = mediaAttachCount;
        // The refresh is skipped when the photo button is disabled, because the count then has no
        // visible effect on the buttons.
        if (isPhotoButtonEnabled)
            setButtonsVisibility();
    }

    public int getMediaAttachCount() {
        return mediaAttachCount;
    }

    public void setCommentFilled(boolean isCommentFilled) {
        this.isCommentFilled = isCommentFilled;
        if (isCommentButtonEnabled)
            setButtonsVisibility();
    }

    public boolean isCommentFilled() {
        return isCommentFilled;
    }

    public void setOnPhotoButtonClickListener(OnClickListener photoButtonListener) {
        photoButton.setOnClickListener(photoButtonListener);
    }

    public void setOnCommentButtonClickListener(OnClickListener commentButtonListener) {
        commentButton.setOnClickListener(commentButtonListener);
    }

    public void setOnClearButtonClickListener(OnClickListener clearButtonListener) {
        clearButton.setOnClickListener(clearButtonListener);
    }

    public TableRowViewFactory.ValueChangedListener getOnValueChangedListener() {
        return onValueChangedListener;
    }

    public void setOnValueChangedListener(TableRowViewFactory.ValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    /*
        Changes the row state according to its focus
     */
    protected void setRowViewState(boolean focused) {
        if (focused) {
            // Focusing a row clears any error and resets the divider to grey, which the following
            // line then recolors blue.
            hideError();
            focusedConstraintSet.applyTo(answerLayout);
            // When buttons are hidden in focused mode, all four are forced to GONE here;
            // setButtonsVisibility returns early in that state, so it leaves them hidden.
            if (!isButtonsVisibleInFocusedMode) {
                commentButton.setVisibility(View.GONE);
                photoButton.setVisibility(View.GONE);
                attachButton.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
            } else
                setButtonsVisibility();

            dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_inspection));
        } else {
            // Leaving focus restores the cloned original constraints and recomputes the buttons
            // with isFocused already false, so the photo and comment buttons stay visible only if
            // they have content.
            notFocusedConstraintSet.applyTo(answerLayout);
            setButtonsVisibility();
            dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_row_divider));
        }
        viewSwitcher.showNext();
        onRowStateChanged(focused);
    }

    /*
        Notifies of table row state changes
     */
    abstract void onRowStateChanged(boolean focused);

    /*
        Notifies of changes to table row value
     */
    abstract void onRowAnswerViewValueChanged(String value);

    /*
        Returns the layout of the question response
     */
    abstract int getFocusedAnswerViewLayoutResource();

    /*
        Shows row error
     */
    public void showError(int resId) {
        // Shows the message and turns the divider red; the red stays until hideError runs or the
        // row gains focus.
        errorMessageView.setText(resId);
        errorMessageView.setVisibility(View.VISIBLE);

        dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_inspection));
    }

    public void showError(String errorMessage) {
        errorMessageView.setText(errorMessage);
        errorMessageView.setVisibility(View.VISIBLE);

        dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_inspection));
    }

    /*
        Hides row error
     */
    protected void hideError() {
        errorMessageView.setText(null);
        errorMessageView.setVisibility(View.GONE);

        dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_row_divider));
    }

    /*
        Sets buttons visibility on table row
     */
    private void setButtonsVisibility() {
        // The early return keeps the hidden state set by setRowViewState while the row is focused
        // and buttons are not shown in that mode.
        if (isFocused && !isButtonsVisibleInFocusedMode)
            return;
        // The clear button needs both the enable flag and answerCanBeCleared; either one being
        // false hides it.
        clearButton.setVisibility(isClearButtonEnabled && answerCanBeCleared ? View.VISIBLE : View.GONE);
        // When a row has both photos and a comment, the two buttons collapse into one attach
        // button. Its icon state counts the comment as one more item, so 2 photos plus a comment
        // pass 3.
        if (isCommentButtonEnabled && isPhotoButtonEnabled && mediaAttachCount > 0 && isCommentFilled) {
            commentButton.setVisibility(View.GONE);
            photoButton.setVisibility(View.GONE);
            attachButton.setIconResource(ViewUtils.getAttachIconByState(mediaAttachCount + 1));
            attachButton.setVisibility(View.VISIBLE);
            return;
        }
        attachButton.setVisibility(View.GONE);

        if (isPhotoButtonEnabled) {
            photoButton.setIconResource(ViewUtils.getGalleryIconByState(mediaAttachCount));
            // Outside focus the photo button appears only when media exists; for example, a count
            // of 0 hides it, while a count of 1 shows it.
            photoButton.setVisibility(isFocused || mediaAttachCount > 0 ? View.VISIBLE : View.GONE);
        }
        if (isCommentButtonEnabled) {
            commentButton.setIconResource(isCommentFilled ? R.drawable.ic_comment_filled : R.drawable.ic_comment);
            // The comment icon reflects whether a comment exists, and outside focus the button is
            // shown only for a filled comment.
            commentButton.setVisibility(isFocused || isCommentFilled ? View.VISIBLE : View.GONE);
        }
    }

    /*
        Creates constrains for table row layout
     */
    private void createConstraintSets(ConstraintLayout answerLayout) {
        focusedConstraintSet = new ConstraintSet();
        notFocusedConstraintSet = new ConstraintSet();
        notFocusedConstraintSet.clone(answerLayout);
        focusedConstraintSet.clone(answerLayout);
        focusedConstraintSet.connect(R.id.question_answer_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        // The buttons lose their start anchors and are attached below the answer area, so in focus
        // they sit beneath the answer instead of beside it.
        focusedConstraintSet.clear(R.id.comment_attach_btn, ConstraintSet.START);
        focusedConstraintSet.clear(R.id.photo_attach_btn, ConstraintSet.START);
        focusedConstraintSet.clear(R.id.both_attach_btn, ConstraintSet.START);
        focusedConstraintSet.clear(R.id.clear_btn, ConstraintSet.START);
        focusedConstraintSet.connect(R.id.comment_attach_btn, ConstraintSet.TOP, R.id.question_answer_layout, ConstraintSet.BOTTOM);
        focusedConstraintSet.connect(R.id.photo_attach_btn, ConstraintSet.TOP, R.id.question_answer_layout, ConstraintSet.BOTTOM);
        focusedConstraintSet.connect(R.id.both_attach_btn, ConstraintSet.TOP, R.id.question_answer_layout, ConstraintSet.BOTTOM);
        focusedConstraintSet.connect(R.id.clear_btn, ConstraintSet.TOP, R.id.question_answer_layout, ConstraintSet.BOTTOM);
        focusedConstraintSet.clear(R.id.question_answer_layout, ConstraintSet.BOTTOM);
    }
}
