/*
 * Argument-free callback for a text change; listeners must read the new text themselves.
 */
package com.evvitia;

public interface OnListenerTextChanged {
    void onTextChanged();
}
