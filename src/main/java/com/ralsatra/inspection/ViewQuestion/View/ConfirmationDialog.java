/*
 * Builds and shows a themed Material alert dialog from string resources or plain text, and
 * forwards button presses to a ConfirmationCallback. The public show methods only choose the
 * title, message and button labels. Each one funnels into the six-argument builder method, where
 * -1 in a label slot leaves that button out. The instance itself is the click listener, so onClick
 * maps positive, negative and neutral presses to onConfirm, onDecline and onNeutral.
 */
package com.ralsatra.inspection.ViewQuestion.View;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import com.ralsatra.inspection.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ConfirmationDialog implements DialogInterface.OnClickListener {
    private ConfirmationCallback callback;

    public ConfirmationDialog(ConfirmationCallback callback) {
        this.callback = callback;
    }

    public void showInbox(Context ct) {
        confirmationDialog(ct, R.string.confirmation_hide_inspection_dialog_title, R.string.confirmation_hide_inspection_dialog_message, R.string.yes, R.string.no);
    }

    public void showCancel(Context ct) {
        confirmationDialog(ct, R.string.confirmation_dialog_title, R.string.confirmation_dialog_message, R.string.yes, R.string.no);
    }

    public void showUpload(Context ct) {
        // Passing -1 as the negative label gives a dialog with only an OK button.
        confirmationDialog(ct, R.string.error, R.string.information_dialog_message, R.string.ok, -1);
    }

    public void showCustom(Context ct, String title, String message) {
        // Single-button form: OK only, with no negative or neutral button.
        confirmationDialog(ct, title, message, R.string.ok, -1, -1);
    }

    public void showCustom(Context ct, String title, String message, int positive, int negative) {
        confirmationDialog(ct, title, message, positive, negative, -1);
    }

    /**
     * The sixth argument is used as the neutral button's label, so this overload can show up to
     * three buttons.
     */
    public void showCustom(Context ct, String title, String message, int positive, int negative, int skip) {
        confirmationDialog(ct, title, message, positive, negative, skip);
    }

    private void confirmationDialog(Context ct, int title, int message, int positive, int negative) {
        // Resolves the title and message resource ids to text before delegating. Dialogs built
        // from resources never get a neutral button.
        confirmationDialog(ct, ct.getString(title), ct.getString(message), positive, negative, -1);
    }

    private void confirmationDialog(Context ct, String title, String message, int positive, int negative, int neutral) {
        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(ct, R.style.Inspection_DialogTheme);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // Button values are string resource ids. The sentinel -1 means the button is omitted.
        if (positive != -1) {
            builder.setPositiveButton(positive, this);
        }
        if (neutral != -1) {
            builder.setNeutralButton(neutral, this);
        }
        if (negative != -1) {
            builder.setNegativeButton(negative, this);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        // Colours are applied after show() because the dialog's buttons are created when it is
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the three standard button constants are handled. With a null callback, a press
        // triggers no callback method.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (callback != null) {
                    callback.onDecline();
                }
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                if (callback != null) {
                    callback.onNeutral();
                }
                break;
        }
    }

    public interface ConfirmationCallback {
        void onConfirm();

        void onDecline();

        void onNeutral();
    }
}
