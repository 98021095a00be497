/*
 * Binds the current user's own message into the right bubble, with the same author, date, text and
 * commentable fields as the left bubble. Attachments differ: only the first image loads, straight
 * into attachedImageView. An attachment that is not an image shows the first file's name.
 */
package roo.ai.chat.ui

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import roo.ai.chat.databinding.ItemChatMessageRightBinding
import roo.ai.chat.dto.Message
import roo.ai.formatToDate

internal class RightMessageViewHolder(
    private val binding: ItemChatMessageRightBinding,
    private val metricSystemFormat:String,
    private val onImageClick:(List<String?>)->Unit,
    private val onFileClick:(String?)->Unit
): MessageViewHolder(binding.root){
    override fun bind(message: Message) {
        // Same rule as the left bubble: author id 0, or a missing userName, falls back to
        // authorName.
        val authorName = if (message.author?.userId == 0L) {
            message.authorName
        } else {
            if (message.author?.userName.isNullOrEmpty())
                message.authorName
            else message.author?.userName
        }
        binding.authorTextView.text = authorName
        binding.dateTextView.text = message.time?.formatToDate("yyyy-MM-dd HH:mm","($metricSystemFormat)")
        binding.messageTextView.text = createSpannedMessage(message.rawMessage.orEmpty())
        binding.workflowTextView.isVisible = message.commentable != null
        binding.workflowTextView.text = message.commentable?.name



        binding.apply {
            if (message.attachments.isNullOrEmpty()){
                attachedFileGroup.isVisible = false
                attachedImageView.isVisible = false
                // Leaves the whole bind function, because apply is inline.
                return
            }
            if (isImage(message.attachments?.get(0))){
                binding.attachedImageView.isVisible = true
                attachedFileGroup.isVisible = false
                // Loads only the first attachment at a fixed 1280 by 768 size, although a tap
                // still hands over the whole list.
                Glide.with(binding.root.context)
                    .load(message.attachments?.get(0))
                    .override(1280,768)
                    .into(binding.attachedImageView)
                binding.attachedImageView.setOnClickListener {
                    onImageClick(message.attachments ?: mutableListOf())
                }
            }else{
                attachedImageView.isVisible = false
                // The file name is the text after the last slash, or the whole string when there
                // is no slash.
                fileNameTextView.text = message.attachments?.get(0)?.substring(startIndex = (message.attachments
                    ?.get(0)?.lastIndexOf('/')?.plus(1) ?: -1)
                )
                attachedFileGroup.isVisible = true
                fileNameTextView.setOnClickListener {
                    onFileClick(message.attachments?.get(0))

                }
                // The icon and the name both open the first attachment.
                fileImageView.setOnClickListener {
                    onFileClick(message.attachments?.get(0))
                }
            }
        }
    }
}
