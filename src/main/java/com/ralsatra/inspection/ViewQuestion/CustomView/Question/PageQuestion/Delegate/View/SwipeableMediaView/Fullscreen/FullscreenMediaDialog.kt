/*
 * Shows a list of media entries full screen in a swipeable ViewPager2, starting at a given index,
 * with a counter text for the current page. createArguments packs the list, start index and
 * timestamp, which the lazy properties read back from the arguments. One ExoPlayer is built per
 * view and shared by every page through the adapter. The player is stopped and released both by
 * the close button and in onDestroyView.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewpager2.widget.ViewPager2
import com.ralsatra.inspection.R

class FullscreenMediaDialog : DialogFragment() {

    /**
     * Created in onViewCreated and released in onDestroyView, so it lives for one view lifetime.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * Lazy, so the arguments are read once on first access; gives an empty list when the key is
     * missing.
     */
    internal val items: List<String> by lazy {
        arguments?.getStringArrayList(MEDIA_ITEMS_KEY) ?: emptyList()
    }

    private val position: Int by lazy {
        // getInt already returns 0 for a missing key; the elvis covers only absent arguments.
        arguments?.getInt(POSITION) ?: 0
    }

    private val timestamp: Long by lazy {
        arguments?.getLong(TIMESTAMP) ?: 0L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.media_fullscreen_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        exoPlayer = ExoPlayer.Builder(requireContext()).build()

        val counterView = view.findViewById<TextView>(R.id.media_counter)
        val viewPager = view.findViewById<ViewPager2>(R.id.fullscreen_view_pager)
        val close = view.findViewById<ImageView>(R.id.close_button)

        close.setOnClickListener {
            exoPlayer?.stop()
            exoPlayer?.release()
            dismiss()
        }

        exoPlayer?.let {
            viewPager.adapter = FullscreenMediaViewAdapter(it, items)
            // Setting the item directly does not update the counter, so the text is set by hand.
            // For example, position 2 with 5 items shows "3 of 5".
            viewPager.currentItem = position
            counterView.text = "${position + 1} of ${items.size}"

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // This position parameter shadows the start-index field; it is zero-based, hence
                // the +1.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    counterView.text = "${position + 1} of ${items.size}"
                }
            })
        }
    }

    override fun onDestroyView() {
        // Also runs after the close button has already stopped and released the player.
        exoPlayer?.stop()
        exoPlayer?.release()
        super.onDestroyView()
    }

    companion object {
        const val MEDIA_ITEMS_KEY = "media_items_key"
        const val POSITION = "position"
        const val TIMESTAMP = "timestamp"

        /**
         * The keys must match the ones the lazy properties read.
         */
        fun createArguments(items: List<String>, position: Int, timestamp: Long): Bundle {
            return bundleOf(
                Pair(MEDIA_ITEMS_KEY, items),
                Pair(POSITION, position),
                Pair(TIMESTAMP, timestamp)
            )
        }
    }

}
