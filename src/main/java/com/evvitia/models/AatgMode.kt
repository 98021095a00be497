/*
 * Enum of mode constants, each holding a fixed integer id value.
 */
package com.evvitia.models

enum class AatgMode(val id: Int) {
    ALWAYS_ON(11),
    ALWAYS_OFF(2),
    DEFAULT_ON(1),
    DEFAULT_OFF(0)
}
