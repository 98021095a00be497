/*
 * Builds the comment and mention repositories for one workflow from a network configuration. It is
 * Parcelable, so the factory itself can be passed wherever only parcels travel. Each build call
 * constructs a new ApiClient from the stored options. writeToParcel and createFromParcel must keep
 * the same field order: id, then options, then name.
 */
package com.evvitia.workflows.workflowsList.comments

import android.os.Parcel
import android.os.Parcelable
import com.ralsatra.api_client.ApiClient
import com.ralsatra.api_client.data.NetworkOptions
import roo.ai.chat.api.ChatRepository
import roo.ai.chat.api.ChatRepositoryFactory
import roo.ai.mentions.api.MentionsApiService
import roo.ai.mentions.api.MentionsRepository

class WorkflowsChatRepositoryFactory(
    private val id: Long,
    private val networkOptions: NetworkOptions,
    private val workflowName: String,
) : ChatRepositoryFactory() {

    override fun buildChatRepository(): ChatRepository {
        val apiService =
            ApiClient(options = networkOptions).create(WorkflowChatApiService::class.java)
        return WorkflowChatRepository(apiService, id, workflowName)
    }

    override fun buildMentionRepository(): MentionsRepository {
        val apiService =
            ApiClient(options = networkOptions).create(MentionsApiService::class.java)
        return MentionsRepository(apiService)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(networkOptions, flags)
        parcel.writeString(workflowName)
    }

    /**
     * Reads back in the exact order writeToParcel wrote. The non-null assertions throw if the
     * options or the name come back null.
     */
    companion object CREATOR : Parcelable.Creator<WorkflowsChatRepositoryFactory> {
        override fun createFromParcel(parcel: Parcel): WorkflowsChatRepositoryFactory {
            return WorkflowsChatRepositoryFactory(
                id = parcel.readLong(),
                networkOptions = parcel.readParcelable(WorkflowsChatRepositoryFactory::class.java.classLoader)!!,
                workflowName = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkflowsChatRepositoryFactory?> {
            return arrayOfNulls(size)
        }
    }
}
