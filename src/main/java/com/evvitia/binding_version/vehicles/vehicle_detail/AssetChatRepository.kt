/*
 * Serves chat data for a single car, with the car id fixed at construction and passed to every
 * service call. Each method turns the Retrofit Response into a Result: a non-success status or a
 * null body becomes a failure wrapping HttpException, and otherwise the body is converted.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

import com.ralsatra.api_client.createFieldPart
import com.ralsatra.api_client.createFilePart
import com.ralsatra.api_client.data.PaginatedData
import com.ralsatra.api_client.data.toResult
import com.evvitia.binding_version.getNicknameYearMakeModel

import okhttp3.MultipartBody

import retrofit2.HttpException

import roo.ai.chat.api.ChatRepository
import roo.ai.chat.dto.EntityType
import roo.ai.chat.dto.Message
import roo.ai.chat.dto.MessageRequest

class AssetChatRepository(
    private val service: AssetChatApiService,
    private val id: Long
) : ChatRepository {

    override val entityType: EntityType = EntityType.ASSET

    override suspend fun getCommentableName(): Result<String> {
        val response =service.getAssetDetails(id)
        // A success status is not enough here; a missing body, or a missing car inside it, also
        // yields a failure.
        return if (response.isSuccessful && response.body() != null) {
            response.body()?.car?.let { car ->
                Result.success(car.getNicknameYearMakeModel(" -"))
            } ?: Result.failure(HttpException(response))
        } else Result.failure(HttpException(response))
    }

    override suspend fun getMessages(query: HashMap<String, String>): Result<PaginatedData<Message>> {
        val response = service.getMessages(id, query)
        if (!response.isSuccessful || response.body() == null)
            return Result.failure(HttpException(response))
        return response.body()!!.toResult()
    }

    override suspend fun postMessage(request: MessageRequest): Result<Any> {
        // The comment text goes in as a form field keyed by MESSAGE_REQUEST_KEY.
        val body = hashMapOf(
            MESSAGE_REQUEST_KEY to createFieldPart(request.message),
        )
        // Holds at most one file part, under ATTACHMENT_REQUEST_KEY; with no attachment the list
        // stays empty and only the comment field is sent.
        val attachments = mutableListOf<MultipartBody.Part>().apply {
            request.attach?.let {
                add(
                    createFilePart(
                        ATTACHMENT_REQUEST_KEY,
                        it.path,
                        it.mimeType
                    )
                )
            }
        }
        val response = service.postMessage(id, body, attachments)
        if (!response.isSuccessful || response.body() == null) {
            return Result.failure(HttpException(response))
        }
        return response.body()!!.toResult()
    }
}
