/*
 * Shows a full-screen, swipeable pager of photos passed in through fragment arguments, where the
 * user can mark one as primary, delete photos or share the current one, and returns the edited
 * list to the parent when it closes. newInstance packs the list and start page into arguments, and
 * onViewCreated binds the view, sets up the toolbar menu and then fills the pager. currentPage,
 * primaryPhotoIndex, listSize and draftList are shared state kept in step by the page callback,
 * makePrimary and deletePhoto. closeFragment moves the primary photo to the front of draftList
 * before posting it as a fragment result.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.alertDialog
import com.evvitia.binding_version.copyFile
import com.evvitia.binding_version.downloadAndSaveFile
import com.evvitia.binding_version.getUri
import com.evvitia.binding_version.sharePhoto
import com.evvitia.databinding.FragmentViewPagerBinding
import com.evvitia.models.AssetPicture
import java.io.File
import kotlinx.coroutines.launch

class PhotoListViewer : Fragment(R.layout.fragment_view_pager) {

    /**
     * Nulled in onDestroyView, so every access goes through binding?.apply or safe calls and does
     * nothing once the view is gone.
     */
    private var binding: FragmentViewPagerBinding? = null

    /**
     * Number of photos in draftList, shown as the total in the toolbar title; set when the pager
     * is filled and after each deletion.
     */
    private var listSize = 0
    /**
     * Index into draftList of the photo marked primary; it starts at 0, so the first photo is
     * primary until the user picks another.
     */
    private var primaryPhotoIndex = 0
    /**
     * Selected pager page, written by the page-change callback and used by the menu and share
     * actions as an index into draftList.
     */
    internal var currentPage = 0

    /**
     * Read lazily from arguments on first access: API 33 and above use the typed
     * getParcelableArrayList overload, older versions the untyped one, and a missing bundle or
     * list gives an empty list.
     */
    private val photoList: List<AssetPicture> by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelableArrayList(PHOTOS, AssetPicture::class.java)?.toList()
            else
                it.getParcelableArrayList<AssetPicture>(PHOTOS)
        } ?: emptyList()
    }
    /**
     * Start page from arguments, or 0 when no arguments were set.
     */
    private val scrollToPosition: Int by lazy {
        arguments?.getInt(SCROLL_TO_POSITION) ?: 0
    }

    private val photoAdapter = ViewerAdapterRecyclerView()
    /**
     * Working copy that deletions and the primary reordering act on; photoList itself is left
     * untouched, and this list is what closeFragment returns.
     */
    internal val draftList = mutableListOf<AssetPicture>()

    /**
     * Hides the activity's nav bar for the viewer's lifetime, restored in onDestroyView; initMenu
     * runs before initView so the make-primary item starts hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
        binding = FragmentViewPagerBinding.bind(view)
        initMenu()
        initView()
    }

    private fun initView() {
        binding?.apply {
            viewPager.adapter = photoAdapter
            // Shows make-primary only on non-primary pages and picks the primary or plain title;
            // with primary 0 and 4 photos, selecting position 2 shows the item and titles the page
            // 3 of 4.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    toolbar.menu.findItem(R.id.menu_make_primary).isVisible =
                        primaryPhotoIndex != position
                    toolbar.title =
                        if (primaryPhotoIndex == position)
                            getString(R.string.image_of_count_primary, position + 1, listSize)
                        else
                            getString(R.string.image_of_count, position + 1, listSize)
                }
            })
            // An empty argument list closes the viewer at once and returns an empty list.
            if (photoList.isNotEmpty()) {
                photoAdapter.setImagePaths(photoList)
                listSize = photoList.size
                draftList.addAll(photoList)
                // The first page gets the primary title because primaryPhotoIndex starts at 0.
                toolbar.title = getString(R.string.image_of_count_primary, 1, listSize)
            } else {
                closeFragment()
            }
            // Sharing is gated on a connection check even for local photos; offline, only an alert
            // is shown.
            sharePhoto.setOnClickListener {
                if (Utils.checkInternetConnection(requireContext())) {
                    val isLocal = draftList[currentPage].isLocal
                    if (isLocal) {
                        // Local photos are copied to one fixed name in the external cache dir, and
                        // nothing is shared if the copy returns false.
                        val externalFilePath =
                            requireContext().externalCacheDir?.absolutePath + "/picture.jpeg"
                        val imageFileToShare = File(externalFilePath)
                        if (copyFile(draftList[currentPage].url, externalFilePath)) {
                            val shareUri: Uri = imageFileToShare.getUri(requireContext())
                            sharePhoto(shareUri, requireContext())
                        }
                    } else {
                        // Remote photos are downloaded under their own name in the view's
                        // lifecycle scope, so the download ends with the view, and are shared only
                        // if it returns true.
                        val pathName =
                            requireContext().externalCacheDir?.absolutePath + "/" + draftList[currentPage].name
                        val imageFileToShare = File(pathName)
                        viewLifecycleOwner.lifecycleScope.launch {
                            if (downloadAndSaveFile(draftList[currentPage].url, pathName)) {
                                val shareUri: Uri = imageFileToShare.getUri(requireContext())
                                sharePhoto(shareUri, requireContext())
                            }
                        }
                    }
                } else
                    alertDialog(
                        title = R.string.no_internet_label,
                        positiveText = R.string.ok_label
                    ).show()
            }
            // Jumps to the start page without animation; because the callback is registered first,
            // the jump can update currentPage and the title.
            viewPager.setCurrentItem(scrollToPosition, false)
        }
    }

    private fun initMenu() {
        binding?.apply {
            toolbar.menu.findItem(R.id.menu_make_primary).isVisible = false
            // The listener always returns true, marking every click as handled.
            toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.menu_make_primary)
                    makePrimary(currentPage)
                else if (item.itemId == R.id.menu_delete)
                    deletePhoto(currentPage)
                true
            }
            // Closing through closeFragment means the edited list is still returned.
            toolbar.setNavigationOnClickListener { closeFragment() }
        }
    }

    /**
     * Only records the new primary index and refreshes the toolbar; draftList keeps its order
     * until closeFragment.
     */
    private fun makePrimary(photoIndex: Int) {
        binding?.apply {
            primaryPhotoIndex = photoIndex
            toolbar.menu.findItem(R.id.menu_make_primary).isVisible = false
            toolbar.title = getString(R.string.image_of_count_primary, photoIndex + 1, listSize)
        }
    }

    /**
     * Removes the photo and shifts primaryPhotoIndex so it keeps pointing at the same photo, or
     * resets it to 0 when the primary itself was removed.
     */
    private fun deletePhoto(photoIndex: Int) {
        draftList.removeAt(photoIndex)
        listSize = draftList.size
        if (primaryPhotoIndex == photoIndex)
            primaryPhotoIndex = 0
        else if (primaryPhotoIndex > photoIndex)
            primaryPhotoIndex--
        val shownPage = minOf(photoIndex, listSize - 1)
        binding?.toolbar?.menu?.findItem(R.id.menu_make_primary)?.isVisible =
            primaryPhotoIndex != shownPage
        binding?.toolbar?.title =
            if (primaryPhotoIndex == shownPage) getString(R.string.image_of_count_primary, shownPage + 1, listSize)
            else getString(R.string.image_of_count, shownPage + 1, listSize)
        // The adapter refills its own list from draftList; removing the last photo then closes the
        // viewer.
        photoAdapter.setImagePaths(draftList)
        if (draftList.isEmpty())
            closeFragment()
    }

    private fun closeFragment() {
        // The primary photo is returned at the head of the list
        if (draftList.isNotEmpty()) {
            // Moves the primary photo to index 0, so [A, B, C] with primary 2 becomes [C, A, B].
            val primaryFile = draftList[primaryPhotoIndex]
            draftList.removeAt(primaryPhotoIndex)
            draftList.add(0, primaryFile)
        }
        // Posts draftList under the edit result key to the parent fragment manager, then removes
        // this fragment through the activity's fragment manager.
        parentFragmentManager.setFragmentResult(
            "back_request_key_edit",
            bundleOf("back_request_key_bundle_edit" to draftList)
        )
        Utils.removeFragment(requireActivity().supportFragmentManager, this@PhotoListViewer)
    }

    /**
     * Drops the binding so later calls see null, and restores the nav bar hidden in onViewCreated.
     */
    override fun onDestroyView() {
        this.binding = null
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
        super.onDestroyView()
    }

    companion object {

        const val PHOTOS = "photos"
        const val SCROLL_TO_POSITION = "scroll_to_position"

        /**
         * Packs the photos and start page into arguments, which photoList and scrollToPosition
         * read lazily later.
         */
        fun newInstance(photoList: List<AssetPicture>, position: Int): PhotoListViewer {
            return PhotoListViewer().apply {
                arguments = bundleOf(
                    PHOTOS to photoList,
                    SCROLL_TO_POSITION to position
                )
            }
        }
    }
}
