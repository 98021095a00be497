/*
 * Adapts the issue endpoints to the chat library's ChatRepository for a single issue id. Both read
 * methods call the same issue endpoint: one formats a title from the issue, and the other returns
 * its comments. Posting builds a multipart request from the message and an optional file. Each
 * method turns a non-2xx or bodiless response into a failed Result wrapping HttpException.
 */
package com.evvitia.more_tab.issueManagement.chat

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

/**
 * These are the part names postMessage uses for the text field and the file part.
 */
private const val MESSAGE_REQUEST_KEY = "comment"
private const val ATTACHMENT_REQUEST_KEY = "attachment[]"

class IssueChatRepository(private val service: IssueChatApiService, private val id: Long) :
    ChatRepository {
    override val entityType = EntityType.ISSUE

    override suspend fun getCommentableName() : Result<String>{
        val options = hashMapOf<String, String>()
        val response =  service.getMessages(id, options)
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()?.data
            // Example: issueId 42 with label Brake gives "ID42 - Brake"; a null data would render
            // "null" in both places.
            return Result.success("ID${data?.issueId} - ${data?.label}" )
        }
        return Result.failure(HttpException(response))
    }

    override suspend fun getMessages(query: HashMap<String, String>): Result<PaginatedData<Message>> {
        val response = service.getMessages(id, query)
        if (response.isSuccessful && response.body() != null) {
            // Comments are reversed from the order the server sends, and the whole list is
            // returned as one PaginatedData.
            val data = response.body()?.data?.comments?.reversed() ?: listOf()
            return Result.success(
                PaginatedData(null, data)
            )
        }
        return Result.failure(HttpException(response))
    }

    override suspend fun postMessage(request: MessageRequest): Result<Any> {
        val messageBody = hashMapOf<String, RequestBody>(
            MESSAGE_REQUEST_KEY to createFieldPart(request.message)
        )

        val messageAttachment = mutableListOf<MultipartBody.Part?>()
        // At most one attachment is sent, and it is taken from request.attach.
        request.attach?.let {
            messageAttachment.add(
                createFilePart(
                    ATTACHMENT_REQUEST_KEY,
                    it.path,
                    it.mimeType
                )
            )
        }

        val response = service.postMessage(id, messageBody, messageAttachment)
        if (response.isSuccessful && response.body() != null) {
            // The body was checked for non-null above, so the final Result comes from the
            // library's toResult conversion.
            return response.body()!!.toResult()
        }
        return Result.failure(HttpException(response))
    }
}
