/*
 * Maps each media kind to its file extension, dot included.
 */
package com.ralsatra.inspection.Camera

enum class MediaType(val ext: String) {
    MP4(".mp4"),
    JPEG(".jpeg"),
    PNG(".png")
}
