package com.evvitia.api.models

import com.evvitia.models.Service

/**
 * The workflows (services) the user may start.
 */
class GetServicesResponse : BaseResponse<List<Service>>()
