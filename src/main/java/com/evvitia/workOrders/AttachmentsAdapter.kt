/*
 * Lists attachments in a RecyclerView, using an image, video, PDF or add-button row for each
 * entry. The view type is the ordinal of AttachType.get(item.type), and onCreateViewHolder maps
 * that ordinal back through AttachType.values(), so both depend on the same enum order. setItems
 * replaces the whole list and can append a WorkItemEmptyAttach after the given items. Clicks go
 * back to the caller through the two constructor callbacks.
 */
package com.evvitia.workOrders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.evvitia.databinding.ItemAttachAddBinding
import com.evvitia.databinding.ItemAttachImageBinding
import com.evvitia.databinding.ItemAttachPdfBinding
import com.evvitia.databinding.ItemAttachVideoBinding
import com.evvitia.models.Attach
import com.evvitia.models.AttachType
import com.evvitia.models.WorkItemAttach
import com.evvitia.models.WorkItemEmptyAttach

class AttachmentsAdapter(
    private val onAddAttachClicked: () -> Unit,
    private val onItemClicked: (position: Int) -> Unit
) :
    RecyclerView.Adapter<AttachmentsAdapter.AttachViewHolder<out Attach>>() {

    /**
     * Backing list, changed only by setItems.
     */
    private val attachList = mutableListOf<Attach>()

    /**
     * Typed by the Attach subclass its row shows, so each bind receives the concrete item type.
     */
    abstract inner class AttachViewHolder<A : Attach>(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        abstract fun bind(item: A, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachViewHolder<out Attach> {
        val inflater = LayoutInflater.from(parent.context)
        return when (AttachType.values()[viewType]) {
            AttachType.image -> ItemAttachImageBinding.inflate(inflater, parent, false).let {
                ImageAttachViewHolder(it)
            }
            AttachType.video -> ItemAttachVideoBinding.inflate(inflater, parent, false).let {
                VideoAttachViewHolder(it)
            }
            AttachType.none -> ItemAttachAddBinding.inflate(inflater, parent, false).let {
                AddAttachViewHolder(it)
            }
            AttachType.pdf -> ItemAttachPdfBinding.inflate(inflater, parent, false).let {
                PdfAttachViewHolder(it)
            }
        }
    }

    /**
     * The unchecked cast hands the item to the holder's typed bind; it relies on getItemViewType
     * having picked a holder whose item type matches this entry's class, and otherwise bind throws
     * a ClassCastException.
     */
    override fun onBindViewHolder(holder: AttachViewHolder<out Attach>, position: Int) {
        (holder as AttachViewHolder<Attach>).bind(attachList[position], position)
    }

    override fun getItemCount() = attachList.size

    /**
     * Returns the enum ordinal, so an item whose type resolves to AttachType.video gives that
     * constant's ordinal, which onCreateViewHolder turns back into a VideoAttachViewHolder.
     */
    override fun getItemViewType(position: Int) = attachList[position].type.let { AttachType.get(it).ordinal }

    /**
     * Clears the list, refills it and redraws everything; with showAddItem, a list of 3 becomes 4
     * entries, the last being a WorkItemEmptyAttach.
     */
    fun setItems(list: List<Attach>, showAddItem: Boolean = false) {
        attachList.clear()
        attachList.addAll(list)
        if (showAddItem) attachList.add(WorkItemEmptyAttach())
        notifyDataSetChanged()
    }

    inner class ImageAttachViewHolder(private val binding: ItemAttachImageBinding) :
        AttachViewHolder<WorkItemAttach>(binding) {

        override fun bind(item: WorkItemAttach, position: Int) {
            Glide.with(binding.root.context)
                .load(item.url)
                .into(binding.image)
            // The click reports the position captured when the row was bound.
            binding.root.setOnClickListener { onItemClicked(position) }
        }
    }

    inner class PdfAttachViewHolder(binding: ItemAttachPdfBinding) :
        AttachViewHolder<WorkItemAttach>(binding) {

        override fun bind(item: WorkItemAttach, position: Int) {
            // PDF rows load no preview; binding only sets a click listener on itemView.rootView.
            itemView.rootView.setOnClickListener {
                onItemClicked(position)
            }
        }
    }

    inner class VideoAttachViewHolder(private val binding: ItemAttachVideoBinding) :
        AttachViewHolder<WorkItemAttach>(binding) {

        override fun bind(item: WorkItemAttach, position: Int) {
            Glide.with(binding.root.context)
                .load(item.url)
                .into(binding.video)
            binding.root.setOnClickListener { onItemClicked(position) }
        }
    }

    /**
     * Ignores its item, and a click calls onAddAttachClicked instead of onItemClicked.
     */
    inner class AddAttachViewHolder(private val binding: ItemAttachAddBinding) :
        AttachViewHolder<WorkItemEmptyAttach>(binding) {

        override fun bind(item: WorkItemEmptyAttach, position: Int) {
            binding.root.setOnClickListener { onAddAttachClicked() }
        }
    }
}
