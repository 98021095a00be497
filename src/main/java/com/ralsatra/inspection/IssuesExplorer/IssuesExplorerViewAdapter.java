/*
 * Turns the explorer's lockable rows into RecyclerView items. Each row's element type picks one of
 * three holder layouts: instruction, question or set. Binding hands the row to the holder, and row
 * taps are passed back with their position to the listener, which is the explorer dialog.
 */
package com.ralsatra.inspection.IssuesExplorer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.IssuesExplorer.IssuesExplorerViewHolder.BaseIssuesExplorerViewHolder;
import com.ralsatra.inspection.IssuesExplorer.IssuesExplorerViewHolder.InstructionIssuesExplorerViewHolder;
import com.ralsatra.inspection.IssuesExplorer.IssuesExplorerViewHolder.QuestionIssuesExplorerViewHolder;
import com.ralsatra.inspection.IssuesExplorer.IssuesExplorerViewHolder.SetIssuesExplorerViewHolder;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.OnItemClickListener;

import java.util.List;

public class IssuesExplorerViewAdapter extends RecyclerView.Adapter<BaseIssuesExplorerViewHolder> {

    /**
     * View types; 0, returned by the default branch, selects the set holder.
     */
    private static final int INSTRUCTION = 1;
    private static final int QUESTION = 2;


    private List<LockableItem> items;

    private OnItemClickListener listener;

    /**
     * The list is kept by reference and not copied. The owner changes it in place and then calls
     * notifyDataSetChanged.
     */
    public IssuesExplorerViewAdapter(List<LockableItem> items, OnItemClickListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @NonNull
    @Override
    public BaseIssuesExplorerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case INSTRUCTION:
                return new InstructionIssuesExplorerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_issues_explorer_instruction, parent, false));
            case QUESTION:
                return new QuestionIssuesExplorerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_issues_explorer_question, parent, false));
            default:
                return new SetIssuesExplorerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_issues_explorer_set, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseIssuesExplorerViewHolder holder, int position) {
        holder.bindView(items.get(position));
        // The position is captured when the row is bound, so it stays correct only as long as the
        // data changes go through notifyDataSetChanged, which rebinds every row.
        holder.itemView.setOnClickListener((v) -> listener.onClick(position, v));
    }

    @Override
    public int getItemViewType(int position) {
        // "question", "picture_question" and "table_view" share the question layout. The type
        // string "instuction" is matched as the model spells it, and every other type, including
        // "set", gets the set layout.
        switch (items.get(position).getData().getType()) {
            case "question":
            case "picture_question":
            case "table_view":
                return QUESTION;

            case "instuction":
                return INSTRUCTION;

            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
