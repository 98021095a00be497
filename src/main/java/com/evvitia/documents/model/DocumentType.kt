/*
 * Kinds of document file, each tagged with a numeric id.
 */
package com.evvitia.documents.model

enum class DocumentType(val id: Int) {
    PDF(1),
    IMAGE(2)
}
