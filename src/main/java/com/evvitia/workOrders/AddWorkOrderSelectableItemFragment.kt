package com.evvitia.workOrders

/**
 * Both sides must use these constants; renaming a string value breaks key matching.
 */
const val ITEM_TYPE = "item_type"
const val WORK_ORDER_ID = "work_order_id"
const val REQUEST_WORK_ORDER_ITEM_KEY = "request_work_order_item_key"
const val SELECTION_RESULTS = "selection_results"
