package com.evvitia.api.models

import com.evvitia.models.RequestData

/**
 * A created or confirmed request: its id, and the request itself under "data".
 */
class SendRequestResponse : BaseResponse<RequestData>() {
    val id: String? = null
}
