/*
 * Shows media sources as preview pages that report clicks by position and share one ExoPlayer
 * among all video pages. Non-video pages load in onBindViewHolder. Video pages queue in
 * attachedVideoHolders as they attach, and only the first loads its source into the player. When
 * that page detaches, the player is paused and handed to the next page still queued. setItems
 * replaces the list contents and redraws every page.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ralsatra.inspection.R
import com.ralsatra.inspection.Utils.getMimeType
import com.ralsatra.inspection.Utils.toMediaItem

class PreviewMediaViewAdapter(
    private val exoPlayer: ExoPlayer,
    private val items: MutableList<String>,
    private val imageSizeReadyCallback: ImageSizeReadyCallback,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<PreviewMediaViewAdapter.PreviewViewHolder>() {
    enum class ItemViewType(val id: Int) {
        TYPE_IMAGE(0), TYPE_VIDEO(1), TYPE_GIF(2), TYPE_UNSPECIFIED(-1)
    }

    fun interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    fun interface ImageSizeReadyCallback {
        fun onReady(width: Int, height: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        return when (viewType) {
            ItemViewType.TYPE_IMAGE.id -> ImagePreviewViewHolder(imageSizeReadyCallback, parent)
            ItemViewType.TYPE_VIDEO.id -> VideoPreviewViewHolder(exoPlayer, parent)
            ItemViewType.TYPE_GIF.id -> GifPreviewViewHolder(parent)
            else -> UnsupportedPreviewViewHolder(parent)
        }

    }


    // Video pages on the window in the order they came; the first one holds the shared player.
    private val attachedVideoHolders = mutableListOf<VideoPreviewViewHolder>()

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        if (holder !is VideoPreviewViewHolder) holder.bind(items[position])
        // Each bind sets a new listener in place of the old one. The listener captures the
        // position as it was at bind time.
        holder.itemView.setOnClickListener {
            if (holder is VideoPreviewViewHolder) {
                holder.pausePlayer()
            }
            // A video page pauses the shared player before the click is reported, so the player is
            // left paused.
            itemClickListener.onItemClick(position)
        }
    }


    override fun onViewAttachedToWindow(holder: PreviewViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        // Holders without a position are neither queued nor bound, since indexing items with -1
        // would throw.
        if (holder is VideoPreviewViewHolder && position != RecyclerView.NO_POSITION) {
            attachedVideoHolders.add(holder)
            // A neighbour dragged in while a video page shows waits until that page leaves.
            if (attachedVideoHolders.size == 1) holder.bind(items[position])
        }
    }

    override fun onViewDetachedFromWindow(holder: PreviewViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Example: video page A shows, so the list is [A]. Dragging in video page B makes it [A,
        // B] without binding B. When A leaves, the player pauses, A is removed, and B, now first,
        // binds its source if it still has a position. If B leaves first instead, it is only
        // removed and A keeps playing.
        if (holder === attachedVideoHolders.firstOrNull()) {
            holder.pausePlayer()
            attachedVideoHolders.remove(holder)
            attachedVideoHolders.firstOrNull()?.let { next ->
                next.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { next.bind(items[it]) }
            }
        } else {
            attachedVideoHolders.remove(holder)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Same mapping as the full-screen adapter, plus video/webm, which also maps to TYPE_VIDEO
        // (1).
        return when (items[position].getMimeType()) {
            "image/jpeg" -> {
                ItemViewType.TYPE_IMAGE.id
            }

            "image/png" -> {
                ItemViewType.TYPE_IMAGE.id
            }

            "image/gif" -> {
                ItemViewType.TYPE_GIF.id
            }

            "video/mp4" -> {
                ItemViewType.TYPE_VIDEO.id
            }

            "image/webp" -> {
                ItemViewType.TYPE_IMAGE.id
            }

            "video/webm" -> {
                ItemViewType.TYPE_VIDEO.id
            }

            else -> {
                ItemViewType.TYPE_UNSPECIFIED.id
            }
        }

    }

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        // notifyDataSetChanged rebinds every page, since no per-item change is worked out.
        notifyDataSetChanged()
    }

    fun stopAllMedia() {
        // A single player serves every video page, so pausing it stops all video playback. Images
        // and GIFs are not touched.
        exoPlayer.pause()
    }

    abstract class PreviewViewHolder(@LayoutRes layoutRes: Int, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {
        abstract fun bind(source: String)
    }


    class ImagePreviewViewHolder(
        val imageSizeReadyCallback: ImageSizeReadyCallback,
        parent: ViewGroup
    ) : PreviewViewHolder(R.layout.media_preview_image, parent) {
        private val previewImageView: ImageView =
            itemView.findViewById(R.id.preview_image)

        override fun bind(source: String) {
            // centerInside scales the image down to fit the view but never scales a smaller image
            // up.
            Glide.with(itemView.context).load(source).centerInside()
                .into(previewImageView)
        }
    }

    class GifPreviewViewHolder(parent: ViewGroup) : PreviewViewHolder(R.layout.media_preview_image, parent) {
        private val imageView: ImageView = itemView.findViewById(R.id.preview_image)
        override fun bind(source: String) {
            Glide.with(itemView.context).asGif().fitCenter()
                .load(source)
                .skipMemoryCache(true).into(imageView)
        }
    }

    class VideoPreviewViewHolder(
        private val exoPlayer: ExoPlayer,
        parent: ViewGroup
    ) : PreviewViewHolder(R.layout.media_preview_video, parent) {
        private val playerView: PlayerView = itemView.findViewById(R.id.video_player)
        /**
         * Unlike the full-screen page, controls are hidden, and play is called again after
         * prepare.
         */
        override fun bind(source: String) {
            exoPlayer.setMediaItem(source.toMediaItem())
            playerView.player = exoPlayer
            playerView.useController = false
            exoPlayer.playWhenReady = true
            exoPlayer.prepare()
            exoPlayer.play()
        }

        fun play() {
            exoPlayer.play()
        }

        fun pausePlayer() {
            exoPlayer.pause()
        }
    }

    class UnsupportedPreviewViewHolder(
        parent: ViewGroup
    ) : PreviewViewHolder(R.layout.media_preview_unsupported, parent) {
        override fun bind(source: String) {

        }

    }
}
