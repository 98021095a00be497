package com.evvitia.workOrders

/**
 * Sender and reader must share this key; changing its value breaks lookups.
 */
const val WORK_ITEM_RESULT = "work_item_result"
