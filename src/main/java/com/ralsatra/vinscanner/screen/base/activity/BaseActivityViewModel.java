package com.ralsatra.vinscanner.screen.base.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.BaseObservable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * View model of a BaseActivity screen, bound to its layout's viewModel variable. The activity
 * forwards its resume and options-menu calls here.
 */
public class BaseActivityViewModel<A extends AppCompatActivity> extends BaseObservable {

    private final A activity;

    public BaseActivityViewModel(A activity) {
        this.activity = activity;
    }

    public A getActivity() {
        return activity;
    }

    public void onResume() {
    }

    public void onCreateOptionsMenu(Menu menu) {
    }

    public void onOptionsItemSelected(MenuItem item) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }
}
