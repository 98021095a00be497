/*
 * Lets an item's selection state be read and changed.
 */
package com.evvitia.workOrders

interface Selectable {
    var isSelected: Boolean
}
