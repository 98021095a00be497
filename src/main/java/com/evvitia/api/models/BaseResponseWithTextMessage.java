package com.evvitia.api.models;

/**
 * A reply whose "message" is a plain text for the user, such as the password-set confirmation.
 */
public class BaseResponseWithTextMessage<T> extends BaseResponse<T> {
}
