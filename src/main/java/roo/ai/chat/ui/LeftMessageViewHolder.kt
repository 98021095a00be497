/*
 * Binds a message from another user into the left bubble: author, formatted time, text with bold
 * mentions, an optional commentable name and attachments. The first attachment's extension sets
 * the mode. Image mode inflates one image view per attachment, and any other file shows the first
 * attachment's name. Taps go back through the callbacks the adapter passes in.
 */
package roo.ai.chat.ui

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import roo.ai.chat.databinding.ItemChatMessageLeftBinding
import roo.ai.chat.databinding.ItemMessageImageBinding
import roo.ai.chat.dto.Message
import roo.ai.formatToDate

internal class LeftMessageViewHolder(
    private val binding: ItemChatMessageLeftBinding,
    private val metricSystemFormat:String,
    private val onImageClick:(List<String?>)->Unit,
    private val onFileClick:(String?)->Unit

): MessageViewHolder(binding.root){

    override fun bind(message: Message) {
        // Author id 0 takes authorName. Otherwise the author's userName is used, falling back to
        // authorName when it is empty or null or the author is missing.
        val authorName = if (message.author?.userId == 0L) {
            message.authorName
        } else {
            if (message.author?.userName.isNullOrEmpty())
                message.authorName
            else message.author?.userName
        }
        binding.authorTextView.text = authorName
        // formatToDate gets a fixed pattern and the configured one wrapped in parentheses.
        binding.dateTextView.text = message.time?.formatToDate("yyyy-MM-dd HH:mm","($metricSystemFormat)")
        binding.messageTextView.text = createSpannedMessage(message.rawMessage.orEmpty())
        binding.workflowTextView.isVisible = message.commentable != null
        binding.workflowTextView.text = message.commentable?.name

        binding.apply {
            if (message.attachments.isNullOrEmpty()){
                attachedFileGroup.isVisible = false
                attachedImageView.isVisible = false
                // Leaves bind itself, because apply is inline.
                return
            }else if (isImage(message.attachments?.get(0))){
                attachedFileGroup.isVisible = false
                binding.attachedImageView.isVisible = true
                // Cleared first because a recycled holder still shows the previous message's
                // images.
                binding.attachedImageView.removeAllViews()
                message.attachments?.forEach { url ->
                    ItemMessageImageBinding
                        .inflate(LayoutInflater.from(itemView.context))
                        .also {
                            // Each image loads at a fixed 1280 by 768 size into its own inflated
                            // view.
                            Glide.with(itemView.context)
                                .load(url)
                                .override(1280,768)
                                .into(it.root) }
                        .also { binding.attachedImageView.addView(it.root) }

                }
                binding.attachedImageView.setOnClickListener {
                    // A tap on the container passes every attachment, nulls included.
                    onImageClick(message.attachments ?: mutableListOf())
                }
            }else{
                attachedImageView.isVisible = false
                // Keeps the text after the last slash: "files/report.pdf" gives 5 + 1 = 6 and
                // "report.pdf", and with no slash -1 + 1 = 0 keeps the whole string.
                fileNameTextView.text = message.attachments?.get(0)?.substring(startIndex = (message.attachments
                    ?.get(0)?.lastIndexOf('/')?.plus(1) ?: -1)
                )
                attachedFileGroup.isVisible = true
                // The name and the icon both open the first attachment.
                fileNameTextView.setOnClickListener {
                    onFileClick(message.attachments?.get(0))

                }
                fileImageView.setOnClickListener {
                    onFileClick(message.attachments?.get(0))
                }
            }
        }
    }
}
