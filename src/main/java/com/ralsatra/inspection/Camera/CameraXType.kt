/*
 * Lens choice; only the DEFAULT variants allow camera switching.
 */
package com.ralsatra.inspection.Camera

enum class CameraXType(val switchAllowed: Boolean) {
    FRONT(false),
    BACK(false),
    FRONT_DEFAULT(true),
    BACK_DEFAULT(true)
}
