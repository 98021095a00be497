/*
 * Base type that requires subclasses to supply a Long id and a type string.
 */
package com.evvitia.models

abstract class Attach {
    abstract val id: Long
    abstract val type: String
}
