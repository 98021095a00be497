package com.evvitia.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.base.base_binding.BindingFragment;
import com.evvitia.base.base_binding.FragmentViewModel;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

/**
 * Base of the data-binding fragments: inflates {@link #getLayoutId()}, builds the view model with
 * {@link #onCreateViewModel}, binds it to the variable {@link #getVariable()} and forwards the
 * lifecycle, results, back presses and socket events to it.
 *
 * @param <B>  the binding of the layout.
 * @param <VM> the view model bound to it.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends FragmentViewModel> extends BindingFragment {

    private B binding;

    private VM viewModel;

    protected abstract VM onCreateViewModel(B binding);

    public abstract int getLayoutId();

    /**
     * @return the data binding variable id (BR) the view model is bound to.
     */
    public abstract int getVariable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Registered before the view model exists, so a callback the view model adds itself
        // takes precedence over this one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (viewModel != null) viewModel.onBackPressed();
            }
        });
        viewModel = onCreateViewModel(binding);
        binding.setVariable(getVariable(), viewModel);
        return binding.getRoot();
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public void hideKeyboard() {
        if (getActivity() != null) UIUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) viewModel.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) viewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) viewModel.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModel != null) viewModel.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) viewModel.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewModel != null) viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (viewModel != null) viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSocketEvent(String eventName, Bundle bundle) {
        if (viewModel != null) viewModel.onSocketEvent(eventName, bundle);
    }
}
