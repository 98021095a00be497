/*
 * Fills one document row with its thumbnail, title, message, expiry date and alert icon, then sets
 * a click that hands the document back to the adapter's callback.
 */
package com.evvitia.documents.documentList

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvitia.R
import com.evvitia.databinding.ItemDocumentBinding
import com.evvitia.documents.model.DocumentModel
import com.evvitia.documents.model.DocumentType

class DocumentsViewHolder(
    private val binding: ItemDocumentBinding,
    val onItemClick: (DocumentModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(document: DocumentModel) {
        with(itemView.context) {
            (document.url.takeIf { document.type == DocumentType.IMAGE })?.let {
                Glide.with(this)
                    .load(it)
                    .into(binding.imageViewDocument)
            } ?: run {
                Glide.with(this).clear(binding.imageViewDocument)
                binding.imageViewDocument.setImageResource(R.drawable.ic_default_document)
            }

            binding.run {

                textViewTitle.text = document.name
                textViewInfo.text = document.message

                val expiredDate = document.expiredDate

                // The date shows only for a non-empty expiredDate and a name other than "Other".
                // For example, the name "Passport" with expiredDate "" hides it.
                textViewDate.isVisible =
                    expiredDate?.isNotEmpty() == true && !document.name.equals("Other")
                textViewDate.text = getString(R.string.expiration_date_label, document.expiredDate)

                // The alert icon is hidden when isShowAlert is false or when the name is "Other".
                imageViewAlert.isGone =
                    !document.isShowAlert || document.name.equals("Other")
                imageViewAlert.setImageDrawable(getDrawable(document.alertRes))
            }
        }

        itemView.setOnClickListener {
            onItemClick(document)
        }
    }
}
