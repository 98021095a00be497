/*
 * Base class for both bubble holders. It sets the bind contract and shares two helpers: an
 * extension test for image URLs and a converter from mention markup to bold text.
 */
package roo.ai.chat.ui

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import roo.ai.chat.dto.Message
import roo.ai.toBoldSpan

internal abstract class MessageViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
    abstract fun bind(message: Message)
    fun isImage(url:String?):Boolean{
        if (url == null) return false
        // Case-insensitive suffix test, so "PHOTO.JPG" counts, but a URL with a query string after
        // the extension does not.
        return url.lowercase(Locale.getDefault()).let{
            (it.endsWith(".png")) ||
                    (it.endsWith(".jpg")) ||
                    (it.endsWith(".jpeg"))}
    }

    // Replaces mention markup of the form "@{type;id; name}" with a bold "@name".
    fun createSpannedMessage(message:String):SpannableString{
        val sb = SpannableStringBuilder(message)
        val mentionPattern = "@\\{\\w+;\\d+; (.*?)\\}"
        val matches = Regex(mentionPattern).findAll(message)
        matches.forEach { result ->
            val boldMention = "@${result.groupValues[1]}".toBoldSpan()
            // Each match is searched for again in the builder, whose offsets shift after every
            // replacement; "@{user;7; Ann} hi" becomes a bold "@Ann" followed by " hi".
            val start = sb.indexOf(result.value)
            sb.replace(start, start + result.value.length, boldMention)
        }

        return SpannableString(sb)
    }

}
