/*
 * Dialog that shows a document's details. newInstance stores the document in the arguments,
 * onCreate reads it back and sets a title-less style, and onCreateView inflates the data-bound
 * layout with both the dialog and the document as variables. Binding the dialog itself lets the
 * layout call close, which dismisses it.
 */
package com.evvitia.binding_version.documents.documentDetail.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.evvitia.R;
import com.evvitia.binding_version.documents.model.DocumentModel;
import com.evvitia.databinding.DialogDocumentInfoBinding;

public class DocumentInfoDialog
        extends DialogFragment {

    public static final String BUNDLE_DOCUMENT_MODEL = "document_model";
    public static final String TAG_DOCUMENT_INFO = "tag_document_info";

    private DocumentModel document;


    public static DocumentInfoDialog newInstance(DocumentModel document) {
        Bundle arguments = new Bundle();
        DocumentInfoDialog dialog = new DocumentInfoDialog();
        arguments.putParcelable(BUNDLE_DOCUMENT_MODEL, document);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so the document is ready before onCreateView binds it; the arguments come from
        // newInstance.
        document = getArguments().getParcelable(BUNDLE_DOCUMENT_MODEL);
        // The style must be set before the dialog is created, which is why this runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FleetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        DialogDocumentInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_document_info, container, false);
        // Binding variable ids: 17 is the dialog, 16 is the document
        binding.setVariable(17, this);
        binding.setVariable(16, document);
        return binding.getRoot();
    }

    public void close() {
        dismiss();
    }

}
