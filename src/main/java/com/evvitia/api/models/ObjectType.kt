/*
 * Object kinds, each mapped to a lowercase string. WORK_ITEM maps to the plural work_items.
 */
package com.evvitia.api.models

enum class ObjectType(val type: String){
    ISSUE("issue"),
    MAINTENANCE("maintenance"),
    WORK_ITEM("work_items")
}
