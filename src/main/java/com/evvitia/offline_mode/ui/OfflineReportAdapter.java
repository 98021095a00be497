/*
 * Lists report categories in a RecyclerView, one row for each key of a map from category name to
 * answers. Each row's click passes that category's answers to its view holder, which expands or
 * collapses them.
 */
package com.evvitia.offline_mode.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.evvitia.databinding.ReportCategoryViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineReportAdapter extends RecyclerView.Adapter<OfflineReportCategoryViewHolder> {

    /**
     * updateData changes this map in place, so the map handed to the constructor is the one whose
     * contents change.
     */
    private HashMap<String, List<Answer>> items;
    private List<String> keys;
    private FragmentManager manager;

    public OfflineReportAdapter(HashMap<String, List<Answer>> items, FragmentManager manager) {
        this.items = items;
        // A snapshot of the key order that maps positions to categories. It follows the HashMap's
        // own iteration order.
        this.keys = new ArrayList<>(items.keySet());
        this.manager = manager;
    }

    public void updateData(HashMap<String, List<Answer>> items) {
        // Replaces the contents in place, rebuilds the key snapshot from the new map, and redraws
        // every row.
        this.items.clear();
        this.items.putAll(items);
        this.keys = new ArrayList<>(items.keySet());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OfflineReportCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ReportCategoryViewBinding binding = ReportCategoryViewBinding.inflate(inflater, parent, false);
        return new OfflineReportCategoryViewHolder(binding, manager);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineReportCategoryViewHolder holder, int position) {
        String key = keys.get(position);
        holder.bind(key);
        // The click looks up the answers when the click happens, using the key this row was bound
        // to.
        holder.itemView.setOnClickListener((v) -> {
            holder.expand(items.get(key));
        });
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }
}
