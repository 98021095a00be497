/*
 * Concrete CaptureContract typed to VideoCaptureRequest that adds no members of its own.
 */
package com.ralsatra.inspection.Camera

class VideoCaptureContract : CaptureContract<VideoCaptureRequest>()
