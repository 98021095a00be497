/*
 * Backs a pager of photos, where each page inflates its own binding and Glide loads the picture's
 * url into its image view. The adapter keeps its own copy of the list; setImagePaths replaces it
 * wholesale and redraws every page, so callers pass the full current list after any change.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.evvitia.databinding.ItemViewPagerPhotoBinding
import com.evvitia.models.AssetPicture

class ViewerAdapterRecyclerView :
    RecyclerView.Adapter<ViewerAdapterRecyclerView.ImageViewHolder>() {

    /**
     * Kept separate from the caller's list, so changes there show only after another setImagePaths
     * call.
     */
    private val imageList = mutableListOf<AssetPicture>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageViewHolder {
        val binding =
            ItemViewPagerPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int = imageList.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindView(imageList[position])
    }

    fun setImagePaths(list: List<AssetPicture>) {
        imageList.clear()
        imageList.addAll(list)
        // A full data-change notice rather than item-level ones, so every bound page is rebound.
        notifyDataSetChanged()
    }

    inner class ImageViewHolder(private val binding: ItemViewPagerPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Returns the Glide target, which onBindViewHolder ignores; the request is tied to the
         * item view's context.
         */
        fun bindView(image: AssetPicture): ViewTarget<ImageView, Drawable> {
            return Glide
                .with(itemView.context)
                .load(image.url)
                .into(binding.photoImage)
        }
    }
}
