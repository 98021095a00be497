/*
 * Shows a read-only dialog with one document's details. A caller builds it through newInstance,
 * which stores the DocumentModel as a Parcelable argument. The lazy document property reads it
 * back the first time initView runs after the view is created, and initView uses the binding to
 * fill each row and show or hide it. Tapping the switch text dismisses the dialog.
 */
package com.evvitia.documents.documentDetail.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.evvitia.R
import com.evvitia.databinding.DialogDocumentInfoBinding
import com.evvitia.documents.model.DocumentModel

class DocumentInfoDialog : DialogFragment(R.layout.dialog_document_info) {
    private val document: DocumentModel? by lazy {
        arguments?.let {
            // API 33 and later use the type-checked getParcelable overload; older versions cast
            // the untyped result, so a value of another type gives null instead of an exception.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(BUNDLE_DOCUMENT_MODEL, DocumentModel::class.java)
            } else it.getParcelable<Parcelable>(BUNDLE_DOCUMENT_MODEL) as? DocumentModel
        }
    }

    private var binding: DialogDocumentInfoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before the dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.FleetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogDocumentInfoBinding.bind(view)
        initView()
    }

    private fun initView() {
        binding?.run {
            // If the arguments hold no document, every row keeps its layout defaults and only the
            // click listener is set.
            document?.run {
                textViewName.text = name
                textViewName.isVisible = name?.isNotEmpty() == true

                textViewNumber.text = number
                textViewNumber.isVisible = number?.isNotEmpty() == true

                // The label text is filled even when notes is null; only the visibility check
                // hides the row, so an empty or null notes value hides it.
                textViewNote.text = getString(R.string.notes_label, notes)
                textViewNote.isVisible = notes?.isNotEmpty() == true

                textViewDate.text = getString(R.string.expiration_date_label, expiredDate)
                // Unlike the text rows, the date row is shown for any non-null value, so an empty
                // expiredDate still shows the label.
                textViewDate.isVisible = expiredDate != null

                imageViewAlert.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        alertRes
                    )
                )

                imageViewAlert.isGone = !isShowAlert
            }

            textViewSwitch.setOnClickListener {
                close()
            }
        }
    }

    fun close() = dismiss()

    companion object {
        const val BUNDLE_DOCUMENT_MODEL = "document_model"
        const val TAG_DOCUMENT_INFO = "tag_document_info"

        fun newInstance(document: DocumentModel) = DocumentInfoDialog().apply {
            arguments = bundleOf(BUNDLE_DOCUMENT_MODEL to document)
        }
    }
}
