/*
 * Wraps Amplify's Cognito auth and S3 storage plugins behind static entry points. init registers
 * both plugins and configures Amplify, then starts a forced session refresh whose outcome is only
 * logged; isConfigured reuses init and counts an already-configured error as success. The S3
 * object turns keys, folder paths and transfer ids into Amplify storage calls and reports back
 * through callbacks and an optional shared logger. Uploads turn the stored path into a URL before
 * they report success. The listener overloads post success to the main thread, while progress and
 * failure run directly inside Amplify's callbacks.
 */
package ai.roo.aws

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.storage.StoragePath
import com.amplifyframework.storage.TransferState
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.options.StoragePagedListOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import java.io.File
import java.io.InputStream

class Aws private constructor() {

    companion object {

        @Throws(AmplifyException::class)
        fun init(applicationContext: Context) {
            val awsConfig = AmplifyConfiguration.builder(applicationContext)
                .devMenuEnabled(false)
                .build()
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())
            Amplify.configure(awsConfig, applicationContext)

            // forceRefresh(true) asks Cognito for fresh tokens instead of cached ones. The fetch
            // is asynchronous, so init returns before it finishes and a session error is only
            // logged, never thrown from here.
            val options = AuthFetchSessionOptions.builder().forceRefresh(true).build()
            Amplify.Auth.fetchAuthSession(
                options,
                {
                    val message = "Auth session successfully fetched $it"
                    Log.i("AuthQuickstart", message)
                },
                {
                    val message = "Auth session fetch error: ${it.message}"
                    Log.e("AuthQuickstart", message)
                    it.printStackTrace()
                }
            )
        }

