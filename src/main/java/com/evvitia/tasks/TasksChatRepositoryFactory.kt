/*
 * Parcelable factory that chat screens can receive and use to rebuild their repositories. It
 * stores only the task id and network options. Each build call creates a fresh ApiClient from
 * those options, so built repositories share no client instance.
 */
package com.evvitia.tasks

import android.os.Parcel
import android.os.Parcelable
import com.ralsatra.api_client.ApiClient
import com.ralsatra.api_client.data.NetworkOptions
import roo.ai.chat.api.ChatRepository
import roo.ai.chat.api.ChatRepositoryFactory
import roo.ai.mentions.api.MentionsApiService
import roo.ai.mentions.api.MentionsRepository

class TasksChatRepositoryFactory(
    private val id: Long,
    private val networkOptions: NetworkOptions
) : ChatRepositoryFactory() {
    override fun buildChatRepository(): ChatRepository =
        TasksChatRepository(
            ApiClient(networkOptions).create(TasksChatApiService::class.java),
            id
        )

    override fun buildMentionRepository() = MentionsRepository(
        ApiClient(networkOptions).create(
            MentionsApiService::class.java
        )
    )

    /**
     * Reads the long and then the options, in the same order writeToParcel writes them. The
     * options are written from a non-null field, so they are expected back here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(TasksChatRepositoryFactory::class.java.classLoader)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
        writeParcelable(networkOptions, flags)
    }

    /**
     * A companion named CREATOR serves as the Parcelable creator that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<TasksChatRepositoryFactory> {
        override fun createFromParcel(parcel: Parcel) =
            TasksChatRepositoryFactory(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TasksChatRepositoryFactory?>(size)
    }
}
