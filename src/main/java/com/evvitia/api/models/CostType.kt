/*
 * Cost categories, each tagged with an id held as a numeric string.
 */
package com.evvitia.api.models

enum class CostType(val id: String) {
    PARTS("1"),
    LABOR("2"),
    FEE_COST("3")
}
