/*
 * A picker-backed attribute that asks for a date and then a time, joins them, and writes the
 * result to its text field in the server's date-time format. The time picker is only created
 * inside the date callback, so the time step is reached only after a date has been picked. Each
 * dialog uses a fixed fragment tag and is dismissed by that tag before a new one is shown.
 */
package com.evvitia.attributes.view.attribute_view

import android.content.Context
import android.icu.util.TimeZone
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.evvitia.attributes.getDatePicker
import com.evvitia.attributes.getTimePicker
import com.evvitia.binding_version.Utils
import com.evvitia.extensions.date.DateTimeString
import com.evvitia.extensions.date.convertUserDateToServerFormat
import com.evvitia.extensions.date.millisToDateTimeString
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import java.time.ZoneOffset
import java.util.Calendar

class DateTimeAttributeView(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    defaultValue: DateTimeString?,
    userPattern: String,
    editable: Boolean,
    parent: ViewGroup,
    isReadonly: Boolean
) : PickerAttributeView(context, defaultValue, userPattern, editable, parent, isReadonly) {
    override fun showPicker(defaultValue: DateTimeString?) {
        val datePicker = getDatePicker(defaultValue) {
            // A null selection skips the time step entirely and leaves the field as it was.
            if (it != null) {

                // The time picker gets the same defaultValue and the device zone, and its callback
                // receives the picked hour and minute.
                val timePicker = getTimePicker(defaultValue, TimeZone.getDefault()) { hour, minute ->
                    val serverDateFormat = Utils.getServerDateFormat(context)
                    // Starts from the picked date's millis and replaces only the hour and minute.
                    // The calendar is in UTC, as the picker's midnight and millisToDateTimeString
                    // are, so the text below holds the picked wall time.
                    val calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"))
                    // For example, a picked date at midnight UTC on day D, with 14 and 30 picked,
                    // becomes 14:30 UTC on day D before the zone conversion below.
                    calendar.timeInMillis = it
                    calendar[Calendar.HOUR_OF_DAY] = hour
                    calendar[Calendar.MINUTE] = minute

                    val dateTime = calendar.timeInMillis.millisToDateTimeString()
                    // Picked values are in the device time zone; the server expects UTC
                    editText.setText(dateTime.convertUserDateToServerFormat(
                        inputServerPattern = "yyyy-MM-dd HH:mm:ss",
                        inputTimeZone = TimeZone.getDefault().id,
                        outputTimeZone = ZoneOffset.UTC.id,
                        outputServerPattern = serverDateFormat.datetime
                    ))
                }

                // The time picker is dismissed by tag so that a second time dialog cannot stack on
                // one left open.
                val oldTimePicker =
                    fragmentManager.findFragmentByTag("TimePickerTag") as? MaterialTimePicker
                oldTimePicker?.dismiss()

                timePicker.show(fragmentManager, "TimePickerTag")

            }
        }
        val oldDatePicker =
            fragmentManager.findFragmentByTag("DatePickerTag") as? MaterialDatePicker<*>
        oldDatePicker?.dismiss()

        datePicker.show(fragmentManager, "DatePickerTag")
    }

    override fun setData(data: Bundle) {
    }

}
