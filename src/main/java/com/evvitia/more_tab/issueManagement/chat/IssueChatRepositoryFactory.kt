/*
 * A Parcelable factory that builds the issue chat and mentions repositories from only an issue id
 * and network options, so it can be passed between Android components. Each build call creates a
 * fresh ApiClient from the stored options. The parcel holds the id followed by the options, and
 * CREATOR reads them back in that same order.
 */
package com.evvitia.more_tab.issueManagement.chat

import android.os.Parcel
import android.os.Parcelable

import com.ralsatra.api_client.ApiClient
import com.ralsatra.api_client.data.NetworkOptions

import roo.ai.chat.api.ChatRepository
import roo.ai.chat.api.ChatRepositoryFactory
import roo.ai.mentions.api.MentionsApiService
import roo.ai.mentions.api.MentionsRepository

class IssueChatRepositoryFactory(private val id: Long, private val networkOptions: NetworkOptions)
    : ChatRepositoryFactory() {
    override fun buildChatRepository(): ChatRepository {
        return IssueChatRepository(
            ApiClient(networkOptions).create(IssueChatApiService::class.java),
            id
        )
    }

    override fun buildMentionRepository(): MentionsRepository {
        return MentionsRepository(ApiClient(networkOptions).create(MentionsApiService::class.java))
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: the long id first, then the options parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeParcelable(this.networkOptions, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IssueChatRepositoryFactory> {
            override fun createFromParcel(source: Parcel): IssueChatRepositoryFactory {
                return IssueChatRepositoryFactory(
                    source.readLong(),
                    source.readParcelable(IssueChatRepositoryFactory::class.java.classLoader)!!
                )
            }

            override fun newArray(size: kotlin.Int): kotlin.Array<IssueChatRepositoryFactory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
