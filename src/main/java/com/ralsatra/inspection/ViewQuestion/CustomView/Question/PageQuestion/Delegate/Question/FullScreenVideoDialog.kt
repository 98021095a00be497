/*
 * Plays a video full screen in landscape, starting at a given position. Callers build the
 * arguments with createArguments. onViewCreated creates an ExoPlayer, loads the source
 * progressively, seeks and starts playback. The minimize icon stops the player, reports the
 * current position to the parent fragment manager under VIDEO_REQUEST_KEY, and dismisses the
 * dialog. The player pauses and resumes with the fragment and is released with its view.
 * Orientation is forced to landscape in onStart and reset in onPause or on minimize.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView

import com.ralsatra.inspection.R

class FullScreenVideoDialog : DialogFragment() {

    private var exoPlayer: ExoPlayer? = null

    /**
     * With missing arguments the source is an empty string and playback starts at 0 ms.
     */
    private val videoSource by lazy { arguments?.getString(VIDEO_SOURCE) ?: "" }
    private val timestamp by lazy { arguments?.getLong(TIMESTAMP) ?: 0L }

    override fun onStart() {
        super.onStart()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.view_player, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.remove_attachments_dialog_background))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        exoPlayer = ExoPlayer.Builder(requireContext()).build()


        val mediaItem = MediaItem.Builder().setUri(videoSource).build()
        val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(requireContext())).createMediaSource(mediaItem)

        val videoView = view.findViewById<PlayerView>(R.id.videoView)
        val minimizeIcon = view.findViewById<AppCompatImageView>(R.id.minimizeIcon)


        // Back presses and outside taps can't close the dialog, so it closes through the minimize
        // icon, which reports the position.
        isCancelable = false

        videoView.player = exoPlayer
        exoPlayer?.setMediaSource(mediaSource)
        exoPlayer?.playWhenReady = true
        // Seeking before prepare makes playback begin at the timestamp, in milliseconds, rather
        // than at 0.
        exoPlayer?.seekTo(timestamp)
        videoView.useController = true
        // With playWhenReady already true, playback starts on its own once enough is buffered.
        exoPlayer?.prepare()

        minimizeIcon.setOnClickListener {
            exoPlayer?.stop()

            // The parent reads this result by VIDEO_REQUEST_KEY. The position is in milliseconds,
            // or 0 if there is no player.
            parentFragmentManager.setFragmentResult(
                VIDEO_REQUEST_KEY,
                bundleOf(BUNDLE_VIDEO_TIMESTAMP_KEY to (exoPlayer?.currentPosition ?: 0L))
            )

            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            dismiss()
        }
    }

    /**
     * The player lives only as long as the view, and a recreated view builds a fresh one in
     * onViewCreated.
     */
    override fun onDestroyView() {
        exoPlayer?.release()
        super.onDestroyView()
    }

    /**
     * Orientation is reset here too, so the activity doesn't stay landscape while the dialog is
     * paused. onStart forces landscape again.
     */
    override fun onPause() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        exoPlayer?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer?.play()
    }

    companion object {
        val TAG = "FullScreenVideoDialog"

        const val VIDEO_REQUEST_KEY = "video_request_key"
        const val BUNDLE_VIDEO_TIMESTAMP_KEY = "bundle_video_timestamp_key"

        const val VIDEO_SOURCE = "videoSource"
        const val TIMESTAMP = "timestamp"

        /**
         * These keys must match the lazy readers of videoSource and timestamp, and the timestamp
         * is the start position in ms.
         */
        fun createArguments(videoSource: String, timestamp: Long) = bundleOf(
            VIDEO_SOURCE to videoSource,
            TIMESTAMP to timestamp
        )
    }
}
