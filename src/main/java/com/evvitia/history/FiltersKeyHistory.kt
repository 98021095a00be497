/*
 * Maps each history filter, paging and sorting option to its string key, e.g. ASSET uses "car_id"
 * and TEAM uses "group_id".
 */
package com.evvitia.history

enum class FiltersKeyHistory(val key: String) {
    SEARCH("search"),
    ASSET("car_id"),
    CATEGORY("service_frequency_category_id"),
    REPORTER("user_id"),
    WORKFLOW("service_type_id"),
    DATE_FROM("dateFrom"),
    DATE_TO("dateTo"),
    TEAM("group_id"),
    PAGE("page"),
    ORDER("order"),
    SORT("sort")
}
