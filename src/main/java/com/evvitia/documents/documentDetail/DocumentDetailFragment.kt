/*
 * Shows one document full screen, either in a PDF viewer or as an image loaded with Glide, with
 * buttons to close, share and open an info dialog. newInstance packs the document and two
 * visibility flags into the arguments, and lazy properties read them back. Button clicks only
 * notify the view model. initFlow then collects the view model's shareDocument, openDocumentInfo
 * and close flows and runs the matching local action. The binding exists only between
 * onViewCreated and onDestroyView.
 */
package com.evvitia.documents.documentDetail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentDocumentDetailBinding
import com.evvitia.documents.documentDetail.dialog.DocumentInfoDialog
import com.evvitia.documents.model.DocumentModel
import com.evvitia.documents.model.DocumentType
import kotlinx.coroutines.launch

class DocumentDetailFragment : Fragment(R.layout.fragment_document_detail) {

    private var binding: FragmentDocumentDetailBinding? = null

    private val viewModel :DocumentDetailFragmentVM by viewModels()

    /**
     * On API 33 and later the typed getParcelable is used. Older versions fall back to an untyped
     * read with a safe cast, so a value of the wrong type yields null rather than throwing. If the
     * arguments or the key are missing it is also null, and initView then skips the name and
     * viewer setup.
     */
    private val document by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    BUNDLE_CURRENT_DOCUMENT,
                    DocumentModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(BUNDLE_CURRENT_DOCUMENT) as? DocumentModel
            }
        }
    }

    /**
     * Both flags fall back to true when the arguments or the key are missing, which matches the
     * defaults in newInstance.
     */
    private val shareable by lazy { arguments?.getBoolean(BUNDLE_SHAREABLE, true) ?: true }
    private val hasInfo by lazy {  arguments?.getBoolean(BUNDLE_HAS_INFO, true) ?: true }



    companion object {

        const val BUNDLE_CURRENT_DOCUMENT = "current_document"
        private const val BUNDLE_SHAREABLE = "document_shareable"
        private const val BUNDLE_HAS_INFO = "document_has_info"

        const val STORAGE_PERMISSIONS_REQUEST_CODE = 6151
        const val DOC_SHARE_TYPE = "text/plain"

        fun newInstance(document: DocumentModel, shareable: Boolean = true, hasInfo: Boolean = true) =
            DocumentDetailFragment().apply {
                arguments = bundleOf(
                    BUNDLE_CURRENT_DOCUMENT to document,
                    BUNDLE_SHAREABLE to shareable,
                    BUNDLE_HAS_INFO to hasInfo
                )
            }
    }

    /** View Events **/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be set before initView and initFlow run, because both return early when
        // it is null.
        binding = FragmentDocumentDetailBinding.bind(view)

        initView()
        initFlow()

    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /* Helper functions*/
    private fun initView() {
        binding ?: return
        binding?.apply document@{

            /** Document part **/
            document?.let {
                this@document.textViewName.text = it.name

                /** PDF part **/
                this@document.pdfViewer.isVisible = it.type == DocumentType.PDF
                this@document.pdfViewer.setUrlDocument(it.url)

                /** Image part **/
                this@document.imageViewFullPhoto.isVisible = it.type == DocumentType.IMAGE
                // Glide loads only for IMAGE, while the PDF viewer gets the URL for either type
                // and only its visibility depends on the type.
                if(it.type == DocumentType.IMAGE ){
                    Glide.with(requireContext())
                        .load(it.url)
                        .into(this@document.imageViewFullPhoto)
                }
            }
            this@document.imageViewClose.setOnClickListener { viewModel.close() }
            this@document.imageViewShare.isVisible = shareable
            this@document.imageViewShare.setOnClickListener { viewModel.shareDocument() }
            this@document.imageViewOpenInfo.isVisible = hasInfo
            this@document.imageViewOpenInfo.setOnClickListener { viewModel.openDocumentInfo() }

        }
    }

    private fun initFlow(){
        binding ?: return
        // These collectors run in the view's lifecycle scope, so they are cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shareDocument.collect { shareDocument() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openDocumentInfo.collect { openInfo() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.close.collect { close() }
        }
    }

    private fun openInfo(){
        // Does nothing if the document is null.
        DocumentInfoDialog.newInstance(document ?: return).show(Utils.getFragmentManager(requireContext()),"tag_document_info")
    }

    private fun shareDocument(){
        val url = document?.url

        // A missing or empty URL silently skips sharing.
        if(url.isNullOrEmpty())
            return

        shareAction(url)
    }

    private fun shareAction(url: String) {
        // The URL is sent as plain text through ACTION_SEND without a chooser. If no app can
        // handle it, an error dialog is shown instead.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = DOC_SHARE_TYPE
        intent.putExtra(Intent.EXTRA_TEXT, url)

        try {
            requireContext().startActivity(intent)
        } catch (e : ActivityNotFoundException){
            Utils.showErrorDialog(requireContext(),e.localizedMessage)
        }
    }

    private fun close(){
        Utils.removeFragment(Utils.getFragmentManager(requireContext()), this)
    }
}
