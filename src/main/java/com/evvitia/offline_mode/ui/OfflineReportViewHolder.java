/*
 * Shows one offline report as a list row: bindView puts the report's service name in the title and
 * puts its service date, reparsed from the server's datetime pattern and written as yyyy/MM/dd
 * HH:mm:ss, in the date field.
 */
package com.evvitia.offline_mode.ui;

import android.content.Context;
import android.icu.util.TimeZone;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.api.models.ServerDateFormat;
import com.evvitia.binding_version.Utils;
import com.evvitia.databinding.OfflineReportItemBinding;
import com.evvitia.extensions.date.DateTimeFormaterKt;
import com.evvitia.models.OfflineReport;

public class OfflineReportViewHolder extends RecyclerView.ViewHolder {

    private OfflineReportItemBinding binding;

    public OfflineReportViewHolder(@NonNull OfflineReportItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindView(OfflineReport report) {
        binding.reportTitle.setText(report.getServiceName());
        binding.reportDate.setText(getFormattedDate(report.getServiceDate(),itemView.getContext()));

    }

    /**
     * A null or empty date returns an empty string, so the row shows a blank date and the
     * converter is never called. The device's default zone ID is passed for both zone arguments of
     * the converter.
     */
    private String getFormattedDate(String dateString, Context context) {
        if (dateString == null || dateString.isEmpty()) {
            return "";
        }
        ServerDateFormat serverDateFormat = Utils.getServerDateFormat(context);
        String currentTimeZone = TimeZone.getDefault().getID();
        return DateTimeFormaterKt.convertServerDateToUserFormat(
                dateString,
                serverDateFormat.getDatetime(),
                currentTimeZone,
                currentTimeZone,
                "yyyy/MM/dd HH:mm:ss");
    }
}
