/*
 * Binds an issues explorer row whose item holds an Instruction: its text becomes the title, and
 * the row is dimmed while the item is locked.
 */
package com.ralsatra.inspection.IssuesExplorer.IssuesExplorerViewHolder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralsatra.inspection.IssuesExplorer.LockableItem;
import com.ralsatra.inspection.ViewQuestion.Model.Instruction;

/**
 * Row for an instruction: its text.
 */
public class InstructionIssuesExplorerViewHolder extends BaseIssuesExplorerViewHolder {

    public InstructionIssuesExplorerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(LockableItem item) {
        // The data is cast to Instruction, so the adapter has to use this holder only for
        // instruction items; anything else throws ClassCastException.
        setTitle(((Instruction) item.getData()).getText());
        // Alpha is set on both branches, so a recycled row that was dimmed becomes fully opaque
        // again.
        itemView.setAlpha(item.isLocked() ? 0.5f : 1f);
    }
}
