package com.evvitia.workflows.confirmation

import androidx.recyclerview.widget.RecyclerView
import com.evvitia.databinding.ItemConfirmationInfoBinding

/**
 * ViewHolder for displaying a confirmation information item.
 * This holder binds data to the ItemConfirmationInfoBinding.
 *
 * @property binding The ViewBinding instance for the item layout.
 */
class ConfirmationItemViewHolder(
    private val binding: ItemConfirmationInfoBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds the data to the views in the layout.
     *
     * @param item The data pair to bind, where `first` is the title and `second` is the value.
     */
    fun bind(item: Pair<String, String>) {
        // Both texts are set on every bind, so a recycled holder never keeps the previous row's
        // title or value.
        binding.textViewTitle.text = item.first
        binding.textViewData.text = item.second
    }
}
