/*
 * Keeps the item_daily_log row in step with its DailyInfo model and click listener through a bit
 * mask of pending changes. Each setter stores its value, sets a dirty bit and requests a rebind;
 * executeBindings later takes and clears the mask under the object lock and rewrites only the
 * views whose inputs changed. Model updates copy the formatted time and status into the two text
 * inputs, choose dark or light grey text from the enable flag, and show or hide the edit and
 * delete icons by that same flag. Icon clicks pass through numbered OnClickListener wrappers into
 * _internalCallbackOnClick, which reads the current model and listener at click time.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public class ItemDailyLogBindingImpl extends ItemDailyLogBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no bound expression, each mapped to a fixed slot from 5 to 8 in
     * the array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_center, 5);
        sViewsWithIds.put(R.id.buttonLogSave, 6);
        sViewsWithIds.put(R.id.progressBarDelete, 7);
        sViewsWithIds.put(R.id.progressBarEdit, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback3 reports source id 1 and goes on the delete icon, while mCallback4 reports id 2
     * and goes on the edit icon; _internalCallbackOnClick tells the two apart by that id.
     */
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDailyLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 is the root, 1 to 4 are the views with bound expressions (delete
        // icon, status, date, edit icon), and 5 to 8 are the id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemDailyLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        // Clearing the tags removes the marker tags that mapBindings used to locate these views.
        this.imageViewDelete.setTag(null);
        this.imageViewEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputEditTextDate.setTag(null);
        this.textInputEditTextStatus.setTag(null);
        // Tags the root with this binding, so a later bind or getBinding on the same view returns
        // this instance rather than building another.
        setRootTag(root);
        // listeners
        mCallback3 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.evvitia.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind, so the listeners are attached and the views filled even
        // if no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full rebind, because executeBindings tests it in both the
                // listener step (mask 0x4) and the model step (mask 0x5). It replaces the mask
                // rather than OR-ing into it, which discards the all-ones starting value.
                mDirtyFlags = 0x4L;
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
        // The id matched here is the one setDailyInfo reports through notifyPropertyChanged, and
        // the next branch matches setClicker's id. Any other id returns false and changes nothing,
        // and a value of the wrong type fails the cast.
        if (6 == variableId) {
            setDailyInfo((com.evvitia.binding_version.daily_log.model.DailyInfo) variable);
        }
        else if (3 == variableId) {
            setClicker((com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDailyInfo(@Nullable com.evvitia.binding_version.daily_log.model.DailyInfo DailyInfo) {
        this.mDailyInfo = DailyInfo;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x5 but not 0x4, so it reruns the text, colour, visibility
            // and picker updates without reattaching listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies any property observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setClicker(@Nullable com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener Clicker) {
        this.mClicker = Clicker;
        synchronized(this) {
            // Bit 0x2 is outside both masks tested in executeBindings, so no view is rewritten;
            // the new listener still takes effect because _internalCallbackOnClick reads mClicker
            // when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it under the same lock the setters use, so a bit set while the
        // views are being updated stays pending for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dailyInfoStatus = null;
        java.lang.String dailyInfoFormattedTime = null;
        boolean dailyInfoEnable = false;
        com.evvitia.binding_version.daily_log.model.DailyInfo dailyInfo = mDailyInfo;
        int textInputEditTextStatusAndroidColorDarkGreyTextInputEditTextStatusAndroidColorLightGrey = 0;
        com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener clicker = mClicker;
        int textInputEditTextDateAndroidColorDarkGreyTextInputEditTextDateAndroidColorLightGrey = 0;

        // Example: after only setDailyInfo, dirtyFlags is 0x1, and 0x1 & 0x5 is nonzero, so this
        // block runs; after invalidateAll it is 0x4, which also passes.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null model leaves enable false and both strings null, so the inputs are
                // cleared and given light_grey text, and the icons get the visibility for false;
                // enable true instead gives dark_grey text.
                if (dailyInfo != null) {
                    // read dailyInfo.enable
                    dailyInfoEnable = dailyInfo.isEnable();
                    // read dailyInfo.formattedTime
                    dailyInfoFormattedTime = dailyInfo.getFormattedTime();
                    // read dailyInfo.status
                    dailyInfoStatus = dailyInfo.getStatus();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(dailyInfoEnable) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                }
            }

                // read textInputEditTextStatus.android.color.dark_grey : textInputEditTextStatus.android.color.light_grey
                textInputEditTextStatusAndroidColorDarkGreyTextInputEditTextStatusAndroidColorLightGrey = dailyInfoEnable ? getColorFromResource(textInputEditTextStatus, R.color.dark_grey) : getColorFromResource(textInputEditTextStatus, R.color.light_grey);
                // read textInputEditTextDate.android.color.dark_grey : textInputEditTextDate.android.color.light_grey
                textInputEditTextDateAndroidColorDarkGreyTextInputEditTextDateAndroidColorLightGrey = dailyInfoEnable ? getColorFromResource(textInputEditTextDate, R.color.dark_grey) : getColorFromResource(textInputEditTextDate, R.color.light_grey);
        }
        // Listeners are attached only on a full rebind, because they forward to
        // _internalCallbackOnClick and so need no reattaching when the model or listener changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageViewDelete.setOnClickListener(mCallback3);
            this.imageViewEdit.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both icons follow the enable flag, which BindingConversions turns into a visibility
            // value.
            this.imageViewDelete.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(dailyInfoEnable));
            this.imageViewEdit.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(dailyInfoEnable));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextDate, dailyInfoFormattedTime);
            this.textInputEditTextDate.setTextColor(textInputEditTextDateAndroidColorDarkGreyTextInputEditTextDateAndroidColorLightGrey);
            // setTimerPicker receives the same enable flag for both inputs, so the status field is
            // handled by the same adapter as the date field.
            com.evvitia.binding_version.BindingAdapters.setTimerPicker(this.textInputEditTextDate, dailyInfoEnable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextStatus, dailyInfoStatus);
            this.textInputEditTextStatus.setTextColor(textInputEditTextStatusAndroidColorDarkGreyTextInputEditTextStatusAndroidColorLightGrey);
            com.evvitia.binding_version.BindingAdapters.setTimerPicker(this.textInputEditTextStatus, dailyInfoEnable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Both cases hand the clicked view and the current model to one listener, which tells
            // delete from edit by the view argument.
            case 1: {
                // localize variables for thread safety
                com.evvitia.binding_version.daily_log.model.DailyInfo dailyInfo = mDailyInfo;
                com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener clicker = mClicker;

                // A null listener makes the click do nothing, and the model passed on may itself
                // be null.
                if (clicker != null) {
                    // callback execute
                    clicker.onItemViewClick(callbackArg_0, dailyInfo);
                }
               break;
            }
            case 2: {
                // localize variables for thread safety
                com.evvitia.binding_version.daily_log.model.DailyInfo dailyInfo = mDailyInfo;
                com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener clicker = mClicker;

                if (clicker != null) {
                    // callback execute
                    clicker.onItemViewClick(callbackArg_0, dailyInfo);
                }
                break;
            }
        }
    }
}
