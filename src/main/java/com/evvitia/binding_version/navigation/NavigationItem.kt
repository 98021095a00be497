/*
 * Ties each navigation menu id to a fixed position and resolves a menu id back to its entry.
 */
package com.evvitia.binding_version.navigation

import com.evvitia.R

enum class NavigationItem(val menuId: Int, val position: Int){

    /**
     * NONE uses -1 for both id and position as the no-match result.
     */
    NONE(-1, -1),
    SERVICE(R.id.navigation_service, 0),
    WORK_ORDERS(R.id.navigation_work_orders, 1),
    VEHICLES(R.id.navigation_cars, 2),
    TASKS(R.id.navigation_tasks, 3),
    MORE(R.id.navigation_more, 4);

    companion object {
        fun fromValue(value: Int): NavigationItem {
            // Scans entries in order, so any id not listed returns NONE.
            NavigationItem.entries.forEach {
                if ( it.menuId == value) {
                    return it
                }
            }
            return NONE
        }
    }
}
