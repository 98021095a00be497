/*
 * Sets up a data-bound activity. onCreate inflates the layout, gets the view model from the
 * subclass's abstract onCreate(), binds it and adopts the layout's toolbar. After that, resume and
 * options-menu calls are forwarded to the view model, while the up button is handled here.
 */
package com.ralsatra.vinscanner.screen.base.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsatra.vinscanner.R;

/**
 * An activity whose layout is a data binding with its view model set as getVariable(). The
 * layout's toolbar, if any, becomes the action bar, with an up button when isEnableHome().
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends BaseActivityViewModel> extends AppCompatActivity {

    private B binding;
    private VM viewModel;

    public abstract VM onCreate();

    public abstract int getVariable();

    public abstract int getLayoutId();

    public abstract boolean isEnableHome();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists before the subclass's onCreate() runs, so that method can already
        // reach views through getBinding().
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = onCreate();
        binding.setVariable(getVariable(), viewModel);
        // Applies the bindings now instead of on the next frame, so bound values are in place
        // before the toolbar is set up.
        binding.executePendingBindings();
        View toolbar = findViewById(R.id.toolbar);
        // The toolbar is adopted only when the theme supplies no action bar, and the instanceof
        // test also covers a layout that has none.
        if (getSupportActionBar() == null && toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isEnableHome());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        viewModel.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        viewModel.onPrepareOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button cancels the screen here and never reaches the view model.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        viewModel.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }
}
