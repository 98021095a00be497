/*
 * Binds the order-detail screen to an OrderDetailFragmentVM: the toolbar title, menu and
 * navigation clicks, a WebView loaded from the view model's report, and two included layouts for
 * the loading and error states. Observable fields of the view model report changes through
 * onFieldChange, which sets one bit each in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits and updates only the views whose bit groups are set. The bit
 * meanings are listed in the flag mapping at the end, and bit 0x80 is set only by invalidateAll.
 * The two included bindings are invalidated, given the lifecycle owner and executed along with
 * this one.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public class FragmentOrderDetailBindingImpl extends FragmentOrderDetailBinding  {

    /**
     * Describes the included layouts for mapBindings: the binding array holds 5 entries, and both
     * includes sit under the root view at index 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 5 slots are the root, the toolbar, the WebView and the two included bindings
        // (indices 0 to 4, as cast in the private constructor).
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The loading layout fills slot 3 and the error layout fills slot 4. The constructor casts
        // those slots to LoadingStateLayoutBinding and ErrorStateLayoutBinding.
        sIncludes.setIncludes(0, 
            new String[] {"loading_state_layout", "error_state_layout"},
            new int[] {3, 4},
            new int[] {R.layout.loading_state_layout,
                R.layout.error_state_layout});
        // No extra views are looked up by id; every bound view is found through the include table
        // and the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Binding for the included loading layout. Its visibility tracks viewModel.isPageLoading.
     */
    @NonNull
    private final com.evvitia.databinding.LoadingStateLayoutBinding mboundView01;
    /**
     * Binding for the included error layout. Its visibility tracks viewModel.isError, and its
     * message is set only on a full invalidation.
     */
    @NonNull
    private final com.evvitia.databinding.ErrorStateLayoutBinding mboundView02;
    // variables
    @Nullable
    private OnMenuItemClickListenerImpl mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener;
    /**
     * This listener and the menu listener above are created once, the first time a non-null view
     * model is bound. Later binds reuse them and only point them at the current view model.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener;

    public FragmentOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the 5-slot array described by
        // sIncludes, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed here is the number of observable local fields. It matches cases 0 to 6 in
        // onFieldChange and the ids given to updateRegistration.
        super(bindingComponent, root, 7
            , (android.webkit.WebView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so they do not keep
        // binding-specific tags.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.evvitia.databinding.LoadingStateLayoutBinding) bindings[3];
        // Registering the included bindings as contained ties them to this binding, so they rebind
        // and follow the lifecycle together with it.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.evvitia.databinding.ErrorStateLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView02);
        this.pdfView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x80 and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 7, yet this is enough for a full refresh: every mask tested in
                // executeBindings (0x91, 0x92, 0xf4, 0x90, 0x98, 0x80) contains 0x80.
                mDirtyFlags = 0x80L;
        }
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means an executeBindings pass has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings can have work queued of their own even when this binding's flags
        // are clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 64 is the only variable id this layout accepts. Any other id leaves the binding
        // untouched and returns false.
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.history.OrderDetailFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.history.OrderDetailFragmentVM ViewModel) {
        // Watches the new view model as local field 4, so a whole-object change on it later goes
        // through onChangeViewModel. Passing null drops the watch on the previous view model.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every field-dependent mask, so replacing the view model re-reads
            // all its fields on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given in updateRegistration. The matching handler marks the bit
        // listed in the flag mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelServiceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReport((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsPageLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((com.evvitia.binding_version.history.OrderDetailFragmentVM) object, fieldId);
            case 5 :
                return onChangeViewModelLoadWebView((androidx.databinding.ObservableField<com.evvitia.binding_version.history.RalsatraWebViewClientCallback>) object, fieldId);
            case 6 :
                return onChangeViewModelWebChromeClient((androidx.databinding.ObservableField<com.evvitia.api.web.RalsatraWebChromeClient>) object, fieldId);
        }
        // Unknown local ids return false, which means they request no rebind.
        return false;
    }
    private boolean onChangeViewModelIsError(androidx.databinding.ObservableBoolean ViewModelIsError, int fieldId) {
        // Only fieldId 0, a change notified for the whole observable, marks the bit. For example,
        // isError.set(true) sets 0x1, and the next pass updates the error layout's visibility
        // through mask 0x91. Each handler below follows the same pattern, with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceName(androidx.databinding.ObservableField<java.lang.String> ViewModelServiceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReport(androidx.databinding.ObservableField<java.lang.String> ViewModelReport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPageLoading(androidx.databinding.ObservableBoolean ViewModelIsPageLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evvitia.binding_version.history.OrderDetailFragmentVM ViewModel, int fieldId) {
        // A whole-object change on the view model sets 0x10, which re-reads every field the same
        // way setViewModel does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadWebView(androidx.databinding.ObservableField<com.evvitia.binding_version.history.RalsatraWebViewClientCallback> ViewModelLoadWebView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebChromeClient(androidx.databinding.ObservableField<com.evvitia.api.web.RalsatraWebChromeClient> ViewModelWebChromeClient, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock. A change that arrives during this pass
        // then sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelServiceName_Get = null;
        boolean viewModelIsError_Get = false;
        androidx.databinding.ObservableField<com.evvitia.api.web.RalsatraWebChromeClient> viewModelWebChromeClient = null;
        com.evvitia.api.web.RalsatraWebChromeClient viewModelWebChromeClient_Get = null;
        boolean viewModelIsPageLoading_Get = false;
        boolean viewModelIsPageLoadingConvertBooleanToVisibilityViewVISIBLEViewGONE = false;
        java.lang.String viewModelReport_Get = null;
        OnMenuItemClickListenerImpl viewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener = null;
        androidx.databinding.ObservableField<com.evvitia.binding_version.history.RalsatraWebViewClientCallback> viewModelLoadWebView = null;
        com.evvitia.binding_version.history.RalsatraWebViewClientCallback viewModelLoadWebView_Get = null;
        androidx.databinding.ObservableBoolean viewModelIsError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelServiceName = null;
        androidx.databinding.ObservableBoolean viewModelIsPageLoading = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReport = null;
        OnClickListenerImpl viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = null;
        boolean localVarviewModelNonNull = false;
        com.evvitia.binding_version.history.OrderDetailFragmentVM viewModel = mViewModel;

        // 0xff covers all eight bits in use. When none is set, no view-model field is read here.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91 is bit 7, the view model (0x10) or isError (0x1). If viewModel is null, the
            // registration is cleared and the value stays false.
            if ((dirtyFlags & 0x91L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isError
                            viewModelIsError = viewModel.isError;
                        }
                        // Registering again on each pass moves the observer to whichever isError
                        // object the current view model holds.
                        updateRegistration(0, viewModelIsError);


                        if (viewModelIsError != null) {
                            // read viewModel.isError.get()
                            viewModelIsError_Get = viewModelIsError.get();
                        }
            }
            // 0x92 combines bits 7 and 4 with serviceName (0x2). A null view model or field leaves
            // the title value null.
            if ((dirtyFlags & 0x92L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.serviceName
                            viewModelServiceName = viewModel.serviceName;
                        }
                        updateRegistration(1, viewModelServiceName);


                        if (viewModelServiceName != null) {
                            // read viewModel.serviceName.get()
                            viewModelServiceName_Get = viewModelServiceName.get();
                        }
            }
            // 0xf4 is bits 7 and 4 plus report (0x4), loadWebView (0x20) and webChromeClient
            // (0x40). All three are read together because setLinkInWebView takes them as one call,
            // so a change in any one of them re-sends all three.
            if ((dirtyFlags & 0xf4L) != 0) {


                // read viewModel != null
                localVarviewModelNonNull = (viewModel) != (null);
                // read viewModel != null ? viewModel.report : null
                viewModelReport = ((localVarviewModelNonNull) ? (viewModel.report) : (null));
                // read viewModel != null ? viewModel.loadWebView : null
                viewModelLoadWebView = ((localVarviewModelNonNull) ? (viewModel.loadWebView) : (null));
                // read viewModel != null ? viewModel.webChromeClient : null
                viewModelWebChromeClient = ((localVarviewModelNonNull) ? (viewModel.webChromeClient) : (null));
                updateRegistration(2, viewModelReport);
                updateRegistration(5, viewModelLoadWebView);
                updateRegistration(6, viewModelWebChromeClient);


                if (viewModelReport != null) {
                    // read viewModel.report.get()
                    viewModelReport_Get = viewModelReport.get();
                }
                if (viewModelLoadWebView != null) {
                    // read viewModel.loadWebView.get()
                    viewModelLoadWebView_Get = viewModelLoadWebView.get();
                }
                if (viewModelWebChromeClient != null) {
                    // read viewModel.webChromeClient.get()
                    viewModelWebChromeClient_Get = viewModelWebChromeClient.get();
                }
            }
            // 0x90 is bit 7 or a new view model. Without a view model both listener variables stay
            // null, so the toolbar listeners are cleared further down.
            if ((dirtyFlags & 0x90L) != 0) {



                        if (viewModel != null) {
                            if (mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener == null) {
                                mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener = new OnMenuItemClickListenerImpl();
                            }
                            // setValue returns the listener itself for a non-null view model, so
                            // the cached instance is re-aimed at the current view model instead of
                            // being replaced.
                            viewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener = mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener.setValue(viewModel);
                        }

                        if (viewModel != null) {
                            if (mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener == null) {
                                mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener.setValue(viewModel);
                        }
            }
            // 0x98 combines bits 7 and 4 with isPageLoading (0x8). The loading flag and its
            // negation are both derived here.
            if ((dirtyFlags & 0x98L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isPageLoading
                            viewModelIsPageLoading = viewModel.isPageLoading;
                        }
                        updateRegistration(3, viewModelIsPageLoading);


                        if (viewModelIsPageLoading != null) {
                            // read viewModel.isPageLoading.get()
                            viewModelIsPageLoading_Get = viewModelIsPageLoading.get();
                        }


                // read !viewModel.isPageLoading.get()
                viewModelIsPageLoadingConvertBooleanToVisibilityViewVISIBLEViewGONE = !viewModelIsPageLoading_Get;
            }
        }

        // View updates happen after all reads, each behind the same mask that guarded its read.
        // This way a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x98L) != 0) {

            this.mboundView01.setVisible(viewModelIsPageLoading_Get);
            this.pdfView.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelIsPageLoadingConvertBooleanToVisibilityViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mboundView02.setVisible(viewModelIsError_Get);
        }
        // Bit 0x80 is set only by invalidateAll. So the error label and the toolbar menu are
        // applied on the first pass and on later full invalidations, not on view-model changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView02.setError(getRoot().getResources().getString(R.string.report_load_error_label));
            com.evvitia.binding_version.BindingAdapters.setMenu(this.toolbar, 4);
        }
        if ((dirtyFlags & 0xf4L) != 0) {

            // All three values may be null when the view model or its fields are null. They are
            // passed to the adapter as they are.
            com.evvitia.binding_version.BindingAdapters.setLinkInWebView(this.pdfView, viewModelReport_Get, viewModelLoadWebView_Get, viewModelWebChromeClient_Get);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            this.toolbar.setTitle(viewModelServiceName_Get);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // A null listener here, when there is no view model, removes any listener set by an
            // earlier pass.
            this.toolbar.setOnMenuItemClickListener(viewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener);
            this.toolbar.setNavigationOnClickListener(viewModelOnNavigationIconClickedAndroidViewViewOnClickListener);
        }
        // The included bindings run after their variables were set above, so their views reflect
        // this pass at once.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model that clicks are forwarded to. It is set by setValue on each pass that has a
         * view model.
         */
        private com.evvitia.binding_version.history.OrderDetailFragmentVM value;
        public OnClickListenerImpl setValue(com.evvitia.binding_version.history.OrderDetailFragmentVM value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no listener rather than
            // one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Hands the clicked view to the view model's onNavigationIconClicked.
            this.value.onNavigationIconClicked(arg0); 
        }
    }
    public static class OnMenuItemClickListenerImpl implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener{
        /**
         * View model that menu-item clicks are forwarded to, replaced on each bind that has a view
         * model.
         */
        private com.evvitia.binding_version.history.OrderDetailFragmentVM value;
        public OnMenuItemClickListenerImpl setValue(com.evvitia.binding_version.history.OrderDetailFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onMenuItemClick(android.view.MenuItem arg0) { 
            // The view model's return value is passed back to the Toolbar, which uses it to report
            // whether the click was handled.
            return  this.value.onMenuItemClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isError
        flag 1 (0x2L): viewModel.serviceName
        flag 2 (0x4L): viewModel.report
        flag 3 (0x8L): viewModel.isPageLoading
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.loadWebView
        flag 6 (0x40L): viewModel.webChromeClient
        flag 7 (0x80L): null
    flag mapping end*/
}