        /**
         * Calling this has a side effect: the first call in a process configures Amplify through
         * init.
         */
        fun isConfigured(context: Context): Boolean {
            // Amplify.AlreadyConfiguredException is a subclass of AmplifyException, so its catch
            // must stay above the general one or an already-configured setup would report false.
            try {
                init(context)
            } catch (e: Amplify.AlreadyConfiguredException) {
                return true
            } catch (e: AmplifyException) {
                return false
            }
            // Reached only when init completed, meaning this call did the configuring.
            return true
        }

    }

    object S3 {

        /**
         * Shared by every S3 function below; while it is null, each ?. call skips logging.
         */
        var logger: Logger? = null

        /**
         * Asks the storage plugin for the URL that serves the object at key (the plugin knows where
         * it stored it). Upload success callbacks pass result.path through here.
         */
        fun getUrl(
            key: String,
            onSuccess: (url: String) -> Unit,
            onFailure: ((Throwable) -> Unit)? = null
        ) {
            // When onFailure is null, a failed lookup is dropped silently.
            Amplify.Storage.getUrl(
                StoragePath.fromString(key),
                { onSuccess.invoke(it.url.toString()) },
                { onFailure?.invoke(it) }
            )
        }

        /**
         * Looks up a transfer by the id that uploadFile returned. No success callback exists, so
         * callers learn only of failures, while success is recorded only in the log.
         */
        fun pause(
            id: String,
            onFailure: ((Throwable) -> Unit)? = null
        ) {
            logger?.log("upload_op_pause_start", "Try to pause operation $id")
            Amplify.Storage.getTransfer(
                id,
                { operation ->
                    operation.pause()
                    logger?.log(
                        "upload_op_pause_successful",
                        "Operation ${operation.transferId} is paused"
                    )
                },
                {
                    // The callback runs before the log call, so if the callback throws, the
                    // failure is not logged.
                    onFailure?.invoke(it)
                    logger?.log(
                        "upload_op_pause_failed",
                        it.message ?: it.toString()
                    )
                }
            )
        }

        /**
         * Same lookup as pause, but the transfer is cancelled; it reports through the same
         * failure-only callback and log pattern.
         */
        fun cancel(
            id: String,
            onFailure: ((Throwable) -> Unit)? = null
        ) {
            logger?.log("upload_op_cancel_start", "Try to cancel operation $id")
            Amplify.Storage.getTransfer(
                id,
                { operation ->
                    operation.cancel()
                    logger?.log(
                        "upload_op_cancel_successful",
                        "Operation ${operation.transferId} is canceled"
                    )
                },
                {
                    onFailure?.invoke(it)
                    logger?.log(
                        "upload_op_cancel_failed",
                        it.message ?: it.toString()
                    )
                }
            )
        }

        /**
         * Same lookup as pause, but the paused transfer is resumed.
         */
        fun resume(
            id: String,
            onFailure: ((Throwable) -> Unit)? = null
        ) {
            logger?.log("upload_op_resume_start", "Try to resume operation $id")
            Amplify.Storage.getTransfer(
                id,
                { operation ->
                    operation.resume()
                    logger?.log(
                        "upload_op_resume_successful",
                        "Operation ${operation.transferId} is resumed"
                    )
                },
                {
                    onFailure?.invoke(it)
                    logger?.log(
                        "upload_op_resume_failed",
                        it.message ?: it.toString()
                    )
                }
            )
        }

        /**
         * Both callbacks are optional; with neither set, the call only performs the lookup.
         */
        fun getState(
            id: String,
            onSuccess: ((TransferState) -> Unit)? = null,
            onFailure: ((Throwable) -> Unit)? = null
        ) {
            Amplify.Storage.getTransfer(
                id,
                { operation ->
                    onSuccess?.invoke(operation.transferState)
                },
                {
                    onFailure?.invoke(it)
                }
            )
        }

        fun listFiles(
            folderPath: String,
            onSuccess: (List<String>) -> Unit,
            onFailure: ((Throwable) -> Unit)? = null
        ) {

            // One list call is made, so onSuccess receives the items of a single page, at most 200
            // paths.
            val options = StoragePagedListOptions.builder()
                .setPageSize(200)
                .build()

            logger?.log("list_files_start", "Try list files in path $folderPath")

            Amplify.Storage.list(
                StoragePath.fromString(folderPath),
                options,
                { result ->
                    logger?.log(
                        "list_files_successful",
                        "Files in path $folderPath successfully listed"
                    )
                    // Each StorageItem is reduced to its path string before being handed to the
                    // caller.
                    onSuccess.invoke(result.items.map { it.path })
                },
                {
                    logger?.log(
                        "list_files_failed",
                        it.message ?: it.toString()
                    )
                    onFailure?.invoke(it)
                }
            )
        }

        /**
         * Success reports the key together with the absolute path of the local file. The parameter
         * named bytesUploaded carries bytes downloaded so far.
         */
        fun downloadFile(
            key: String,
            file: File,
            onProgress: ((key: String, bytesUploaded: Long, totalBytes: Long, progress: Double) -> Unit)? = null,
            onSuccess: (key: String, path: String) -> Unit,
            onFailure: ((Exception) -> Unit)? = null
        ) {
            Amplify.Storage.downloadFile(
                key,
                file,
                StorageDownloadFileOptions.defaultInstance(),
                {
                    // fractionCompleted is currentBytes over totalBytes; for example, 512 of 2048
                    // bytes gives 0.25.
                    onProgress?.invoke(key, it.currentBytes, it.totalBytes, it.fractionCompleted)
                },
                { result ->
                    onSuccess.invoke(key, result.file.absolutePath)
                },
                {
                    onFailure?.invoke(it)
                }
            )
        }

        /**
         * Returns the transfer id at once, before the upload finishes; pause, cancel, resume and
         * getState need that id. Success takes two steps: the upload result path goes to getUrl,
         * and only then is onSuccess called with the original key and the URL.
         */
        fun uploadFile(
            key: String,
            file: File,
            onProgress: ((key: String, bytesUploaded: Long, totalBytes: Long, progress: Double) -> Unit)? = null,
            onSuccess: (key: String, url: String) -> Unit,
            onFailure: ((Throwable) -> Unit)? = null
        ): String {
            logger?.log("file_upload_start", "Try to upload file: ${file.absolutePath} for key $key")
            val operation = Amplify.Storage.uploadFile(
                StoragePath.fromString(key),
                file,
                StorageUploadFileOptions.defaultInstance(),
                {
                    // Runs for every progress event, so the logger receives one entry per event.
                    onProgress?.invoke(key, it.currentBytes, it.totalBytes, it.fractionCompleted)
                    logger?.log(
                        "file_upload_progress",
                        "File: ${file.absolutePath} for key $key progress is ${it.fractionCompleted}"
                    )
                },
                { result ->
                    Aws.S3.getUrl(result.path, { url ->
                        onSuccess.invoke(key, url)
                        // Logged after onSuccess returns. If getUrl fails, onFailure receives that
                        // error even though the file was stored, and no file_upload_failed entry
                        // is written.
                        logger?.log(
                            "file_upload_successful",
                            "File: ${file.absolutePath} for key $key is uploaded as $url"
                        )
                    }, onFailure)
                },
                {
                    onFailure?.invoke(it)
                    logger?.log(
                        "file_upload_failed",
                        "File: ${file.absolutePath} for key $key is not uploaded cause ${it.message ?: it.toString()}"
                    )
                }
            )

            return operation.transferId
        }

        /**
         * Adapts UploadListener to the callback form. Only onSuccess is posted to the main looper;
         * progress and failure run on Amplify's callback thread. With a null listener the upload
         * still runs and its id is returned.
         */
        fun uploadFile(key: String, file: File, listener: UploadListener?): String {
            return uploadFile(
                key,
                file,
                { _key, bytesUploaded, totalBytes, progress ->
                    listener?.onProgress(_key, bytesUploaded, totalBytes, progress)
                },
                { _key, url ->
                    Handler(Looper.getMainLooper()).post {
                        // Hands the key passed through the callback to the listener, together with
                        // the URL from getUrl.
                        listener?.onSuccess(_key, url)
                    }
                },
                { listener?.onFailure(key, it) }
            )
        }


        /**
         * Same two-step success as the File overload (upload, then getUrl), but this variant
         * writes no logger entries.
         */
        fun uploadFile(
            key: String,
            stream: InputStream,
            onProgress: ((key: String, bytesUploaded: Long, totalBytes: Long, progress: Double) -> Unit)? = null,
            onSuccess: (key: String, url: String) -> Unit,
            onFailure: ((Throwable) -> Unit)? = null
        ): String {
            val operation = Amplify.Storage.uploadInputStream(
                StoragePath.fromString(key),
                stream,
                StorageUploadInputStreamOptions.defaultInstance(),
                { onProgress?.invoke(key, it.currentBytes, it.totalBytes, it.fractionCompleted) },
                { result ->
                    Aws.S3.getUrl(result.path, { url -> onSuccess.invoke(key, url) }, onFailure)
                },
                {
                    onFailure?.invoke(it)
                }
            )

            return operation.transferId
        }

        /**
         * Stream form of the listener adapter; it uses the same threading as the File version.
         */
        fun uploadFile(key: String, stream: InputStream, listener: UploadListener?): String {
            return uploadFile(
                key,
                stream,
                { _key, bytesUploaded, totalBytes, progress ->
                    listener?.onProgress(_key, bytesUploaded, totalBytes, progress)
                },
                { _key, url ->
                    Handler(Looper.getMainLooper()).post {
                        listener?.onSuccess(_key, url)
                    }
                },
                { listener?.onFailure(key, it) }
            )
        }

    }

    /**
     * Passes the local file's absolute path to the listener's onSuccess in its url parameter.
     * Success is posted to the main thread; progress and failure run on Amplify's thread.
     */
    fun downloadFile(
        bucketKey: String,
        file: File,
        listener: UploadListener?
    ) {
        ai.roo.aws.Aws.S3.downloadFile(
            bucketKey, file,
            { _key, bytesUploaded, totalBytes, progress ->
                listener?.onProgress(_key, bytesUploaded, totalBytes, progress)
            },
            { _key, path ->
                Handler(Looper.getMainLooper()).post {
                    listener?.onSuccess(_key, path)
                }
            },
            { listener?.onFailure(bucketKey, it) }
        )
    }

}
