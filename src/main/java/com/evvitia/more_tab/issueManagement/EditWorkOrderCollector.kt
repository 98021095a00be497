/*
 * Reacts to each emitted work order id by hiding the list's loading indicator and opening the edit
 * screen for that id in the activity's content container.
 */
package com.evvitia.more_tab.issueManagement

import com.evvitia.R
import com.evvitia.workOrders.workOrder.edit.EditWorkOrderFragment
import kotlinx.coroutines.flow.FlowCollector

private class EditWorkOrderCollector(private val fragment: IssueManagementListFragment) :
    FlowCollector<Int> {
    override suspend fun emit(id: Int) {
        fragment.viewModel.updateLoading(false)
        val manager = fragment.requireActivity().supportFragmentManager
        // Adding the transaction to the back stack means Back pops the edit screen and shows the
        // list again.
        manager
            .beginTransaction()
            .replace(
                R.id.content_view,
                EditWorkOrderFragment.newInstance(id.toString(), true)
            )
            .addToBackStack("EditWorkOrderFragment")
            .commit()
    }
}
