/*
 * Shows a question's media in a grid headed by an add-media item, opens photos in an editor and
 * videos in a player, and lets the user select items for removal in an action-mode edit state. The
 * view model holds the media list and the selection, and the fragment mirrors its flows into the
 * adapter once the view exists. Camera requests and removal results go out through the answer
 * callback, which the host sets with setInspectionAnswerCallback, and loaded files come back
 * through onMediaLoadFinished. The adapter's mode decides whether a tap opens an item or selects
 * it.
 */
package com.ralsatra.inspection.Gallery

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ralsatra.inspection.Gallery.GalleryItem.AddMediaItem
import com.ralsatra.inspection.Gallery.GalleryItem.MediaGalleryItem
import com.ralsatra.inspection.R
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers.PhotoCameraManager
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Photo.Editor.PhotoEditorActivity
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Player.View.VideoPlayerActivity
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile
import com.ralsatra.inspection.ViewQuestion.Model.Question
import com.ralsatra.inspection.databinding.FragmentGalleryBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GalleryFragment : Fragment(R.layout.fragment_gallery) {

    private var binding: FragmentGalleryBinding? = null
    private var answerCallback: InspectionAnswerCallback? = null

    /**
     * The add-media lambda reads viewModel only when it runs, so viewModel being declared below
     * this property does not matter when the adapter is built.
     */
    internal val adapter = GalleryAdapter(
        onAddMediaClick = { viewModel.onAddMediaClicked() },
        onMediaClick = ::onMediaClick
    )

    private val viewModel: GalleryViewModel by viewModels()

    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
            mode?.menuInflater?.inflate(R.menu.inspection_gallery_edit_menu, menu)
            mode?.title = null
            return true
        }

        // Returning false tells the framework the menu was not changed, so the inflated menu is
        // shown as it is.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.remove -> {
                    viewModel.removeSelectedItems()
                    // Finishing the mode triggers onDestroyActionMode, which puts the adapter back
                    // into VIEW mode.
                    mode?.finish()
                }
            }
            return true
        }

        // Runs however the action mode ends: after a removal, after a back press, or after the
        // toolbar navigation in EDIT mode. A full rebind lets every item drop its edit-state look.
        override fun onDestroyActionMode(mode: ActionMode?) {
            adapter.mode = GalleryMode.VIEW
            adapter.notifyDataSetChanged()
        }
    }

    private var actionMode: ActionMode? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGalleryBinding.bind(view)
        initView()
        initFlow()
    }

    override fun onDestroy() {
        binding = null
        answerCallback = null
        super.onDestroy()
    }

    private fun initView() {
        val bindingRef = binding ?: return
        // What the navigation button does depends on the mode. In VIEW it removes this fragment
        // and reports the question id. In EDIT it only leaves selection and keeps the gallery
        // open.
        bindingRef.toolbar.setNavigationOnClickListener {
            when (adapter.mode) {
                GalleryMode.VIEW -> {
                    parentFragmentManager.beginTransaction().run {
                        remove(this@GalleryFragment)
                        commit()
                    }
                    // onDismiss is called only when the view model has a question and a listener
                    // is set.
                    viewModel.question?.let { onDismiss?.invoke(it.id) }

                }
                GalleryMode.EDIT -> {
                    actionMode?.finish()
                    viewModel.clearSelectedItems()
                }
            }
        }

        bindingRef.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.select) {
                // EDIT is set before the action mode starts, so taps are routed to selection from
                // the start.
                adapter.mode = GalleryMode.EDIT
                actionMode = bindingRef.toolbar.startActionMode(actionModeCallback)

                true
            } else false
        }

        bindingRef.recyclerViewGallery.adapter = adapter
    }


    private fun initFlow() {
        // Collectors are tied to the view lifecycle, so they stop when the view is destroyed and
        // restart with the next view.
        binding ?: return

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted media type is passed to the host's camera. If no callback has been set,
            // the request is dropped.
            viewModel.newMediaRequest.collectLatest { type ->
                answerCallback?.inspectionCamera(type, 0)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.questionMedia.collectLatest { files ->
                // Keep the add-media header item, replace the rest with the new media
                val oldHeaderItem = adapter.items.firstOrNull()
                // For example, items [AddMediaItem, a, b] and files [c] become [AddMediaItem, c].
                // If the first item is not the header, the list becomes just the files.
                adapter.items.clear()
                if (oldHeaderItem is AddMediaItem) {
                    adapter.items.add(oldHeaderItem)
                }
                adapter.items.addAll(files)
                adapter.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // After a removal, the question's current answer value is sent back to the host so it
            // can record the change.
            viewModel.onMediaRemovedCallback.collectLatest { question ->
                answerCallback?.inspectionAnswer(
                    question, question.answer.value, true, false
                )
            }
        }
    }

    private fun onMediaClick(item: MediaGalleryItem, mode: GalleryMode) {
        when (mode) {
            GalleryMode.VIEW -> {
                openMediaViewer(item)
            }
            GalleryMode.EDIT -> {
                viewModel.onItemSelectClicked(item)
                // The title shows the count followed by the localized label, for example "3"
                // followed by the selected label.
                actionMode?.title =
                    "${viewModel.getSelectedItemsCount()} ${getString(R.string.inspection_gallery_selected)}"
            }
        }
    }

    private fun openMediaViewer(item: MediaGalleryItem) {
        val mediaFile = viewModel.toMediaFile(item)
        // Only the type "picture" opens the editor, and it is started for a result with the photo
        // request code. Any other type is treated as video and opened without a result.
        if (item.type == "picture") {
            val intent = Intent(context, PhotoEditorActivity::class.java)
            // The cast needs MediaFile to implement Parcelable; otherwise it throws a
            // ClassCastException.
            intent.putExtra("photo_file", mediaFile as Parcelable)
            intent.putExtra("request_id", viewModel.inspectionId)
            intent.putExtra("question_id", mediaFile.questionId)
            intent.putExtra("order", mediaFile.order)
            requireActivity().startActivityForResult(intent, PhotoCameraManager.PHOTO_REQUEST_CODE)

        } else {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("video_file", mediaFile as Parcelable)
            intent.putExtra("auto_play", true)
            intent.putExtra("only_play_video", true)
            requireActivity().startActivity(intent)
        }
    }

    fun setInspectionAnswerCallback(callback: InspectionAnswerCallback) {
        answerCallback = callback
    }

    fun onMediaLoadStarted() {
    }

    fun onMediaLoadFinished(file: MediaFile) {
        // The loaded file goes to the view model, and the grid changes only when questionMedia
        // emits.
        viewModel.onItemAdded(file)
    }

    var onDismiss: ((question: String) -> Unit)? = null
    fun setOnDismissListener(onDismiss: (question: String) -> Unit) {
        this.onDismiss = onDismiss
    }

    companion object {
        const val QUESTION_KEY: String = "question_key"
        const val INSPECTION_ID_KEY: String = "inspection_id_key"
        /**
         * bundleOf accepts only types a Bundle can hold, so Question must be Parcelable or
         * Serializable, or this throws an IllegalArgumentException.
         */
        fun newInstance(question: Question, inspectionId: String): GalleryFragment {
            val fragment = GalleryFragment()
            fragment.arguments = bundleOf(
                QUESTION_KEY to question,
                INSPECTION_ID_KEY to inspectionId
            )
            return fragment
        }
    }
}
