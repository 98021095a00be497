/*
 * Mention of an item by text, id and type, with an optional Draft.
 */
package roo.ai.chat.dto

data class Mention(val text: String, val id: Long, val type: String, var draft: Draft? = null)
