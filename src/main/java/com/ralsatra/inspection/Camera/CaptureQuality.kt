/*
 * Four request quality levels mapped onto CameraX presets, from UHD down to SD; toJpegQuality
 * turns these into 100, 90, 80 and 70.
 */
package com.ralsatra.inspection.Camera

import androidx.camera.video.Quality

import java.util.Objects

enum class CaptureQuality(val quality: Quality) {

    HIGH(
        Objects.requireNonNull(Quality.UHD, "UHD must not be null"),
    ),

    MEDIUM(
        Objects.requireNonNull(Quality.FHD, "FHD must not be null"),
    ),

    LOW(
        Objects.requireNonNull(Quality.HD, "HD must not be null"),
    ),

    LOWEST(
        Objects.requireNonNull(Quality.SD, "SD must not be null"),
    )
}
