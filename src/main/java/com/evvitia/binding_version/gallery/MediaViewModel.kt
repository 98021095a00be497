/*
 * Holds a media list and the media at the selected pager position as LiveData. Writes use
 * postValue, so observers, media and mediaSize see a new list only after the main thread runs the
 * posted update.
 */
package com.evvitia.binding_version.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evvitia.models.Media

open class MediaViewModel : ViewModel() {

    private val mediaList = MutableLiveData<List<Media>>()
    private val currentMediaData = MutableLiveData<Media>()

    fun setMedias(medias: List<Media>?) {
        mediaList.postValue(medias)
    }

    val media: LiveData<List<Media>>
        get() = mediaList

    val currentMedia: LiveData<Media>
        get() = currentMediaData

    val mediaSize: Int
        get() = mediaList.value?.size?: 0

    /**
     * Ignores an unset list or a position past the end; with 3 items, position 3 posts nothing.
     */
    fun onAdapterPositionChanged(position: Int) {
        mediaList.value?.let {
            if (position < it.size) {
                currentMediaData.postValue(it[position])
            }
        }
    }
}
