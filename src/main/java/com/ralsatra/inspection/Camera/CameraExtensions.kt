/*
 * Stateless helpers for the camera screen. They map capture and lens enums to picker media types,
 * CameraX selectors and JPEG quality levels, and build per-request capture file paths. They also
 * read a content Uri's MIME type, display name and video duration, and format a seconds count as a
 * mm:ss timer. The only side effects are creating the capture folder and taking a persistable read
 * grant on a Uri.
 */
package com.ralsatra.inspection.Camera

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.provider.OpenableColumns

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.camera.core.CameraSelector
import androidx.camera.video.Quality

import com.ralsatra.inspection.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * ANY lets the system picker offer both images and videos.
 */
fun CaptureXType.toMediaType(): PickVisualMedia.VisualMediaType {
    return when (this) {
        CaptureXType.ANY -> PickVisualMedia.ImageAndVideo
        CaptureXType.PHOTO -> PickVisualMedia.ImageOnly
        CaptureXType.VIDEO -> PickVisualMedia.VideoOnly
    }
}

/**
 * The plain and DEFAULT variants map to the same stock selector; the DEFAULT flag only affects
 * switchAllowed.
 */
fun CameraXType.toCameraSelector(): CameraSelector {
    return when (this) {
        CameraXType.FRONT, CameraXType.FRONT_DEFAULT -> CameraSelector.DEFAULT_FRONT_CAMERA
        CameraXType.BACK, CameraXType.BACK_DEFAULT -> CameraSelector.DEFAULT_BACK_CAMERA
    }
}

/**
 * The DEFAULT variants are lost on the way back: BACK_DEFAULT becomes DEFAULT_BACK_CAMERA and then
 * BACK, and any non-stock selector also falls back to BACK.
 */
fun CameraSelector.toCameraType(): CameraXType {
    return when (this) {
        CameraSelector.DEFAULT_BACK_CAMERA -> CameraXType.BACK
        CameraSelector.DEFAULT_FRONT_CAMERA -> CameraXType.FRONT
        else -> CameraXType.BACK
    }
}

/**
 * Flips the lens but keeps the DEFAULT flag, so switchAllowed is the same before and after.
 */
fun CameraXType.invert(): CameraXType {
    return when (this) {
        CameraXType.FRONT -> CameraXType.BACK
        CameraXType.BACK -> CameraXType.FRONT
        CameraXType.BACK_DEFAULT -> CameraXType.FRONT_DEFAULT
        CameraXType.FRONT_DEFAULT -> CameraXType.BACK_DEFAULT
    }
}

/**
 * Qualities not listed, like SD and LOWEST, get level 70; for example, FHD photos are saved at
 * JPEG level 90.
 */
fun Quality.toJpegQuality(): Int {
    return when (this) {
        Quality.UHD, Quality.HIGHEST -> 100
        Quality.FHD -> 90
        Quality.HD -> 80
        Quality.SD, Quality.LOWEST -> 70
        else -> 70
    }
}

/**
 * PHOTO and ANY both get the photo button selector, and only VIDEO gets the start-record
 * animation.
 */
fun getResourceForType(captureXType: CaptureXType): Int {
    return when (captureXType) {
        CaptureXType.PHOTO,
        CaptureXType.ANY -> R.drawable.capture_photo_button_selector
        CaptureXType.VIDEO -> R.drawable.anim_start_record
    }
}

/**
 * Builds filesDir/requestId/<millis>_<questionId><mediaType.ext> and creates the request folder
 * first if it is missing. For example, filesDir /data/files, request r1, question q7 at millis
 * 1700 gives /data/files/r1/1700_q7 followed by the extension. Only the path is returned; the file
 * itself is not created here.
 */
fun createFileForCapture(filesDir: String, requestId: String, questionId:String, mediaType: MediaType): String {
    val folder = File("$filesDir${File.separator}$requestId")
    if (!folder.exists()) {
        folder.mkdirs()
    }
    val fileName: String = System.currentTimeMillis().let { timeStamp ->
        "${timeStamp}_$questionId${mediaType.ext}"
    }
    return "${folder.absolutePath}${File.separator}$fileName"
}

/**
 * Keeps read access to the Uri beyond the current process, so picked items can be read again
 * later.
 */
fun Uri.makePersist(contentResolver: ContentResolver){
    contentResolver.takePersistableUriPermission(this, Intent.FLAG_GRANT_READ_URI_PERMISSION)
}

/**
 * A null MIME type from the resolver counts as not a video.
 */
fun Uri.isVideoUri(contentResolver: ContentResolver): Boolean {
    return contentResolver.getType(this)?.startsWith("video") ?: false
}

/**
 * As with videos, a null MIME type counts as not a photo.
 */
fun Uri.isPhotoUri(contentResolver: ContentResolver): Boolean {
    return contentResolver.getType(this)?.startsWith("image") ?: false
}

/**
 * Returns the provider's display name, or null when the query gives no cursor or has no
 * DISPLAY_NAME column. The cursor is closed on both branches.
 */
fun Uri.getFileName(contentResolver: ContentResolver): String? {
    val returnCursor: Cursor? = contentResolver.query(this, null, null, null, null)
    returnCursor?.moveToFirst() // it could be empty here
    val nameIndex: Int = returnCursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME) ?: -1
    if (nameIndex >= 0) {
        val name = returnCursor?.getString(nameIndex)
        returnCursor?.close()
        return name
    } else {
        returnCursor?.close()
    }
    return null
}

/**
 * Returns the duration in milliseconds after a synchronous prepare. Any failure prints the stack
 * trace and returns null, and the finally block releases the player on both paths.
 */
internal fun getVideoLength(uri: Uri, context: Context): Int? {
    val player = MediaPlayer()
    try {
        player.also {
            it.setDataSource(context, uri)
            it.prepare()
            return it.duration
        }
    }
    catch (exception: Exception) {
        exception.printStackTrace()
        return null
    }
    finally {
        player.release()
    }
}

/**
 * The duration is in seconds, so 75 shows as 01:15.
 */
internal fun getTimerText(duration: Long): String {
    // Formatting in UTC keeps the zone offset at zero, so the seconds read directly as minutes and
    // seconds. Hours are dropped, so 3675 seconds also shows 01:15.
    return SimpleDateFormat("mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(TimeUnit.SECONDS.toMillis(duration)))
}
