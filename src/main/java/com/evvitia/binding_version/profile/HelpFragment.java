/*
 * Hosts the help screen. newInstance packs a deep-link action and a back-to-More flag into the
 * arguments bundle. onCreateViewModel passes the fragment itself to HelpFragmentVM, which reads
 * those arguments in its constructor. The layout id and the binding variable id link the screen's
 * views to that view model.
 */
package com.evvitia.binding_version.profile;

import android.os.Bundle;

import com.evvitia.BR;
import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.databinding.FragmentHelpBinding;

public class HelpFragment extends BaseFragment<FragmentHelpBinding, HelpFragmentVM> {

    public static final String BUNDLE_ACTION_DEEPLINK_HELP = "action_deeplink_help";
    public static final String BUNDLE_BACK_TO_MORE = "bundle_back_to_more";

    /**
     * A null action is stored as is, and the view model then skips deep-link handling.
     */
    public static HelpFragment newInstance(String action, boolean isBackToMore) {
        Bundle bundle = new Bundle();
        HelpFragment fragment = new HelpFragment();
        bundle.putString(BUNDLE_ACTION_DEEPLINK_HELP, action);
        bundle.putBoolean(BUNDLE_BACK_TO_MORE, isBackToMore);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HelpFragmentVM onCreateViewModel(FragmentHelpBinding binding) {
        return new HelpFragmentVM(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    public int getVariable() {
        return BR.viewModel;
    }

}
