/*
 * Declares the endpoint that fetches a work order's PDF.
 */
package com.evvitia.workOrders.downloadPdfWorker

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Streaming

interface ApiScheme {
    @Streaming
    @GET("userApi/fleets/work-order/{work_order_id}/pdf")
    suspend fun downloadWorkOrderPdfFile(
        @Path("work_order_id") workOrderId: Int,
        @Header("Authorization") token: String
    ): ResponseBody
}
