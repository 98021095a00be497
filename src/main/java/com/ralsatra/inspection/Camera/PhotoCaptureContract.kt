/*
 * Specializes CaptureContract for PhotoCaptureRequest input and adds no behavior.
 */
package com.ralsatra.inspection.Camera

class PhotoCaptureContract : CaptureContract<PhotoCaptureRequest>()
