/*
 * Base for table rows whose answer is chosen from a list. It shows the answer as text and owns a
 * dropdown, placed on the question content view. The dropdown lists choices through the adapter
 * each subclass supplies and repeats the row's comment and photo buttons. The setters for comment
 * state, media count, button visibility and click listeners pass each change to the row and then
 * mirror it on the dropdown. Focusing the row opens the dropdown.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ViewUtils;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseSingleAdapter;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.ChoiceItemDiffUtilCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableDropdownView.TableDropdownView;

import java.util.List;

public abstract class SelectableTableRowView2 extends TableRowView2 {
    private TextView answerView;
    private TableDropdownView dropdownView;

    public SelectableTableRowView2(Context context,String uuid) {
        super(context,uuid);
        setButtonsVisibleInFocusedMode(false);
        setClearButtonEnable(false);
        answerView = findViewById(R.id.question_answer_view);
        ConstraintLayout questionContentView = findViewById(R.id.question_content_view);
        dropdownView = new TableDropdownView(context, questionContentView);
        // Icons start from the row's current comment and media state, because the setters below
        // update them only on later changes.
        dropdownView.setCommentButtonIcon(isCommentFilled() ?
                R.drawable.ic_comment_filled :
                R.drawable.ic_comment);
        dropdownView.setPhotoButtonIcon(ViewUtils.getGalleryIconByState(getMediaAttachCount()));
    }

    public void setAnswerValues(List<ChoiceItem> choiceItems) {
        // New data is diffed against the adapter's current items, then the adapter is handed to
        // the dropdown. getAdapter must not return null here; the subclasses that return null
        // override this method.
        getAdapter().updateData(choiceItems,
                new ChoiceItemDiffUtilCallback(choiceItems, getAdapter().getData()));
        dropdownView.setContentRecyclerViewAdapter(getAdapter());
    }

    protected TableDropdownView getDropdownView() {
        return dropdownView;
    }

    @Override
    public void setCommentFilled(boolean filled) {
        super.setCommentFilled(filled);
        dropdownView.setCommentButtonIcon(isCommentFilled() ?
                R.drawable.ic_comment_filled :
                R.drawable.ic_comment);
    }

    @Override
    public void setPhotoButtonEnabled(boolean enabled) {
        super.setPhotoButtonEnabled(enabled);
        dropdownView.setPhotoButtonVisible(enabled);
    }

    @Override
    public void setCommentButtonEnabled(boolean enabled) {
        super.setCommentButtonEnabled(enabled);
        dropdownView.setCommentButtonVisible(enabled);
    }

    @Override
    public void setMediaAttachCount(int mediaAttachCount) {
        super.setMediaAttachCount(mediaAttachCount);
        dropdownView.setPhotoButtonIcon(ViewUtils.getGalleryIconByState(mediaAttachCount));
    }

    @Override
    public void setOnCommentButtonClickListener(View.OnClickListener onCommentButtonClickListener) {
        super.setOnCommentButtonClickListener(onCommentButtonClickListener);
        dropdownView.setCommentButtonOnClickListener(onCommentButtonClickListener);
    }

    @Override
    public void setOnPhotoButtonClickListener(View.OnClickListener onPhotoButtonClickListener) {
        super.setOnPhotoButtonClickListener(onPhotoButtonClickListener);
        dropdownView.setPhotoButtonOnClickListener(onPhotoButtonClickListener);
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);

        // onRowStateChanged is called only when the dropdown is closed, so refocusing a row with
        // an open dropdown adds nothing. The autocomplete subclasses override onRowStateChanged to
        // move input focus instead of opening the dropdown.
        if (!dropdownView.isShowing() && focused) {
            onRowStateChanged(true);
        }
    }

    @Override
    void onRowStateChanged(boolean isFocused) {
        // Show and hide each run only when the dropdown is not already in that state.
        if (isFocused) {
            if (!dropdownView.isShowing()) dropdownView.show();
        }
        else if (dropdownView.isShowing()) dropdownView.hide();
    }

    @Override
    void onRowAnswerViewValueChanged(String value) {
        // Subclasses call this through super to keep the answer text in step.
        answerView.setText(value);
    }

    @Override
    int getFocusedAnswerViewLayoutResource() {
        return R.layout.selectable_choice_table_row_answer_view;
    }


    /**
     * Adapter listing the choices; setAnswerValues reads it twice per call.
     */
    protected abstract BaseSingleAdapter getAdapter();
}
