/*
 * Lists the two camera capture modes, photo and video.
 */
package com.evvitia.attachPicker

enum class CameraCaptureType { PHOTO, VIDEO }
