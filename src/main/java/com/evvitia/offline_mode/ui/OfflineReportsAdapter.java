/*
 * Feeds a RecyclerView with OfflineReport rows. Each row is inflated from OfflineReportItemBinding
 * and filled by OfflineReportViewHolder.bindView, and a tap passes the row's position and report
 * to the supplied listener.
 */
package com.evvitia.offline_mode.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.adapter.Base.OnItemClickListener;
import com.evvitia.databinding.OfflineReportItemBinding;
import com.evvitia.models.OfflineReport;

import java.util.List;

public class OfflineReportsAdapter extends RecyclerView.Adapter<OfflineReportViewHolder> {

    private List<OfflineReport> data;
    private final OnItemClickListener<OfflineReport> listener;

    public OfflineReportsAdapter(List<OfflineReport> data, OnItemClickListener<OfflineReport> listener) {
        this.data = data;
        this.listener = listener;
    }

    /**
     * Clears and refills, in place, the list that was given to the constructor, so that list must
     * be mutable. notifyDataSetChanged then redraws every row.
     */
    public void updateData(List<OfflineReport> list){
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OfflineReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OfflineReportItemBinding binding = OfflineReportItemBinding.inflate(
                LayoutInflater.from(parent.getContext())
                , parent,
                false);
        return new OfflineReportViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineReportViewHolder holder, int position) {
        holder.bindView(data.get(position));
        // The handler captures the position at bind time and reads the list entry at that index
        // when the row is tapped.
        holder.itemView.setOnClickListener(view -> {
            listener.onItemClick(position, data.get(position));
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

}
