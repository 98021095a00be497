/*
 * Hosts the document detail screen. newInstance stores the document as a parcelable argument,
 * which the view model reads back; the base class takes the layout from here and binds the view
 * model under variable id 64.
 */
package com.evvitia.binding_version.documents.documentDetail;

import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.binding_version.documents.model.DocumentModel;
import com.evvitia.databinding.FragmentDocumentDetailBinding;

public class DocumentDetailFragment
        extends BaseFragment<FragmentDocumentDetailBinding, DocumentDetailFragmentVM> {

    public static final String BUNDLE_CURRENT_DOCUMENT = "current_document";

    public static DocumentDetailFragment newInstance(DocumentModel document) {
        Bundle arguments = new Bundle();
        DocumentDetailFragment fragment = new DocumentDetailFragment();
        // The view model reads the document back under this same key.
        arguments.putParcelable(BUNDLE_CURRENT_DOCUMENT, document);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected DocumentDetailFragmentVM onCreateViewModel(FragmentDocumentDetailBinding binding) {
        return new DocumentDetailFragmentVM(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_document_detail;
    }

    // Binding variable id of the view model
    @Override
    public int getVariable() {
        return 64;
    }

}
