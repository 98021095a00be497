/*
 * Pairs a file path with its MIME type for an attachment.
 */
package roo.ai.chat.dto

data class MessageAttach(
    val path: String,
    val mimeType: String
)
