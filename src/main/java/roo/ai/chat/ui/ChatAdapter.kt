/*
 * Pages chat messages into a RecyclerView and picks a left or right bubble for each one by
 * comparing its author with userId. getItemViewType chooses the type, and onCreateViewHolder
 * inflates the matching holder with the shared date format and click callbacks. onBindViewHolder
 * then hands the message to that holder's bind.
 */
package roo.ai.chat.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import roo.ai.chat.databinding.ItemChatMessageLeftBinding
import roo.ai.chat.databinding.ItemChatMessageRightBinding
import roo.ai.chat.dto.Message

/**
 * The two keys only need to differ from each other; each one marks a bubble layout as a view type.
 */
private const val LEFT_MESSAGE_VH_KEY = 0b101011001
private const val RIGHT_MESSAGE_VH_KEY = 0b101100010
internal class ChatAdapter(
    diffCallback: DiffUtil.ItemCallback<Message>,
    private val metricSystemFormat:String,
    private val onImageClick: (List<String?>) -> Unit,
    private val onFileClick:(String?)->Unit
) : PagingDataAdapter<Message, MessageViewHolder>(diffCallback) {

    /**
     * Compared with each message's author id; the fragment sets it before it attaches the adapter.
     */
    var userId: Long = -1


    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // Null items are paging placeholders and stay unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // Any view type other than the right key falls back to a left bubble.
        return when(viewType){
            LEFT_MESSAGE_VH_KEY ->
                LeftMessageViewHolder(
                    ItemChatMessageLeftBinding.inflate(LayoutInflater.from(parent.context),parent,false),
                    metricSystemFormat,onImageClick,onFileClick
                )
            RIGHT_MESSAGE_VH_KEY ->
                RightMessageViewHolder(
                    ItemChatMessageRightBinding.inflate(LayoutInflater.from(parent.context),parent,false),
                    metricSystemFormat,onImageClick,onFileClick
                )
            else ->
                LeftMessageViewHolder(
                    ItemChatMessageLeftBinding.inflate(LayoutInflater.from(parent.context),parent,false),
                    metricSystemFormat,onImageClick,onFileClick
                )
        }
    }

    // Messages written by the current user are shown on the right side.
    override fun getItemViewType(position: Int): Int {
        // A null item, or one without an author, never matches and is laid out on the left.
        val message = getItem(position)
        return  if (message?.author?.userId == userId) RIGHT_MESSAGE_VH_KEY else LEFT_MESSAGE_VH_KEY
    }


}
