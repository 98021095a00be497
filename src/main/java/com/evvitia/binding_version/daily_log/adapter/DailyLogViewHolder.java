/*
 * Renders one daily log row, turns its clicks into calls on a DailyActionCallback, and serves as
 * the DailyLoadCallback that swaps buttons for spinners while save or delete runs. Each bind looks
 * up the row's views, sets save and delete visibility and field underlines from the item's edit
 * and enable flags, then attaches listeners that capture the bound position and item. The status
 * and date fields open picker dialogs only while the item is in edit mode, and each result is
 * written into both the item and the text field. With a null callback, save and edit only refresh
 * visibility, the pickers do not open, and confirming a delete does nothing.
 */
package com.evvitia.binding_version.daily_log.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evvitia.R;
import com.evvitia.adapter.Base.BaseViewHolder;
import com.evvitia.binding_version.DialogAction;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.daily_log.adapter.callback.DailyActionCallback;
import com.evvitia.binding_version.daily_log.adapter.callback.DailyLoadCallback;
import com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatusDialog;
import com.evvitia.binding_version.daily_log.dialog.time_dialog.DailyTimeDialog;
import com.evvitia.binding_version.daily_log.model.DailyInfo;
import com.evvitia.binding_version.daily_log.model.DailyLoadingType;
import com.google.android.material.textfield.TextInputEditText;

public class DailyLogViewHolder extends BaseViewHolder<DailyInfo> implements DailyLoadCallback {

    /**
     * Set by the factory when the holder is created and may be null, so every use checks it first.
     */
    private DailyActionCallback dailyActionCallback;

    private TextInputEditText status, date;
    private ImageView edit, delete;

    private Button save;

    private ProgressBar progressBarEdit, progressBarDelete;

    public DailyLogViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(int position, DailyInfo elem) {
        super.bindView(position, elem);
        // Views are looked up again on every bind, so the fields are filled before changeView and
        // initListeners use them.
        initView();
        changeView(elem);
        // Listeners are replaced on each bind, so the captured position and item match the element
        // bound most recently.
        initListeners(position, elem);
    }

    public void setActionCallback(DailyActionCallback dailyActionCallback) {
        this.dailyActionCallback = dailyActionCallback;
    }

    @Override
    public void showLoad(@DailyLoadingType int loadingType, boolean show) {
        if (loadingType == DailyLoadingType.EDIT) {
            progressBarEdit.setVisibility(show ? View.VISIBLE : View.GONE);
            save.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            edit.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        } else {
            // Any type other than EDIT drives the delete spinner.
            progressBarDelete.setVisibility(show ? View.VISIBLE : View.GONE);
            delete.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void initView() {
        this.edit = itemView.findViewById(R.id.imageViewEdit);
        this.delete = itemView.findViewById(R.id.imageViewDelete);
        this.status = itemView.findViewById(R.id.textInputEditTextStatus);
        this.date = itemView.findViewById(R.id.textInputEditTextDate);
        this.save = itemView.findViewById(R.id.buttonLogSave);
        this.progressBarEdit = itemView.findViewById(R.id.progressBarEdit);
        this.progressBarDelete = itemView.findViewById(R.id.progressBarDelete);
    }

    private void changeView(DailyInfo elem) {
        // Save is offered only for an enabled log in edit mode. For example, edit=true with
        // enable=false hides both save and delete.
        this.save.setVisibility(elem.isEdit() && elem.isEnable() ? View.VISIBLE : View.INVISIBLE);
        // Delete shows only when the log is enabled and not in edit mode.
        this.delete.setVisibility(elem.isEnable() && !elem.isEdit() ? View.VISIBLE : View.INVISIBLE);

        setBackground(this.status, elem);
        setBackground(this.date, elem);

    }

    private void setBackground(TextInputEditText editText, DailyInfo elem) {
        // In edit mode the field gets the underline drawable; otherwise its background is cleared
        // to null.
        editText.setBackground(elem.isEdit() ? Utils.getDrawable(getContext(), R.drawable.edit_text_underline) : null);
    }

    private void initListeners(int position, DailyInfo elem) {
        this.save.setOnClickListener(view -> saveLog(position, elem));
        this.edit.setOnClickListener(view -> editLog(position, elem));
        this.delete.setOnClickListener(view -> deleteLog(elem));
        this.status.setOnClickListener(view -> openDialogStatus(position, elem));
        this.date.setOnClickListener(view -> openDialogDate(position, elem));
    }

    private void openDialogStatus(int position, DailyInfo item) {
        // The dialog gets the current status so it is preselected, and gets the nearby logs from
        // the callback, whose statuses it leaves out of its choices.
        if (item.isEdit() && dailyActionCallback != null) {
            DailyStatusDialog
                    .newInstance(item.getStatus(), dailyActionCallback.nearby(position))
                    .setResultCallback(statusResult -> {
                        // The item is changed in place, so the chosen name goes to the callback
                        // when save is pressed later.
                        item.setStatus(statusResult.getName());
                        status.setText(statusResult.getName());
                    }).show(Utils.getFragmentManager(getContext()), DailyStatusDialog.TAG);
        }
    }

    private void openDialogDate(int position, DailyInfo item) {
        if (item.isEdit() && dailyActionCallback != null) {
            DailyTimeDialog
                    .newInstance(item.getTime(), dailyActionCallback.nearby(position))
                    .setResultCallback((resultTime, timestamp) -> {
                        // The model and the screen get different formats: formatDailyTime for the
                        // stored value, getFormattedTime with the context for display.
                        item.setTime(DailyInfo.formatDailyTime(resultTime));
                        date.setText(DailyInfo.getFormattedTime(resultTime, getContext()));
                    }).show(Utils.getFragmentManager(getContext()), DailyTimeDialog.TAG);
        }
    }

    private void saveLog(int position, DailyInfo item) {
        // changeView runs before the callback, so visibility follows the item's flags as they are
        // at the click. The callback can report progress back through this holder's showLoad.
        changeView(item);
        if (dailyActionCallback != null)
            dailyActionCallback.save(position, item, this);
    }

    private void editLog(int position, DailyInfo item) {
        changeView(item);
        if (dailyActionCallback != null)
            dailyActionCallback.edit(position, item);
    }

    private void deleteLog(DailyInfo item) {
        // Deleting needs confirmation. Only accepting passes the item and this holder to the
        // callback, which can then drive the delete spinner through showLoad.
        Utils.showActionDialog(getContext(), Utils.getString(getContext(), R.string.daily_log_delete_dialog_title),
                new DialogAction(getContext(), R.string.delete_label, R.string.cancel_label) {
                    @Override
                    public void onAccept() {
                        if (dailyActionCallback != null)
                            dailyActionCallback.delete(item, DailyLogViewHolder.this);
                    }

                    @Override
                    public void onDecline() {
                    }
                });
    }


}
