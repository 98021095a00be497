/*
 * Turns three user actions (share, open info, close) into one-shot events: each call launches a
 * coroutine in viewModelScope that emits Unit on a private MutableSharedFlow, which observers read
 * through its read-only SharedFlow.
 */
package com.evvitia.documents.documentDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class DocumentDetailFragmentVM : ViewModel() {
    private var _shareDocument = MutableSharedFlow<Unit>()
    val shareDocument: SharedFlow<Unit> = _shareDocument

    private var _openDocumentInfo = MutableSharedFlow<Unit>()
    val openDocumentInfo: SharedFlow<Unit> = _openDocumentInfo

    private var _close = MutableSharedFlow<Unit>()
    val close: SharedFlow<Unit> = _close

    /**
     * With no replay, an event emitted while nothing collects is dropped, not stored; the returned
     * Job lets a caller wait for or cancel the emit.
     */
    fun shareDocument(): Job = viewModelScope.launch { _shareDocument.emit(Unit) }
    fun openDocumentInfo(): Job = viewModelScope.launch { _openDocumentInfo.emit(Unit) }
    fun close(): Job = viewModelScope.launch { _close.emit(Unit) }

}
