/*
 * Immutable connectivity snapshot published by NetworkStatusHelper; bandwidth fields are null
 * unless positive.
 */
package com.ralsatra.inspection.UploadModal

data class NetworkStatus(
    val isOnline: Boolean,
    val transportWifi: Boolean,
    val transportCellular: Boolean,
    val downstreamKbps: Int?,
    val upstreamKbps: Int?,
    val quality: NetworkQuality
)
