/*
 * Backs the status picker. On construction it builds one entry per DailyStat value, minus those
 * used by nearby logs, and wires a binding adapter into the RecyclerConfiguration the layout
 * reads. It then preselects the existing status if one was passed. Clicking a row makes it the
 * single checked entry, and actionOk reports the current selection, if there is one, before always
 * dismissing.
 */
package com.evvitia.binding_version.daily_log.dialog.status_dialog;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.BR;
import com.evvitia.R;
import com.evvitia.base.BaseDialogFragment;
import com.evvitia.base.base_binding.DialogViewModel;
import com.evvitia.binding_version.RecyclerConfiguration;
import com.evvitia.binding_version.SingleItemBindingAdapter;
import com.evvitia.binding_version.ViewHolderConfiguration;
import com.evvitia.binding_version.daily_log.model.DailyInfo;
import com.evvitia.binding_version.daily_log.model.DailyStat;

import java.util.ArrayList;
import java.util.List;

public class DailyStatusDialogViewModel extends DialogViewModel {

    private static final int LAYOUT_HOLDER = R.layout.item_daily_status;

    public final RecyclerConfiguration configuration = new RecyclerConfiguration();

    private SingleItemBindingAdapter<DailyStatInfo> adapter;
    private ObservableArrayList<DailyStatInfo> dailyStatInfoList;

    private DailyStatInfo currentStatus;

    private StatusResultCallback statusResultCallback;

    public DailyStatusDialogViewModel(BaseDialogFragment fragment) {
        super(fragment);
        // initConfiguration creates the list and adapter that updateViewByExistStatus then marks.
        // In the reverse order, updateList would loop over a null list.
        initConfiguration();
        updateViewByExistStatus();
    }

    public void actionOk() {
        // With nothing selected, OK just dismisses without calling back.
        if (statusResultCallback != null && currentStatus != null)
            statusResultCallback.result(currentStatus.getStat());

        dismiss();
    }

    public void setResultCallback(StatusResultCallback statusResultCallback) {
        this.statusResultCallback = statusResultCallback;
    }

    private void initConfiguration() {
        this.configuration.setItemAnimator(new DefaultItemAnimator());
        this.configuration.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.configuration.setAdapter(initAdapter());
    }

    private SingleItemBindingAdapter<DailyStatInfo> initAdapter() {
        dailyStatInfoList = initList();
        this.adapter = new SingleItemBindingAdapter<DailyStatInfo>(
                new ViewHolderConfiguration(LAYOUT_HOLDER,
                        BR.status),
                dailyStatInfoList
        );
        adapter.setOnItemClickListener(item -> {
            updateList(item);
        });

        // A click on a view inside the row selects the item just as a click on the whole row does.
        adapter.setOnItemViewClickListener((view, item) -> updateList(item));

        return adapter;
    }

    private ObservableArrayList<DailyStatInfo> initList() {
        ObservableArrayList<DailyStatInfo> dailyStatInfoObservableArrayList = new ObservableArrayList<>();
        // Depends on the arguments a DailyStatusDialog factory sets. A null arguments bundle would
        // throw here.
        List<String> nearBy = getNearByName(getFragment().getArguments().getParcelableArrayList(DailyStatusDialog.BUNDLE_NEARBY_STATUS));

        // Statuses already used by nearby logs are left out. With no nearby logs every status is
        // offered.
        for (DailyStat stat : DailyStat.values()) {
            if (!nearBy.contains(stat.getName()))
                dailyStatInfoObservableArrayList.add(new DailyStatInfo(stat, false));
        }

        return dailyStatInfoObservableArrayList;
    }

    private List<String> getNearByName(List<DailyInfo> nearBy) {
        List<String> status = new ArrayList<>();
        // A missing list gives an empty result, which leaves every status offered.
        if (nearBy != null) {
            for (DailyInfo info : nearBy) {
                status.add(info.getStatus());
            }
        }

        return status;
    }

    /**
     * When an existing log is edited, its current status is selected by default.
     */
    private void updateViewByExistStatus() {
        String existStatus = getFragment().getArguments().getString(DailyStatusDialog.BUNDLE_EXIST_STATUS);
        if (existStatus != null) {
            // The entry is built from the name only to compare against the rows. If that status
            // was left out as nearby, no row matches, but it still becomes currentStatus, so OK
            // returns it.
            updateList(new DailyStatInfo(existStatus));
        }
    }

    private void updateList(DailyStatInfo item) {
        // Single choice: every row's check flag is recomputed by comparing stats with equals, and
        // then the whole list is redrawn.
        this.currentStatus = item;
        for (DailyStatInfo d : dailyStatInfoList) {
            d.setCheck(d.getStat().equals(item.getStat()));
        }
        adapter.notifyDataSetChanged();
    }

}
