/*
 * Lists the states of the documents screen, each with a numeric id.
 */
package com.evvitia.documents.documentList

enum class DocumentsScreenState(val id: Int) {
    NONE(0),
    SUCCESS(1),
    ERROR(2),
    EMPTY(3)
}
