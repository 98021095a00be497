package com.evvitia.workOrders.downloadPdfWorker

/**
 * Failed's error defaults to null when none is known.
 */
internal sealed class DownloadState{
    data class Finished(val path : String): DownloadState()
    data class Downloading(val progress : Int): DownloadState()
    data class Failed(val error: Throwable? = null): DownloadState()
}
