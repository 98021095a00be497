/*
 * Callback interface with a single no-argument method, phoneVerify.
 */
package com.evvitia.binding_version.profile;

public interface PhoneVerifyCallback {
    void phoneVerify();
}
