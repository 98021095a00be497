/*
 * Describes a photo-only capture request, tagged CaptureXType.PHOTO for the CaptureRequest base,
 * which gets a fixed MEDIUM video quality and no video overlay. Its Parcel form holds nine values,
 * written by writeToParcel and read back by CREATOR in the same order.
 */
package com.ralsatra.inspection.Camera

import android.os.Parcel
import android.os.Parcelable

data class PhotoCaptureRequest(
    override val requestId: String,
    override val questionId: String,
    override val message: String? = null,
    override val cameraXType: CameraXType = CameraXType.BACK_DEFAULT,
    override val isCameraDisabled: Boolean = false,
    override val isGalleryDisabled: Boolean = false,
    override val qualityPhoto: CaptureQuality = CaptureQuality.HIGH,
    override val photoOverlay: String? = null,
    override val isSingleMediaRequest: Boolean
) : CaptureRequest(
    CaptureXType.PHOTO,
    requestId,
    questionId,
    message,
    cameraXType,
    isCameraDisabled,
    isGalleryDisabled,
    CaptureQuality.MEDIUM,
    qualityPhoto,
    photoOverlay,
    isSingleMediaRequest = isSingleMediaRequest
) {
    override fun describeContents() = 0

    /**
     * Video settings are not written, because the constructor fixes them; a round trip therefore
     * still yields MEDIUM video quality.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(questionId)
        dest.writeString(message)
        dest.writeString(cameraXType.name)
        dest.writeInt(if (isCameraDisabled) 1 else 0)
        dest.writeInt(if (isGalleryDisabled) 1 else 0)
        dest.writeString(qualityPhoto.name)
        dest.writeString(photoOverlay)
        dest.writeInt(if (isSingleMediaRequest) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PhotoCaptureRequest> {
        /**
         * The order must match writeToParcel; null ids or an unknown enum name throw rather than
         * return a partial request.
         */
        override fun createFromParcel(parcel: Parcel) = PhotoCaptureRequest(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            CameraXType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            CaptureQuality.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<PhotoCaptureRequest?>(size)
    }
}
