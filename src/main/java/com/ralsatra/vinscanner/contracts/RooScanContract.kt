/*
 * Scan contract that launches ScannerV2Activity with the given configuration.
 */
package com.ralsatra.vinscanner.contracts

import com.ralsatra.vinscanner.v2.ScannerV2Activity

@Suppress("unused")
class RooScanContract : ScanContract<ScannerV2Activity>(ScannerV2Activity::class.java)
