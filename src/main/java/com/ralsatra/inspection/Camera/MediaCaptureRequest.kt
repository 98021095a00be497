/*
 * Describes a capture request that may return photos or videos, so the CaptureRequest base gets
 * CaptureXType.ANY along with both the video and photo settings. It crosses component boundaries
 * as a Parcel, where writeToParcel and CREATOR.createFromParcel must handle the same eleven values
 * in the same order, or fields shift into each other.
 */
package com.ralsatra.inspection.Camera

import android.os.Parcel
import android.os.Parcelable

data class MediaCaptureRequest(
    override val requestId: String,
    override val questionId: String,
    override val message: String? = null,
    override val cameraXType: CameraXType = CameraXType.BACK_DEFAULT,
    override val isCameraDisabled: Boolean = false,
    override val isGalleryDisabled: Boolean = false,
    override val qualityVideo: CaptureQuality = CaptureQuality.MEDIUM,
    override val qualityPhoto: CaptureQuality = CaptureQuality.HIGH,
    override val photoOverlay: String? = null,
    override val videoOverlay: String? = null,
    override val isSingleMediaRequest: Boolean
) : CaptureRequest(
    CaptureXType.ANY,
    requestId,
    questionId,
    message,
    cameraXType,
    isCameraDisabled,
    isGalleryDisabled,
    qualityVideo,
    qualityPhoto,
    photoOverlay,
    videoOverlay,
    isSingleMediaRequest
) {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(questionId)
        dest.writeString(message)
        dest.writeString(cameraXType.name)
        // Booleans travel as ints, 1 for true and 0 for false, and readers treat any nonzero value
        // as true.
        dest.writeInt(if (isCameraDisabled) 1 else 0)
        dest.writeInt(if (isGalleryDisabled) 1 else 0)
        dest.writeString(qualityVideo.name)
        dest.writeString(qualityPhoto.name)
        dest.writeString(photoOverlay)
        dest.writeString(videoOverlay)
        dest.writeInt(if (isSingleMediaRequest) 1 else 0)
    }

    /**
     * The companion is named CREATOR so the class exposes the static CREATOR field that Parcelable
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<MediaCaptureRequest> {
        /**
         * Reads in write order; a null requestId or questionId, or an enum name unknown to
         * valueOf, throws instead of building a request.
         */
        override fun createFromParcel(parcel: Parcel) = MediaCaptureRequest(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            CameraXType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            CaptureQuality.valueOf(parcel.readString()!!),
            CaptureQuality.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<MediaCaptureRequest?>(size)
    }
}
