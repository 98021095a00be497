/*
 * Terminal state emitted when no uploads remain running and some failed.
 */
package com.ralsatra.inspection.UploadModal

object UploadStateFailure : UploadState()
