/*
 * Binds the daily-time dialog to a DailyTimeDialogViewModel. Hour, minute and the timer callback
 * feed the TimePicker through one adapter call, text fills textViewText, and showError sets
 * textViewError's visibility. OK and Cancel clicks call actionOk and dismiss. Each observed object
 * has its own slot from 0 to 5, and a change on any of them sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits, re-reads only the groups whose
 * mask overlaps them, and updates the matching views, so the picker, text and error groups refresh
 * independently.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;
import com.evvitia.generated.callback.OnClickListener;

public class DialogDailyTimeBindingImpl extends DialogDailyTimeBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title goes to slot 6 and the guidelines to slots 7 and 8. Slots 0 to 5 hold the
        // views that have binding expressions.
        sViewsWithIds.put(R.id.textViewTitle, 6);
        sViewsWithIds.put(R.id.guidelineStart, 7);
        sViewsWithIds.put(R.id.guidelineEnd, 8);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;

    public DialogDailyTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 9 slots. Slot 0 is the ScrollView, which is the layout's root, so no separate root
        // field is kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogDailyTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots: hour 0, minute 1, text 2, showError 3, viewModel 4, timerCallback 5.
        // These match the cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TimePicker) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.scrollView.setTag(null);
        this.textViewCancel.setTag(null);
        this.textViewError.setTag(null);
        this.textViewOk.setTag(null);
        this.textViewText.setTag(null);
        this.timerPicker.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every group mask (0x73, 0x54 and 0x58), so this single bit
                // rebinds every view and attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the viewModel variable id. Other ids are ignored and return false.
        if (26 == variableId) {
            setViewModel((com.evvitia.binding_version.daily_log.dialog.time_dialog.DailyTimeDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.daily_log.dialog.time_dialog.DailyTimeDialogViewModel ViewModel) {
        // Slot 4 now observes the new view model. The inner observables are re-registered on the
        // next executeBindings pass.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in all three group masks, so a new view model re-reads hour, minute,
            // callback, text and showError.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type registered in that slot. A mismatched slot would
        // fail the cast.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHour((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelMinute((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((com.evvitia.binding_version.daily_log.dialog.time_dialog.DailyTimeDialogViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelTimerCallback((androidx.databinding.ObservableField<android.widget.TimePicker.OnTimeChangedListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHour(androidx.databinding.ObservableInt ViewModelHour, int fieldId) {
        // Only fieldId 0 counts as a change. The same rule holds for every handler below, each
        // setting its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinute(androidx.databinding.ObservableInt ViewModelMinute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowError(androidx.databinding.ObservableBoolean ViewModelShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evvitia.binding_version.daily_log.dialog.time_dialog.DailyTimeDialogViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimerCallback(androidx.databinding.ObservableField<android.widget.TimePicker.OnTimeChangedListener> ViewModelTimerCallback, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the view model or an observable is null. For
        // example, a null view model gives the picker minute 0, hour 0 and a null listener.
        int viewModelHourGet = 0;
        int viewModelMinuteGet = 0;
        java.lang.String viewModelTextGet = null;
        boolean viewModelShowErrorGet = false;
        androidx.databinding.ObservableField<android.widget.TimePicker.OnTimeChangedListener> viewModelTimerCallback = null;
        android.widget.TimePicker.OnTimeChangedListener viewModelTimerCallbackGetOnTimeChangedListener = null;
        androidx.databinding.ObservableBoolean viewModelShowError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        androidx.databinding.ObservableInt viewModelHour = null;
        androidx.databinding.ObservableInt viewModelMinute = null;

        com.evvitia.binding_version.daily_log.dialog.time_dialog.DailyTimeDialogViewModel viewModel = mViewModel;

        // 0x7f is the union of all seven bits.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x73 combines hour (0x1), minute (0x2), viewModel (0x10), timerCallback (0x20) and
            // init (0x40). A minute change sets 0x2: 0x2 & 0x73 is not 0, so this group is
            // re-read, while 0x2 & 0x54 and 0x2 & 0x58 are 0, so text and error are skipped.
            if ((dirtyFlags & 0x73L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hour
                    viewModelHour = viewModel.hour;
                    // read viewModel.minute
                    viewModelMinute = viewModel.minute;
                    // read viewModel.timerCallback
                    viewModelTimerCallback = viewModel.timerCallback;
                }
                // All three are re-registered together, even when only one changed, so the slots
                // follow the current view model.
                updateRegistration(0, viewModelHour);
                updateRegistration(1, viewModelMinute);
                updateRegistration(5, viewModelTimerCallback);

                // All three values are read together because setTimerPicker below takes them in
                // one call.
                if (viewModelHour != null) {
                    // read viewModel.hour.get()
                    viewModelHourGet = viewModelHour.get();
                }
                if (viewModelMinute != null) {
                    // read viewModel.minute.get()
                    viewModelMinuteGet = viewModelMinute.get();
                }
                if (viewModelTimerCallback != null) {
                    // read viewModel.timerCallback.get()
                    viewModelTimerCallbackGetOnTimeChangedListener = viewModelTimerCallback.get();
                }
            }
            // 0x54 is text (0x4), viewModel (0x10) and init (0x40).
            if ((dirtyFlags & 0x54L) != 0) {
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
                updateRegistration(2, viewModelText);

                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
            }
            // 0x58 is showError (0x8), viewModel (0x10) and init (0x40).
            if ((dirtyFlags & 0x58L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showError
                    viewModelShowError = viewModel.showError;
                }
                updateRegistration(3, viewModelShowError);

                if (viewModelShowError != null) {
                    // read viewModel.showError.get()
                    viewModelShowErrorGet = viewModelShowError.get();
                }
            }
        }
        // Only the invalidateAll pass attaches the listeners. They read mViewModel at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.textViewCancel.setOnClickListener(mCallback6);
            this.textViewOk.setOnClickListener(mCallback5);
        }
        // Each view update uses the same mask as its read above. A view is therefore only set from
        // a value read in this pass, never from a leftover default.
        if ((dirtyFlags & 0x58L) != 0) {
            this.textViewError.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelShowErrorGet));
        }
        if ((dirtyFlags & 0x54L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewText, viewModelTextGet);
        }
        if ((dirtyFlags & 0x73L) != 0) {
            // Minute comes before hour in this call, which follows the adapter's parameter order.
            com.evvitia.binding_version.BindingAdapters.setTimerPicker(this.timerPicker, viewModelMinuteGet, viewModelHourGet, false, viewModelTimerCallbackGetOnTimeChangedListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.evvitia.binding_version.daily_log.dialog.time_dialog.DailyTimeDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.actionOk();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.evvitia.binding_version.daily_log.dialog.time_dialog.DailyTimeDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hour
        flag 1 (0x2L): viewModel.minute
        flag 2 (0x4L): viewModel.text
        flag 3 (0x8L): viewModel.showError
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.timerCallback
        flag 6 (0x40L): null
    flag mapping end*/
}
