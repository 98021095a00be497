/*
 * Models gallery entries: a selectable media item, or the add-media tile.
 */
package com.ralsatra.inspection.Gallery

sealed class GalleryItem {
    data class MediaGalleryItem(
        val source: String,
        val type: String,
        var isSelected: Boolean = false
    ) : GalleryItem()

    object AddMediaItem : GalleryItem()
}
