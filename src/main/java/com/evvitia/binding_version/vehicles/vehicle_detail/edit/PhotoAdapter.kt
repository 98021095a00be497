/*
 * Shows an asset's photos in a RecyclerView, ending with an add tile while there is room.
 * addPhotoList replaces the whole list. Each holder binds by item type: a picture is loaded with
 * Glide and opens the gallery when clicked, while the empty tile shows the add icon and calls
 * addPhoto.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvitia.databinding.ItemAddImageBinding
import com.evvitia.models.AssetImage
import com.evvitia.models.AssetPicture
import com.evvitia.models.EmptyAssetPicture

class PhotoAdapter(
    val addPhoto: () -> Unit,
    val openPhotosGallery: (Int) -> Unit
) :
    RecyclerView.Adapter<PhotoAdapter.ImageViewHolder>() {

    private val imageList = mutableListOf<AssetImage>()

    inner class ImageViewHolder(private val binding: ItemAddImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(image: AssetImage, position: Int) {
            when (image) {
                is AssetPicture -> bindImage(image, position)
                is EmptyAssetPicture -> bindEmptyImage()
            }
        }

        private fun bindImage(image: AssetPicture, position: Int) {
            val context = itemView.context
            // Holders are recycled, so a holder that once showed the add tile must hide its icon
            // again.
            binding.addIcon.visibility = View.GONE

            Glide.with(context)
                .load(image.url)
                .into(binding.image)

            itemView.setOnClickListener {
                // The position passed is the index in imageList, which is one less than the index
                // in the list given to addPhotoList.
                openPhotosGallery.invoke(position)
            }
        }

        private fun bindEmptyImage() {
            binding.addIcon.visibility = View.VISIBLE
            // Clearing the image stops a recycled holder from still showing an earlier picture.
            Glide.with(itemView.context).clear(binding.image)
            itemView.setOnClickListener {
                addPhoto.invoke()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding =
            ItemAddImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int = imageList.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindView(imageList[position], position)
    }

    fun addPhotoList(list: List<AssetImage>) {
        imageList.clear()
        imageList.addAll(list)
        if (list.isNotEmpty()) {
            // The first supplied image is dropped. For example, 3 images give 2 pictures plus the
            // add tile. 15 images give 14 pictures and no add tile, because 15 is not less than
            // IMAGE_LIST_SIZE.
            imageList.removeAt(0)
            if (list.size < IMAGE_LIST_SIZE) {
                imageList.add(EmptyAssetPicture())
            }
        }
    }

}

const val IMAGE_LIST_SIZE = 15
