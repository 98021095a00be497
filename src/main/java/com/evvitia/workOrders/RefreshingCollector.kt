/*
 * Turns the swipe-to-refresh spinner on or off to match each received flag.
 */
package com.evvitia.workOrders

import com.evvitia.databinding.FragmentWorkOrdersBinding

class RefreshingCollector(
    private val binding: FragmentWorkOrdersBinding
) {
    suspend operator fun invoke(value: Boolean) {
        binding.swipeRefresh.isRefreshing = value
    }
}
