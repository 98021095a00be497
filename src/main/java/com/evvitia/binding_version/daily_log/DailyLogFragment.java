/*
 * Daily-log screen fragment: it supplies the layout id and the binding variable id, and builds its
 * view model with itself, leaving the binding work to BaseFragment.
 */
package com.evvitia.binding_version.daily_log;

import android.os.Bundle;

import com.evvitia.BR;
import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.databinding.FragmentDailyLogBinding;

public class DailyLogFragment extends BaseFragment<FragmentDailyLogBinding, DailyLogFragmentVM> {

    /**
     * The arguments Bundle is empty, so no values reach the fragment this way.
     */
    public static DailyLogFragment newInstance() {
        Bundle args = new Bundle();
        DailyLogFragment myFragment = new DailyLogFragment();
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    protected DailyLogFragmentVM onCreateViewModel(FragmentDailyLogBinding mBinding) {
        return new DailyLogFragmentVM(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_log;
    }

    @Override
    public int getVariable() {
        return BR.viewModel;
    }

}
