package com.evvitia.binding_version.gallery

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide

import com.evvitia.R
import com.evvitia.binding_version.vehicles.vehicle_detail.issues.IssuesListViewModel

/**
 * The image page of MediaGalleryFragment, the counterpart of VideoFragment: it shows the shared
 * view model's current media when that is the media at its own position.
 */
class ImageFragment : Fragment(R.layout.fragment_image) {

    private val viewModel: IssuesListViewModel by activityViewModels()

    companion object {
        private const val POSITION = "position"

        fun newInstance(position: Int) = ImageFragment().apply { arguments = bundleOf(POSITION to position) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = view.findViewById<ImageView>(R.id.image)
        viewModel.currentMedia.observe(viewLifecycleOwner) {
            // Only this page's own media is shown; the started neighbours observe the same changes.
            if (it != viewModel.media.value?.getOrNull(requireArguments().getInt(POSITION))) return@observe
            it?.url?.let { url -> Glide.with(this).load(url).into(image) }
        }
    }
}
