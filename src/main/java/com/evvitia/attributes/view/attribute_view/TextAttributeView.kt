/*
 * Shows one string attribute in a Material text field and returns the typed text as its value. The
 * constructor fills in the default value and then turns text input on or off from both the
 * editable flag and the read-only flag. Any edit clears a shown error. The URL, file and
 * multi-value getters return null, since this view holds a single string.
 */
package com.evvitia.attributes.view.attribute_view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.evvitia.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

open class TextAttributeView(
    context: Context,
    defaultValue: String?,
    editable: Boolean,
    parent: ViewGroup,
    isReadonly: Boolean
) :
    AttributeView(context, parent) {

    override val layoutResource: Int get() {
        return R.layout.text_attribute_view
    }

    /**
     * Both views are looked up by id in `view`, so the layout above must contain these ids; a
     * missing id makes the non-null property throw during construction.
     */
    val layout: TextInputLayout = view.findViewById(R.id.text_attribute_layout)
    val editText: TextInputEditText = view.findViewById(R.id.text_attribute_edit_text)

    init {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Runs on every change, including the setText of the default value below, so an
                // error shown by the methods further down lasts only until the text changes.
                hideErrorMessage()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        editText.setText(defaultValue)
        // Input is on only when the field is editable and not read-only; TYPE_NULL together with a
        // non-focusable field keeps the soft keyboard from opening.
        if (editable && !isReadonly) {
            editText.inputType = InputType.TYPE_CLASS_TEXT
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
            editText.isFocusable = true
        } else {
            editText.inputType = InputType.TYPE_NULL
            editText.setRawInputType(InputType.TYPE_NULL)
            editText.isFocusable = false
        }
    }

    override val value: String? get() {
        // After clearValue this gives an empty string rather than null, because TextView stores a
        // null text as empty.
        return editText.text?.toString()
    }

    override fun clearValue() {
        editText.setText(null)
    }

    override fun showErrorMessage() {
        layout.error = errorMessage
    }

    override fun showErrorMessage(message: Int) {
        layout.error = ContextCompat.getString(layout.context, message)
    }

    override fun showErrorMessage(message: String) {
        layout.error = message
    }

    override fun hideErrorMessage() {
        layout.error = null
    }

    override fun setData(data: Bundle) {
    }

    override fun setLabel(label: String?) {
        layout.hint = label
    }

    override val urlValue: UrlAttribute? get() {
        return null
    }

    override val fileValues: List<FileAttachment>? get() {
        return null
    }

    override val values: List<String>? get() {
        return null
    }

}
