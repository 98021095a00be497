/*
 * A concrete scanner that picks its activity contract from the configuration at construction. It
 * uses the legacy contract when useLegacyMode is set and the other contract otherwise, so the base
 * class's contract is set before registerLauncher runs.
 */
package com.ralsatra.vinscanner

import com.ralsatra.vinscanner.contracts.LegacyScanContract
import com.ralsatra.vinscanner.contracts.RooScanContract

internal class ScannerImpl(
    configuration: ScannerConfiguration
) : RooScanner(configuration) {
    init {
        validateConfiguration()
    }
    private fun validateConfiguration() {
        contract = if (configuration.useLegacyMode) {
            LegacyScanContract()
        } else {
            RooScanContract()
        }
    }
}
