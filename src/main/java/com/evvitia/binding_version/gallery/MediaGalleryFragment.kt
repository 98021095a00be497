/*
 * Shows an issue's media as a swipeable ViewPager2 gallery, with a page counter in the toolbar and
 * a delete button. The list arrives in the fragment arguments and is pushed into the
 * activity-scoped view model. The fragment then observes that list to feed the pager adapter. Page
 * changes go to the view model so it can publish the current media, and the selected index is also
 * kept here for deletes. Deleting removes that item from a copy of the list, asks the view model
 * to delete it for the issue, and posts the shorter list back, which refreshes the pager.
 */
package com.evvitia.binding_version.gallery

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.vehicles.vehicle_detail.issues.IssuesListViewModel
import com.evvitia.databinding.FragmentMediaGalleryBinding
import com.evvitia.models.Media

class MediaGalleryFragment : Fragment() {

    private var binding: FragmentMediaGalleryBinding? = null
    /**
     * Shared at activity scope, so the VideoFragment pages read the same list and current media as
     * this fragment.
     */
    private val viewModel: IssuesListViewModel by activityViewModels()
    private var adapter: MediaGalleryPagerAdapter? = null

    /**
     * Read once from the arguments, using the typed lookup on API 33 and later. It is empty when
     * there are no arguments or no list under MEDIAS.
     */
    private val medias: List<Media> by lazy {
        arguments?.let {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList<Media>(MEDIAS, Media::class.java)?.toList()
            } else {
                /* TODO REMOVE this deprecation error */
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<Media>(MEDIAS)
            }
        }?: emptyList()
    }

    /**
     * Index of the selected page, set only by onPageSelected and starting at 0; the delete button
     * removes the item at this index.
     */
    private var currentPosition = 0

    /**
     * This is -1 only when the arguments are missing; a bundle without ISSUES_ID gives 0 from
     * getLong.
     */
    private val issuesId by lazy {
        arguments?.getLong(ISSUES_ID)?: -1L
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMediaGalleryBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers only once the view is started, so the adapter assigned below is set by
        // then. Each new list resets the title to page 1 of its size.
        viewModel.media.observe(viewLifecycleOwner) { medias ->
            adapter?.setMedias(medias)
            binding?.toolbar?.title = "1 of ${viewModel.mediaSize}"
        }

        adapter = MediaGalleryPagerAdapter(this)
        binding?.viewPager?.adapter = adapter

        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.onAdapterPositionChanged(position)
                // Pages count from 1: position 0 of 5 media shows "1 of 5" (of the list left after deletes).
                binding?.toolbar?.title = "${position+1} of ${viewModel.mediaSize}"
                currentPosition = position
            }
        })

        // Clears the adapter and the activity-scoped list before removing this fragment, so the
        // list does not outlive the gallery.
        binding?.toolbar?.setNavigationOnClickListener {
            adapter?.setMedias(emptyList())
            viewModel.setMedias(emptyList())
            Utils.removeFragment(
                requireActivity().supportFragmentManager,
                this@MediaGalleryFragment
            )
        }

        // Uses the argument list because setMedias posts its value, and mediaSize would still read
        // the old one here.
        binding?.toolbar?.title = "1 of ${medias.size}"

        viewModel.setMedias(medias)
        binding?.deleteButton?.setOnClickListener {
            // Falls back to the arguments while the posted list has not arrived. Example: with 3
            // items and currentPosition 2, the third is deleted and a two-item list is posted.
            // getOrNull skips an index past the end.
            val newMedias = (viewModel.media.value ?: medias).toMutableList()
            val media = newMedias.getOrNull(currentPosition)
            if (media != null) {
                newMedias.removeAt(currentPosition)
                // The deleted media is the one on the selected page of the current list.
                viewModel.deleteIssueMedia(issuesId, media.id, requireContext())
                viewModel.setMedias(newMedias)
            }
        }
    }

    companion object {
        const val MEDIAS = "medias"
        const val ISSUES_ID = "issues_id"

        fun newInstance(
            issuesId: Long,
            medias: List<Media>
        ): MediaGalleryFragment {
            val fragment = MediaGalleryFragment()
            fragment.arguments = bundleOf(MEDIAS to medias, ISSUES_ID to issuesId)
            return fragment
        }
    }
}
