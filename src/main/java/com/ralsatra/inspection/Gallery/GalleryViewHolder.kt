/*
 * Base for gallery holders; each subclass draws a GalleryItem according to the current
 * GalleryMode.
 */
package com.ralsatra.inspection.Gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(mode: GalleryMode, galleryItem: GalleryItem)
}
