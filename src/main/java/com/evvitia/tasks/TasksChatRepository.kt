/*
 * Adapts TasksChatApiService to the chat library's ChatRepository for a single task id. Each
 * method calls the service with the stored id and turns the Retrofit Response into a Result. The
 * Result is a failure wrapping HttpException whenever the response is unsuccessful or has no body.
 */
package com.evvitia.tasks

import com.ralsatra.api_client.createFieldPart
import com.ralsatra.api_client.createFilePart
import com.ralsatra.api_client.data.BasePaginatedResponse
import com.ralsatra.api_client.data.BaseResponse
import com.ralsatra.api_client.data.PaginatedData
import com.ralsatra.api_client.data.toResult
import com.evvitia.models.Task
import okhttp3.MultipartBody
import retrofit2.HttpException
import roo.ai.chat.api.ChatRepository
import roo.ai.chat.dto.EntityType
import roo.ai.chat.dto.Message
import roo.ai.chat.dto.MessageRequest

/**
 * Form part names for the comment text and its file.
 */
private const val MESSAGE_REQUEST_KEY = "comment"
private const val ATTACHMENT_REQUEST_KEY = "attachment[]"

internal class TasksChatRepository(
    private val service: TasksChatApiService,
    private val id: Long
) : ChatRepository {

    override val entityType = EntityType.TASK

    /**
     * Success needs a successful response, a body and non-null data. A task whose name is null
     * yields an empty string, not a failure.
     */
    override suspend fun getCommentableName() = service.getTaskDetails(id).run {
        if (isSuccessful && body() != null) {
            val data = body()?.data
            if (data != null) Result.success(data.name ?: "")
            else Result.failure(HttpException(this))
        } else Result.failure(HttpException(this))
    }

    override suspend fun getMessages(requestOptions: HashMap<String, String>) =
        service.getMessages(id, requestOptions).run {

            if (isSuccessful && body() != null) body()!!.toResult()
            else Result.failure(HttpException(this))
        }

    /**
     * The text is always sent under "comment". At most one file is added, under "attachment[]",
     * and the list stays empty when attach is null.
     */
    override suspend fun postMessage(message: MessageRequest) =
        service.postMessage(
            id,
            hashMapOf(
                MESSAGE_REQUEST_KEY to createFieldPart(message.message),
            ),
            arrayListOf<MultipartBody.Part>().apply {
                message.attach?.let {
                    add(
                        createFilePart(
                            ATTACHMENT_REQUEST_KEY,
                            it.path,
                            it.mimeType
                        )
                    )
                }
            },
        ).run {
            if (isSuccessful && body() != null) body()!!.toResult()
            else Result.failure(HttpException(this))
        }
}
