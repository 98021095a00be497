package com.ralsatra.inspection.UploadModal

/**
 * VERY_FAST and FAST share 3, SLOW and VERY_SLOW share 1, so numericQuality can't tell them apart.
 */
enum class NetworkQuality(val numericQuality: Int) {
    VERY_FAST(3),   // 20 Mbps+ download
    FAST(3),        // 5-20 Mbps
    MODERATE(2),    // 1-5 Mbps
    SLOW(1),        // 0.256-1 Mbps
    VERY_SLOW(1),   // <0.256 Mbps
    OFFLINE(0)
}
