package com.ralsatra.vinscanner.screen.base.fragment;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * View model of a scanner fragment, bound to its layout's viewModel variable. The fragment
 * forwards its view-created and destroy calls here.
 */
public class BaseFragmentViewModel<F extends Fragment> extends BaseObservable {

    private final F fragment;

    public BaseFragmentViewModel(F fragment) {
        this.fragment = fragment;
    }

    public F getFragment() {
        return fragment;
    }

    public FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    public void onViewCreated() {
    }

    public void onDestroy() {
    }
}
