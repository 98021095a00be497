/*
 * Connects the help screen's layout to a HelpFragmentVM through click listeners only, with no
 * displayed values. Seven listeners, one per clickable view, each report to
 * _internalCallbackOnClick with their own source id; that method reads the current view model and
 * calls the matching method. Dirty flags guarded by this object's lock record what changed:
 * invalidateAll and setViewModel set bits and request a rebind, and executeBindings later takes
 * and clears them. The listeners are wired only when the full-refresh bit is set.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;
import com.evvitia.generated.callback.OnClickListener;

/**
 * Binds a HelpFragmentVM: the toolbar's navigation icon goes to onNavigationIconClicked, and the
 * six rows (binding_1..6) to openWebSite, aboutRalsatra, writeToSupport, showPrivacyPolicy,
 * showTermsOfUse and openDeveloperSettings.
 */
public class FragmentHelpBindingImpl extends FragmentHelpBinding implements OnClickListener.Listener {

    /**
     * Stays null because no included layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by its id and stored in slot 7, which the constructor passes to the
        // superclass as its toolbar field.
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the view tree into an 8-element array: slots 0 to 6 hold the root and the
     * six text rows, and slot 7 holds the toolbar.
     */
    public FragmentHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each listener carries its source id, and these ids must match the switch cases in
        // _internalCallbackOnClick; 7 belongs to the toolbar's navigation icon.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        // Sets the full-refresh bit so that the first executeBindings attaches all seven
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending viewModel bit instead of adding to it; that
                // costs nothing, because executeBindings never reads the view model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the field starts
            // with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is accepted; any other id returns false, telling the caller that
        // this layout has no such variable.
        if (26 == variableId) {
            setViewModel((com.evvitia.binding_version.profile.HelpFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.profile.HelpFragmentVM ViewModel) {
        // The field is written before the lock is taken, and clicks read it directly, so a new
        // view model takes effect at once, even before the rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This bit triggers no view updates in executeBindings; it only keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change made during the pass sets new
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        // The listeners call the view model current at click time, so they are set once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.toolbar.setNavigationOnClickListener(mCallback7);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click before setViewModel, or after it was set to null, does nothing.
        com.evvitia.binding_version.profile.HelpFragmentVM viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // A source id outside 1 to 7 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                viewModel.openWebSite();
                break;
            }
            case 2: {
                viewModel.aboutRalsatra();
                break;
            }
            case 3: {
                viewModel.writeToSupport();
                break;
            }
            case 4: {
                viewModel.showPrivacyPolicy();
                break;
            }
            case 5: {
                viewModel.showTermsOfUse();
                break;
            }
            case 6: {
                viewModel.openDeveloperSettings();
                break;
            }
            case 7: {
                // Only the navigation icon passes the clicked view on; the six row handlers take
                // no argument.
                viewModel.onNavigationIconClicked(callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
