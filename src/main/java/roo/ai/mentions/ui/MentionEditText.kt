/*
 * Edit field that tracks @-mention drafts as the user types and turns chosen mentions into bold
 * spans. A private TextWatcher keeps the draft's start and end indices and reports start, update
 * and cancel to the MentionInputListener. It treats any edit inside an existing bold span as
 * removing that mention. spanMention replaces the draft with the trigger plus the chosen text,
 * bolds it and writes it back through internalTextChange, which detaches the watcher while setting
 * text so its own edit is not handled as typing. Declaration order matters: the lambda must exist
 * before the watcher that captures it, and the init block attaches the watcher after both.
 */
package roo.ai.mentions.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class MentionEditText : TextInputEditText {

    /**
     * The setter forwards to the watcher, which was built while this property was still null; the
     * initial null does not pass through the setter.
     */
    var mentionInputListener: MentionInputListener? = null
        set(value) {
            mentionTextWatcher.mentionInputListener = value
            field = value
        }

    /**
     * Replaces the whole text with chars, keeping its bold spans, and puts the cursor at
     * positionToSetCursor; chars must be a SpannableStringBuilder or the cast throws. The watcher
     * is removed around setText so this change does not reach onTextChanged.
     */
    private val internalTextChange =
        { chars: CharSequence, positionToSetCursor: Int ->
            removeTextChangedListener(mentionTextWatcher)
            val editableText = SpannableString(chars)
            val stringBuilder = chars as SpannableStringBuilder
            val stringToCopySpansFrom = SpannedString.valueOf(stringBuilder)
            TextUtils.copySpansFrom(
                stringToCopySpansFrom,
                0,
                stringToCopySpansFrom.length,
                StyleSpan::class.java,
                editableText,
                0
            )
            setText(editableText)
            setSelection(positionToSetCursor)
            addTextChangedListener(mentionTextWatcher)
        }
    private val mentionTextWatcher: MentionTextWatcher =
        MentionTextWatcher(
            mentionInputListener,
            internalTextChange
        )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyles: Int) : super(context, attrs, defStyles)

    init {
        addTextChangedListener(mentionTextWatcher)
        // Disables keyboard suggestions on Samsung devices running Android 12 or newer
        if (Build.MANUFACTURER.equals("samsung", true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The flags are OR-ed into the current inputType, so bits already set from the
            // attributes are kept.
            inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
    }

    fun spanMention(chars: CharSequence, startToReplace: Int, endToReplace: Int) {
        val stringBuilder = SpannableStringBuilder(text)
        val newEndIndex = startToReplace + chars.length + 1
        stringBuilder.replace(startToReplace, endToReplace, "$mentionTrigger$chars")
        // The span covers startToReplace until newEndIndex. Its exclusive start and exclusive end
        // mean text typed right before or after the mention stays unbolded.
        stringBuilder.setSpan(
            StyleSpan(Typeface.BOLD), (startToReplace..newEndIndex).first,
            (startToReplace..newEndIndex).last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Draft state is reset first, and the text is set with the watcher detached, so this
        // replacement reports no update or cancel.
        mentionTextWatcher.onMentionInputFinished()
        internalTextChange.invoke(stringBuilder, newEndIndex)
    }

    /**
     * Resetting the draft before setText means the deletion the watcher then sees is not reported
     * as a draft update or cancel.
     */
    fun clearField() {
        mentionTextWatcher.onMentionInputFinished()
        setText(null)
    }

    /**
     * Draft callbacks get the text after the trigger. onMentionRemoved gets the pre-edit text
     * starting at the span, so a mention made by spanMention arrives with its trigger.
     */
    interface MentionInputListener {
        /**
         * Is called once a @ char is typed
         */
        fun onMentionInputStarted(start: Int, end: Int, chars: CharSequence)

        /**
         * Is called once a subsequent char is typed that has a @ in the text before it
         */
        fun onMentionInputUpdated(start: Int, end: Int, chars: CharSequence)

        /**
         * Is called once a char has been deleted and a @ is missing before it
         */
        fun onMentionInputCanceled()

        /**
         * Is called when a mention is removed from the text
         */
        fun onMentionRemoved(chars: CharSequence)
    }

    private class MentionTextWatcher(
        var mentionInputListener: MentionInputListener?, val internalTextChanger:
            (CharSequence, Int) -> Unit
    ) :
        TextWatcher {
        /**
         * Snapshot of the text before each change, used to read a removed mention's old text and
         * its span positions before the edit.
         */
        private var beforeTextChangeSequence: CharSequence? = null
        private var isMentionDraftInputStarted: Boolean = false
        /**
         * Draft bounds: start is the trigger's index and end is exclusive, with -1 in both meaning
         * no draft. isMentionDraftInputStarted is the flag the branches test.
         */
        private var mentionDraftStartIndex: Int = -1
        private var mentionDraftEndIndex: Int = -1


        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextChangeSequence = s?.subSequence(0, s.length)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s == null) {
                return
            }
            if (count != 0) {
                val substring = s.subSequence(start, start + count)
                // Inserted text that begins with the trigger opens a new draft, even if one is
                // already open. Typing "@" at 5 gives 5..6 and empty text; pasting "@jo" gives
                // 5..8 and "jo".
                if (substring.startsWith(mentionTrigger)) {
                    mentionDraftStartIndex = start
                    mentionDraftEndIndex = mentionDraftStartIndex + substring.length
                    mentionInputListener?.onMentionInputStarted(
                        mentionDraftStartIndex,
                        mentionDraftEndIndex,
                        substring.removePrefix(
                            mentionTrigger.toString()
                        )
                    )
                    isMentionDraftInputStarted = true
                } else if (isMentionDraftInputStarted) {
                    // Typing after the trigger grows the end by count: draft 5..6 with "j" typed
                    // at 6 gives 5..7 and "j". Typing at or before the trigger cancels but leaves
                    // the indices until the next reset.
                    if (mentionDraftStartIndex < start) {
                        mentionDraftEndIndex += count
                        mentionInputListener?.onMentionInputUpdated(
                            mentionDraftStartIndex,
                            mentionDraftEndIndex,
                            s.subSequence(mentionDraftStartIndex, mentionDraftEndIndex)
                                .removePrefix(
                                    mentionTrigger.toString()
                                )
                        )
                    } else {
                        isMentionDraftInputStarted = false
                        mentionInputListener?.onMentionInputCanceled()
                    }
                } else if (s is SpannableStringBuilder) {
                    val existingSpans = s.getSpans(0, s.length, StyleSpan::class.java)
                    val spanThatIsModified = existingSpans.find {
                        val spanStartPos = s.getSpanStart(it) + 1
                        val spanEndPos = s.getSpanEnd(it)
                        start < spanEndPos && spanStartPos <= start
                    }
                    spanThatIsModified?.let { existingSpan ->
                        val spanStartPos = s.getSpanStart(existingSpan)
                        val spanEndPos = s.getSpanEnd(existingSpan)
                        // The insertion already widened the span by count, so the old end is
                        // spanEndPos - count. For span 3..8 over "@John", typing "x" at 5 makes it
                        // 3..9, and the removed text is the snapshot's 3 until 8.
                        val calculatedEndPos = start + count
                        val trimmedSequence = beforeTextChangeSequence?.subSequence(
                            spanStartPos until (spanEndPos - count)
                        ) ?: ""
                        // The span goes but the characters stay unbolded, with the cursor after
                        // the inserted text.
                        s.removeSpan(existingSpan)
                        internalTextChanger.invoke(s, calculatedEndPos)
                        mentionInputListener?.onMentionRemoved(
                            trimmedSequence
                        )
                    }
                }
            } else {
                if (isMentionDraftInputStarted) {

                    // Deleting after the trigger shrinks the end: draft 5..8 over "@jo" with a
                    // backspace at 7 gives 5..7 and "j".
                    if (mentionDraftStartIndex < start) {
                        mentionDraftEndIndex = (mentionDraftEndIndex - before).coerceAtLeast(0)
                        mentionInputListener?.onMentionInputUpdated(
                            mentionDraftStartIndex,
                            mentionDraftEndIndex,
                            s.subSequence(mentionDraftStartIndex, mentionDraftEndIndex)
                                .removePrefix(
                                    mentionTrigger.toString()
                                )
                        )
                    } else if (mentionDraftStartIndex == start) {
                        onMentionInputFinished()
                        mentionInputListener?.onMentionInputCanceled()
                    } else {
                        // A deletion before the trigger shifts both bounds left by before: draft
                        // 5..8 with one character deleted at 2 becomes 4..7 with the same text. If
                        // the bounds meet, the draft is cancelled.
                        mentionDraftStartIndex = (mentionDraftStartIndex - before).coerceAtLeast(0)
                        mentionDraftEndIndex = (mentionDraftEndIndex - before).coerceAtLeast(0)
                        if (mentionDraftStartIndex < mentionDraftEndIndex) {
                            mentionInputListener?.onMentionInputUpdated(
                                mentionDraftStartIndex,
                                mentionDraftEndIndex,
                                s.subSequence(mentionDraftStartIndex, mentionDraftEndIndex)
                                    .removePrefix(
                                        mentionTrigger.toString()
                                    )
                            )
                        } else {
                            onMentionInputFinished()
                            mentionInputListener?.onMentionInputCanceled()
                        }
                    }
                } else if (s is SpannableStringBuilder) {
                    val existingSpans = s.getSpans(0, s.length, StyleSpan::class.java)
                    val spansBeforeChange = beforeTextChangeSequence as? Spanned
                    val spanThatIsModified = existingSpans.find {
                        // Positions come from the snapshot. A span missing from it reports -1 and
                        // can't match, and a null snapshot matches nothing.
                        val spanStartPos = spansBeforeChange?.getSpanStart(it) ?: return@find false
                        val spanEndPos = spansBeforeChange.getSpanEnd(it)
                        // The deleted range is compared with the mention as it was before the edit,
                        // so a backspace at a mention's last character deletes the whole mention.
                        start < spanEndPos && spanStartPos < start + before
                    }
                    spanThatIsModified?.let { existingSpan ->
                        val spanStartPos = s.getSpanStart(existingSpan)
                        val spanEndPos = s.getSpanEnd(existingSpan)
                        // The span shrank by before, so the old end is spanEndPos + before. A
                        // backspace at 7 in span 3..8 over "@John" leaves 3..7; "@John" is
                        // reported, and 3..7 is cut with the cursor at 3.
                        val trimmedSequence =
                            beforeTextChangeSequence?.subSequence(spanStartPos until spanEndPos + before)
                                ?: ""
                        val newStringBuilder = SpannableStringBuilder(s).replace(
                            spanStartPos,
                            spanEndPos,
                            ""
                        )
                        internalTextChanger.invoke(newStringBuilder, spanStartPos)
                        mentionInputListener?.onMentionRemoved(
                            trimmedSequence
                        )
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {}

        /**
         * Clears the draft. Called by spanMention and clearField, and by the watcher when a
         * deletion ends the draft.
         */
        fun onMentionInputFinished() {
            isMentionDraftInputStarted = false
            mentionDraftStartIndex = -1
            mentionDraftEndIndex = -1
        }
    }
}
