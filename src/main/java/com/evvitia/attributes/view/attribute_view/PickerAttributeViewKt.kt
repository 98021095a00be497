/*
 * Declares two shared string constants, named as tags for the date and time pickers.
 */
package com.evvitia.attributes.view.attribute_view

const val DATE_PICKER_TAG = "DatePickerTag"
const val TIME_PICKER_TAG = "TimePickerTag"
