package com.evvitia.api.models

import com.google.gson.annotations.SerializedName

/**
 * A driver or asset document (registration, insurance ...) with its file and dates.
 */
class Document(
    val id: Long,
    val url: String?,
    val type: String?,
    @SerializedName("document_type") val documentType: DocumentType?,
    val number: String?,
    val notes: String?,
    @SerializedName("created_at") val uploadedAt: String?,
    @SerializedName("expires_at") val expiredAt: String?
) {
    class DocumentType(val name: String?)
}
