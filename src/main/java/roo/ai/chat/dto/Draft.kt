/*
 * Text being composed, with a start and end position in it.
 */
package roo.ai.chat.dto

data class Draft(val draft: CharSequence, var start: Int =0, var end:Int = 0)
