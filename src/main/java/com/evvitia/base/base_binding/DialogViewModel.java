package com.evvitia.base.base_binding;

import android.app.Activity;

import androidx.databinding.BaseObservable;

import com.evvitia.base.BaseDialogFragment;

/**
 * Defines the base view model class used in all dialogs included in the app.
 *
 * @param <DF> defines the Dialog fragment for which This view model is applied.
 */
public class DialogViewModel<DF extends BaseDialogFragment> extends BaseObservable {

    /**
     * Refers to current Dialog fragment
     */
    private DF fragment;

    /**
     * Refers to {@link #fragment} current associated activity.
     */
    private Activity activity;

    /**
     * The activity is read once here, so the fragment should already be attached; if it is not,
     * getActivity() keeps returning null.
     */
    public DialogViewModel(DF fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    /**
     * Returns the current fragment.
     *
     * @return dialog fragment type.
     */
    public DF getFragment() {
        return fragment;
    }

    /**
     * @return {@link #activity}.
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * Dismiss current fragment.
     */
    public void dismiss() {
        fragment.dismiss();
    }

    /**
     * Empty lifecycle hooks; subclasses override only the ones they need.
     */
    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public void onViewCreated() {

    }
}
