/*
 * Maps each filter, paging or ordering option to a string key, which often differs from the
 * constant's name, e.g. ASSET is "car_id".
 */
package com.evvitia.more_tab.issueManagement

enum class FiltersKey(val key:String) {
  SEARCH("search"),
  ASSET("car_id"),
  CATEGORY("sets"),
  ASSIGNEE("assignee_id"),
  WORKFLOW("service_type_id"),
  STATUS("status"),
  SEVERITY("severity"),
  DATE_FROM("dateFrom"),
  DATE_TO("dateTo"),
  PAGE("page"),
  ORDER("order"),
  SORT("sort")
}
