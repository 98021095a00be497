/*
 * Concrete capture contract that takes MediaCaptureRequest inputs.
 */
package com.ralsatra.inspection.Camera

class MediaCaptureContract : CaptureContract<MediaCaptureRequest>()
