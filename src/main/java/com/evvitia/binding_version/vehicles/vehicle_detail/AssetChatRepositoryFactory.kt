/*
 * Builds the chat and mention repositories for one car. It is Parcelable so its inputs, the car id
 * and network options, can be written to a Parcel and rebuilt later. Each build call creates its
 * own ApiClient from the stored options.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

import android.os.Parcel
import android.os.Parcelable

import com.ralsatra.api_client.ApiClient
import com.ralsatra.api_client.data.NetworkOptions

import roo.ai.chat.api.ChatRepository
import roo.ai.chat.api.ChatRepositoryFactory
import roo.ai.mentions.api.MentionsApiService
import roo.ai.mentions.api.MentionsRepository

class AssetChatRepositoryFactory(
    private val id: Long,
    private val networkOptions: NetworkOptions
) : ChatRepositoryFactory() {

    override fun buildChatRepository(): ChatRepository {
        return AssetChatRepository(
            service = ApiClient(networkOptions).create(AssetChatApiService::class.java),
            id = id
        )
    }

    override fun buildMentionRepository(): MentionsRepository {
        return MentionsRepository(ApiClient(networkOptions).create(MentionsApiService::class.java))
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written id first, then options; createFromParcel must read them in this same
        // order.
        dest.writeLong(id)
        dest.writeParcelable(networkOptions, flags)
    }

    companion object CREATOR : Parcelable.Creator<AssetChatRepositoryFactory> {
        override fun createFromParcel(parcel: Parcel): AssetChatRepositoryFactory {
            // The !! throws if the parcel held no options.
            return AssetChatRepositoryFactory(parcel.readLong(),parcel.readParcelable<NetworkOptions>(AssetChatRepositoryFactory::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<AssetChatRepositoryFactory?> {
            return arrayOfNulls(size)
        }
    }

}
