package roo.ai.chat.ui

import androidx.recyclerview.widget.DiffUtil
import roo.ai.chat.dto.Message

/**
 * Messages are the same item when their ids match, and unchanged when all their fields match.
 */
object MessageDiffUtil : DiffUtil.ItemCallback<Message>() {
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean = oldItem == newItem
}
