/*
 * Builds the chat and mention repositories for one workflow and can be written to a Parcel, so the
 * factory itself can be handed between Android components while the Retrofit services are created
 * only when needed. Each build call makes a fresh ApiClient from the stored networkOptions.
 * writeToParcel writes workflowId, workflowName and networkOptions in that order, and Creator
 * reads them back in the same order.
 */
package com.ralsatra.inspection.Comments

import android.os.Parcel
import android.os.Parcelable
import com.ralsatra.api_client.ApiClient
import com.ralsatra.api_client.data.NetworkOptions
import roo.ai.chat.api.ChatRepository
import roo.ai.chat.api.ChatRepositoryFactory
import roo.ai.mentions.api.MentionsApiService
import roo.ai.mentions.api.MentionsRepository

class WorkflowChatRepositoryFactory(
    private val workflowId: String,
    private val workflowName: String,
    private val networkOptions: NetworkOptions
) : ChatRepositoryFactory() {

    override fun buildChatRepository(): ChatRepository {
        val retrofitService = ApiClient(networkOptions).create(WorkflowChatApiService::class.java)
        return WorkflowChatRepository(retrofitService, workflowId, workflowName)
    }

    override fun buildMentionRepository(): MentionsRepository {
        val retrofitService = ApiClient(networkOptions).create(MentionsApiService::class.java)
        return MentionsRepository(retrofitService)
    }

    /**
     * Returns 0 because the factory writes no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel, or the fields are restored
     * into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(workflowId)
        dest.writeString(workflowName)
        dest.writeParcelable(networkOptions, flags)
    }

    class Creator : Parcelable.Creator<WorkflowChatRepositoryFactory> {
        override fun createFromParcel(parcel: Parcel): WorkflowChatRepositoryFactory {
            // Each !! makes a null string or missing options in the parcel throw instead of
            // producing a factory with null fields.
            return WorkflowChatRepositoryFactory(
                workflowId = parcel.readString()!!,
                workflowName = parcel.readString()!!,
                networkOptions = parcel.readParcelable<NetworkOptions>(
                    WorkflowChatRepositoryFactory::class.java.classLoader
                )!!,
            )
        }

        override fun newArray(size: Int): Array<WorkflowChatRepositoryFactory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkflowChatRepositoryFactory> = Creator()
    }
}
