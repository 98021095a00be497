/*
 * Each mode carries an integer id that differs from its ordinal, for example ALWAYS_ON is 2 and
 * DEFAULT_ON is 1.
 */
package com.evvitia.models

enum class LpaMode(val id: Int) {
    ALWAYS_ON(2),
    ALWAYS_OFF(0),
    DEFAULT_ON(1),
    DEFAULT_OFF(3)
}
