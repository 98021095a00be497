/*
 * Holds string keys for an assignee's name, email and user id.
 */
package com.evvitia.workOrders.listFilter

enum class AssignUserKey(val key:String) {
    ASSIGN_NAME("assign_name"),
    ASSIGN_EMAIL("assign_email"),
    USER_ID("user_id")
}
