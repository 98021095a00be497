/*
 * Copies a scanner's configuration into mutable fields so a builder lambda can change them. build
 * then turns the fields into a new configuration.
 */
package com.ralsatra.vinscanner

class RooScannerBuilder(scanner: RooScanner) {
    var enableFlash = scanner.configuration.enableFlash
    var enableManualInput = scanner.configuration.enableManualInput
    var useLegacyMode = scanner.configuration.useLegacyMode
    var scannerType = scanner.configuration.scannerType

    internal fun build(): ScannerConfiguration {
        // In legacy mode the scanner type must be Vin, otherwise require throws
        // IllegalArgumentException.
        if (useLegacyMode) {
            require(
                scannerType == ScannerType.Vin
            )
            scannerType.name
        }

        return ScannerConfiguration(
            enableFlash = enableFlash,
            enableManualInput = enableManualInput,
            useLegacyMode = useLegacyMode,
            scannerType = scannerType
        )
    }
}
