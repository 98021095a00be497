/*
 * Clears loading, and closes the fragment only when the result is true.
 */
package com.evvitia.workOrders.resolve

internal fun ResolveWorkOrderFragment.finishFirst(result: Boolean) {
    viewModel.updateLoading(false)
    if (result) {
        closeFragment()
    }
}
