/*
 * Validates attribute values the user entered, converts them to the form the server expects, and
 * builds Material date and time pickers for attribute fields. The string validate passes number
 * input through toServerValue before parsing, so separators and a custom decimal delimiter are
 * normalized first. The transform functions keep only non-null values whose key matches an
 * attribute id. Of these, only the String variant converts values; the file, URL and multi-select
 * variants copy them unchanged. Each date picker overload ends in the one that attaches the
 * listener.
 */
package com.evvitia.attributes

import android.icu.util.TimeZone
import com.evvitia.api.models.ServerDateFormat
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.model.Section
import com.evvitia.attributes.validation.AttributeRequiredValueException
import com.evvitia.attributes.validation.NumberAttributeMaxValueException
import com.evvitia.attributes.validation.NumberAttributeMinValueException
import com.evvitia.attributes.validation.NumberAttributeValueTypeException
import com.evvitia.attributes.validation.UrlAttributeInvalidException
import com.evvitia.attributes.view.attribute_view.FileAttachment
import com.evvitia.attributes.view.attribute_view.UrlAttribute
import com.evvitia.extensions.date.convertUserDateToServerFormat
import com.evvitia.extensions.date.millisToDateString
import com.evvitia.extensions.date.toHoursAndMinutes
import com.evvitia.extensions.date.toUTCMillis
import com.evvitia.extensions.date.DateTimeString
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.util.Date

/**
 * A hidden attribute never fails a required check, because every required check below also
 * requires this to be true.
 */
fun Attribute.isVisible() = visibility.app

/**
 * A required check comes first; after it, only number attributes that have options get a range
 * check, and every other case succeeds.
 */
fun Attribute.validate(
    value: String?,
    serverDateTimeFormat: ServerDateFormat,
    timeZone: String,
): Result<Boolean> {
    // isRequired is nullable, so only an explicit true counts as required; null and false both
    // skip the check.
    val valid = if (isRequired == true && (value.isNullOrEmpty() && isVisible())) {
        Result.failure(AttributeRequiredValueException())
    } else {
        Result.success(true)
    }

    if (valid.isFailure) return valid

    // Without options there is no range check, so any non-empty value passes, even non-numeric
    // input for a number attribute.
    options?.let {
        return if (value.isNullOrEmpty()) {
            Result.success(true)
        } else if (type == "number") {
            try {
                val actual = toServerValue(
                    value,
                    serverDateTimeFormat,
                    timeZone,
                ).toDouble()

                val minimum = it.min
                val maximum = it.max

                // A null bound counts as met, and both bounds are inclusive: with min 1 and max
                // 10, "10" passes while "10.5" fails the maximum.
                val notBelowMinimum = if (minimum != null) {
                    !(actual < minimum)
                } else {
                    true
                }

                val notAboveMaximum = if (maximum != null) {
                    !(maximum < actual)
                } else {
                    true
                }

                // The minimum is checked before the maximum, so a value below the minimum always
                // reports the minimum exception.
                if (!notBelowMinimum && minimum != null) {
                    Result.failure(NumberAttributeMinValueException(minimum))
                } else if (!notAboveMaximum && maximum != null) {
                    Result.failure(NumberAttributeMaxValueException(maximum))
                } else {
                    Result.success(true)
                }
            } catch (e: NumberFormatException) {
                Result.failure(NumberAttributeValueTypeException())
            }
        } else {
            Result.success(true)
        }
    }

    return Result.success(true)
}

/**
 * File attachments are only checked for presence; an empty list counts the same as null.
 */
fun Attribute.validateFile(value: List<FileAttachment>?): Result<Boolean> {
    return if (isRequired == true && (value.isNullOrEmpty() && isVisible())) {
        Result.failure(AttributeRequiredValueException())
    } else {
        Result.success(true)
    }
}

/**
 * After the required check, the pattern check is skipped for hidden or read-only attributes and
 * for optional ones left empty.
 */
