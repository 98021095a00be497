/*
 * Scan contract that launches LegacyScannerActivity with the given configuration.
 */
package com.ralsatra.vinscanner.contracts

import com.ralsatra.vinscanner.legacy.LegacyScannerActivity

@Suppress("unused")
class LegacyScanContract : ScanContract<LegacyScannerActivity>(LegacyScannerActivity::class.java)
