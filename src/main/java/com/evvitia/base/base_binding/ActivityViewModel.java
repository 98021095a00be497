package com.evvitia.base.base_binding;

import android.content.Intent;

import androidx.databinding.BaseObservable;

import com.evvitia.base.BaseActivity;

/**
 * Defines the base view model class used in the data-binding activities.
 *
 * @param <A> the activity this view model is applied to.
 */
public class ActivityViewModel<A extends BaseActivity> extends BaseObservable {

    private final A activity;

    public ActivityViewModel(A activity) {
        this.activity = activity;
    }

    public A getActivity() {
        return activity;
    }

    /**
     * Empty lifecycle hooks the activity forwards; subclasses override only the ones they need.
     */
    public void onCreate() {

    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onBackPressed() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
