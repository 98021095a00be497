/*
 * Pairs each task filter or paging option with its string key. ASSET_ID and CATEGORY use keys that
 * differ from their names.
 */
package com.evvitia.tasks

enum class FiltersKeyTasks(val key: String) {
    SEARCH("text"),
    TASK_ID("task_id"),
    ASSET_ID("car_id"),
    STATUS("status"),
    COMPLETION("completion"),
    PRIORITY("priority"),
    ORDER("order"),
    PAGE("page"),
    CATEGORY("category_id")
}
