/*
 * An empty view model with no state or behaviour of its own.
 */
package com.evvitia.offline_mode.ui;

import androidx.lifecycle.ViewModel;

public class LoadViewModel extends ViewModel {

    public LoadViewModel() {
        super();
    }

}
