/*
 * Builds chat and mention repositories for one work order and can be passed between Android
 * components as a Parcelable. Only the work order id and the network options are stored. Each
 * build call creates a new ApiClient and Retrofit service from those options. The parcel
 * constructor must read the fields in the same order that writeToParcel writes them: the id first,
 * then the options.
 */
package com.evvitia.workOrders.chat

import android.os.Parcel
import android.os.Parcelable
import com.ralsatra.api_client.ApiClient
import com.ralsatra.api_client.data.NetworkOptions
import roo.ai.chat.api.ChatRepository
import roo.ai.chat.api.ChatRepositoryFactory
import roo.ai.mentions.api.MentionsApiService
import roo.ai.mentions.api.MentionsRepository

class WorkOrderChatRepositoryFactory(
    private val workOrderId: Long,
    private val networkOptions: NetworkOptions
) : ChatRepositoryFactory(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(WorkOrderChatRepositoryFactory::class.java.classLoader)!!
    )

    override fun buildChatRepository(): ChatRepository = WorkOrderChatRepository(
        ApiClient(networkOptions).create(WorkOrderChatApiService::class.java), workOrderId
    )
    override fun buildMentionRepository(): MentionsRepository = MentionsRepository(
        ApiClient(networkOptions).create(MentionsApiService::class.java)
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(workOrderId)
        parcel.writeParcelable(networkOptions, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform looks for this CREATOR field when it recreates the factory from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WorkOrderChatRepositoryFactory> {
        override fun createFromParcel(parcel: Parcel): WorkOrderChatRepositoryFactory {
            return WorkOrderChatRepositoryFactory(parcel)
        }

        override fun newArray(size: Int): Array<WorkOrderChatRepositoryFactory?> {
            return arrayOfNulls(size)
        }
    }

}
