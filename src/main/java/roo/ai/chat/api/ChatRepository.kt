/*
 * Contract for a chat backend bound to one entity type: paged message fetches by query map,
 * message posting, and the name of the commented item.
 */
package roo.ai.chat.api

import com.ralsatra.api_client.data.PaginatedData

import java.util.HashMap

import roo.ai.chat.dto.EntityType
import roo.ai.chat.dto.Message
import roo.ai.chat.dto.MessageRequest

interface ChatRepository {

    val entityType: EntityType

    suspend fun getMessages(query: HashMap<String, String>): Result<PaginatedData<Message>?>
    suspend fun postMessage(request: MessageRequest): Result<Any?>

    suspend fun getCommentableName(): Result<String>
}
