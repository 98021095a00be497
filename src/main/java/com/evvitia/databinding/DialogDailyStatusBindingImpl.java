/*
 * Binds the daily-status dialog layout to a DailyStatusDialogViewModel. The view model's
 * configuration object drives the RecyclerView, and the two text views send their clicks to the
 * view model. Setting the view model, or a change on it or on its configuration, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes those bits under the lock, clears
 * them and updates only the views they cover. Click listeners are created once in the constructor
 * and attached only on the pass that follows invalidateAll, which sets bit 0x4.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;
import com.evvitia.generated.callback.OnClickListener;

public class DialogDailyStatusBindingImpl extends DialogDailyStatusBinding implements OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have an id but no binding expression to their slot in the
        // bindings array: the title goes to slot 4 and the two guidelines to slots 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 4);
        sViewsWithIds.put(R.id.guidelineStart, 5);
        sViewsWithIds.put(R.id.guidelineEnd, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public DialogDailyStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 7-slot array. Slot 0 is the root
        // layout, slots 1 to 3 are the bound views, and slots 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogDailyStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding watches: the configuration in slot
        // 0 and the view model in slot 1, matching the cases in onFieldChange. The cast order must
        // match the parameter order of the superclass constructor.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views, so the views carry no
        // leftover tag.
        this.mboundView0.setTag(null);
        this.recyclerViewStatus.setTag(null);
        this.textViewCancel.setTag(null);
        this.textViewOk.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Makes the first binding pass configure the RecyclerView and attach both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 falls inside every mask checked in
                // executeBindings, so this one bit forces a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still has to be brought up to date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the variable id of viewModel, the same id passed to notifyPropertyChanged below.
        // Any other id leaves the binding unchanged and returns false.
        if (26 == variableId) {
            setViewModel((com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatusDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatusDialogViewModel ViewModel) {
        // Moves observation in slot 1 to the new object, so later changes on it reach
        // onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x7, so the next pass re-reads configuration from the new
            // view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateRegistration. An unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfiguration((com.evvitia.binding_version.RecyclerConfiguration) object, fieldId);
            case 1 :
                return onChangeViewModel((com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatusDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfiguration(com.evvitia.binding_version.RecyclerConfiguration ViewModelConfiguration, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other property id returns false and triggers
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatusDialogViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives while the views are
        // being updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatusDialogViewModel viewModel = mViewModel;
        com.evvitia.binding_version.RecyclerConfiguration viewModelConfiguration = null;
        // Mask 0x7 covers all three bits, so any change re-reads the configuration. It stays null
        // when there is no view model.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.configuration
                viewModelConfiguration = viewModel.configuration;
            }


            // Re-registers slot 0 on every pass through this branch. Replacing the view model
            // therefore moves observation to the new configuration, or to null.
            updateRegistration(0, viewModelConfiguration);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when the view model or its configuration is absent.
            com.evvitia.binding_version.BindingAdapters.configureRecyclerView(this.recyclerViewStatus, viewModelConfiguration);
        }
        // Runs only after invalidateAll. The listeners read mViewModel at click time, so changing
        // the view model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.textViewCancel.setOnClickListener(mCallback2);
            this.textViewOk.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the OnClickListener in the constructor. Any other value
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatusDialogViewModel viewModel = mViewModel;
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
                com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatusDialogViewModel viewModel = mViewModel;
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
        flag 0 (0x1L): viewModel.configuration
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
