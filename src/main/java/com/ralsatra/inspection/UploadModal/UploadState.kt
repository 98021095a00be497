/*
 * Root of the closed set of states the upload modal's flow emits.
 */
package com.ralsatra.inspection.UploadModal

sealed class UploadState
