/*
 * A stateless UploadState subtype, so every use shares one instance.
 */
package com.ralsatra.inspection.UploadModal

object UploadStateRetrying : UploadState()
