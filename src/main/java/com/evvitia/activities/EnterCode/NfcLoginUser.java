package com.evvitia.activities.EnterCode;

/**
 * The user in the JSON token EnterCodeDialog reads: the id it shows and the encrypted message.
 */
public class NfcLoginUser {

    public String id;
    public String message;
}
