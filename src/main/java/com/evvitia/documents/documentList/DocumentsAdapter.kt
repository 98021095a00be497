/*
 * Feeds a RecyclerView with document rows. It keeps its own copy of the list, inflates one
 * DocumentsViewHolder per row, and passes the click callback through so that each row reports its
 * own DocumentModel.
 */
package com.evvitia.documents.documentList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.databinding.ItemDocumentBinding
import com.evvitia.documents.model.DocumentModel

class DocumentsAdapter(
    val onItemClick: (DocumentModel) -> Unit
) : RecyclerView.Adapter<DocumentsViewHolder>() {
    private val documentList = mutableListOf<DocumentModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentsViewHolder {
        return DocumentsViewHolder(
            ItemDocumentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClick = onItemClick
        )
    }

    override fun onBindViewHolder(holder: DocumentsViewHolder, position: Int) {
        holder.bindView(documentList[position])
    }

    override fun getItemCount() = documentList.size

    /**
     * Replaces the whole list and redraws every row. An empty list clears the screen, and later
     * changes to the caller's list don't show until setData runs again.
     */
    fun setData(list: List<DocumentModel>) {
        documentList.clear()
        documentList.addAll(list)
        notifyDataSetChanged()
    }
}
