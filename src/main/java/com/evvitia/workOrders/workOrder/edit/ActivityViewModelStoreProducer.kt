/*
 * Supplies the host activity's ViewModelStore, so view models obtained through it are held by the
 * activity rather than by this fragment.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProducer(private val fragment: Fragment) : Lambda<ViewModelStore?>(0), Function0<ViewModelStore?> {

    override fun invoke(): ViewModelStore {
       return fragment.requireActivity().viewModelStore
    }
}
