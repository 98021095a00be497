/*
 * Ties the toolbar search view to the work orders list. Opening search hides the filter and create
 * actions. Each text change, and closing search, updates the view model's search term, marks
 * loading and refreshes the adapter.
 */
package com.evvitia.workOrders

import com.evvitia.R
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchCallback
import com.evvitia.databinding.FragmentWorkOrdersBinding
import com.evvitia.helper.userPermission.UserPermissions

class WorkOrderSearchCallback(
    private val binding: FragmentWorkOrdersBinding,
    private val fragment: WorkOrdersFragment
) : VehicleSearchCallback {
    override fun openView() {
        binding.toolbar.menu.findItem(R.id.filter).isVisible = false
        binding.toolbar.menu.findItem(R.id.create).isVisible = false
    }

    override fun closeView() {
        binding.toolbar.menu.findItem(R.id.filter).isVisible = true
        // Create reappears only for users who hold the wo-manager permission, so closing search
        // does not show it to anyone else.
        binding.toolbar.menu.findItem(R.id.create).isVisible =
            UserPermissions.existPermission(fragment.requireContext(), "wo-manager")
        fragment.viewModel.setSearchParam("")
        fragment.viewModel.updateLoading(true)
        fragment.adapter.refresh()
    }

    /**
     * Every keystroke triggers a full adapter refresh with the new term.
     */
    override fun changeText(text: String) {
        fragment.viewModel.setSearchParam(text)
        fragment.viewModel.updateLoading(true)
        fragment.adapter.refresh()
    }
}
