/*
 * Runs the shared setup of a data-binding activity. In onCreate it inflates the layout, builds the
 * view model from the binding, binds it, and then calls the view model's onCreate. Later lifecycle
 * callbacks, activity results and permission results reach the view model after the framework has
 * handled them.
 */
package com.evvitia.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.base.base_binding.ActivityViewModel;

/**
 * Base of the data-binding activities: sets {@link #getLayoutId()} as content, builds the view
 * model with {@link #onCreateViewModel}, binds it to {@link #getVariable()} and forwards the
 * lifecycle and results to it.
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends ActivityViewModel> extends AppCompatActivity {

    private B binding;

    private VM viewModel;

    protected abstract VM onCreateViewModel(B binding);

    public abstract int getLayoutId();

    public abstract int getVariable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Set before the view model is made, so LiveData used in the layout follows this
        // activity's lifecycle.
        binding.setLifecycleOwner(this);
        viewModel = onCreateViewModel(binding);
        // Bound before viewModel.onCreate, so work done there already reaches the layout.
        binding.setVariable(getVariable(), viewModel);
        viewModel.onCreate();
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * This forward and the others except onDestroy assume onCreateViewModel returned non-null; a
     * null model throws NullPointerException here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate stopped before the view model was assigned.
        if (viewModel != null) viewModel.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is passed on; the view model must ignore codes it did not start.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
