/*
 * Passes the initial WorkOrderResponse straight to initView with no other handling.
 */
package com.evvitia.workOrders.resolve

import com.evvitia.api.models.WorkOrderResponse

internal fun ResolveWorkOrderFragment.applyInitialResponse(response: WorkOrderResponse) {
    initView(response)
}
