/*
 * The two modes a gallery can be shown in, passed to bind.
 */
package com.ralsatra.inspection.Gallery

enum class GalleryMode { VIEW, EDIT }
