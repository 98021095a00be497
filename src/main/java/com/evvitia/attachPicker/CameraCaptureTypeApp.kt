/*
 * Names the two camera capture modes that startCamera branches on.
 */
package com.evvitia.attachPicker

enum class CameraCaptureTypeApp { PHOTO, VIDEO }
