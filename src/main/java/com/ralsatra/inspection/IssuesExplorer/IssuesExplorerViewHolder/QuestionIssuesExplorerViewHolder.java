/*
 * Binds one issues-explorer row for an instruction element. It sets the row title and uses a
 * single icon slot to show a lock, a check mark or nothing. Lock state wins over answered state,
 * and whether the element counts as answered depends on its type string.
 */
package com.ralsatra.inspection.IssuesExplorer.IssuesExplorerViewHolder;

import android.view.View;
import android.widget.ImageView;

import com.ralsatra.inspection.IssuesExplorer.LockableItem;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Instruction;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

public class QuestionIssuesExplorerViewHolder extends BaseIssuesExplorerViewHolder {
    private ImageView checkView;

    public QuestionIssuesExplorerViewHolder(View itemView) {
        super(itemView);
        checkView = itemView.findViewById(R.id.answered_check);

    }

    @Override
    public void bindView(LockableItem item) {
        // The cast assumes the item's data is an Instruction; any other data type throws
        // ClassCastException here.
        Instruction instruction = (Instruction) item.getData();
        setTitle(instruction.getText());
        // A locked row shows the lock icon even when the element is already answered, so the check
        // state is only consulted for unlocked rows.
        if (item.isLocked()) {
            checkView.setVisibility(View.VISIBLE);
            checkView.setImageResource(R.drawable.ic_lock);
        } else {
            // INVISIBLE rather than GONE keeps the icon's layout space, so unanswered rows keep
            // the same width for the title.
            if (isChecked(instruction)) {
                checkView.setVisibility(View.VISIBLE);
                checkView.setImageResource(R.drawable.ic_check);
            } else
                checkView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Decides "answered" per element type. A question needs a non-null, non-empty answer text. A
     * picture question only needs a non-null answer value. The third case label always counts as
     * done, and any other type string falls through to false.
     */
    private boolean isChecked(BaseElement element) {
        switch (element.getType()) {
            case "question": {
                Question question = (Question) element;
                // getAnswer() is expected to be non-null for questions; only the value inside it
                // is null-checked.
                String value = question.getAnswer().getValue();
                if (value != null && !value.isEmpty())
                    return true;
                break;
            }
            case "picture_question": {
                PicQuestion question = (PicQuestion) element;
                // Unlike text questions, no emptiness check is made, so any non-null picture value
                // counts as answered.
                if (question.getAnswer().getValue() != null)
                    return true;
                break;
            }
            case "instuction": {
                return true;
            }
        }
        return false;
    }
}
