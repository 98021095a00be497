package com.evvitia.workflows.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.databinding.ItemConfirmationInfoBinding

/**
 * Adapter for displaying a list of confirmation information items.
 * This adapter uses ViewBinding to inflate the item layout.
 *
 * @property items A list of data pairs to be displayed, where `first` is the title and `second` is the value.
 */
class ConfirmationItemsAdapter(
    private val items: List<Pair<String, String>>
) : RecyclerView.Adapter<ConfirmationItemViewHolder>() {

    /**
     * Inflates the item layout and creates a ViewHolder.
     *
     * @param parent The parent view group.
     * @param viewType The view type.
     * @return A new instance of [ConfirmationItemViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmationItemViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve against it.
        val binding = ItemConfirmationInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ConfirmationItemViewHolder(binding)
    }

    /**
     * Returns the number of items in the adapter.
     *
     * @return The size of the items list.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Binds the data to the ViewHolder at the specified position.
     *
     * @param holder The ViewHolder to bind data to.
     * @param position The position of the item in the adapter.
     */
    override fun onBindViewHolder(holder: ConfirmationItemViewHolder, position: Int) {
        // Positions index straight into items; getItemCount keeps them in range, and list changes
        // only show after a notify call.
        holder.bind(items[position])
    }
}
