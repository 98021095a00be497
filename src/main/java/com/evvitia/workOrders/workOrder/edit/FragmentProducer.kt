/*
 * Returns the fragment it was built with on every call, for callers that expect a no-argument
 * Fragment supplier.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProducer(private val fragment: Fragment) : Lambda<Fragment?>(0), Function0<Fragment?> {
    override fun invoke(): Fragment {
        return fragment
    }
}
