/*
 * Shows a dialog whose title comes from LoginErrorPresenter with part of the message in bold. It
 * offers two actions: one hands off to the presenter's switchToApp, the other closes the dialog.
 * The presenter is created only once the view exists, and it uses the fragment's context.
 */
package com.evvitia.binding_version.dialog.LoginError;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evvitia.R;

public class LoginErrorDialog extends DialogFragment {

    /**
     * Sets an empty Bundle as the arguments; nothing is read back from them in this class.
     */
    public static LoginErrorDialog newInstance() {
        Bundle args = new Bundle();

        LoginErrorDialog fragment = new LoginErrorDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_edit_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LoginErrorPresenter loginErrorPresenter = new LoginErrorPresenter(getContext());

        TextView textViewTitle = view.findViewById(R.id.text_view_title);
        // BufferType.SPANNABLE keeps the bold StyleSpan from the presenter on the displayed title.
        textViewTitle.setText(loginErrorPresenter.createSpanText(), TextView.BufferType.SPANNABLE);
        view.findViewById(R.id.text_view_switch).setOnClickListener(v -> loginErrorPresenter.switchToApp());
        // Cancel only dismisses the dialog and opens nothing.
        view.findViewById(R.id.text_view_cancel).setOnClickListener(v -> dismiss());
    }
}
