/*
 * Binds one existing photo or video item in the gallery grid: it shows the selection state for the
 * current mode, loads a thumbnail with Glide and handles taps. Videos get a fixed placeholder
 * drawable instead of their source. Photos load from source, skipping the memory cache and caching
 * only the original data on disk. One listener hides the progress bar when the load ends either
 * way and shows the video marker only for video items. In EDIT mode a tap flips isSelected before
 * the callback runs; in every mode onMediaClick receives the item and the mode.
 */
package com.ralsatra.inspection.Gallery

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ralsatra.inspection.R
import com.ralsatra.inspection.databinding.ItemPhotoGalleryOtherBinding

class ExistMediaViewHolder(
    private val binding: ItemPhotoGalleryOtherBinding,
    private val onMediaClick: ((GalleryItem.MediaGalleryItem, GalleryMode) -> Unit)
) :
    GalleryViewHolder(binding.root) {

    /**
     * The cast assumes this holder is bound only to MediaGalleryItem; any other item throws
     * ClassCastException.
     */
    override fun bind(mode: GalleryMode, galleryItem: GalleryItem) {
        (galleryItem as GalleryItem.MediaGalleryItem).run {
            // View mode clears the selection so a later edit session starts with nothing checked.
            // Edit mode dims the photo unless it is selected.
            if (mode == GalleryMode.VIEW) {
                binding.progressBar.visibility = View.GONE
                binding.imageViewCheck.visibility = View.GONE
                binding.imageViewPhoto.alpha = 1f
                isSelected = false
            } else {
                // Example: a selected item shows the check at full opacity, and an unselected one
                // hides it and fades to 0.6.
                binding.imageViewCheck.visibility = if (isSelected) View.VISIBLE else View.GONE
                binding.imageViewPhoto.alpha = if (isSelected) 1f else 0.6f
            }

            // Only the exact string "video" takes the placeholder path; every other type loads
            // source as an image.
            val requestBuilder =
                if (type == "video") Glide.with(itemView.context)
                    .load(R.drawable.ic_default_video)
                else Glide.with(itemView.context)
                    .load(source)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
            requestBuilder
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        binding.imageViewVideo.visibility =
                            if (galleryItem.type == "video") View.VISIBLE else View.GONE
                        // Returning false lets Glide carry on and apply the error or placeholder
                        // handling to the target itself.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        binding.imageViewVideo.visibility =
                            if (galleryItem.type == "video") View.VISIBLE else View.GONE
                        // Returning false lets Glide set the loaded drawable on imageViewPhoto.
                        return false
                    }

                })
                .into(binding.imageViewPhoto)

            // The listener keeps the mode from bind time, so it follows that mode until the holder
            // is bound again.
            itemView.setOnClickListener {
                if (mode == GalleryMode.EDIT) {
                    // The visuals use the value before the flip below, so an unselected item
                    // becomes checked at alpha 1 and a selected one unchecked at 0.6.
                    binding.imageViewCheck.visibility = if (!isSelected) View.VISIBLE else View.GONE
                    binding.imageViewPhoto.alpha = if (!isSelected) 1f else 0.6f
                    isSelected = !isSelected
                }
                onMediaClick(this, mode)
            }
        }
    }
}
