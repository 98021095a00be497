package com.evvitia.authorization;

import java.util.HashMap;

/**
 * Callbacks for one sign-in request; a failure carries its details as string keys and values.
 */
public interface SignInRequestListener {

    // - when the request succeeded
    public void onRequestSuccess();

    // - when the request failed
    public void onRequestFailed(HashMap<String, String> error);
}
