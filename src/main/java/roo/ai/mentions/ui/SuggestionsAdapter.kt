/*
 * Shows mention suggestions in a RecyclerView, each row with an icon and a name, and hands a
 * tapped row's Mentionable to the constructor's callback. Rows bind from an internal list that
 * setData replaces wholesale and clear empties, each followed by an adapter notification. The icon
 * comes from the item's picture when there is one, otherwise from a drawable picked by its type
 * key.
 */
package roo.ai.mentions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import roo.ai.chat.R
import roo.ai.chat.databinding.ItemSuggestionViewBinding
import roo.ai.chat.dto.MentionType
import roo.ai.chat.dto.Mentionable

class SuggestionsAdapter(private val onSuggestionSelected: (Mentionable) -> Unit) :
    RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>() {

    /**
     * Backing list for every row; only setData and clear change it, and each of them notifies the
     * adapter.
     */
    private val items = mutableListOf<Mentionable>()

    inner class SuggestionViewHolder(
        private val binding: ItemSuggestionViewBinding,
        private val onSuggestionSelected: (Mentionable) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(mentionable: Mentionable) {
            // The click listener is set on every bind, so a recycled row reports the item it now
            // shows.
            binding.root.setOnClickListener {
                onSuggestionSelected(mentionable)
            }
            if (mentionable.picture != null) {
                Glide.with(itemView.context).load(mentionable.picture).into(binding.suggestionIcon)
            } else {
                // The type is matched against each MentionType's apiKey; a type with no match
                // gives null, which is passed to Glide unchanged.
                val iconRes = when (mentionable.type) {
                    MentionType.Role.apiKey -> {
                        R.drawable.mention_ic_role
                    }
                    MentionType.Team.apiKey -> {
                        R.drawable.mention_ic_team
                    }
                    MentionType.Location.apiKey -> {
                        R.drawable.mention_ic_location
                    }
                    MentionType.Vendor.apiKey -> {
                        R.drawable.mention_ic_vendor
                    }
                    else -> null
                }
                Glide.with(itemView.context).load(iconRes).into(binding.suggestionIcon)
            }
            binding.suggestionName.text = mentionable.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = ItemSuggestionViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SuggestionViewHolder(binding, onSuggestionSelected)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Replaces all items and redraws the whole list rather than computing item changes.
     */
    fun setData(newItems: List<Mentionable>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun clear() {
        // The count is taken before clearing, so the removal notice covers exactly the rows that
        // were shown.
        val preClearCount = items.size
        items.clear()
        notifyItemRangeRemoved(0, preClearCount)
    }
}
