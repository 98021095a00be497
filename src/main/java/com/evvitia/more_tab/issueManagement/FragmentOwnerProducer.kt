/*
 * Returns the wrapped fragment itself on every call, with no lookup or caching.
 */
package com.evvitia.more_tab.issueManagement

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
