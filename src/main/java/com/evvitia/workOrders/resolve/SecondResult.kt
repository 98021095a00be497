/*
 * Works like finishFirst: stops loading, and closes the fragment only on true.
 */
package com.evvitia.workOrders.resolve

internal fun ResolveWorkOrderFragment.finishSecond(result: Boolean) {
    viewModel.updateLoading(false)
    if (result) {
        closeFragment()
    }
}
