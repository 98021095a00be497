/*
 * Helpers for strings and views: one finds a MIME type from a path's extension, with a fallback
 * for a few image types, one wraps a URI string as a media3 MediaItem, and one sets a click
 * listener that blocks repeat clicks for a delay.
 */
package com.ralsatra.inspection.Utils

import android.view.View
import android.webkit.MimeTypeMap

import androidx.media3.common.MediaItem

fun String.getMimeType(): String? {
    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(this)
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)

    // The platform lookup wins. The fixed gif, png and webp table applies only when that lookup
    // returns null, and any other extension gives null.
    if (mimeType != null) return mimeType

    return when (fileExtension) {
        GIF_FORMAT -> MIME_TYPE_IMAGE_GIF
        PNG_FORMAT -> MIME_TYPE_IMAGE_PNG
        WEBP_FORMAT -> MIME_TYPE_IMAGE_WEBP
        else -> null
    }
}

private const val GIF_FORMAT = "gif"
private const val PNG_FORMAT = "png"
private const val WEBP_FORMAT = "webp"

const val MIME_TYPE_IMAGE_GIF = "image/gif"
const val MIME_TYPE_IMAGE_PNG = "image/png"
const val MIME_TYPE_IMAGE_WEBP = "image/webp"

fun String.toMediaItem() = MediaItem.Builder().setUri(this).build()

// Disables the view while the action runs and re-enables it after the delay
fun View.setOnDebouncedClickListener(delayMillis: Long = 1_000L, action: ()-> Unit) {
    val clickListener = {
        isClickable = false
        action.invoke()
        postDelayed({ isClickable = true }, delayMillis)
    }
    this.setOnClickListener { clickListener() }
}
