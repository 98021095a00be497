/*
 * Shows or hides the edit-cost progress bar from a loading flag.
 */
package com.evvitia.workOrders.cost.edit

import android.view.View

import com.evvitia.databinding.FragmentEditCostBinding

class LoadingVisibilityCollector(
    private val binding: FragmentEditCostBinding
) {
    suspend fun emit(value: Boolean) {
        // False maps to GONE, so the hidden bar takes no layout space.
        binding.loading.progressBar.visibility =
            when (value) {
                true -> View.VISIBLE
                else -> View.GONE
            }
    }
}
