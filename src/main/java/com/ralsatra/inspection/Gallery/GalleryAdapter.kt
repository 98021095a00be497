/*
 * Feeds the gallery RecyclerView from the public items list using two view types: the add-media
 * tile and existing media. Setting mode to VIEW inserts the AddMediaItem at position 0 unless the
 * list already contains it. Any other mode removes the tile and redraws the whole list. Every bind
 * passes the current mode to the holder, so holders decide their own looks from it. The init block
 * runs the setter once so that the tile is present from construction.
 */
package com.ralsatra.inspection.Gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsatra.inspection.databinding.ItemPhotoGalleryAddBinding
import com.ralsatra.inspection.databinding.ItemPhotoGalleryOtherBinding

/**
 * View-type ids returned by getItemViewType; onCreateViewHolder only needs the two values to
 * differ.
 */
private const val ADD_MEDIA_ITEM_TYPE = 3214

private const val EXIST_MEDIA_ITEM_TYPE = 4123

class GalleryAdapter(
    private val onAddMediaClick: ((View) -> Unit),
    private val onMediaClick: ((GalleryItem.MediaGalleryItem, GalleryMode) -> Unit)
) :
    RecyclerView.Adapter<GalleryViewHolder>() {

    /**
     * The adapter does not announce changes made to this list from outside; only the mode setter
     * calls notifyDataSetChanged.
     */
    val items = mutableListOf<GalleryItem>()

    var mode = GalleryMode.VIEW
        set(value) {
            if (value == GalleryMode.VIEW) {
                // The contains check keeps repeated VIEW assignments from adding a second tile,
                // and in that case nothing is redrawn.
                if (!items.contains(GalleryItem.AddMediaItem)) {
                    items.add(0, GalleryItem.AddMediaItem)
                    notifyDataSetChanged()
                }
            } else {
                // remove does nothing when the tile is absent, yet the whole list is still redrawn
                // so that holders rebind with the new mode.
                items.remove(GalleryItem.AddMediaItem)
                notifyDataSetChanged()
            }
            field = value
        }

    init {
        // A property initializer writes the backing field without running the setter, so this
        // assignment is what puts the tile into the empty list.
        mode = GalleryMode.VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        return when (viewType) {
            EXIST_MEDIA_ITEM_TYPE -> {
                val binding = ItemPhotoGalleryOtherBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ExistMediaViewHolder(binding, onMediaClick)
            }
            ADD_MEDIA_ITEM_TYPE -> {
                val binding = ItemPhotoGalleryAddBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AddMediaViewHolder(binding, onAddMediaClick)
            }
            else -> {
                val binding = ItemPhotoGalleryOtherBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ExistMediaViewHolder(binding, onMediaClick)
            }
        }
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        // position indexes the same list that getItemCount measures, so it counts the add tile
        // when the tile is present.
        holder.bind(mode, items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is GalleryItem.AddMediaItem -> ADD_MEDIA_ITEM_TYPE
            is GalleryItem.MediaGalleryItem -> EXIST_MEDIA_ITEM_TYPE
        }
    }
}
