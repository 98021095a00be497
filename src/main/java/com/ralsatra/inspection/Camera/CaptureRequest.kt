/*
 * Parcelable description of one capture session, passed to CameraXActivity under
 * CAPTURE_REQUEST_BUNDLE_KEY. It holds the media kind, request and question ids, lens and quality
 * choices, enable flags, optional tip and overlays, and the single-pick flag. captureXType is a
 * plain val, while the other properties are open so subclasses can override them.
 */
package com.ralsatra.inspection.Camera

import android.os.Parcelable

const val CAPTURE_REQUEST_BUNDLE_KEY = "capture_request_bundle_key"

sealed class CaptureRequest(val captureXType: CaptureXType,
                              open val requestId: String,
                              open val questionId: String,
                              open val message: String?,
                              open val cameraXType: CameraXType,
                              open val isCameraDisabled: Boolean,
                              open val isGalleryDisabled: Boolean,
                              open val qualityVideo: CaptureQuality,
                              open val qualityPhoto: CaptureQuality,
                              open val photoOverlay: String? = null,
                              open val videoOverlay: String? = null,
                              open val isSingleMediaRequest: Boolean,
) : Parcelable
