/*
 * Maps each MetricSystem to a date, time or date-time FormatPattern, or directly to the date-time
 * pattern text, and turns a pattern into an ICU SimpleDateFormat. FormatPattern keeps its pattern
 * text private, so only a subclass's constructor argument decides it. Callers pick a subclass
 * through the MetricSystem extensions and then call toDateFormat to format or parse.
 */
package com.evvitia.extensions.date

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.os.Parcelable
import com.evvitia.binding_version.MetricSystem
import java.util.Locale

/**
 * Base class for date format patterns
 *
 * @property pattern The pattern string for the date format
 */
sealed class FormatPattern(private val pattern: String) : Parcelable {

    /**
     * Creates a SimpleDateFormat instance with this pattern
     *
     * @return SimpleDateFormat instance
     */
    fun toDateFormat(): SimpleDateFormat {
        // Builds a new formatter on every call with the locale current at that moment, so the a
        // marker and any localized text follow the device setting. With no zone set, the formatter
        // works in the default time zone.
        return SimpleDateFormat(pattern, Locale.getDefault())
    }

    /**
     * Creates a SimpleDateFormat instance with this pattern and a specified time zone
     *
     * @param timeZone The time zone to use
     * @return SimpleDateFormat instance with the specified time zone
     */
    fun toDateFormat(timeZone: TimeZone): SimpleDateFormat {
        // Same as above, but the given zone replaces the default, so one instant can be shown in
        // another zone, such as a server zone.
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        dateFormat.timeZone = timeZone
        return dateFormat
    }
}

// Date format patterns
private const val dateFormatUSCSPattern =  "MM/dd/yyyy"
private const val dateFormatSIPattern =  "dd/MM/yyyy"
private const val dateFormatUSMIPattern =  "MM/dd/yyyy"
private const val dateFormatYearMonthDayPattern = "yyyy-MM-dd"

// Time format patterns
private const val timeFormatUSCSPattern =  "hh:mm a"
private const val timeFormatSIPattern =  "HH:mm"
private const val timeFormatUKPattern =  "hh:mm a"
private const val timeFormatUSMIPattern =  "HH:mm"
private const val timeFormatHourMinutePattern =  "HH:mm"
private const val timeFormatHourMinuteAMPMPattern =  "hh:mm a"
private const val timeFormatHourMinuteSecondPattern = "HH:mm:ss"

// DateTime format patterns
private const val dateTimeFormatUSCSPattern =  "MM/dd/yyyy hh:mm a"
private const val dateTimeFormatSIPattern =  "dd/MM/yyyy HH:mm"
private const val dateTimeFormatUKPattern =  "dd/MM/yyyy hh:mm a"
private const val dateTimeFormatUSMIPattern =  "MM/dd/yyyy HH:mm"
/**
 * hh gives hours 01 to 12 and the text has no a marker, so 09:00 and 21:00 both print as 09:00.
 */
private const val dateTimeFormatYearMonthDay12HourMinutePattern =  "yyyy-MM-dd hh:mm"
private const val dateTimeFormatYearMonthDay24HourMinutePattern =  "yyyy-MM-dd HH:mm"
private const val dateTimeFormatYearMonthDayHourMinuteSecondPattern =  "yyyy-MM-dd HH:mm:ss"
private const val dateTimeFormatYearMonthDayHourMinuteSecondPatternSlash =  "yyyy/MM/dd hh:mm:ss"



/**
 * The when has no else branch, so it compiles only while these four cases cover every MetricSystem
 * value. A new value needs a branch in each of the four mappings in this file.
 */
fun MetricSystem.getMetricSystemDateFormat(): FormatPattern {
    return when (this) {
        MetricSystem.USCS -> DateFormatUSCSPattern()
        MetricSystem.SI -> DateFormatSIPattern()
        MetricSystem.UK -> DateFormatUKPattern()
        MetricSystem.USMI -> DateFormatUSMIPattern()
    }
}

fun MetricSystem.getMetricSystemTimeFormat(): FormatPattern {
    return when (this) {
        MetricSystem.USCS -> TimeFormatUSCSPattern()
        MetricSystem.SI -> TimeFormatSIPattern()
        MetricSystem.UK -> TimeFormatUKPattern()
        MetricSystem.USMI -> TimeFormatUSMIPattern()
    }
}

fun MetricSystem.getMetricSystemDateTimeFormat(): FormatPattern {
    return when (this) {
        MetricSystem.USCS -> DateTimeFormatUSCSPattern()
        MetricSystem.SI -> DateTimeFormatSIPattern()
        MetricSystem.UK -> DateTimeFormatUKPattern()
        MetricSystem.USMI -> DateTimeFormatUSMIPattern()
    }
}

/**
 * Returns the raw pattern text instead of a FormatPattern. SI gives dd/MM/yyyy HH:mm, with the day
 * before the month and a 24-hour clock, while USCS gives MM/dd/yyyy hh:mm a.
 */
fun getMetricSystemDateTimeFormatString(metricSystem: MetricSystem): String {
    return when (metricSystem) {
        MetricSystem.USCS -> dateTimeFormatUSCSPattern
        MetricSystem.SI -> dateTimeFormatSIPattern
        MetricSystem.UK -> dateTimeFormatUKPattern
        MetricSystem.USMI -> dateTimeFormatUSMIPattern
    }
}
