/*
 * Describes a request to capture video and passes its fields to CaptureRequest with the type set
 * to VIDEO and a fixed CaptureQuality.HIGH after qualityVideo. It also lets the request travel
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel handle
 * the same nine values in the same order, so a change to one must be made in the other as well.
 * Enums travel by name, and booleans travel as 1 or 0 ints.
 */
package com.ralsatra.inspection.Camera

import android.os.Parcel
import android.os.Parcelable

data class VideoCaptureRequest(
    override val requestId: String,
    override val questionId: String,
    override val message: String? = null,
    override val cameraXType: CameraXType = CameraXType.BACK_DEFAULT,
    override val isCameraDisabled: Boolean = false,
    override val isGalleryDisabled: Boolean = false,
    override val qualityVideo: CaptureQuality = CaptureQuality.MEDIUM,
    override val videoOverlay: String? = null,
    override val isSingleMediaRequest: Boolean
): CaptureRequest(
    CaptureXType.VIDEO,
    requestId,
    questionId,
    message,
    cameraXType,
    isCameraDisabled,
    isGalleryDisabled,
    qualityVideo,
    CaptureQuality.HIGH,
    videoOverlay = videoOverlay,
    isSingleMediaRequest = isSingleMediaRequest
) {
    /**
     * The CaptureQuality.HIGH passed to the superclass is not written, because the constructor
     * supplies it again when the request is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
        parcel.writeString(questionId)
        parcel.writeString(message)
        // This value is stored by name, so renaming a CameraXType constant breaks reading parcels
        // that were written with the old name.
        parcel.writeString(cameraXType.name)
        parcel.writeInt(if (isCameraDisabled) 1 else 0)
        parcel.writeInt(if (isGalleryDisabled) 1 else 0)
        parcel.writeString(qualityVideo.name)
        parcel.writeString(videoOverlay)
        parcel.writeInt(if (isSingleMediaRequest) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoCaptureRequest> {
        override fun createFromParcel(parcel: Parcel): VideoCaptureRequest {
            // The arguments are positional and follow the write order. The !! reads throw if
            // requestId, questionId or an enum name comes back null, and valueOf throws for an
            // unknown name.
            return VideoCaptureRequest(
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
        }

        override fun newArray(size: Int): Array<VideoCaptureRequest?> {
            return arrayOfNulls(size)
        }
    }
}
