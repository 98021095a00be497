/*
 * Pairs each asset-list filter, paging and sort option with its string key.
 */
package com.evvitia.assets_list.filter

enum class FilterKeyAssetList(val key: String) {
    PAGE("page"),
    ORDER("order"),
    TEAM("group_id"),
    STATUS("status_id"),
    CATEGORY("car_category_id"),
    ASSET_TYPE("car_type_id"),
    SORT_BY("sort"),
    SEARCH("search"),
    ACTIVE_STATUS("status_active"),
    VIN("vin"),
    NICKNAME("nickname")
}
