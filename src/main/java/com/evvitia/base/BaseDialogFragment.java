/*
 * Sets up a data-binding dialog. onCreateView inflates the layout without attaching it, builds the
 * view model from the binding and binds it. View creation, resume, pause and destroy are then
 * forwarded to the model.
 */
package com.evvitia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.evvitia.base.base_binding.DialogViewModel;

/**
 * Base of the data-binding dialogs: inflates {@link #getLayoutId()}, builds the view model with
 * {@link #onCreateView(ViewDataBinding)}, binds it to {@link #getVariable()} and forwards the
 * lifecycle to it.
 */
public abstract class BaseDialogFragment<B extends ViewDataBinding, VM extends DialogViewModel> extends DialogFragment {

    private B binding;

    private VM viewModel;

    public abstract int getLayoutId();

    public abstract VM onCreateView(B binding);

    public abstract int getVariable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // This is the view's lifecycle owner, so layout observers stop when the view is destroyed
        // even if the dialog fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel = onCreateView(binding);
        binding.setVariable(getVariable(), viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the root has been returned and the view exists.
        viewModel.onViewCreated();
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is null when the fragment is destroyed without ever creating its view;
        // onResume and onPause assume the view was created.
        if (viewModel != null) viewModel.onDestroy();
    }
}
