package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.viewModelScope

import com.evvitia.attributes.view.attribute_view.FileAttachment

import kotlinx.coroutines.launch

suspend fun EditWorkOrderViewModel.uploadFileAttachment(
    fileKey: String,
    file: FileAttachment,
    entry: Map.Entry<Int, List<FileAttachment>>,
    onFailure: () -> Unit
): Int = uploadFiles(fileKey, file, { id ->
    // Record the uploaded file id under the entry's key
    savedFiles[entry.key] = (savedFiles[entry.key] ?: listOf()).toMutableList()
        .apply { add(id) }
}, {
    // Any failed upload discards everything saved so far
    savedFiles.clear()
    // Launched in viewModelScope, so onFailure runs without waiting for this emission.
    viewModelScope.launch { emitUploadFailure(file) }
    // savedFiles is already empty when onFailure runs.
    onFailure()
})
