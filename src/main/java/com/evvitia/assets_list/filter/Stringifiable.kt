/*
 * Declares one method that types implement to render themselves as a String.
 */
package com.evvitia.assets_list.filter

interface Stringifiable {
    fun stringify(): String
}
