/*
 * Returns empty for empty input; the first non-empty string comes back bare and sets a flag, so
 * later ones get a leading space.
 */
package com.evvitia.utils

private const val EMPTY = ""

class TimeFormat {

    private var isNeedSpase = false

    fun addSpaseIfNeed(s: String): String {
        return if (s.isNotEmpty()) {
            if (isNeedSpase) {
                " $s"
            } else {
                isNeedSpase = true
                s
            }
        } else {
            EMPTY
        }
    }

}
