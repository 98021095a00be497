/*
 * Holds gallery state for one question's media, read from saved state under the inspection and
 * question keys. The answer's media sources become MediaGalleryItem entries tagged picture or
 * video and are published through a state flow. That list is rebuilt after an add for this
 * question and after a removal. Add requests and removal notices go out as shared flows for an
 * observer to handle. Selection lives in a set the UI updates through onItemSelectClicked.
 */
package com.ralsatra.inspection.Gallery

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralsatra.inspection.Gallery.GalleryItem.MediaGalleryItem
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile
import com.ralsatra.inspection.ViewQuestion.Model.Question
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class GalleryViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val inspectionId: String? = savedStateHandle["inspection_id_key"]
    val question: Question? = savedStateHandle["question_key"]

    private val selectedItems: MutableSet<MediaGalleryItem> = mutableSetOf()

    /**
     * No replay: a request emitted while nothing is collecting is lost.
     */
    private val _newMediaRequest = MutableSharedFlow<MediaFile>()
    val newMediaRequest: SharedFlow<MediaFile> get() = _newMediaRequest

    private val _onMediaRemovedCallback = MutableSharedFlow<Question>()
    val onMediaRemovedCallback: SharedFlow<Question> get() = _onMediaRemovedCallback

    /**
     * Keeps the latest list for new collectors, starting empty until init emits.
     */
    private val _questionMedia = MutableStateFlow<List<GalleryItem>>(listOf())
    val questionMedia: SharedFlow<List<GalleryItem>> get() = _questionMedia

    init {
        viewModelScope.launch {
            // A missing question, answer or media list gives an empty gallery.
            _questionMedia.emit(question?.answer?.medias?.map { it ->
                MediaGalleryItem(
                    it,
                    getFileType(it)
                )
            } ?: listOf())
        }
    }

    fun onAddMediaClicked() {
        val file = MediaFile().apply {
            setAdditional(true)
            setUploaded(false)
            setQuestionId(question?.id)
            // Order -1 is also what toMediaFile uses when a source is not in the list.
            setOrder(-1)
        }

        viewModelScope.launch {
            _newMediaRequest.emit(file)
        }
    }

    fun onItemAdded(file: MediaFile) {
        // Files for other questions are ignored. The list is re-read from the answer, so it adds
        // nothing by itself.
        if (file.questionId == question?.id)
            viewModelScope.launch {
                _questionMedia.emit(question?.answer?.medias?.map {
                    MediaGalleryItem(
                        it,
                        getFileType(it)
                    )
                } ?: listOf())
            }
    }

    /**
     * The caller must already have flipped isSelected, since that flag decides between add and
     * remove.
     */
    fun onItemSelectClicked(item: MediaGalleryItem) {
        if (item.isSelected) {
            selectedItems.add(item)
        } else {
            // Matches by source because data-class equality includes isSelected, so a plain remove
            // could miss the stored entry.
            selectedItems.removeIf { it.source == item.source }
        }
    }

    fun getSelectedItemsCount() = selectedItems.size

    fun clearSelectedItems() = selectedItems.clear()

    /**
     * Removes the selected sources from the question's own media list, then republishes it.
     */
    fun removeSelectedItems() {
        selectedItems.forEach {
            question?.answer?.medias?.remove(it.source)
        }
        selectedItems.clear()
        question?.let {
            viewModelScope.launch {
                _questionMedia.emit(it.answer?.medias?.map { media ->
                    MediaGalleryItem(
                        media,
                        getFileType(media)
                    )
                } ?: listOf())
                // Sent after the new list, so observers get the updated gallery first.
                _onMediaRemovedCallback.emit(it)
            }
        }
    }

    fun toMediaFile(item: MediaGalleryItem): MediaFile = MediaFile().apply {
        setAdditional(true)
        setUploaded(true)
        setQuestionId(question?.id)
        setRequestId(inspectionId)
        // Index in the answer's media list, e.g. the third source gives 2, or -1 when absent.
        setOrder(question?.answer?.medias?.indexOf(item.source) ?: -1)
        // Sources with an https prefix go to url and all others, http included, go to filePath, so
        // exactly one of them is set.
        setUrl(if (URLUtil.isHttpsUrl(item.source)) item.source else null)
        setFilePath(if (!URLUtil.isHttpsUrl(item.source)) item.source else null)
    }

    // JPEG files are pictures, anything else is treated as video
    private fun getFileType(path: String): String {
        // Checks the last path segment, so "a/b.jpg?x=1" is a picture, while the case-sensitive
        // match makes "b.JPG" a video.
        return Uri.parse(path).lastPathSegment?.run {
            if (endsWith("jpg") || endsWith("jpeg"))
                "picture"
            else "video"
        } ?: run {
            if (path.endsWith("jpg") || path.endsWith("jpeg"))
                "picture"
            else "video"
        }
    }
}
