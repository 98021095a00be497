/*
 * Returns the host activity's ViewModelStore, scoping ViewModels to the activity; requireActivity
 * throws when the fragment is detached.
 */
package com.evvitia.more_tab.issueManagement

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
