/*
 * Hosts the phone confirmation screen as a data-bound fragment backed by
 * PhoneValidationFragmentVM. The newInstance method stores the phone number under the view model's
 * own key. The view model's constructor reads it back from the arguments to fill its phone field.
 */
package com.evvitia.binding_version.sign_up;

import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.databinding.FragmentPhoneValidationBinding;

public class PhoneValidationFragment extends BaseFragment<FragmentPhoneValidationBinding,
        PhoneValidationFragmentVM> {

    public static PhoneValidationFragment newInstance(String phone) {
        PhoneValidationFragment fragment = new PhoneValidationFragment();
        Bundle args = new Bundle();
        args.putString(PhoneValidationFragmentVM.PHONE_KEY, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PhoneValidationFragmentVM onCreateViewModel(FragmentPhoneValidationBinding binding) {
        // The view model reads the arguments as soon as it is constructed, so they must already be
        // set, which newInstance does.
        return new PhoneValidationFragmentVM(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_validation;
    }

    @Override
    public int getVariable() {
        return 64;
    }
}
