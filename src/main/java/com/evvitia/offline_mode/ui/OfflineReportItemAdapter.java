/*
 * Binds each Answer in its list to a view holder inflated from ReportItemViewBinding and passes
 * the FragmentManager on to every holder. The adapter changes the list it was given in place:
 * updateData and clear replace its contents and then redraw every row.
 */
package com.evvitia.offline_mode.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.evvitia.databinding.ReportItemViewBinding;

import java.util.List;

/**
 * The answers of one report category; empty while the category is collapsed.
 */
public class OfflineReportItemAdapter extends RecyclerView.Adapter<OfflineReportItemViewHolder> {

    /**
     * The list is kept and changed in place, so the list passed to the constructor must be
     * mutable, and the caller sees every change made to it.
     */
    private final List<Answer> items;
    private final FragmentManager manager;

    public OfflineReportItemAdapter(List<Answer> items, FragmentManager manager) {
        this.items = items;
        this.manager = manager;
    }

    public void updateData(List<Answer> answers) {
        items.clear();
        // A null list leaves the adapter empty, the same result as clear.
        if (answers != null) {
            items.addAll(answers);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OfflineReportItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReportItemViewBinding binding = ReportItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OfflineReportItemViewHolder(binding, manager);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineReportItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
