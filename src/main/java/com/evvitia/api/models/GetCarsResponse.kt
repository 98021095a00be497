package com.evvitia.api.models

import com.evvitia.models.Car
import com.ralsatra.api_client.data.Pagination

/**
 * A page of assets under "cars".
 */
class GetCarsResponse : BaseResponse<List<Car>>() {
    val cars: List<Car>? = null
    val pagination: Pagination? = null
}
