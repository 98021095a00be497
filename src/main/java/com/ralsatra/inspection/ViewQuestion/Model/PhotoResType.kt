/*
 * Groups string constants naming photo resolution levels under an annotation. Because of source
 * retention, the annotation is dropped after compilation.
 */
package com.ralsatra.inspection.ViewQuestion.Model

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class PhotoResType {
    companion object {
        const val DEFAULT = "default"
        const val HIGH = "high"
        const val MEDIUM = "medium"
        const val LOW = "low"
        const val LOWEST = "lowest"
    }
}
