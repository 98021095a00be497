/*
 * Tracks the device's connectivity and publishes it as a StateFlow of NetworkStatus. A
 * ConnectivityManager callback registered in init and a one-off snapshot launched on the IO
 * dispatcher both feed updateFromCapabilities. That method rebuilds the whole status from a
 * NetworkCapabilities object and sorts the downstream bandwidth into a NetworkQuality. Callers
 * must call dispose when done to unregister the callback.
 */
package com.ralsatra.inspection.UploadModal

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NetworkStatusHelper(
    context: Context,
    private val scope: CoroutineScope
) {

    private val cm = context.getSystemService(ConnectivityManager::class.java)

    /**
     * Starts as offline with no transports or bandwidth until the first callback or snapshot
     * replaces it.
     */
    private val _status = MutableStateFlow(
        NetworkStatus(
            isOnline = false,
            transportWifi = false,
            transportCellular = false,
            downstreamKbps = null,
            upstreamKbps = null,
            quality = NetworkQuality.OFFLINE
        )
    )
    /**
     * Each update replaces the whole value, so collectors always get a complete snapshot, and
     * StateFlow skips values equal to the current one.
     */
    val status: StateFlow<NetworkStatus> = _status

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateFromNetwork(network)
        }

        override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
            // Capability changes on a network other than the active one are ignored, so the status
            // keeps describing the active network.
            if (network != cm.activeNetwork) return
            updateFromCapabilities(caps)
        }

        override fun onLost(network: Network) {
            val active = cm.activeNetwork
            // If a different network is still active after one is lost, the status switches to
            // that network instead of going offline.
            if (active != null && active != network) {
                updateFromNetwork(active)
                return
            }
            // Only isOnline and quality are reset; transport flags and bandwidth keep their last
            // values.
            _status.value = _status.value.copy(
                isOnline = false,
                quality = NetworkQuality.OFFLINE
            )
        }
    }

    init {
        val req = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // The callback is registered before the snapshot is taken, so both can write _status, and
        // whichever write lands last wins.
        cm.registerNetworkCallback(req, callback)

        // Initial snapshot
        scope.launch(Dispatchers.IO) {
            val active = cm.activeNetwork
            if (active != null) {
                updateFromNetwork(active)
            } else {
                _status.value = _status.value.copy(
                    isOnline = false,
                    quality = NetworkQuality.OFFLINE
                )
            }
        }
    }

    private fun updateFromNetwork(network: Network) {
        // If no capabilities are returned for the network, the status is left unchanged.
        val caps = cm.getNetworkCapabilities(network) ?: return
        updateFromCapabilities(caps)
    }

    private fun updateFromCapabilities(caps: NetworkCapabilities) {
        // The system must have validated internet access; a network that is connected but not
        // validated counts as offline.
        val internetValidated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        val wifi = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val cell = caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        // Readings of zero or less become null, so they are treated as unknown rather than as zero
        // bandwidth.
        val downstream = caps.linkDownstreamBandwidthKbps.takeIf { it > 0 }
        val upstream = caps.linkUpstreamBandwidthKbps.takeIf { it > 0 }

        val signal = caps.signalStrength

        val quality = if (!internetValidated) NetworkQuality.OFFLINE
        else classifyQuality(downstream)

        _status.value = NetworkStatus(
            isOnline = internetValidated,
            transportWifi = wifi,
            transportCellular = cell,
            downstreamKbps = downstream,
            upstreamKbps = upstream,
            quality = quality
        )
    }

    private fun classifyQuality(downKbps: Int?): NetworkQuality {
        // Unknown bandwidth is treated as MODERATE rather than OFFLINE; for example, 4500 kbps
        // falls below 5000 but reaches 1000, giving MODERATE.
        if (downKbps == null) return NetworkQuality.MODERATE
        return when {
            downKbps >= 20000 -> NetworkQuality.VERY_FAST
            downKbps >= 5000 -> NetworkQuality.FAST
            downKbps >= 1000 -> NetworkQuality.MODERATE
            downKbps >= 256 -> NetworkQuality.SLOW
            downKbps > 0 -> NetworkQuality.VERY_SLOW
            else -> NetworkQuality.OFFLINE
        }
    }

    /**
     * Only unregisters the callback; the snapshot coroutine runs in the caller's scope and is not
     * cancelled here.
     */
    fun dispose() {
        cm.unregisterNetworkCallback(callback)
    }
}
