/*
 * Supplies ViewModel creation extras: the given producer's result when both it and that result are
 * non-null, otherwise the host activity's default extras.
 */
package com.evvitia.more_tab.issueManagement

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
