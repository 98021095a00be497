/*
 * Outgoing chat text with at most one optional file attachment.
 */
package roo.ai.chat.dto

data class MessageRequest(
    val message: String,
    val attach: MessageAttach? = null,
)
