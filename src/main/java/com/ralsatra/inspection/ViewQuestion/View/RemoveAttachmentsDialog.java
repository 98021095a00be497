/*
 * Shows a frameless dialog that asks whether to remove attachments, offering one-time and
 * remembered yes/no answers, and reports the result through a single callback. Create it with
 * newInstance, register a listener with setCallback (which returns the dialog for chaining), then
 * show it. Yes-once and always report true; no-once and never report false. Always and never also
 * store the choice through IssuesUtils, and a back press reports false.
 */
package com.ralsatra.inspection.ViewQuestion.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.nfc_scanner.R;

import org.jetbrains.annotations.NotNull;

public class RemoveAttachmentsDialog extends DialogFragment implements View.OnClickListener {
    private RemoveAttachmentsDialogActionCallback callback;

    /**
     * The style is set before the dialog is shown, so the frameless theme is in place when the
     * dialog is created. Note that the style comes from a different R class than the layout and
     * ids.
     */
    public static RemoveAttachmentsDialog newInstance() {
        RemoveAttachmentsDialog dialog = new RemoveAttachmentsDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered with this fragment as lifecycle owner, so the dispatcher drops it when the
        // fragment goes away. It reports false but does not dismiss the dialog.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (callback != null) {
                    callback.onRemoveAction(false);
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Turns off cancelling and outside-touch dismissal on the dialog itself, and gives its
        // window the dialog background drawable.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), com.ralsatra.inspection.R.drawable.remove_attachments_dialog_background));
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every one of the four buttons is handled by onClick below.
        view.findViewById(com.ralsatra.inspection.R.id.button_yes_once).setOnClickListener(this);
        view.findViewById(com.ralsatra.inspection.R.id.button_no_once).setOnClickListener(this);
        view.findViewById(com.ralsatra.inspection.R.id.button_always).setOnClickListener(this);
        view.findViewById(com.ralsatra.inspection.R.id.button_never).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.ralsatra.inspection.R.layout.dialog_remove_attachments, container, false);
    }

    @Override
    public void onClick(View v) {
        // Trace for always: the choice is remembered as true, the callback gets true, and the
        // dialog is dismissed. Yes-once does the same but stores nothing.
        if (v.getId() == com.ralsatra.inspection.R.id.button_always || v.getId() == com.ralsatra.inspection.R.id.button_yes_once) {
            if (v.getId() == com.ralsatra.inspection.R.id.button_always) {
                rememberChoice(true);
            }
            if (callback != null) {
                callback.onRemoveAction(true);
            }
        } else if (v.getId() == com.ralsatra.inspection.R.id.button_never || v.getId() == com.ralsatra.inspection.R.id.button_no_once) {
            // For never, skip_dialog is stored as true, remove_attachments as false, and the
            // callback gets false.
            if (v.getId() == com.ralsatra.inspection.R.id.button_never) {
                rememberChoice(false);
            }
            if (callback != null) {
                callback.onRemoveAction(false);
            }
        }
        // Dismisses after any click, including ids that matched neither branch.
        this.dismiss();
    }

    public RemoveAttachmentsDialog setCallback(RemoveAttachmentsDialogActionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * skip_dialog is always written as true, and remove_attachments holds the answer to reuse.
     */
    private void rememberChoice(boolean value) {
        IssuesUtils.saveBoolValue(getContext(), "skip_dialog", true);
        IssuesUtils.saveBoolValue(getContext(), "remove_attachments", value);
    }

    public interface RemoveAttachmentsDialogActionCallback {
        void onRemoveAction(boolean value);
    }
}
