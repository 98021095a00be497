/*
 * Lets the user pick a time of day and writes it into the inherited text field. showPicker builds
 * a picker from the current value, turns the chosen hour and minute into a date-time string in the
 * server format, and shows the picker under a fixed tag.
 */
package com.evvitia.attributes.view.attribute_view

import android.content.Context
import android.icu.util.TimeZone
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.evvitia.attributes.getTimePicker
import com.evvitia.binding_version.Utils
import com.evvitia.extensions.date.DateTimeString
import com.evvitia.extensions.date.convertUserDateToServerFormat
import com.evvitia.extensions.date.millisToDateTimeString
import com.google.android.material.timepicker.MaterialTimePicker
import java.time.ZoneOffset
import java.util.Calendar

class TimeAttributeView(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    defaultValue: DateTimeString?,
    userPattern: String,
    editable: Boolean,
    parent: ViewGroup,
    isReadonly: Boolean
) :
    PickerAttributeView(context, defaultValue, userPattern, editable, parent, isReadonly) {
    override fun showPicker(defaultValue: DateTimeString?) {
        val timePicker = getTimePicker(defaultValue, TimeZone.getDefault()) { hour: Int, minute: Int ->
            val format = Utils.getServerDateFormat(context)

            // Only hour and minute are set, so the date and seconds come from now: picking 14:30
            // gives today at 14:30 with the current seconds.
            val calendar: Calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute

            val time = calendar.timeInMillis.millisToDateTimeString()
            editText.setText(
                time.convertUserDateToServerFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    TimeZone.getDefault().id,
                    ZoneOffset.UTC.id,
                    format.time
                )
            )
        }

        // Dismisses any picker still open under the same tag, so only one is shown at a time.
        fragmentManager.findFragmentByTag("TimePickerTag")?.let {
            if (it is MaterialTimePicker) {
                it.dismiss()
            }
        }
        timePicker.show(fragmentManager, "TimePickerTag")
    }
}
