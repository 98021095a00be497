/*
 * Callback reporting a dialog's result as a Bundle, or its cancellation.
 */
package com.evvitia;

import android.os.Bundle;

public interface OnDialogActionListener {
    void onActionDone(Bundle arguments);

    void onActionCanceled();
}