fun Attribute.validate(value: UrlAttribute?): Result<Boolean> {
    val valid = if (isRequired == true && (value?.url.isNullOrEmpty() && isVisible())) {
        Result.failure(AttributeRequiredValueException())
    } else {
        Result.success(true)
    }

    if (valid.isFailure) return valid
    if (!visibility.app) return Result.success(true)
    if (isReadonly == true) return Result.success(true)
    if (isRequired != true && value?.url.isNullOrEmpty()) return Result.success(true)

    // The default pattern accepts an optional http or https scheme, one or more labels ending in a
    // dot, a top-level part of at least two letters and an optional path. The non-null assertions
    // hold because non-empty rules imply that options exist.
    val regex: Regex = if (options?.rules.isNullOrEmpty()) {
        Regex("^(https?://)?([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}(/.*)?$")
    } else Regex(options!!.rules!!)
    // The tested string is baseUrl, then url, then suffix, each missing part counting as empty, so
    // the rules must match the whole assembled address and not only what the user typed.
    return if (!regex.matches((options?.baseUrl ?: "") + (value?.url ?: "") + (options?.suffix ?: ""))) {
        Result.failure(UrlAttributeInvalidException())
    } else Result.success(true)
}

/**
 * Multi-select values are only checked for presence; an empty list counts as missing.
 */
fun Attribute.validate(value: List<String>?): Result<Boolean> {
    return if (isRequired == true && (value.isNullOrEmpty() && isVisible())) {
        Result.failure(AttributeRequiredValueException())
    } else {
        Result.success(true)
    }
}

/**
 * Empty strings and unknown types come back unchanged; each known type rewrites a non-empty value
 * with its own format and zones.
 */
fun Attribute.toServerValue(
    value: String,
    serverDateTimeFormat: ServerDateFormat,
    timeZone: String,
): String {
    when (type) {
        "number" -> {
            // When options is null, the number branch falls out of the when and the value is
            // returned unchanged by the final return.
            options?.let {
                // Only replace the delimiter and separator the attribute actually defines
                val withoutSeparators = it.separator?.let { separator ->
                    value.replace(
                        oldValue = separator,
                        newValue = "",
                    )
                } ?: value
                // Separators are removed before the delimiter is replaced, so the decimal point
                // survives.
                return it.delimiter?.ifEmpty { null }?.let { delimiter ->
                    withoutSeparators.replace(
                        oldValue = delimiter,
                        newValue = ".",
                    )
                } ?: withoutSeparators
            }
        }

        "date" -> {
            // Midnight is appended so a date-only value can be parsed with the date format plus "
            // HH:mm". Both zones are the device default, so only the format changes, to
            // yyyy-MM-dd.
            return if (value.isNotEmpty()) {
                convertUserDateToServerFormat(
                    dateTimeString = "$value 00:00",
                    format = serverDateTimeFormat.date + " HH:mm",
                    timeZoneId = TimeZone.getDefault().id,
                    targetTimeZoneId = TimeZone.getDefault().id,
                    outputDateTimeFormat = "yyyy-MM-dd",
                )
            } else {
                value
            }
        }

        "time" -> {
            return if (value.isNotEmpty()) {
                // Today's date is added so the time can be parsed and shifted from the device zone
                // (where it was shown) to the given zone, using the offset for that day.
                convertUserDateToServerFormat(
                    dateTimeString = "${
                        Date().time.millisToDateString(serverDateTimeFormat.date)
                    } $value",
                    format = serverDateTimeFormat.date + " " + serverDateTimeFormat.time,
                    timeZoneId = timeZone,
                    targetTimeZoneId = TimeZone.getDefault().id,
                    outputDateTimeFormat = "HH:mm:ss",
                )
            } else {
                value
            }
        }

        "datetime" -> {
            // The same zone arguments as the time branch are used here, with a full yyyy-MM-dd
            // HH:mm:ss output.
            return if (value.isNotEmpty()) {
                convertUserDateToServerFormat(
                    dateTimeString = value,
                    format = serverDateTimeFormat.datetime,
                    timeZoneId = timeZone,
                    targetTimeZoneId = TimeZone.getDefault().id,
                    outputDateTimeFormat = "yyyy-MM-dd HH:mm:ss",
                )
            } else {
                value
            }
        }

        else -> return value
    }

    return value
}

/**
 * Null values are dropped, as are keys with no matching attribute id. When two attributes share an
 * id, the first one in the list decides the conversion.
 */
fun transformAttributeValuesToServerValues(
    attributes: List<Attribute>,
    values: Map<Int, String?>,
    serverDateTimeFormat: ServerDateFormat,
    timeZone: String,
): Map<Int, String?> {
    val map = mutableMapOf<Int, String?>()
    values.forEach {
        it.value?.let { value ->
            attributes.firstOrNull { attribute -> attribute.id == it.key }
                ?.let { attribute ->
                    map[it.key] = attribute.toServerValue(
                        value,
                        serverDateTimeFormat,
                        timeZone,
                    )
                }
        }
    }
    return map
}

