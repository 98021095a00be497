package com.evvitia.attributes.view.attribute_view

import android.content.Context
import android.icu.util.TimeZone
import android.text.InputType
import android.view.ViewGroup
import com.evvitia.binding_version.Utils
import com.evvitia.extensions.date.DateTimeString
import com.evvitia.extensions.date.convertServerDateToUserFormat

/**
 * This abstract class extends the `TextAttributeView` and implements a generic picker attribute view.
 * It is designed to allow users to select a value via a picker (e.g., DatePickerDialog or TimePickerDialog)
 * and converts the default value from the server format into the user-friendly representation.
 *
 * @param context The application context.
 * @param defaultValue The default value to display initially. It is represented by a `DateTimeString` object.
 * @param userPattern The pattern used to parse and display the date or time in a user-readable format.
 * @param editable Indicates whether the view is editable.
 * @param parent The parent view group to which this view will be attached.
 * @param isReadonly Indicates whether the view is read-only.
 */
abstract class PickerAttributeView(
    context: Context,
    defaultValue: DateTimeString?,
    private val userPattern: String,
    editable: Boolean,
    parent: ViewGroup,
    isReadonly: Boolean
) : TextAttributeView(context, defaultValue?.value, editable, parent, isReadonly) {

    /**
     * The superclass first receives the raw server string; this block replaces it with the
     * converted text.
     */
    init {
        var value = ""
        val serverTimeZone = Utils.getTimezone(context)
        val userTimezone = TimeZone.getDefault().id
        // Server format the default value is parsed from. It is converted from the server time
        // zone into userPattern in the device time zone.
        val pattern = "yyyy-MM-dd HH:mm:ss"
        defaultValue?.value?.let { value =
            if(it.isNotEmpty()) convertServerDateToUserFormat(it, userPattern, serverTimeZone!!, userTimezone, pattern)
            else ""
        }
        editText.setText(value)
        // Typing is disabled and the field takes no focus, so the picker opened on click is the
        // only way to change the value.
        editText.setInputType(InputType.TYPE_NULL)
        editText.setRawInputType(InputType.TYPE_NULL)
        editText.isFocusableInTouchMode = false
        editText.isFocusable = false
        if (editable && !isReadonly) {
            editText.setOnClickListener {
                // Always receives the constructor's default, not the text currently shown.
                showPicker(defaultValue)
            }
        }
    }

    /**
     * Abstract method to show the picker dialog.
     *
     * @param defaultValue The default value to display in the picker (if any). It is represented by a `DateTimeString` object.
     */
    abstract fun showPicker(defaultValue: DateTimeString?)
}
