/*
 * Shows a dialog whose message is formatted with a service name. A "got it" button dismisses it,
 * and a checkbox writes a "don't show again" flag to preferences. The static isNotShowAgain reads
 * that same key back, so callers can skip showing the dialog.
 */
package com.evvitia.binding_version.service;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evvitia.R;
import com.evvitia.binding_version.Utils;

public class OopsDialogFragment extends DialogFragment {

    public static final String PREF_NOT_SHOW_OPPS_DIALOG = "not_show_opps_dialog";

    /**
     * Must be set through setNameService before the view is created. Otherwise the formatted
     * message receives null, which string formatting prints as "null".
     */
    private String nameService;

    public static OopsDialogFragment newInstance() {
        Bundle args = new Bundle();
        OopsDialogFragment fragment = new OopsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View dialog = inflater.inflate(R.layout.fragment_dialog_oops, container, false);
        dialog.findViewById(R.id.button_got_it).setOnClickListener(v -> dismiss());
        TextView viewLooksLike = dialog.findViewById(R.id.text_view_looks_like);
        viewLooksLike.setText(getResources().getString(R.string.dialog_oops_text_view_looks_like, nameService));
        CheckBox checkBoxDontShow = dialog.findViewById(R.id.checked_box_dont_show);
        // Writes on every toggle, so unchecking clears the flag again. The last state wins even if
        // the dialog is closed some other way.
        checkBoxDontShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Utils.putKeyBoolean(requireActivity(), PREF_NOT_SHOW_OPPS_DIALOG, isChecked);
        });


        return dialog;
    }

    /**
     * Uses the same key the checkbox writes, so this returns the last value stored from any
     * instance.
     */
    public static boolean isNotShowAgain(Context context) {
        return Utils.getKeyBoolean(context, PREF_NOT_SHOW_OPPS_DIALOG);
    }

    public void setNameService(String nameService) {
        this.nameService = nameService;
    }
}
