package com.evvitia.models

/**
 * Attachment kinds by the type string the server and the pickers use; "none" is the add-button
 * placeholder. An unknown type shows as an image.
 */
enum class AttachType(val serverKey: String) {
    image("image"), video("video"), none("none"), pdf("pdf");

    companion object {
        fun get(type: String?): AttachType = values().find { it.serverKey == type } ?: image
    }
}
