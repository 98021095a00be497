/*
 * Holds the gallery's add-media tile and passes each click, with the clicked view, to the supplied
 * callback; bind ignores the mode and item it receives.
 */
package com.ralsatra.inspection.Gallery

import android.view.View
import com.ralsatra.inspection.databinding.ItemPhotoGalleryAddBinding

class AddMediaViewHolder(
    binding: ItemPhotoGalleryAddBinding,
    private val onAddMediaClick: ((View) -> Unit)
) : GalleryViewHolder(binding.root) {

    override fun bind(mode: GalleryMode, galleryItem: GalleryItem) {
        itemView.setOnClickListener {
            onAddMediaClick(it)
        }
    }
}
