/*
 * Edits or displays a link attribute made of a URL and an optional label, kept in one UrlAttribute
 * that urlValue returns. Text watchers on the link and label fields copy each change into that
 * value. When the view is editable and not read-only, both fields take their stored values as
 * text. Otherwise the label field is hidden and the link is shown either as clickable label text
 * or as the raw URL, which opens on click. Errors appear only on the link field.
 */
package com.evvitia.attributes.view.attribute_view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evvitia.R
import com.evvitia.attributes.model.Attribute
import com.evvitia.binding_version.tryToOpenUrl
import com.evvitia.databinding.UrlAttributeViewBinding

class UrlAttributeView(
        val context: Context,
        val attribute: Attribute,
        val editable: Boolean,
        parent: ViewGroup
) : AttributeView(context, parent) {

    override val layoutResource: Int get() {
        return R.layout.url_attribute_view
    }

    private val binding = UrlAttributeViewBinding.bind(view)

    /**
     * Starts from the attribute's initial value and URL label, with null read as an empty string.
     */
    private var urlAttribute = UrlAttribute(
            url = attribute.initValue ?: "",
            label = attribute.urlLabel ?: ""
    )

    init {
        with(binding) {
            linkText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int,
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Keeps the URL in step with the link field; clearValue and every setText on
                    // linkText also pass through here.
                    urlAttribute = urlAttribute.copy(url = p0?.toString() ?: "")
                    hideErrorMessage()
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })


            linkLabelText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int,
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    urlAttribute = urlAttribute.copy(label = p0?.toString() ?: "")
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })

            if (editable && attribute.isReadonly != true) {
                // These setText calls fire the watchers above, which store the same values back,
                // so urlAttribute stays unchanged.
                linkText.setText(urlAttribute.url)
                linkLabelText.setText(urlAttribute.label)
                linkText.inputType = InputType.TYPE_CLASS_TEXT
                linkText.setRawInputType(InputType.TYPE_CLASS_TEXT)
                linkText.isFocusable = true
            } else {
                linkLabelLayout.visibility = View.GONE
                // With a label the link is shown as clickable label text, otherwise the raw URL is shown
                if (urlAttribute.label.isNotEmpty()) {
                    val url = urlAttribute.url
                    setLinkText(context, linkText, url, urlAttribute.label)
                    // setLinkText put the label into linkText, and its watcher then stored the
                    // label as the URL; this puts the saved URL back.
                    urlAttribute = urlAttribute.copy(url = url)
                } else {
                    linkText.setText(urlAttribute.url)
                    // Reads urlAttribute when clicked, so it opens whatever URL is stored then; an
                    // empty URL does nothing.
                    linkText.setOnClickListener {
                        if (urlAttribute.url.isNotEmpty()) {
                            urlAttribute.url.tryToOpenUrl(this@UrlAttributeView.context)
                        }
                    }
                }
                // Both fields lose input and focus here, so neither opens the keyboard in this
                // mode.
                linkText.inputType = InputType.TYPE_NULL
                linkText.setRawInputType(InputType.TYPE_NULL)
                linkText.isFocusable = false
                linkLabelText.inputType = InputType.TYPE_NULL
                linkLabelText.setRawInputType(InputType.TYPE_NULL)
                linkLabelText.isFocusable = false
            }
        }
    }

    /**
     * This view reports its content only through urlValue; the plain string value is always null.
     */
    override val value: String? get() {
        return null
    }

    override val urlValue: UrlAttribute? get() {
        return urlAttribute
    }

    override val values: List<String>? get() {
        return null
    }

    override val fileValues: List<FileAttachment>? get() {
        return null
    }


    override fun setData(data: Bundle) {

    }

    fun setPrefix(prefix: String?) {
        binding.linkLayout.prefixText = prefix
    }

    fun setSuffix(suffix: String?) {
        binding.linkLayout.suffixText = suffix
    }

    override fun setLabel(label: String?) {
        binding.linkLayout.hint = label
        // The label field hint is built from the R.string.label resource with the same label, or
        // with an empty string if there is none.
        binding.linkLabelLayout.hint = context.getString(R.string.label, label ?: "")
    }


    override fun showErrorMessage() {
        binding.linkLayout.error = errorMessage
    }

    override fun showErrorMessage(message: Int) {
        binding.linkLayout.error = ContextCompat.getString(context, message)
    }

    override fun showErrorMessage(message: String) {
        binding.linkLayout.error = message
    }

    override fun hideErrorMessage() {
        binding.linkLayout.error = null
    }


    override fun clearValue() {
        // Clears only the link: the watcher sets the stored URL to empty while the stored label
        // stays.
        binding.linkText.text = null
    }

    private fun setLinkText(
            context: Context,
            textView: TextView,
            url: String,
            label: String
    ) {
        val spannableString = SpannableString(label)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (url.isNotEmpty())
                    url.tryToOpenUrl(context)
            }

        }

        // The span covers the whole label, so a tap anywhere on the text opens the URL; the caller
        // passes only a non-empty label.
        spannableString.setSpan(
                clickableSpan,
                0,
                label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannableString
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

}
