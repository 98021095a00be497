package com.evvitia.api.models

/**
 * Reply of an older request call; only its success and error are read.
 */
class GetProvidersResponse : BaseResponse<Any>()
