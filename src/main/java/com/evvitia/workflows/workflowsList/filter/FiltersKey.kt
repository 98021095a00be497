/*
 * Pairs each filter type with the string held in key.
 */
package com.evvitia.workflows.workflowsList.filter

enum class FiltersKey(val key: String) {
    STATUS("status"),
    CATEGORY("service_frequency_category_id")
}
