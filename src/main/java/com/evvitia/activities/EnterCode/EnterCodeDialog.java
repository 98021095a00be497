/*
 * Shows a dialog where the user types a PIN for a user read from a JSON token, then hands the
 * typed code to a callback. newInstance stores the token in the fragment arguments. onCreate
 * parses it with Gson into the user object, which onCreateView then reads to show the user's id.
 * Confirm passes the entered text to the callback and closes the dialog, while cancel only closes
 * it. If setConfirmCodeCallback has not been called, confirm does nothing and the dialog stays
 * open.
 */
package com.evvitia.activities.EnterCode;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evvitia.PinEntryEditText;
import com.evvitia.R;
import com.evvitia.helper.security.SecurityUtils;
import com.google.gson.Gson;

public class EnterCodeDialog extends DialogFragment {

    public static final String TAG = "EnterCodeDialog";
    public static final String BUNDLE_ENCRYPT_TOKEN = "encrypt_token";

    private PinEntryEditText pinEntryEditText;
    private TextView confirmButton;
    private TextView errorText;
    private TextView userIdText;
    private NfcLoginUser user;
    private ConfirmCodeCallback confirmCodeCallback;

    /**
     * The token travels in the arguments bundle, which the fragment keeps when the system
     * recreates it.
     */
    public static EnterCodeDialog newInstance(String encryptToken) {
        final Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_ENCRYPT_TOKEN, encryptToken);
        final EnterCodeDialog enterCodeDialog = new EnterCodeDialog();
        enterCodeDialog.setArguments(bundle);
        return enterCodeDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing happens here because the fragment lifecycle calls onCreate before onCreateView,
        // which reads user.
        parseNfc(getArguments().getString(BUNDLE_ENCRYPT_TOKEN));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_enter_code, container, false);

        pinEntryEditText = view.findViewById(R.id.pin_entry);
        confirmButton = view.findViewById(R.id.button_confirm);
        errorText = view.findViewById(R.id.text_error);
        userIdText = view.findViewById(R.id.text_user_id);

        // The user field is filled by onCreate, so it is already set by the time this view is
        // built.
        userIdText.setText(user.id);

        confirmButton.setOnClickListener(v -> {
            handleConfirm();
        });
        view.findViewById(R.id.button_cancel).setOnClickListener(v -> {
            dismiss();
        });

        return view;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public EnterCodeDialog setConfirmCodeCallback(ConfirmCodeCallback confirmCodeCallback) {
        this.confirmCodeCallback = confirmCodeCallback;
        return this;
    }

    private void handleConfirm() {
        final Editable code = pinEntryEditText.getText();
        // Confirm is ignored when the parsed token has no message or the field has no text, and
        // handleCode also drops an empty string.
        if (user.message != null && code != null) {
            handleCode(code.toString());
        }
    }

    private void handleCode(String code) {
        if (!code.isEmpty()) {
            sendResultAndClose(code);
        }
    }

    private void handleError(boolean visible) {
        errorText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private String decryptToken(String pin) {
        return new SecurityUtils().decryptMessage(user.message, pin);
    }

    /**
     * dismiss runs only after the callback, so without a callback the dialog neither reports the
     * code nor closes.
     */
    private void sendResultAndClose(String pinString) {
        if (confirmCodeCallback != null) {
            confirmCodeCallback.confirmCode(pinString);
            dismiss();
        }
    }

    /**
     * Fills user from the JSON, whose id and message fields the dialog reads.
     */
    private void parseNfc(String jsonMessage) {
        final Gson gson = new Gson();
        user = gson.fromJson(jsonMessage, NfcLoginUser.class);
    }
}
