/*
 * Lists the string keys for work-order list filters, sorting and paging, with each constant
 * carrying its own key string.
 */
package com.evvitia.workOrders.listFilter

enum class FiltersKeyWorkOrder(val key: String) {
    SEARCH("car"),
    ASSIGN_ID("assign_user_id"),
    VENDOR("vendor_id"),
    CREATED_BY("created_by"),
    ASSET("car_id"),
    WORKFLOW("required_service"),
    STATUS("status"),
    PRIORITY("priority"),
    ORDER("order"),
    PAGE("page"),
    DATE_FROM("dateFrom"),
    DATE_TO("dateTo"),
    CATEGORY("category_id"),
}
