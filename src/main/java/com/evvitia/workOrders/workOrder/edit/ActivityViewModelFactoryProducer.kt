/*
 * Supplies the host activity's default ViewModelProvider.Factory, so view models scoped to the
 * activity are built by the activity's factory, not the fragment's.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory?>(0), Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
