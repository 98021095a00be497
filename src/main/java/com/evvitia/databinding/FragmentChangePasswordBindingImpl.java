/*
 * Keeps a ChangePasswordFragmentVM and the change-password views in step in both directions:
 * observable fields of the model drive field texts, error texts, visibilities and the save button,
 * while text watchers copy user edits back into the model. Every observed object has a slot (0 to
 * 7), and a change marks one bit of mDirtyFlags: 0x1 to 0x80, plus 0x100 for a full rebind.
 * requestRebind then leads to executeBindings, which takes and clears the flags, re-reads and
 * re-registers only the fields whose bits are set, and writes only the matching views. Bits 0x200
 * to 0x1000 exist only inside executeBindings to record which branch of the save-enabled check
 * applies. Button clicks come back through _internalCallbackOnClick by source id.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvitia.BR;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.BindingConversions;
import com.evvitia.binding_version.profile.ChangePasswordFragmentVM;
import com.evvitia.generated.callback.OnClickListener;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding implements OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view the constructor casts is found through binding tags, with no extra
     * id-only views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Created in the constructor with source id 2 and attached to forgotPasswordBtn.
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    /**
     * Created in the constructor with source id 1 and attached to saveBtn.
     */
    @Nullable
    private final View.OnClickListener mCallback9;
    // listeners
    private OnClickListenerImpl mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener;
    /**
     * Runs on each text change of confPassField. Setting the ObservableField fires its observer
     * (slot 5, bit 0x20), which schedules a rebind that writes the same text back.
     * TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, which ends
     * the loop.
     */
    private InverseBindingListener confPassFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the field text back to viewModel.confirmPass
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confPassField);
            // viewModel
            ChangePasswordFragmentVM viewModel = mViewModel;
            // viewModel.confirmPass
            ObservableField<String> viewModelConfirmPass = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelConfirmPass = viewModel.confirmPass;

                boolean viewModelConfirmPassJavaLangObjectNull = false;
                viewModelConfirmPassJavaLangObjectNull = (viewModelConfirmPass) != (null);
                if (viewModelConfirmPassJavaLangObjectNull) {

                    viewModelConfirmPass.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the confirm field, for newPass (slot 4, bit 0x10); nothing is stored
     * while no view model is set.
     */
    private InverseBindingListener newPassFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the field text back to viewModel.newPass
            String callbackArg_0 = TextViewBindingAdapter.getTextString(newPassField);
            // viewModel
            ChangePasswordFragmentVM viewModel = mViewModel;
            // viewModel.newPass
            ObservableField<String> viewModelNewPass = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNewPass = viewModel.newPass;

                boolean viewModelNewPassJavaLangObjectNull = false;
                viewModelNewPassJavaLangObjectNull = (viewModelNewPass) != (null);
                if (viewModelNewPassJavaLangObjectNull) {

                    viewModelNewPass.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for oldPass (slot 2, bit 0x4); a null model or a null oldPass field drops
     * the edit silently.
     */
    private InverseBindingListener oldPassFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the field text back to viewModel.oldPass
            String callbackArg_0 = TextViewBindingAdapter.getTextString(oldPassField);
            // viewModel
            ChangePasswordFragmentVM viewModel = mViewModel;
            // viewModel.oldPass
            ObservableField<String> viewModelOldPass = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOldPass = viewModel.oldPass;

                boolean viewModelOldPassJavaLangObjectNull = false;
                viewModelOldPassJavaLangObjectNull = (viewModelOldPass) != (null);
                if (viewModelOldPassJavaLangObjectNull) {

                    viewModelOldPass.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root and fills an array of 12 tagged views (indices 0 to 11), which
     * the private constructor casts by index.
     */
    public FragmentChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 is the number of observable slots (0 to 7) used by updateRegistration and
     * onFieldChange; the array indices must match the layout's binding tags.
     */
    private FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (EditText) bindings[8]
            , (TextInputLayout) bindings[7]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[2]
            , (EditText) bindings[6]
            , (TextInputLayout) bindings[5]
            , (EditText) bindings[4]
            , (TextInputLayout) bindings[3]
            , (ProgressBar) bindings[11]
            , (Button) bindings[9]
            , (Toolbar) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate views, so the tags are free for
        // other use.
        this.confPassField.setTag(null);
        this.confPassLay.setTag(null);
        this.forgotPasswordBtn.setTag(null);
        this.inputLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPassField.setTag(null);
        this.newPassLay.setTag(null);
        this.oldPassField.setTag(null);
        this.oldPassLay.setTag(null);
        this.progressBar.setTag(null);
        this.saveBtn.setTag(null);
        this.toolbar.setTag(null);
        // Ties the root view to this binding, so later lookups on the view find this instance.
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        // Sets the first dirty state and schedules the first executeBindings. The all-ones start
        // value of mDirtyFlags is replaced here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask in executeBindings contains 0x100, so this
                // one bit forces every branch to run, including the one-time listener setup.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending full rebind, counts as pending; there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 64 is the same id this class reports in setViewModel's notifyPropertyChanged. Any other
        // id returns false, telling the caller the variable is not part of this layout.
        if (64 == variableId) {
            setViewModel((ChangePasswordFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangePasswordFragmentVM ViewModel) {
        // Observes the new model as slot 7 and drops the observer on the old one; a null model
        // simply ends observation.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 appears in every field mask (0x181, 0x182, 0x1b4, 0x188, 0x190, 0x1a0, 0x1c0,
            // 0x180), so a new model refreshes every bound value.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the slot given to updateRegistration to its dirty bit: 0 confirmPassError, 1
        // oldPassError, 2 oldPass, 3 newPassError, 4 newPass, 5 confirmPass, 6 isLoading, 7 the
        // model. Returning true asks the base class for a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmPassError((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelOldPassError((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelOldPass((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelNewPassError((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelNewPass((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelConfirmPass((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((ChangePasswordFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassError(ObservableField<String> ViewModelConfirmPassError, int fieldId) {
        // ObservableField and ObservableBoolean report BR._all when set. Any other property id is
        // ignored and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldPassError(ObservableField<String> ViewModelOldPassError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldPass(ObservableField<String> ViewModelOldPass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassError(ObservableField<String> ViewModelNewPassError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPass(ObservableField<String> ViewModelNewPass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPass(ObservableField<String> ViewModelConfirmPass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change of the model marks it dirty; a notification for a single property
     * id of the model is ignored here.
     */
    private boolean onChangeViewModel(ChangePasswordFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a change arriving while views are
        // written sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelIsLoading = null;
        ChangePasswordFragmentVM viewModel = mViewModel;
        String viewModelOldPassErrorGet = null;
        String viewModelConfirmPassGet = null;
        ObservableField<String> viewModelNewPassError = null;
        ObservableField<String> viewModelConfirmPassError = null;
        boolean viewModelIsLoadingGet = false;
        ObservableField<String> viewModelNewPass = null;
        int OldPassJavaLangStringLength = 0;
        String viewModelConfirmPassErrorGet = null;
        ObservableField<String> viewModelOldPassError = null;
        boolean viewModelIsLoadingNot = false;
        ObservableField<String> viewModelOldPass = null;
        OnClickListenerImpl viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = null;
        String viewModelOldPassGet = null;
        boolean oldPassNotEmpty = false;
        boolean newPassNotEmpty = false;
        boolean confirmPassNotEmpty = false;
        boolean saveEnabled = false;
        String viewModelNewPassErrorGet = null;
        int NewPassJavaLangStringLength = 0;
        int ConfirmPassJavaLangStringLength = 0;
        ObservableField<String> viewModelConfirmPass = null;
        String viewModelNewPassGet = null;

        // 0x1ff is any of the eight slot bits or the full-rebind bit; when none is set, the read
        // phase is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 means confirmPassError changed, the model changed, or a full rebind.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPassError
                        viewModelConfirmPassError = viewModel.confirmPassError;
                    }
                    // Called even when the field is null: re-registering slot 0 follows the
                    // model's current object, and null ends observation.
                    updateRegistration(0, viewModelConfirmPassError);


                    if (viewModelConfirmPassError != null) {
                        // read viewModel.confirmPassError.get()
                        viewModelConfirmPassErrorGet = viewModelConfirmPassError.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldPassError
                        viewModelOldPassError = viewModel.oldPassError;
                    }
                    updateRegistration(1, viewModelOldPassError);


                    if (viewModelOldPassError != null) {
                        // read viewModel.oldPassError.get()
                        viewModelOldPassErrorGet = viewModelOldPassError.get();
                    }
            }
            // 0x1b4 is 0x100, 0x80, 0x20, 0x10 or 0x4. Save-enabled depends on all three texts, so
            // a change to any of them re-reads oldPass here.
            if ((dirtyFlags & 0x1b4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldPass
                        viewModelOldPass = viewModel.oldPass;
                    }
                    updateRegistration(2, viewModelOldPass);


                    if (viewModelOldPass != null) {
                        // read viewModel.oldPass.get()
                        viewModelOldPassGet = viewModelOldPass.get();
                    }


                    // read viewModel.oldPass.get().length()
                    OldPassJavaLangStringLength = ((viewModelOldPassGet) != null) ? (viewModelOldPassGet.length()) : (0);


                    // read viewModel.oldPass.get().length() != 0
                    oldPassNotEmpty = OldPassJavaLangStringLength != 0;
                // Chooses the branch of the AND that enables save. 0x1000 means newPass must also
                // be checked; 0x800 means the result is already false. These bits live only in the
                // local copy.
                if((dirtyFlags & 0x1b4L) != 0) {
                    if(oldPassNotEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPassError
                        viewModelNewPassError = viewModel.newPassError;
                    }
                    updateRegistration(3, viewModelNewPassError);


                    if (viewModelNewPassError != null) {
                        // read viewModel.newPassError.get()
                        viewModelNewPassErrorGet = viewModelNewPassError.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPass
                        viewModelNewPass = viewModel.newPass;
                    }
                    updateRegistration(4, viewModelNewPass);


                    if (viewModelNewPass != null) {
                        // read viewModel.newPass.get()
                        viewModelNewPassGet = viewModelNewPass.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPass
                        viewModelConfirmPass = viewModel.confirmPass;
                    }
                    updateRegistration(5, viewModelConfirmPass);


                    if (viewModelConfirmPass != null) {
                        // read viewModel.confirmPass.get()
                        viewModelConfirmPassGet = viewModelConfirmPass.get();
                    }
            }
            // 0x1c0 means isLoading, the model or a full rebind; the negation feeds inputLayout's
            // visibility.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(6, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }


                    // read !viewModel.isLoading.get()
                    viewModelIsLoadingNot = !(viewModelIsLoadingGet);
            }
            // setValue returns null when the model is null, so the toolbar then gets a null
            // navigation listener.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onNavigationIconClicked
                        viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = (((mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x1000L) != 0) {

                // Reached only when oldPass is non-empty. newPass is read again because the 0x190
                // block may not have run: if only oldPass changed (bit 0x4), newPass has not been
                // read yet.
                if (viewModel != null) {
                    // read viewModel.newPass
                    viewModelNewPass = viewModel.newPass;
                }
                updateRegistration(4, viewModelNewPass);


                if (viewModelNewPass != null) {
                    // read viewModel.newPass.get()
                    viewModelNewPassGet = viewModelNewPass.get();
                }


                // read viewModel.newPass.get().length()
                NewPassJavaLangStringLength = ((viewModelNewPassGet) != null) ? (viewModelNewPassGet.length()) : (0);


                // read viewModel.newPass.get().length() != 0
                newPassNotEmpty = NewPassJavaLangStringLength != 0;
        }
        // Folds the first two checks into newPassNotEmpty, meaning oldPass and newPass are both
        // non-empty. 0x400 then asks for the confirmPass check; 0x200 skips it.
        if ((dirtyFlags & 0x1b4L) != 0) {
            // old and new password both non-empty
            newPassNotEmpty = ((oldPassNotEmpty) ? (newPassNotEmpty) : (false));
            if(newPassNotEmpty) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

        // Same reason as the newPass re-read: if only oldPass or newPass changed, confirmPass is
        // read here for the check even though its text view is not rewritten.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmPass
                    viewModelConfirmPass = viewModel.confirmPass;
                }
                updateRegistration(5, viewModelConfirmPass);


                if (viewModelConfirmPass != null) {
                    // read viewModel.confirmPass.get()
                    viewModelConfirmPassGet = viewModelConfirmPass.get();
                }


                // read viewModel.confirmPass.get().length()
                ConfirmPassJavaLangStringLength = ((viewModelConfirmPassGet) != null) ? (viewModelConfirmPassGet.length()) : (0);


                // read viewModel.confirmPass.get().length() != 0
                confirmPassNotEmpty = ConfirmPassJavaLangStringLength != 0;
        }
        // Example: old "a", new "b", confirm "" sets 0x1000 and 0x400, but confirmPassNotEmpty is
        // false, so saveEnabled is false. With old "" the 0x800 and 0x200 branches leave it false
        // without reading the other fields.
        if ((dirtyFlags & 0x1b4L) != 0) {
            // save is enabled only when all three password fields are non-empty
            saveEnabled = ((newPassNotEmpty) ? (confirmPassNotEmpty) : (false));
        }

        // Written only for confirmPass, model or full-rebind changes (0x1a0), not when the value
        // was read just for the save check.
        if ((dirtyFlags & 0x1a0L) != 0) {
            // read viewModel.confirmPass.get()
            TextViewBindingAdapter.setText(this.confPassField, viewModelConfirmPassGet);
        }
        // Only a full rebind sets 0x100, so click listeners and text watchers are attached once
        // rather than on every change. The nulls leave only the inverse listener watching the
        // text.
        if ((dirtyFlags & 0x100L) != 0) {
            this.forgotPasswordBtn.setOnClickListener(mCallback10);
            // read confPassFieldandroidTextAttrChanged
            TextViewBindingAdapter.setTextWatcher(confPassField, null, null, null, confPassFieldandroidTextAttrChanged);
            this.saveBtn.setOnClickListener(mCallback9);
            // read newPassFieldandroidTextAttrChanged
            TextViewBindingAdapter.setTextWatcher(newPassField, null, null, null, newPassFieldandroidTextAttrChanged);
            // read oldPassFieldandroidTextAttrChanged
            TextViewBindingAdapter.setTextWatcher(oldPassField, null, null, null, oldPassFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // read viewModel.confirmPassError
            BindingAdapters.setErrorText(this.confPassLay, viewModelConfirmPassErrorGet);
        }
        // Gives the two views opposite flags: while loading, the progress bar is shown from
        // isLoading and inputLayout follows its negation.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // read BindingConversions.convertBooleanToVisibility(!viewModel.isLoading.get())
            this.inputLayout.setVisibility(BindingConversions.convertBooleanToVisibility(viewModelIsLoadingNot));
            // read BindingConversions.convertBooleanToVisibility(viewModel.isLoading.get())
            this.progressBar.setVisibility(BindingConversions.convertBooleanToVisibility(viewModelIsLoadingGet));
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // read viewModel.newPass.get()
            TextViewBindingAdapter.setText(this.newPassField, viewModelNewPassGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // read viewModel.newPassError
            BindingAdapters.setErrorText(this.newPassLay, viewModelNewPassErrorGet);
        }
        // 0x184 is narrower than 0x1b4: oldPass text is rewritten only when oldPass itself, the
        // model or everything changed.
        if ((dirtyFlags & 0x184L) != 0) {
            // read viewModel.oldPass.get()
            TextViewBindingAdapter.setText(this.oldPassField, viewModelOldPassGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // read viewModel.oldPassError
            BindingAdapters.setErrorText(this.oldPassLay, viewModelOldPassErrorGet);
        }
        // Re-applied whenever any input to the three-way check changed, even if only one field's
        // text moved.
        if ((dirtyFlags & 0x1b4L) != 0) {
            this.saveBtn.setEnabled(saveEnabled);
        }
        // Gets the cached OnClickListenerImpl, or null when there is no model.
        if ((dirtyFlags & 0x180L) != 0) {
            // read viewModel::onNavigationIconClicked
            this.toolbar.setNavigationOnClickListener(((View.OnClickListener)viewModelOnNavigationIconClickedAndroidViewViewOnClickListener));
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel
        ChangePasswordFragmentVM viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;

        // Source ids match the constructor: 2 comes from forgotPasswordBtn and 1 from saveBtn.
        // mViewModel is read at click time, so the current model is called; with no model the
        // click does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.moveToForgotPassword();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.changePassword();
                }
                break;
            }
        }
    }
    // Listeners
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ChangePasswordFragmentVM value;
        /**
         * Returning null for a null model lets executeBindings install no listener instead of one
         * pointing at nothing.
         */
        public OnClickListenerImpl setValue(ChangePasswordFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the toolbar's clicked view to the model held by the last setValue call.
            this.value.onNavigationIconClicked(arg0); 
        }
    }
}
