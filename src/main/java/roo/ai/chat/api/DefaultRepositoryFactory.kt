/*
 * Fallback factory whose chat repository is bound to ASSET and returns a failed Result from every
 * call, with no mention repository. It fits where a Parcelable ChatRepositoryFactory is required,
 * and unparcelling it builds a fresh instance.
 */
package roo.ai.chat.api

import android.os.Parcel
import android.os.Parcelable

import com.ralsatra.api_client.data.PaginatedData

import java.util.HashMap

import roo.ai.chat.dto.EntityType
import roo.ai.chat.dto.Message
import roo.ai.chat.dto.MessageRequest

class DefaultRepositoryFactory() : ChatRepositoryFactory() {

    override fun buildChatRepository(): ChatRepository {
        return object : ChatRepository{
            override val entityType: EntityType = EntityType.ASSET

            override suspend fun getMessages(query: HashMap<String, String>): Result<PaginatedData<Message>?> {
                return Result.failure(RuntimeException("fail"))
            }

            override suspend fun postMessage(request: MessageRequest): Result<Any?> {
                return Result.failure(RuntimeException("fail"))
            }

            override suspend fun getCommentableName(): Result<String> {
                return Result.failure(RuntimeException("fail"))
            }

        }
    }

    /**
     * The return type is narrowed to Nothing?, since null is the only value returned.
     */
    override fun buildMentionRepository(): Nothing? {
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int that createFromParcel reads and discards, so both sides move through the
     * parcel by the same amount.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<DefaultRepositoryFactory> {
        override fun createFromParcel(parcel: Parcel): DefaultRepositoryFactory {
            parcel.readInt()
            return DefaultRepositoryFactory()
        }

        override fun newArray(size: Int): Array<DefaultRepositoryFactory?> {
            return arrayOfNulls(size)
        }
    }
}
