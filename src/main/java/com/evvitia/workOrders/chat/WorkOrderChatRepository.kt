/*
 * Adapts the work order endpoints to the chat library's repository contract for one fixed work
 * order id. Each method calls the service once and treats a response as usable only when it is
 * successful and has a body. Any other response becomes a failed Result that wraps an
 * HttpException. Errors thrown by the call itself are not caught here and reach the caller as
 * exceptions.
 */
package com.evvitia.workOrders.chat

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
 * Form field name under which the comment text is sent.
 */
private const val MESSAGE_REQUEST_KEY = "comment"

private const val ATTACHMENT_REQUEST_KEY = "attachment[]"

class WorkOrderChatRepository(private val service: WorkOrderChatApiService, private val id: Long) :
    ChatRepository {
    override val entityType: EntityType = EntityType.WORK_ORDER

    override suspend fun getCommentableName(): Result<String> {
        val response = service.getWorkOrderDetails(id.toString())
        return if (response.isSuccessful && response.body() != null) {

            // For id 42 and title "Brake check" the label becomes "ID42 - Brake check".
            var workOrderTitle: String = "ID" + response.body()?.data?.id
            // `let` runs even when the title is null, and the null-safe check leaves the bare id
            // label for a null or blank title.
            response.body()?.data?.title.let { title: String? ->
                if (title?.isNotBlank() == true)
                    workOrderTitle = "$workOrderTitle - $title"
            }

            Result.success(workOrderTitle)

        } else Result.failure(HttpException(response))
    }

    override suspend fun getMessages(query: HashMap<String, String>): Result<PaginatedData<Message>> {
        val response = service.getMessages(id, query)
        return if (response.isSuccessful && response.body() != null)
            // The server's message list is reversed before it is handed on, and a missing data
            // list becomes an empty page with null as the first PaginatedData argument.
            Result.success(PaginatedData(null, response.body()?.data?.reversed() ?: emptyList()))
        else Result.failure(HttpException(response))
    }

    override suspend fun postMessage(request: MessageRequest): Result<Any?> {
        val commentPart = hashMapOf(MESSAGE_REQUEST_KEY to createFieldPart(request.message))
        val attachmentList = mutableListOf<MultipartBody.Part>()

        // With no attachment the list stays empty, so only the comment field is sent.
        val currentAttachment = request.attach?.run {
            createFilePart(ATTACHMENT_REQUEST_KEY, this.path, this.mimeType)
        }

        currentAttachment?.let { attachmentList.add(it) }

        val response = service.postMessage(id, commentPart, attachmentList)
        return if (response.isSuccessful && response.body() != null)
            // The body's own toResult conversion decides the final Result, so even an HTTP success
            // may still yield a failure.
            response.body()!!.toResult()
        else Result.failure(HttpException(response))
    }

}
