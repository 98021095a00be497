/*
 * Adapts a Retrofit chat service to the ChatRepository interface for a single workflow, and sends
 * the id given at construction with every request. getMessages passes the caller's query map
 * through unchanged. postMessage builds a multipart request from the message text and at most one
 * attachment. Both calls turn a successful response with a body into a Result through toResult and
 * wrap anything else in an HttpException failure. The commentable name comes from the constructor
 * argument without any network call.
 */
package com.ralsatra.inspection.Comments

import com.ralsatra.api_client.createFieldPart
import com.ralsatra.api_client.createFilePart
import com.ralsatra.api_client.data.PaginatedData
import com.ralsatra.api_client.data.toResult
import okhttp3.MultipartBody
import retrofit2.HttpException
import roo.ai.chat.api.ChatRepository
import roo.ai.chat.dto.EntityType
import roo.ai.chat.dto.Message
import roo.ai.chat.dto.MessageRequest

/**
 * Multipart name for the attachment part; the brackets are part of the key as sent.
 */
private const val ATTACHMENT_REQUEST_KEY = "attachment[]"

/**
 * Multipart name under which the message text is sent.
 */
private const val MESSAGE_REQUEST_KEY = "comment"

class WorkflowChatRepository(
    private val service: WorkflowChatApiService,
    private val id: String,
    private val workflowName: String
) : ChatRepository {

    override val entityType: EntityType
        get() = EntityType.SERVICE_TYPE

    override suspend fun getCommentableName(): Result<String> {
        return Result.success(workflowName)
    }

    override suspend fun getMessages(query: HashMap<String, String>): Result<PaginatedData<Message>> {
        val response = service.getMessages(entityId = id, query = query)
        // A successful status with an empty body also takes the failure branch, so the !! below
        // cannot throw.
        return when (response.isSuccessful && response.body() != null) {
            true -> response.body()!!.toResult()
            false -> Result.failure(HttpException(response))
        }
    }

    override suspend fun postMessage(request: MessageRequest): Result<Any> {
        val fields = hashMapOf(
            MESSAGE_REQUEST_KEY to createFieldPart(request.message)
        )

        // Stays empty when the request has no attach, so the service always receives a list,
        // possibly empty.
        val attachments = mutableListOf<MultipartBody.Part>().also { parts ->
            request.attach?.let {
                parts.add(createFilePart(ATTACHMENT_REQUEST_KEY, it.path, it.mimeType))
            }
        }
        // entityId is the same id for every call on this instance.
        val response = service.postMessage(body = fields, attachments = attachments, entityId = id)
        return when (response.isSuccessful && response.body() != null) {
            true -> response.body()!!.toResult()
            false -> Result.failure(HttpException(response))
        }
    }
}
