package com.evvitia.api.models

import com.evvitia.models.Order

/**
 * A page of the workflow history under "orders".
 */
class GetOrdersResponse : BaseResponse<List<Order>>() {
    val orders: List<Order>? = null
}
