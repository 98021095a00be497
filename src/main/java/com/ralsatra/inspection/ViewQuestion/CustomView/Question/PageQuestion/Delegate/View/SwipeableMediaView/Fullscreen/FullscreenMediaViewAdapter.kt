/*
 * Shows media sources as full-screen pages, choosing a holder for each item from the MIME type
 * that getItemViewType reads from its source string. Image, GIF and unsupported pages load in
 * onBindViewHolder. Video pages share the one ExoPlayer passed in and load only when their view
 * attaches to the window. attachedVideoHolder remembers the video page that last took the player,
 * and detaching that page pauses playback.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Fullscreen

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ralsatra.inspection.R
import com.ralsatra.inspection.Utils.getMimeType
import com.ralsatra.inspection.Utils.toMediaItem

class FullscreenMediaViewAdapter(
    private val exoPlayer: ExoPlayer, private val items: List<String>
) : RecyclerView.Adapter<FullscreenMediaViewAdapter.FullscreenViewHolder>() {
    enum class ItemViewType(val id: Int) {
        TYPE_IMAGE(0), TYPE_VIDEO(1), TYPE_GIF(2), TYPE_UNSPECIFIED(-1)
    }

    /**
     * Any id other than 0, 1 or 2, including the -1 of TYPE_UNSPECIFIED, gets the unsupported
     * holder, so an unknown MIME type still produces a page.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullscreenViewHolder {
        return when (viewType) {
            ItemViewType.TYPE_IMAGE.id -> ImageFullscreenViewHolder(parent)
            ItemViewType.TYPE_VIDEO.id -> VideoFullscreenViewHolder(exoPlayer, parent)
            ItemViewType.TYPE_GIF.id -> GifFullscreenViewHolder(parent)
            else -> UnsupportedFullscreenViewHolder(parent)
        }

    }

    /**
     * Holds only the latest video page to attach. If a second one attaches before the first
     * detaches, the second replaces the first here, and the first is no longer paused when it
     * leaves.
     */
    private var attachedVideoHolder: VideoFullscreenViewHolder? = null

    override fun onBindViewHolder(holder: FullscreenViewHolder, position: Int) {
        // Video holders are skipped here because binding loads their source into the shared
        // player, even when a page is bound before it is shown. They bind in
        // onViewAttachedToWindow instead.
        if (holder !is VideoFullscreenViewHolder) holder.bind(items[position])
    }

    override fun onViewAttachedToWindow(holder: FullscreenViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A holder that is being removed can report NO_POSITION, and indexing items with -1 would
        // throw, so such a holder is not bound.
        val position = holder.bindingAdapterPosition
        if (holder is VideoFullscreenViewHolder && position != RecyclerView.NO_POSITION) {
            attachedVideoHolder = holder
            holder.bind(items[position])
        }
    }

    override fun onViewDetachedFromWindow(holder: FullscreenViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Identity check: only the holder that owns the player pauses it, so a page that a later
        // video page has replaced leaves playback alone.
        if (holder === attachedVideoHolder) {
            attachedVideoHolder?.pausePlayer()
            attachedVideoHolder = null
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: image/png maps to TYPE_IMAGE (0), image/gif to TYPE_GIF (2) and video/mp4 to
        // TYPE_VIDEO (1). Any value not listed falls to TYPE_UNSPECIFIED (-1).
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

            else -> {
                ItemViewType.TYPE_UNSPECIFIED.id
            }
        }
    }

    override fun getItemCount(): Int = items.size


    /**
     * The view is inflated with attachToRoot false because RecyclerView adds the item view to its
     * parent itself.
     */
    abstract class FullscreenViewHolder(@LayoutRes layoutRes: Int, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        ) {
        abstract fun bind(source: String)
    }


    class ImageFullscreenViewHolder(parent: ViewGroup) :
        FullscreenViewHolder(R.layout.media_fullscreen_image, parent) {
        private val imageView: ImageView =
            itemView.findViewById(R.id.media_fullscreen_image_view)

        override fun bind(source: String) {
            // Loads a bitmap scaled to fit inside the view. A thumbnail at 20% of the full size
            // shows first, then the full image cross-fades in over 500 ms, and skipMemoryCache
            // keeps these bitmaps out of Glide's memory cache.
            Glide.with(itemView.context).asBitmap().fitCenter()
                .load(source).thumbnail(0.2f)
                .skipMemoryCache(true).transition(BitmapTransitionOptions.withCrossFade(500)).addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning true tells Glide the failure is handled, so the target's own
                        // failure handling is skipped.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        val width = resource.width
                        val height = resource.height

                        Log.e("TAG", "onResourceReady: $isFirstResource $width $height", )
                        if (!isFirstResource) {
                            itemView.visibility
                        }
                        // Returning false lets Glide set the bitmap on the image view as usual.
                        return false
                    }



                }).into(imageView)
        }
    }

    class GifFullscreenViewHolder(parent: ViewGroup) :
        FullscreenViewHolder(R.layout.media_fullscreen_image, parent) {
        private val imageView: ImageView =
            itemView.findViewById(R.id.media_fullscreen_image_view)

        override fun bind(source: String) {
            // Uses the same layout as the image page, but decodes as a GIF, with no thumbnail or
            // cross-fade.
            Glide.with(itemView.context).asGif().fitCenter()
                .load(source)
                .skipMemoryCache(true).into(imageView)
        }
    }

    class VideoFullscreenViewHolder(
        private val exoPlayer: ExoPlayer, parent: ViewGroup
    ) : FullscreenViewHolder(R.layout.media_fullscreen_video, parent) {
        private val playerView: PlayerView = itemView.findViewById(R.id.media_fullscreen_video)
        override fun bind(source: String) {
            // Attaching the shared player sends its output to this page's PlayerView, and
            // setMediaItem replaces whatever the previous video page loaded.
            playerView.player = exoPlayer
            exoPlayer.setMediaItem(source.toMediaItem())
            // Because playWhenReady is set before prepare, playback starts as soon as the item is
            // ready, with the on-screen controls enabled.
            exoPlayer.playWhenReady = true
            playerView.useController = true
            exoPlayer.prepare()
        }

        fun play() {
            exoPlayer.play()
        }

        fun pausePlayer() {
            exoPlayer.pause()
        }
    }

    class UnsupportedFullscreenViewHolder(parent: ViewGroup) :
        FullscreenViewHolder(R.layout.media_preview_unsupported, parent) {
        private val textView: TextView = itemView.findViewById(R.id.preview_text_view)
        override fun bind(source: String) {
            // The layout's own text is kept, and only its color changes, to white.
            textView.setTextColor(Color.WHITE)
        }

    }
}
