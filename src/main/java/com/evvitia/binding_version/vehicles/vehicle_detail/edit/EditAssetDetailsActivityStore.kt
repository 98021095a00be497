/*
 * Returns the host activity's ViewModelStore on each call; requireActivity throws when the
 * fragment is not attached.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class EditAssetDetailsActivityStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
