/*
 * Base runtime error carrying a string resource id, its format arguments and a formattable flag.
 */
package com.evvitia.attributes.validation

open class AttributeException(message: Int, formattable: Boolean) : RuntimeException() {
    val messageRes = message
    val formatArgs = mutableListOf<String>()
    val formattable = formattable
}
