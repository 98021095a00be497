package com.ralsatra.inspection.MediaUploadManager

/**
 * Upload stages; changeState and setStateFailed move between them, uploads start NEW.
 */
enum class OperationState {
    NEW, COMPLETED, IN_PROGRESS, FAILED
}
