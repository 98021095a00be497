/*
 * Returns the fragment it was built with on every call, acting as a no-argument producer of that
 * fragment.
 */
package com.evvitia.workOrders.workOrder

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Used by fragment delegate.
 */
class FragmentOwnerProducer(val fragment: Fragment):Lambda<Fragment>(0), Function0<Fragment>{
    override fun invoke(): Fragment {
        return  fragment
    }
}
