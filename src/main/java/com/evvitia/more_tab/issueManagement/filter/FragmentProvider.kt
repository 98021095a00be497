/*
 * Function object that returns the same fragment it was built with.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
