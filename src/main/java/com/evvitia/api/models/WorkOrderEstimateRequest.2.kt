package com.evvitia.api.models

import com.evvitia.models.EstimateIncludes

/**
 * Converts the model to its request form; the model's description is sent as the request's name.
 */
fun EstimateIncludes.toEstimateIncludesRequest() = EstimateIncludesRequest(
    name = description,
    partNo = partNo,
    quantity = quantity,
    price = price,
    tax = tax,
    hours = hours,
    partId = partId,
    warehouseId = warehouseId,
    userId = userId,
    userName = userName,
    vendorId = vendorId,
    vendorName = vendorName,
    date = date,
    finishedAt = finishedAt,
    updatedAt = updatedAt
)
