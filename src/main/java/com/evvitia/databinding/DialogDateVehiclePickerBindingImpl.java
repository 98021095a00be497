/*
 * Keeps the dialog's date picker and its OK and Cancel texts in step with a
 * DateVehiclePickerDialogViewModel. Setting the view model, or a change in any of its five
 * observable fields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits, re-reads the fields and pushes them into the picker through
 * BindingAdapters.setDatePicker. Clicks arrive through two OnClickListener callbacks that carry
 * source IDs 1 and 2 and end in _internalCallbackOnClick, which calls actionOk or dismiss on the
 * current view model. mDirtyFlags is shared between the change callbacks and the binding pass, so
 * each method that reads or sets it holds the lock on this object.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.vehicles.vehicle_detail.date_dialog.DateVehiclePickerDialogViewModel;
import com.evvitia.generated.callback.OnClickListener;

public class DialogDateVehiclePickerBindingImpl extends DialogDateVehiclePickerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the title and the two guidelines to slots 4 to 6 of the bindings array; slots 0 to
        // 3 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 4);
        sViewsWithIds.put(R.id.guidelineStart, 5);
        sViewsWithIds.put(R.id.guidelineEnd, 6);
    }
    /**
     * Cancel listener; it reports source ID 2 to _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback23;
    /**
     * OK listener; it reports source ID 1.
     */
    private final View.OnClickListener mCallback22;

    public DialogDateVehiclePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of seven views, one slot for each index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogDateVehiclePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots: 0 to 4 for the view model's fields and 5 for the
        // view model itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (DatePicker) bindings[1]
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            , (ScrollView) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the tags that were used to locate these views; setRootTag then marks the root so
        // the binding can be found from it.
        this.datePicker.setTag(null);
        this.scrollView.setTag(null);
        this.textViewCancel.setTag(null);
        this.textViewOk.setTag(null);
        setRootTag(root);
        mCallback23 = new OnClickListener(this, 2);
        mCallback22 = new OnClickListener(this, 1);
        // Schedules the first full pass; if no view model is set by then, the picker receives
        // zeros and a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 6, yet that is enough for a full pass: 0x40 is inside the 0x7f
                // mask in executeBindings, and it is the only flag that reattaches the click
                // listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 64 is the generated id of the viewModel variable
        if (64 == variableId) {
            setViewModel((DateVehiclePickerDialogViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that ID.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DateVehiclePickerDialogViewModel ViewModel) {
        // Slot 5 watches the view model object itself; registering a new one drops the observer on
        // the previous one, and passing null just removes it.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // 64 is the same viewModel ID that setVariable checks, so observers of this binding learn
        // that the variable changed.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each case casts to the type
        // registered there; a true result tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDay((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelMaxDate((ObservableLong) object, fieldId);
            case 2 :
                return onChangeViewModelYear((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelMonth((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelDateCallback((ObservableField<DatePicker.OnDateChangedListener>) object, fieldId);
            case 5 :
                return onChangeViewModel((DateVehiclePickerDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDay(ObservableInt ViewModelDay, int fieldId) {
        // fieldId 0 is what an observable sends when its whole value changes, as ObservableInt.set
        // does; other IDs are ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxDate(ObservableLong ViewModelMaxDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYear(ObservableInt ViewModelYear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonth(ObservableInt ViewModelMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateCallback(ObservableField<DatePicker.OnDateChangedListener> ViewModelDateCallback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a change reported with ID 0 marks the view model dirty, so a notification for one named
     * property does not force a rebind here.
     */
    private boolean onChangeViewModel(DateVehiclePickerDialogViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDayGet = 0;
        int viewModelMonthGet = 0;
        int viewModelYearGet = 0;
        long viewModelMaxDateGet = 0;
        DatePicker.OnDateChangedListener viewModelDateCallbackGet = null;
        DateVehiclePickerDialogViewModel viewModel = mViewModel;
        ObservableInt viewModelDay = null;
        ObservableInt viewModelMonth = null;
        ObservableInt viewModelYear = null;
        ObservableLong viewModelMaxDate = null;
        ObservableField<DatePicker.OnDateChangedListener> viewModelDateCallback = null;

        // The 0x7f mask covers all seven flags, so any change re-reads every field; for example, a
        // day change sets 0x1, and 0x1 & 0x7f is non-zero.
        if ((dirtyFlags & 0x7fL) != 0) {

                    if (viewModel != null) {
                        viewModelDay = viewModel.day;
                        viewModelMaxDate = viewModel.maxDate;
                        viewModelYear = viewModel.year;
                        viewModelMonth = viewModel.month;
                        viewModelDateCallback = viewModel.dateCallback;
                    }
                    // Re-pointed on every pass so the observers follow whichever observable
                    // objects the current view model holds; with no view model, all five slots are
                    // cleared.
                    updateRegistration(0, viewModelDay);
                    updateRegistration(1, viewModelMaxDate);
                    updateRegistration(2, viewModelYear);
                    updateRegistration(3, viewModelMonth);
                    updateRegistration(4, viewModelDateCallback);

                    // Each value stays 0 or null when its observable is absent, and those defaults
                    // are what the picker receives.
                    if (viewModelDay != null) {
                        // read viewModel.day.get()
                        viewModelDayGet = viewModelDay.get();
                    }
                    if (viewModelMaxDate != null) {
                        // read viewModel.maxDate.get()
                        viewModelMaxDateGet = viewModelMaxDate.get();
                    }
                    if (viewModelYear != null) {
                        // read viewModel.year.get()
                        viewModelYearGet = viewModelYear.get();
                    }
                    if (viewModelMonth != null) {
                        // read viewModel.month.get()
                        viewModelMonthGet = viewModelMonth.get();
                    }
                    if (viewModelDateCallback != null) {
                        // read viewModel.dateCallback.get()
                        viewModelDateCallbackGet = viewModelDateCallback.get();
                    }
        }

        if ((dirtyFlags & 0x7fL) != 0) {
            // All five values are passed together even when only one of them changed.
            BindingAdapters.setDatePicker(this.datePicker, viewModelMaxDateGet, viewModelYearGet, viewModelMonthGet, viewModelDayGet, viewModelDateCallbackGet);
        }
        // Only flag 6, set by invalidateAll, reattaches the listeners; a day change gives 0x1 &
        // 0x40 = 0 and leaves them alone.
        if ((dirtyFlags & 0x40L) != 0) {
            this.textViewCancel.setOnClickListener(mCallback23);
            this.textViewOk.setOnClickListener(mCallback22);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the view model at click time, so a click after setViewModel(null) does nothing.
        DateVehiclePickerDialogViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source IDs come from the listeners built in the constructor: 2 is Cancel and 1 is OK.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.dismiss();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.actionOk();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x40
     * before any binding pass reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.day
        flag 1 (0x2L): viewModel.maxDate
        flag 2 (0x4L): viewModel.year
        flag 3 (0x8L): viewModel.month
        flag 4 (0x10L): viewModel.dateCallback
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
