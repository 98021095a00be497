/*
 * Callbacks for transfer progress, success with URL or path, and failure.
 */
package ai.roo.aws

interface UploadListener {
    fun onProgress(key: String, bytesUploaded: Long, totalBytes: Long, progress: Double)
    fun onSuccess(key: String, url: String)
    fun onFailure(key: String, e: Throwable)
}
