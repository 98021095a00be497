/*
 * Plays one video page of the gallery with ExoPlayer. Each instance knows its pager position from
 * its arguments. Through the activity-scoped view model, it starts playback only when the current
 * media is the item at that position. The player is built in onViewCreated, stopped on pause and
 * released on destroy.
 */
package com.evvitia.binding_version.gallery

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

import com.evvitia.binding_version.vehicles.vehicle_detail.issues.IssuesListViewModel
import com.evvitia.databinding.FragmentVideoBinding

class VideoFragment : Fragment() {

    private var binding: FragmentVideoBinding? = null
    private var player: ExoPlayer? = null
    private val viewModel: IssuesListViewModel by activityViewModels()

    companion object {
        private const val POSITION = "position"

        // POSITION must be set, because onViewCreated reads it through requireArguments.
        fun newInstance(position: Int) = VideoFragment().apply { arguments = bundleOf(POSITION to position) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        binding?.progressBar?.visibility = VISIBLE
        return binding?.root
    }

    @OptIn(UnstableApi::class) override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Releases any player left from an earlier view, since the player lives until onDestroy
        // while the view can be recreated.
        player?.release()
        player = ExoPlayer.Builder(requireContext()).build()
        binding?.playerView?.player = player

        // Each time the current media is the one at this page's position it is prepared and
        // played again; the started neighbour pages see the same change and leave it alone. A
        // null url replays the item already set.
        viewModel.currentMedia.observe(viewLifecycleOwner) {
            if (it != viewModel.media.value?.getOrNull(requireArguments().getInt(POSITION))) return@observe
            binding?.progressBar?.visibility = VISIBLE
            it?.url?.let { url -> player?.setMediaItem(createPlayerMedia(url)) }

            player?.prepare()
            binding?.progressBar?.visibility = GONE
            player?.play()
        }
    }

    /**
     * Halts playback when the page leaves the foreground; a later matching current-media change
     * prepares and plays it again.
     */
    override fun onPause() {
        player?.stop()
        super.onPause()
    }

    /**
     * The player is set to null so that any later release call here does nothing.
     */
    override fun onDestroy() {
        player?.release()
        player = null
        binding = null
        super.onDestroy()
    }

    @OptIn(UnstableApi::class) private fun createPlayerMedia(url: String): MediaItem {
        return MediaItem.fromUri(Uri.parse(url))
    }
}
