/*
 * Adapts the comment endpoints to the chat module's ChatRepository contract for one fixed record
 * id and display name. Each call forwards to WorkflowChatApiService. A non-success status or an
 * empty body becomes a failed Result carrying an HttpException built from that response. Otherwise
 * the body is converted with toResult.
 */
package com.evvitia.workflows.workflowsList.comments

import com.ralsatra.api_client.createFieldPart
import com.ralsatra.api_client.createFilePart
import com.ralsatra.api_client.data.PaginatedData
import com.ralsatra.api_client.data.toResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException
import roo.ai.chat.api.ChatRepository
import roo.ai.chat.dto.EntityType
import roo.ai.chat.dto.Message
import roo.ai.chat.dto.MessageRequest

class WorkflowChatRepository(
    private val service: WorkflowChatApiService,
    private val id: Long,
    private val name: String,
) : ChatRepository {

    override val entityType: EntityType
        get() = EntityType.SERVICE_TYPE

    /**
     * The name comes from the constructor, so this never touches the network and never fails.
     */
    override suspend fun getCommentableName(): Result<String> {
        return Result.success(name)
    }

    override suspend fun getMessages(query: HashMap<String, String>): Result<PaginatedData<Message>> {
        val response = service.getMessages(id, query)
        if (!response.isSuccessful || response.body() == null) {
            return Result.failure(HttpException(response))
        }
        return response.body()!!.toResult()
    }

    /**
     * Builds one text field under the comment key and at most one file part; when the request has
     * no attachment the part list stays empty.
     */
    override suspend fun postMessage(request: MessageRequest): Result<Any?> {
        val body = hashMapOf<String, RequestBody>().apply {
            put(MESSAGE_REQUEST_KEY, createFieldPart(request.message))
        }
        val multiPart = mutableListOf<MultipartBody.Part>().apply {
            request.attach?.let {
                add(createFilePart(ATTACHMENT_REQUEST_KEY, it.path, it.mimeType))
            }
        }
        val response = service.postMessage(id, body, multiPart)
        if (!response.isSuccessful || response.body() == null) {
            return Result.failure(HttpException(response))
        }
        return response.body()!!.toResult()
    }
}

private const val MESSAGE_REQUEST_KEY = "comment"
/**
 * The brackets are part of the field name sent with the file part.
 */
private const val ATTACHMENT_REQUEST_KEY = "attachment[]"
