package com.evvitia.attributes.view.attribute_view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.evvitia.R
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

/**
 * A custom view that represents a selectable attribute, providing a text input field
 * integrated with a dropdown menu or autocomplete functionality. This class handles
 * user interactions, such as text changes, value selection, and error handling, and
 * manages various states of the text input field like readonly, editable, and hiding
 * error messages.
 *
 * @constructor Initializes the SelectableAttributeView with the provided context, default value,
 * editability, parent view group, and readonly state.
 *
 * @param context The [Context] in which this view is created.
 * @param defaultValue The initial value to be displayed in the text input field.
 * @param editable Indicates whether the view is editable. If `false`, the input is disabled.
 * @param parent The parent [ViewGroup] containing this view.
 * @param isReadonly Indicates whether the input should be read-only.
 */
class SelectableAttributeView(
    context: Context,
    defaultValue: String?,
    editable: Boolean,
    parent: ViewGroup,
    isReadonly: Boolean
) : AttributeView(context, parent) {

    private val textInputLayout: TextInputLayout = view.findViewById(R.id.text_input_layout)
    private val editText: MaterialAutoCompleteTextView = view.findViewById(R.id.auto_complete_text_view)

    init {
        // Any text change clears the error, including the programmatic setText below and
        // clearValue.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideErrorMessage()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        editText.setText(defaultValue)
        // Non-editable or read-only fields get no keyboard and cannot take focus.
        if (!editable || isReadonly) {
            editText.inputType = InputType.TYPE_NULL
            editText.setRawInputType(InputType.TYPE_NULL)
            editText.isFocusable = false
        }
    }

    override val layoutResource: Int get() {
        return R.layout.selectable_attribute_view
    }

    /**
     * Never null; it is an empty string when nothing is chosen.
     */
    override val value: String
        get() = editText.text.toString()

    override val fileValues: List<FileAttachment>?
        get() = null

    override val urlValue: UrlAttribute?
        get() = null

    override val values: List<String>?
        get() = null

    fun setValues(values: List<String>) {
        // Replaces the dropdown items; the current text is not checked against them.
        editText.setSimpleItems(values.toTypedArray())
    }

    override fun clearValue() {
        // Empties the text, which through the watcher also clears any error.
        editText.setText(null)
    }

    override fun setData(data: Bundle) {
    }

    override fun showErrorMessage() {
        textInputLayout.error = errorMessage
    }

    override fun showErrorMessage(message: Int) {
        // The string resource is resolved with the layout's own context.
        textInputLayout.error =
            ContextCompat.getString(textInputLayout.context, message)
    }

    override fun showErrorMessage(message: String) {
        textInputLayout.error = message
    }

    override fun hideErrorMessage() {
        textInputLayout.error = null
    }

    override fun setLabel(label: String?) {
        textInputLayout.hint = label
    }
}
