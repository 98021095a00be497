/*
 * Runs the change-password screen. The fragment gives the base class its layout and a fixed
 * integer. It builds a ChangePasswordFragmentVM that gets this fragment and holds all input and
 * request logic.
 */
package com.evvitia.binding_version.profile;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.databinding.FragmentChangePasswordBinding;

public class ChangePasswordFragment extends BaseFragment<FragmentChangePasswordBinding, ChangePasswordFragmentVM> {

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    protected ChangePasswordFragmentVM onCreateViewModel(FragmentChangePasswordBinding binding) {
        return new ChangePasswordFragmentVM(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    public int getVariable() {
        return 64;
    }

}
