/*
 * Shows one document taken from the fragment arguments. On resume it hides the host's navigation
 * bar. It can open an info dialog for the same document, share the document URL as plain text
 * through a send intent, or close by removing its fragment.
 */
package com.evvitia.binding_version.documents.documentDetail;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.documents.documentDetail.dialog.DocumentInfoDialog;
import com.evvitia.binding_version.documents.model.DocumentModel;
import com.evvitia.binding_version.navigation.NavigationActivity;

public class DocumentDetailFragmentVM
        extends FragmentViewModel<DocumentDetailFragment> {

    private static final String DOC_SHARE_TYPE = "text/plain";

    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 6151;

    public final ObservableField<DocumentModel> document = new ObservableField<>();

    public DocumentDetailFragmentVM(@NonNull DocumentDetailFragment fragment) {
        super(fragment);
        // Without arguments the document stays null, so openInfo passes null to the dialog and
        // shareDocument does nothing.
        if (fragment.getArguments() == null) return;
        document.set(fragment.getArguments().getParcelable(DocumentDetailFragment.BUNDLE_CURRENT_DOCUMENT));
    }

    public void close() {
        Utils.removeFragment(Utils.getFragmentManager(getActivity()), getFragment());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((NavigationActivity) getActivity()).getViewModel().changeNavigationBarVisibility(false);
    }

    public void openInfo() {
        DocumentInfoDialog
                .newInstance(document.get())
                .show(Utils.getFragmentManager(getActivity()), DocumentInfoDialog.TAG_DOCUMENT_INFO);
    }

    public void shareDocument() {
        DocumentModel mDocument = document.get();
        // Nothing is shared when there is no document or its URL is null or empty.
        if (mDocument == null || mDocument.getUrl() == null || mDocument.getUrl().isEmpty())
            return;
        shareAction(mDocument.getUrl());
    }

    private void shareAction(String url) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType(DOC_SHARE_TYPE);
        // Only the URL text is shared, as a plain-text extra, not the file itself.
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        getActivity().startActivity(shareIntent);
    }
}
