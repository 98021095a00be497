/*
 * Receives the code a user confirmed in the code entry dialog.
 */
package com.evvitia.activities.EnterCode;

public interface ConfirmCodeCallback {

    void confirmCode(String code);
}
