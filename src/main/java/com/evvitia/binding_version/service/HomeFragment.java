/*
 * Hosts the home screen as a data-bound fragment whose view model receives the tab-selection
 * callback taken from the host activity and the socket events that reach this fragment. The
 * factory overloads put deep-link data into the arguments: an action string alone, or an action
 * string with a numeric id. onAttach has to store the callback before onCreateViewModel runs,
 * because the view model only gets whatever mCallback holds at that moment.
 */
package com.evvitia.binding_version.service;

import android.content.Context;
import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.binding_version.navigation.SelectTabNavigationCallback;
import com.evvitia.databinding.FragmentHomeBinding;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeFragmentVM>{

    public static final String BUNDLE_ACTION_DEEPLINK_SCREEN = "action_deeplink_map";
    public static final String BUNDLE_VALUE_DEEPLINK_SCREEN = "value_deeplink_map";

    /**
     * Stays null when the attaching context does not implement SelectTabNavigationCallback, and
     * the view model is then given null.
     */
    private SelectTabNavigationCallback mCallback;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public static HomeFragment newInstance(String action) {
        Bundle bundle = new Bundle();
        HomeFragment homeFragment = new HomeFragment();
        bundle.putString(BUNDLE_ACTION_DEEPLINK_SCREEN, action);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * Adds the id under the value key next to the action, so a reader of the arguments can tell
     * this form from the action-only one by whether that key is present.
     */
    public static HomeFragment newInstance(long id, String action) {
        Bundle bundle = new Bundle();
        HomeFragment homeFragment = new HomeFragment();
        bundle.putLong(BUNDLE_VALUE_DEEPLINK_SCREEN, id);
        bundle.putString(BUNDLE_ACTION_DEEPLINK_SCREEN, action);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected HomeFragmentVM onCreateViewModel(FragmentHomeBinding binding) {
        HomeFragmentVM homeFragmentVM = new HomeFragmentVM(this);
        homeFragmentVM.setSelectTabNavigationCallback(mCallback);
        return homeFragmentVM;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The type check is made on the attach context, but the reference that gets stored is the
        // lifecycle activity.
        if(context instanceof SelectTabNavigationCallback){
            mCallback = (SelectTabNavigationCallback) getLifecycleActivity();
        }
    }

    @Override
    public void onSocketEvent(String eventName, Bundle bundle) {
        super.onSocketEvent(eventName, bundle);
        // The view model may not exist yet when an event arrives. In that case only the base class
        // handles the event.
        if(getViewModel() != null){
            getViewModel().onSocketEvent(eventName, bundle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public int getVariable() {
        return 64;
    }

}
