/*
 * Shows asset pictures in a RecyclerView and lets the user share them. setImagePaths replaces the
 * held list and redraws every row. Each bound row loads its picture URL with Glide and passes that
 * picture's url and name to onSharePhoto when the share control is tapped.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.ItemViewPagerDetailsPhotoBinding
import com.evvitia.models.AssetPicture

class PhotoDetailsAdapter(
    val onSharePhoto: (url: String, name: String) -> Unit
) : RecyclerView.Adapter<PhotoDetailsAdapter.ImageViewHolder>() {

    /**
     * Only setImagePaths changes this list, so getItemCount and onBindViewHolder always read the
     * same contents.
     */
    private val imageList: MutableList<AssetPicture> = ArrayList()


    inner class ImageViewHolder(private val binding: ItemViewPagerDetailsPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindView(image: AssetPicture) {
            Glide.with(itemView.context).load(image.url).into(binding.photoImage)
            // Connectivity is checked on each bind, so the share button reflects the connection
            // state when the row was bound and does not update later.
            binding.sharePhoto.visibility = if (Utils.checkInternetConnection(itemView.context)) View.VISIBLE else View.GONE
            binding.sharePhoto.setOnClickListener {
                onSharePhoto(image.url, image.name)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemViewPagerDetailsPhotoBinding.inflate(inflater, parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount() = imageList.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindView(imageList[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setImagePaths(list: List<AssetPicture>) {
        // Clearing and then adding copies the given entries. Later changes to the caller's list
        // stay out of the adapter until this is called again, and passing an empty list empties
        // the view.
        imageList.clear()
        imageList += list
        notifyDataSetChanged()
    }
}
