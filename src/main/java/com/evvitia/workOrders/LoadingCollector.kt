/*
 * Shows the loading indicator when the received flag is true, and removes it from the layout
 * (GONE) when false.
 */
package com.evvitia.workOrders

import android.view.View
import com.evvitia.databinding.FragmentWorkOrdersBinding

class LoadingCollector(
    private val binding: FragmentWorkOrdersBinding
) {
    suspend operator fun invoke(value: Boolean) {
        binding.loading.visibility = if (value) View.VISIBLE else View.GONE
    }
}
