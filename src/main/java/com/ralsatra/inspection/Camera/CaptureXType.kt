/*
 * Media kind to capture; ANY uses JPEG, the same as PHOTO.
 */
package com.ralsatra.inspection.Camera

enum class CaptureXType(val mediaType: MediaType) {
    PHOTO(MediaType.JPEG),
    VIDEO(MediaType.MP4),
    ANY(MediaType.JPEG)
}
