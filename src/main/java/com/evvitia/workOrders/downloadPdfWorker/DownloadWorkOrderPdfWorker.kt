/*
 * Downloads a work order's PDF as a WorkManager coroutine job, saves it to the public Downloads
 * folder and reports progress through one notification. doWork reads the token and work order id
 * from the input data and calls the Retrofit API. It then collects the state flow that saveFile
 * builds from the response body. Downloading states update the notification under NOTIFICATION_ID,
 * Finished replaces it with a message that opens the Downloads view, and Failed cancels it and
 * fails the work.
 */
package com.evvitia.workOrders.downloadPdfWorker

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.evvitia.R
import com.evvitia.binding_version.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File

class DownloadWorkOrderPdfWorker(
    val context: Context,
    private val params: WorkerParameters
): CoroutineWorker(
    appContext = context,
    params = params
) {

    private val api = createRetrofitApi(context.run {
        "https://${Utils.getServer(this)}:${Utils.getPort(this)}/"
    })

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager

    /**
     * Used when WorkManager runs this work in the foreground; it shows an ongoing notification at
     * 0 of 100 with the same id that later notify calls replace.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo = createForegroundInfo(0)

    override suspend fun doWork(): Result =
        coroutineScope {
            // A missing token becomes an empty string and a missing id becomes 0; both are still
            // passed to the API.
            val token = inputData.getString(TOKEN) ?: ""
            val workOrderId = inputData.getInt(WORK_ORDER_ID, 0)

            // Only a Failed state changes this; an exception thrown by the API call itself is not
            // caught here and leaves doWork.
            var actualResult = Result.success()
            withContext(Dispatchers.IO) {
                api.downloadWorkOrderPdfFile(workOrderId, token).run {
                    // The handler has no suspension points, so each state is handled completely
                    // even though collectLatest would cancel an unfinished one.
                    saveFile(workOrderId.toString()).collectLatest { state ->
                        when (state) {
                            is DownloadState.Downloading -> {
                                notificationManager.notify(
                                    NOTIFICATION_ID,
                                    createNotification(100, state.progress, "Downloading PDF file", null, true)
                                )
                            }
                            is DownloadState.Finished -> {
                                // Max 0 removes the progress bar, and ongoing defaults to false,
                                // so the notification can be dismissed and is cleared on tap.
                                notificationManager.notify(
                                    NOTIFICATION_ID,
                                    createNotification(0, 0, "Work Order #${workOrderId} PDF file saved to Downloads.", Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
                                )
                                actualResult = Result.success()
                            }
                            is DownloadState.Failed -> {
                                // The progress notification is removed and no error notice
                                // replaces it.
                                notificationManager.cancel(NOTIFICATION_ID)
                                actualResult = Result.failure()
                            }
                        }
                    }
                }
            }

            return@coroutineScope actualResult
        }

    private fun createForegroundInfo(progress: Int): ForegroundInfo {
        return ForegroundInfo(
            NOTIFICATION_ID,
            createNotification(100, progress, "Downloading PDF file", null, true)
        )
    }

    /**
     * setOnlyAlertOnce follows ongoing, so repeated progress updates do not replay the sound each
     * time.
     */
    private fun createNotification(max: Int, progress: Int, message: String,
                                    intent: Intent? = null, ongoing: Boolean = false): Notification {
        val applicationName = Utils.getString(context, R.string.app_name)


        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setOnlyAlertOnce(ongoing)
            .setContentTitle(applicationName)
            .setSmallIcon(R.drawable.ic_logo_notification)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setProgress(max, progress, false)
            .setAutoCancel(true)
            .setOngoing(ongoing)
            .setChannelId(CHANNEL_ID)
            .apply {
                // The content intent is added only when a caller passes an Intent, which in this
                // class happens only for the finished message.
                intent?.let {
                    this.setContentIntent(
                        PendingIntent.getActivity(
                            context,
                            0,
                            it,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
            }

        // The channel is recreated on every call so it exists before any notify; recreating an
        // existing channel keeps the user's settings for it.
        val mChannel = NotificationChannel(
            CHANNEL_ID,
            applicationName,
            NotificationManager.IMPORTANCE_HIGH
        )

        notificationManager.createNotificationChannel(mChannel)

        return notificationBuilder.build()
    }

    /**
     * The postfix names the file, e.g. id 42 gives work_order_42.pdf in Downloads; opening the
     * output stream truncates any existing file of that name.
     */
    private fun ResponseBody.saveFile(filePostfix: String): Flow<DownloadState> {
        return flow {
            emit(DownloadState.Downloading(0))
            try {
                val externalStoragePublicDirectory = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

                val outputFile = File(
                    externalStoragePublicDirectory.absolutePath,
                    "work_order_${filePostfix}.pdf"
                )


                byteStream().use { inputStream ->
                    outputFile.outputStream().use { outputStream ->
                        val totalBytes = contentLength()
                        val data = ByteArray(DEFAULT_BUFFER_SIZE)
                        var bytes = inputStream.read(data)
                        var progressBytes = 0L
                        // read returns -1 at the end of the stream, so after the last chunk is
                        // written the next read ends the loop.
                        while (bytes >= 0) {
                            outputStream.write(data, 0, bytes)
                            progressBytes += bytes
                            bytes = inputStream.read(data)
                            // contentLength is -1 when the size is unknown, so only the initial 0
                            // is reported; otherwise 5000 of 20000 bytes gives 25.
                            if (totalBytes > 0) {
                                emit(DownloadState.Downloading((progressBytes * 100 / totalBytes).toInt()))
                            }
                        }
                    }
                }

                // Emitted after both streams have been closed by use.
                emit(DownloadState.Finished(outputFile.absolutePath))
            } catch (e: Exception) {
                // Any exception while opening, reading or writing becomes a Failed state instead
                // of propagating.
                emit(DownloadState.Failed(e))
            }

        }.flowOn(Dispatchers.IO).distinctUntilChanged()
    }

    /**
     * TOKEN and WORK_ORDER_ID are the input data keys doWork reads.
     */
    companion object {
        const val WORK_ORDER_PDF_WORKER_TAG = "pdfWorkerTag"
        const val TOKEN = "token"
        const val WORK_ORDER_ID = "workOrderId"
        private const val CHANNEL_ID = "download_pdf_channel_id"
        private const val NOTIFICATION_ID = 3245
    }
}
