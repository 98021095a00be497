package com.evvitia.base.base_binding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fragment type the data-binding view models are attached to.
 */
public abstract class BindingFragment extends Fragment {

    /**
     * Socket events forwarded by the host; fragments that care override it.
     */
    public void onSocketEvent(String eventName, Bundle bundle) {

    }
}
