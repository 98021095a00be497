/*
 * Shows the loading view while isLoading is true and removes it otherwise.
 */
package com.evvitia.workOrders.workOrder.edit

import android.view.View

internal suspend fun EditWorkOrderFragment.setLoadingVisibility(isLoading: Boolean) {
    binding?.loading?.visibility = if (isLoading) View.VISIBLE else View.GONE
}
