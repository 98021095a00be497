/*
 * A picker-backed attribute that fills its text field with a date chosen from a Material date
 * picker, written in the server's date format; setData does nothing.
 */
package com.evvitia.attributes.view.attribute_view

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.evvitia.attributes.getDatePicker
import com.evvitia.binding_version.Utils
import com.evvitia.extensions.date.DateTimeString
import com.evvitia.extensions.date.millisToDateString
import com.google.android.material.datepicker.MaterialDatePicker

class DateAttributeView(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    defaultValue: DateTimeString?,
    userPattern: String,
    editable: Boolean,
    parent: ViewGroup,
    isReadonly:Boolean
) :
    PickerAttributeView(context, defaultValue, userPattern, editable, parent, isReadonly) {


    override fun showPicker(defaultValue: DateTimeString?) {
        // The callback receives the selected millis or null; on null the field is left unchanged.
        val datePicker = getDatePicker(defaultValue){
            val serverDateFormat = Utils.getServerDateFormat(context)
            it?.let {
                editText.setText(it.millisToDateString(serverDateFormat.date))
            }
        }
        // Any picker still shown under the same tag is dismissed first, so repeated taps leave
        // only one dialog open.
        val oldDatePicker =
            fragmentManager.findFragmentByTag("DatePickerTag") as? MaterialDatePicker<*>
        oldDatePicker?.dismiss()

        datePicker.show(fragmentManager, "DatePickerTag")
    }

    override fun setData(data: Bundle) {

    }

}
