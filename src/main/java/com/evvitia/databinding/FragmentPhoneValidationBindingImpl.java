/*
 * Binds a phone-code validation screen to PhoneValidationFragmentVM: it shows the phone text,
 * keeps the code field in two-way sync with viewModel.code, switches the code field, resend button
 * and progress bar on isLoading, and passes resend and toolbar navigation clicks to the view
 * model. Changes come in through setViewModel, invalidateAll or the observed fields, and each ORs
 * one bit into mDirtyFlags under a lock before a rebind is requested. executeBindings later takes
 * and clears those bits and updates only the views whose masks overlap them. The constructor ends
 * with invalidateAll so that the first pass also installs the listeners and the icon.
 */
package com.evvitia.databinding;

import android.view.View;

import com.evvitia.R;
import com.evvitia.binding_version.BindingConversions;

/**
 * Also acts as the listener for the resend button's click callback, which is why it implements the
 * callback Listener interface.
 */
public class FragmentPhoneValidationBindingImpl extends FragmentPhoneValidationBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    // include したレイアウトはない
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // バインド式を持たないが ID を持つ View と、bindings 配列内の位置の対応
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Indexes 6 and 7 follow the views with expressions (0 to 5), so all eight slots of the
        // bindings array are filled.
        sViewsWithIds = new android.util.SparseIntArray();
        // DataBinding が管理する View を ID で登録する
        sViewsWithIds.put(R.id.confirm_text, 6);
        sViewsWithIds.put(R.id.code_sent_text, 7);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.Button resendButton;
    // listeners
    private OnClickListenerImpl navigationIconClickListener;
    /**
     * Created once in the constructor with source id 1 and attached on the full bind only.
     */
    private final android.view.View.OnClickListener resendClickListener;
    // codeField の入力内容を viewModel.code に書き戻す
    private androidx.databinding.InverseBindingListener codeFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user edits codeField; the current text is pushed into viewModel.code,
            // which fires onChangeViewModelCode and sets flag 0x8 for the next pass.
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeField);
            com.evvitia.binding_version.sign_up.PhoneValidationFragmentVM viewModel = mViewModel;
            // With no view model or no code field, the typed text is dropped and nothing is
            // written back.
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCode = viewModel.code;
                if (viewModelCode != null) {
                    viewModelCode.set(textString);
                }
            }
        }
    };
    // property
    private long mDirtyFlags;

    /**
     * The 4 passed to super is the number of observed local fields, ids 0 to 3 as used in
     * onFieldChange; bindings slot 0 is the root, 1 toolbar, 2 phoneText, 3 codeField, 4
     * resendButton, 5 progressBar.
     */
    private FragmentPhoneValidationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent,
                root,
                4,
                (com.evvitia.PinEntryEditText) bindings[3],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[2],
                (android.widget.ProgressBar) bindings[5],
                (androidx.appcompat.widget.Toolbar) bindings[1]
        );

        // Temporarily marks everything dirty while fields are wired; invalidateAll below replaces
        // it with 0x10.
        this.mDirtyFlags = -1;

        // Clears each view's tag, which mapBindings read to place the view in the bindings array.
        this.codeField.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resendButton = (android.widget.Button) bindings[4];
        this.resendButton.setTag(null);
        this.phoneText.setTag(null);
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.resendClickListener = new com.evvitia.generated.callback.OnClickListener(this, 1);

        // 初回のバインドを要求する
        invalidateAll();
    }

    public FragmentPhoneValidationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Finds the 8 views in the layout, using sViewsWithIds for the two that are found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone overlaps every mask used in executeBindings
            // (0x15, 0x16, 0x1c, 0x14, 0x10), so one full pass refreshes everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any change until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 64 は viewModel 変数の ID
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.sign_up.PhoneValidationFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.evvitia.binding_version.sign_up.PhoneValidationFragmentVM ViewModel) {
        // Observes the view model itself as local field 2, so its own change notifications reach
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Flag 0x4 alone rebinds phone, isLoading, code and the navigation listener, because it is
        // in masks 0x15, 0x16, 0x1c and 0x14.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    // Layout に設定した ObservableField/ObservableBoolean 型の field や ViewModel の値が変わったときに呼び出される
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((com.evvitia.binding_version.sign_up.PhoneValidationFragmentVM) object, fieldId);
            case 3:
                return onChangeViewModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    // onFieldChange の中でこの method が呼び出される
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // Only fieldId 0 marks the flag; the same pattern holds in the three handlers below, and
        // any other id returns false, so no rebind follows.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    // onFieldChange の中でこの method が呼び出される
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    // onFieldChange の中でこの method が呼び出される
    private boolean onChangeViewModel(com.evvitia.binding_version.sign_up.PhoneValidationFragmentVM ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    // onFieldChange の中でこの method が呼び出される
    private boolean onChangeViewModelCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Example: if only phone changed (0x1), only mask 0x15 matches, so phoneText is set while
     * visibility, code text and listeners are left alone.
     */
    @Override
    protected void executeBindings() {
        // ローカル変数だけで作業ができるようにフラグを取り出してリセットする
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses a single view model even if setViewModel runs
        // meanwhile.
        com.evvitia.binding_version.sign_up.PhoneValidationFragmentVM viewModel = mViewModel;
        // isLoading の否定
        boolean booleanViewModelIsLoadingInverse = false;
        // isLoading の値
        boolean viewModelIsLoading = false;
        // phone の内容
        java.lang.String viewModelPhoneGet = null;
        // code の内容
        java.lang.String viewModelCodeGet = null;
        // listener
        android.view.View.OnClickListener viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = null;

        // 変更のあったフラグに応じて ViewModel の値を取り出し、監視を登録する
        if ((dirtyFlags & 0x1fL) != 0) {
            // Observation of the phone field is moved to the view model's current field, or
            // dropped when the view model is null, leaving the text null.
            if ((dirtyFlags & 0x15L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
                if (viewModel != null) {
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(0, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                androidx.databinding.ObservableBoolean viewModelIsLoadingField = null;
                if (viewModel != null) {
                    viewModelIsLoadingField = viewModel.isLoading;
                }
                updateRegistration(1, viewModelIsLoadingField);
                if (viewModelIsLoadingField != null) {
                    viewModelIsLoading = viewModelIsLoadingField.get();
                }
                // Computed even when the view model is null, so a missing model shows the code
                // field and resend button and hides progress.
                booleanViewModelIsLoadingInverse = !viewModelIsLoading;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
                if (viewModel != null) {
                    viewModelCode = viewModel.code;
                }
                updateRegistration(3, viewModelCode);
                if (viewModelCode != null) {
                    viewModelCodeGet = viewModelCode.get();
                }
            }
            // Runs only when the view model or everything changed; a null view model leaves the
            // listener variable null, which clears the toolbar's click handler below.
            if ((dirtyFlags & 0x14L) != 0) {
                if (viewModel != null) {
                    // listener のインスタンスは使い回す
                    if (navigationIconClickListener == null) {
                        navigationIconClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = navigationIconClickListener.setValue(viewModel);
                }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // 読み込み中はコード入力欄と再送ボタンを隠し、プログレスを表示する
            this.codeField.setVisibility(BindingConversions.convertBooleanToVisibility(booleanViewModelIsLoadingInverse));
            this.resendButton.setVisibility(BindingConversions.convertBooleanToVisibility(booleanViewModelIsLoadingInverse));
            this.progressBar.setVisibility(BindingConversions.convertBooleanToVisibility(viewModelIsLoading));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // 0x1c covers code, view model and full-bind changes, so text written back by the
            // inverse listener also comes back through here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeField, viewModelCodeGet);
        }
        // Only set on the full bind from invalidateAll, since these do not depend on any view
        // model value.
        if ((dirtyFlags & 0x10L) != 0) {
            // 入力の変化を viewModel.code に書き戻すためのリスナーを設定する
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, codeFieldandroidTextAttrChanged);

            this.resendButton.setOnClickListener(this.resendClickListener);
            
            this.toolbar.setNavigationIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.toolbar.getContext(), R.drawable.ic_arrow_back));
        }
        // Example: a new view model (0x4) matches 0x15, so the phone text is refreshed from its
        // phone field.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Receives the reused OnClickListenerImpl, or null when there is no view model.
            this.toolbar.setNavigationOnClickListener(viewModelOnNavigationIconClickedAndroidViewViewOnClickListener);
        }
    }

    // listeners
    // 再送ボタンのクリック時に呼ばれる
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not checked; the only callback created here uses id 1, the resend button.
        com.evvitia.binding_version.sign_up.PhoneValidationFragmentVM viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.resendCode();
        }
    }

    // listeners
    // ナビゲーションアイコンのクリックを ViewModel に渡す
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        // ViewModel を受け取るための変数
        private com.evvitia.binding_version.sign_up.PhoneValidationFragmentVM value;

        // ViewModel を受け取り、null でなければ自身を返す。
        public OnClickListenerImpl setValue(com.evvitia.binding_version.sign_up.PhoneValidationFragmentVM value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setNavigationOnClickListener.
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Only reached after setValue returned this, which needs a non-null value.
            this.value.onNavigationIconClicked(arg0);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.code
        flag 4 (0x10L): null
    flag mapping end*/
}