/**
 * The attribute lookup only filters out unknown ids, and attachment lists are copied by reference
 * without conversion.
 */
fun transformAttributeValuesListToServerValues(
    attributes: List<Attribute>,
    values: Map<Int, List<FileAttachment>?>,
): Map<Int, List<FileAttachment>?> {
    val map = mutableMapOf<Int, List<FileAttachment>?>()
    values.forEach {
        it.value?.let { value ->
            attributes.firstOrNull { attribute -> attribute.id == it.key }
                ?.let { _ ->
                    map[it.key] = value
                }
        }
    }

    return map
}

/**
 * Same filtering as the attachment variant: null URL values and unknown ids are dropped.
 */
fun transformAttributeValuesUrlToServerValues(
    attributes: List<Attribute>,
    values: Map<Int, UrlAttribute?>,
): Map<Int, UrlAttribute?> {
    val map = mutableMapOf<Int, UrlAttribute?>()
    values.forEach {
        it.value?.let { value ->
            attributes.firstOrNull { attribute -> attribute.id == it.key }
                ?.let { _ ->
                    map[it.key] = value
                }
        }
    }

    return map
}

/**
 * Same filtering for multi-select lists; the selected strings are passed through unchanged.
 */
fun transformAttributeMultiSelectToServerValues(
    attributes: List<Attribute>,
    values: Map<Int, List<String>?>,
): Map<Int, List<String>?> {
    val map = mutableMapOf<Int, List<String>?>()
    values.forEach {
        it.value?.let { value ->
            attributes.firstOrNull { attribute -> attribute.id == it.key }
                ?.let { _ ->
                    map[it.key] = value
                }
        }
    }
    return map
}

/**
 * Sections are matched by id alone, so a copy with other contents still counts as contained.
 */
fun List<Section>.containsSection(section: Section): Boolean {
    return this
        .any {
            it.id == section.id
        }
}

/**
 * sortedWith is stable, so attributes with equal order keep their input order.
 */
fun sortByOrder(attributes: List<Attribute>): List<Attribute> {
    return attributes.sortedWith(
        comparator = { attributeA, attributeB ->
            return@sortedWith compareValues(
                attributeA.order,
                attributeB.order,
            )
        },
    )
}

/**
 * A missing string falls back to today's date in UTC, and the calendar opens on the month of the
 * selection so the preselected day is in view.
 */
fun getDatePicker(
    dateTimeString: DateTimeString? = null,
    onClickListener: MaterialPickerOnPositiveButtonClickListener<Long>,
): MaterialDatePicker<Long> {
    val selection = dateTimeString?.toUTCMillis()
        ?: MaterialDatePicker.todayInUtcMilliseconds()

    val calendarConstraints = CalendarConstraints
        .Builder()
        .setOpenAt(selection)
        .build()

    return getDatePicker(selection, calendarConstraints, onClickListener)
}

/**
 * The listener receives the selected day as UTC milliseconds, the same unit used for selection.
 */
fun getDatePicker(
    selection: Long,
    constraints: CalendarConstraints,
    onClickListener: MaterialPickerOnPositiveButtonClickListener<Long>,
): MaterialDatePicker<Long> {
    val picker = MaterialDatePicker.Builder.datePicker()
        .setCalendarConstraints(constraints)
        .setSelection(selection)
        .build()

    picker.addOnPositiveButtonClickListener(onClickListener)
    return picker
}

fun getTimePicker(
    dateTimeString: DateTimeString? = null,
    timeZone: TimeZone,
    onTimeSelected: (hour: Int, minute: Int) -> Unit,
): MaterialTimePicker {
    // The elvis applies to the whole when, so the current time is used both when no string is
    // given and when the conversion yields null.
    val selection = when {
        dateTimeString != null -> dateTimeString.toHoursAndMinutes(timeZone)
        else -> null
    } ?: Date().toHoursAndMinutes()

    // The dial shows a 12-hour clock, but picker.hour is read as 0 to 23, so the callback still
    // gets a 24-hour value.
    val picker = MaterialTimePicker.Builder()
        .setHour(selection.first)
        .setMinute(selection.second)
        .setTimeFormat(TimeFormat.CLOCK_12H)
        .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
        .build()
    // Hour and minute are read when the button is clicked, so the callback gets the user's final
    // choice and not the initial selection.
    picker.addOnPositiveButtonClickListener {
        onTimeSelected.invoke(picker.hour, picker.minute)
    }
    return picker
}
