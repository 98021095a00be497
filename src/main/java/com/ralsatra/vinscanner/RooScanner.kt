/*
 * Holds a scanner configuration and starts a scan through the Activity Result API, which delivers
 * a String or null to a callback. A subclass must set contract before registerLauncher is called,
 * and registerLauncher must be called before launch. The companion Default is a scanner with
 * default settings and serves as the builder function's starting point.
 */
package com.ralsatra.vinscanner

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import com.ralsatra.vinscanner.contracts.ScanContract

sealed class RooScanner(
    val configuration: ScannerConfiguration
) {
    protected lateinit var contract: ScanContract<*>
    private lateinit var launcher: ActivityResultLauncher<ScannerConfiguration>

    /**
     * Every instance registers under this same fixed key.
     */
    private val SCANNER_LAUNCHER_KEY = "scanner_activity_result_launcher_key"

    fun registerLauncher(
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<String?>
    ) {
        launcher = registry.register(
            SCANNER_LAUNCHER_KEY,
            contract as ActivityResultContract<ScannerConfiguration, String?>,
            callback
        )
    }

    fun launch() {
        // Passes the configuration as the launch input. Calling this before registerLauncher
        // throws, because launcher is lateinit.
        launcher.launch(configuration)
    }

    companion object Default : RooScanner(ScannerConfiguration())
}
