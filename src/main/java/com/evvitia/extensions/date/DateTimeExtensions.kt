/*
 * Converts between DateTimeString values, Date, Calendar and epoch milliseconds, and formats times
 * by the user's saved metric system. Every parse and format goes through pattern.toDateFormat(),
 * so a string must already match the pattern it is parsed with. The WithMetrics helpers read the
 * "metric_system" key through SharedHelper on each call and let MetricSystem pick a date-time,
 * date-only or time-only pattern, so a changed setting applies to the next conversion.
 */
package com.evvitia.extensions.date

import android.content.Context
import android.icu.util.TimeZone
import com.evvitia.binding_version.MetricSystem
import com.evvitia.helper.SharedHelper
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone as JavaTimeZone

fun DateTimeString.toDate(): Date = pattern.toDateFormat().parse(value)

fun DateTimeString.toDate(timeZone: TimeZone): Date =
    pattern.toDateFormat(timeZone).parse(value)

fun DateTimeString.toCalendar(): Calendar =
    Calendar.getInstance(Locale.getDefault()).apply { time = toDate() }

/**
 * The calendar is set to timeZone, but its instant comes from toDate(), which parses without that
 * zone; fields read from it show the parsed instant as seen in timeZone.
 */
fun DateTimeString.toCalendar(timeZone: TimeZone): Calendar =
    Calendar.getInstance(JavaTimeZone.getTimeZone(timeZone.id), Locale.getDefault()).apply { time = toDate() }

fun DateTimeString.toMillis(): Long =
    toDate().time

/**
 * Reads the wall time in value as UTC, so "20:30" yields the millis of 20:30 UTC whatever the
 * device zone is.
 */
fun DateTimeString.toUTCMillis(): Long {
    val utc = TimeZone.getTimeZone("UTC")
    return toCalendar(utc).apply {
        // Replaces the instant that toCalendar set from a parse without a zone, so only the UTC
        // parse reaches timeInMillis.
        time = toDate(utc)
    }.timeInMillis
}

/**
 * Re-renders the same instant in another pattern, and the result carries that new pattern so later
 * parsing uses it.
 */
fun DateTimeString.toFormat(pattern: FormatPattern) =
    DateTimeString(pattern.toDateFormat().format(toDate()), pattern)

/**
 * The hour and minute are read in timeZone, while the parse itself ignores it, so the result
 * shifts by the difference between the two offsets.
 */
fun DateTimeString.toHoursAndMinutes(timeZone: TimeZone): Pair<Int, Int> {
    val calendar = toCalendar(timeZone)
    return calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
}

/**
 * Calendar.getInstance() uses the device's default zone, so the hour and minute are local
 * wall-clock values.
 */
fun Date.toHoursAndMinutes(): Pair<Int, Int> {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
}

fun Date.toHoursAndMinutes(timezone: JavaTimeZone): Pair<Int, Int> {
    val calendar = Calendar.getInstance(timezone)
    calendar.time = this
    return calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
}

/**
 * Returns the signed distance in milliseconds from now to the parsed date: positive for a future
 * date, negative for a past one.
 */
fun getDaysFromDate(dateString: DateTimeString): Long {
    val date = dateString.toDate()
    val calendar: Calendar = Calendar.getInstance()


    val now = calendar.time
    val diff = date.time - now.time

    return diff
}

fun createDateTimeString(
    formatPattern: FormatPattern,
    hours: Int,
    minutes: Int,
    dateMillis: Long? = null
): DateTimeString {

    // Starts from now, or from dateMillis when it is given, and replaces only the hour and minute.
    // Seconds and milliseconds of that base stay, so hours 9 and minutes 15 with no dateMillis
    // give today at 09:15 plus the current second.
    val calendar = Calendar.getInstance()

    dateMillis?.let { calendar.timeInMillis = it }

    calendar[Calendar.HOUR_OF_DAY] = hours

    calendar[Calendar.MINUTE] = minutes

    return DateTimeString(calendar.timeInMillis, formatPattern)
}

fun String.toDateTimeStringWithMetrics(context: Context): String {
    val key = SharedHelper.getKey(context, "metric_system")

    val metricSystem = MetricSystem.getMetricSystem(key)
    val pattern = metricSystem.getMetricSystemDateTimeFormat()
    // Parses with the chosen pattern and formats back with the same pattern, so the output is the
    // parsed instant rendered again in that format.
    val dateTimeString = DateTimeString(pattern.toDateFormat().parse(this).time, pattern).value

    return dateTimeString
}

fun Long.toDateTimeStringWithMetrics(context: Context): String {
    val key = SharedHelper.getKey(context, "metric_system")

    val metricSystem = MetricSystem.getMetricSystem(key)
    val pattern = metricSystem.getMetricSystemDateTimeFormat()
    // The epoch millis are formatted directly, with no parse step.
    val dateTimeString = DateTimeString(this, pattern).value

    return dateTimeString
}

fun Long.toDateStringWithMetrics(context: Context): String {
    val key = SharedHelper.getKey(context, "metric_system")

    val metricSystem = MetricSystem.getMetricSystem(key)
    // Uses the date-only pattern, so any time of day in the millis is dropped from the text.
    val pattern = metricSystem.getMetricSystemDateFormat()
    val dateTimeString = DateTimeString(this, pattern).value

    return dateTimeString
}

fun String.toTimeStringWithMetrics(context: Context): String {
    val key = SharedHelper.getKey(context, "metric_system")

    val metricSystem = MetricSystem.getMetricSystem(key)
    val pattern = metricSystem.getMetricSystemTimeFormat()
    // Same round trip as the date-time variant, but with the time-only pattern on both the parse
    // and the format.
    val timeString = DateTimeString(pattern.toDateFormat().parse(this).time, pattern).value

    return timeString
}

fun Long.toTimeStringWithMetrics(context: Context): String {
    val key = SharedHelper.getKey(context, "metric_system")

    val metricSystem = MetricSystem.getMetricSystem(key)
    val pattern = metricSystem.getMetricSystemTimeFormat()
    val timeString = DateTimeString(this, pattern).value

    return timeString
}
