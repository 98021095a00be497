/*
 * Supplies CreationExtras for creating a view model scoped to the fragment's host activity. It
 * prefers extras from an optional producer and otherwise uses the activity's default extras.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Lambda<CreationExtras?>(0), Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Reached when there is no producer or it returns null; requireActivity throws
        // IllegalStateException if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
