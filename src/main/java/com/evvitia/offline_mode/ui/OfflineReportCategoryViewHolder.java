/*
 * Holds one category row: a title and a nested list of its answers. The nested adapter starts
 * empty on each bind, and clicks toggle it between empty and filled.
 */
package com.evvitia.offline_mode.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.evvitia.databinding.ReportCategoryViewBinding;

import java.util.ArrayList;
import java.util.List;

public class OfflineReportCategoryViewHolder extends RecyclerView.ViewHolder {

    private ReportCategoryViewBinding binding;
    private OfflineReportItemAdapter adapter;

    public OfflineReportCategoryViewHolder(@NonNull ReportCategoryViewBinding binding, FragmentManager manager) {
        super(binding.getRoot());
        this.binding = binding;
        // Each holder owns one item adapter and reuses it for whichever category it is bound to.
        this.adapter = new OfflineReportItemAdapter(new ArrayList<>(), manager);
    }

    public void bind(String key) {
        binding.reportCategory.setText(key);
        // Clearing on bind keeps a recycled row from showing a previous category's answers, so
        // every row starts collapsed.
        adapter.clear();
        binding.itemsRecyclerView.setAdapter(adapter);
    }

    public void expand(List<Answer> answers) {
        // A non-empty list means the row is expanded, so a click clears it. An empty answers list
        // leaves the row empty, and the next click tries to fill it again.
        if (adapter.getItemCount() > 0) {
            adapter.clear();
            return;
        }
        adapter.updateData(answers);
    }

}
