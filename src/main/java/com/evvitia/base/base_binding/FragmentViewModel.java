package com.evvitia.base.base_binding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.BaseObservable;

/**
 * Defines the base view model class used in all data-binding fragments of the app.
 *
 * @param <F> the fragment this view model is applied to.
 */
public class FragmentViewModel<F extends BindingFragment> extends BaseObservable {

    private final F fragment;

    /**
     * Built from the fragment's onCreateView, so the fragment is attached and its activity is set.
     */
    public FragmentViewModel(F fragment) {
        this.fragment = fragment;
    }

    public F getFragment() {
        return fragment;
    }

    /**
     * Read from the fragment on each call, so it is null while the fragment is detached.
     */
    public Activity getActivity() {
        return fragment.getActivity();
    }

    /**
     * Empty lifecycle hooks the fragment forwards; subclasses override only the ones they need.
     */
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

    public void onSocketEvent(String eventName, Bundle bundle) {

    }
}
