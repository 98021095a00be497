/*
 * Marks whether a speed value is still unmeasured or has been measured.
 */
package com.ralsatra.inspection.UploadModal

enum class SpeedState { UNMEASURED, MEASURED }
