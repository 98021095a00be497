/*
 * Shows a dialog where the user edits the comment on a question's answer. newInstance stores the
 * question as a parcelable argument, and onCreate reads it back. onViewCreated uses it to set the
 * title and hint and to prefill the text. Save reports the text to the answer callback, then calls
 * submit or cancel on the action callback depending on whether the text is empty. Cancel only
 * dismisses and calls cancel. Both callbacks are set through chainable setters and may stay null.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.CommentDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

public class CommentDialog extends DialogFragment {
    //tag
    public static final String TAG = CommentDialog.class.getSimpleName();

    //key
    public static final String BUNDLE_SHOW_COMMENT_KEY = "show_comment_key";
    private static final String BUNDLE_COMMENT_DATA = "comment_data";
    public static final String BUNDLE_COMMENT_TEXT_KEY = "comment_text_key";

    //other
    private static final String CLEAR_TEXT = "";

    private ActionCommentCallback mActionCommentCallback;
    private EditText editTextComment;
    private Question question;
    private InspectionAnswerCallback inspectionAnswerCallback;

    /**
     * The question travels in the arguments bundle, so the fragment framework restores it when the
     * dialog is recreated; the frameless style with the custom theme is set here before the dialog
     * is shown.
     */
    public static CommentDialog newInstance(Question commentData) {
        CommentDialog commentDialog = new CommentDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_COMMENT_DATA, commentData);

        commentDialog.setArguments(bundle);
        commentDialog.setStyle(STYLE_NO_FRAME, R.style.Inspection_DialogTheme);

        return commentDialog;
    }

    //Lifecycle methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to have been built by newInstance, because getArguments() is null
        // when no arguments were set.
        question = getArguments().getParcelable(BUNDLE_COMMENT_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //init views
        editTextComment = view.findViewById(R.id.edit_text_comment);

        // Title and hint come from ActionUtils and are applied only when non-null and non-empty,
        // so otherwise the layout's own text stays.
        String dialogTitle = ActionUtils.getCommentDialogTitle(question);
        String dialogPlaceholder = ActionUtils.getCommentDialogPlaceholder(question);
        //change fields
        if (dialogTitle != null && !dialogTitle.isEmpty()) {
            ((TextView) view.findViewById(R.id.text_view_title))
                    .setText(ActionUtils.getCommentDialogTitle(question));
        }
        if (dialogPlaceholder != null && !dialogPlaceholder.isEmpty()) {
            editTextComment.setHint(dialogPlaceholder);
        }

        //add buttons
        view.findViewById(R.id.text_view_save).setOnClickListener(v -> processSave());
        view.findViewById(R.id.text_view_cancel).setOnClickListener(v -> processCancel());
        view.findViewById(R.id.text_view_clear).setOnClickListener(v -> processClear());

        //fill text if text exists
        fillComment();
    }

    /**
     * Both callbacks live only in fields, not in the arguments, so a dialog recreated by the
     * system has them unset until they are set again.
     */
    public CommentDialog setActionCommentCallback(ActionCommentCallback listener) {
        mActionCommentCallback = listener;
        return this;
    }

    public CommentDialog setInspectionAnswerCallback(InspectionAnswerCallback inspectionAnswerCallback) {
        this.inspectionAnswerCallback = inspectionAnswerCallback;
        return this;
    }

    /**
     * The keyboard is hidden before dismiss while the edit text still has a window token. The
     * comment reaches the answer callback only when an action callback is also set, and an empty
     * comment is reported as cancel rather than submit; the dialog is dismissed in every case.
     */
    private void processSave() {
        hideKeyboard();
        if (mActionCommentCallback != null) {
            if (inspectionAnswerCallback != null) {
                inspectionAnswerCallback.inspectionComment(question, getCommentText());
            }
            if (getCommentText().isEmpty()) {
                mActionCommentCallback.cancel();
            } else {
                mActionCommentCallback.submit();
            }
        }
        dismiss();
    }

    private void hideKeyboard() {
        // getContext() is null once the fragment is detached, in which case the keyboard is left
        // alone.
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editTextComment.getWindowToken(), 0);
            }
        }
    }

    private void processClear() {
        editTextComment.setText(CLEAR_TEXT);
    }

    /**
     * Cancel never passes the typed text to either callback; it only dismisses and notifies.
     */
    private void processCancel() {
        dismiss();

        if (mActionCommentCallback != null) {
            mActionCommentCallback.cancel();
        }
    }

    //block of text settings
    public String getCommentText() {
        // Before onViewCreated there is no edit text, so an empty string is returned instead of
        // null.
        if (editTextComment != null) {
            return editTextComment.getText().toString();
        } else return CLEAR_TEXT;
    }

    /**
     * Null is ignored, and text set before the view exists is silently dropped because
     * fillEditTextComment needs the edit text.
     */
    public void setDefaultText(String text) {
        if (text != null) fillEditTextComment(text);
    }

    private void fillComment() {
        if (question != null) {
            // Assumes the question always has an answer object; an empty or null comment leaves
            // the field as it is.
            String answerText = question.getAnswer().getComment();
            if (answerText != null
                    && !answerText.isEmpty()) fillEditTextComment(answerText);
        }
    }

    /**
     * The selection is moved to the end, so for "abc" the cursor lands at 3 and typing continues
     * after the existing text.
     */
    private void fillEditTextComment(String answerText) {
        if (editTextComment != null) {
            editTextComment.setText(answerText);
            //change cursor position
            editTextComment.setSelection(answerText.length());
        }
    }

    /**
     * Puts the current text into the caller's outState under BUNDLE_COMMENT_TEXT_KEY, then
     * dismisses with state loss allowed because this runs while state is being saved; an
     * IllegalStateException from that dismiss is only printed.
     */
    public void saveInstanceComment(@NonNull Bundle outState) {
        outState.putString(BUNDLE_COMMENT_TEXT_KEY, getCommentText());

        try {
            dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
