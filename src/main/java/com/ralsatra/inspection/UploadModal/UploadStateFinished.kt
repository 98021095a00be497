/*
 * Terminal state emitted when uploads end with no failures recorded.
 */
package com.ralsatra.inspection.UploadModal

object UploadStateFinished : UploadState()
