/*
 * Holds the state behind the date picker. A Calendar parsed from the given string, or the current
 * time when the string is null or empty, seeds the bound year, month and day, and maxDate is set
 * to the moment of creation. The bound change listener writes each pick into that Calendar, and
 * actionOk reports it as MM/dd/yyyy text plus epoch milliseconds, then dismisses.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.date_dialog;

import android.widget.DatePicker;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.evvitia.base.BaseDialogFragment;
import com.evvitia.base.base_binding.DialogViewModel;
import com.evvitia.binding_version.Utils;

import java.util.Calendar;

public class DateVehiclePickerDialogViewModel extends DialogViewModel {

    private DateResultCallback resultCallback;
    public final ObservableInt year = new ObservableInt();
    public final ObservableInt month = new ObservableInt();
    public final ObservableInt day = new ObservableInt();
    public final ObservableLong maxDate = new ObservableLong();
    public final ObservableField<DatePicker.OnDateChangedListener> dateCallback = new ObservableField<>();
    private Calendar currentDate;

    public DateVehiclePickerDialogViewModel(BaseDialogFragment view, String date) {
        super(view);

        fillDataCalendar(date);

        // Only the date fields change; the time of day stays as parsed or as it was when the
        // dialog opened, and it shows in the reported milliseconds.
        dateCallback.set((datePicker, year, monthOfYear, dayOfMonth) -> currentDate.set(year, monthOfYear, dayOfMonth));
    }


    public void setResultCallback(DateResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void actionOk() {
        if (resultCallback != null) {
            resultCallback.result(Utils.formatDate(currentDate.getTimeInMillis(), "MM/dd/yyyy"), currentDate.getTimeInMillis());
        }
        // Runs even without a callback, so OK always closes the dialog.
        dismiss();
    }

    private void fillDataCalendar(String date) {
        if (date == null || date.isEmpty()) {
            currentDate = Calendar.getInstance();
            currentDate.setTimeInMillis(Calendar.getInstance().getTimeInMillis());
        } else {
            currentDate = Utils.parseDate("yyyy-dd-MM", date);
        }

        year.set(currentDate.get(Calendar.YEAR));
        // Calendar months are zero-based, so March is 2, the same numbering DatePicker uses.
        month.set(currentDate.get(Calendar.MONTH));
        day.set(currentDate.get(Calendar.DAY_OF_MONTH));
        maxDate.set(Calendar.getInstance().getTimeInMillis());
    }
}
