package com.evvitia.extensions.date

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Constants for date, time, and datetime formats used in the application
 */
const val SERVER_PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss"
const val SERVER_DATE = "yyyy-MM-dd"
const val SERVER_TIME_WITH_SECONDS = "HH:mm:ss"
const val SERVER_TIME = "HH:mm"
const val OFFLINE_FORMAT = "MM/dd/yyyy hh:mm a"
const val OFFLINE_FORMAT_SLASH = "yyyy/MM/dd HH:mm:ss"

/**
 * Formats the current instant as wall time in serverTimeZoneId using SERVER_PATTERN_DATE_TIME.
 * ZoneId.of throws for an unknown zone id.
 */
fun getCurrentServerDateTimeString(serverTimeZoneId: String): String {

    val zoneId = ZoneId.of(serverTimeZoneId)
    val formatter = DateTimeFormatter.ofPattern(SERVER_PATTERN_DATE_TIME)

    return ZonedDateTime.ofInstant(
        Instant.ofEpochMilli(System.currentTimeMillis()), zoneId
    ).format(formatter)
}

/**
 * Formats current device time in specific time zone
 * */
fun getCurrentDateTimeString(timeZoneId: String, dateFormat: String = SERVER_PATTERN_DATE_TIME): String {
    val zoneId = ZoneId.of(timeZoneId)
    val formatter = DateTimeFormatter.ofPattern(dateFormat)

    return ZonedDateTime.ofInstant(
        Instant.ofEpochMilli(System.currentTimeMillis()), zoneId
    ).format(formatter)
}

/**
 * Reads serverDate as wall time in serverTimeZoneId and prints the same instant in userTimeZoneId.
 * For example, 12:00 in UTC shown in a UTC-05:00 zone becomes 07:00.
 */
fun convertServerDateToUserFormat(
    serverDate: String,
    userPattern: String,
    serverTimeZoneId: String,
    userTimeZoneId: String,
    serverDateFormat: String = SERVER_PATTERN_DATE_TIME
): String {
    val pattern = DateTimeFormatter.ofPattern(serverDateFormat)
    val serverZone = ZoneId.of(serverTimeZoneId)
    val targetZone = ZoneId.of(userTimeZoneId)

    // 1. Parse server date-time
    val serverDateTime = LocalDateTime.parse(serverDate, pattern)
    // If the local time falls in a daylight-saving gap, java.time moves it forward by the gap
    // length. In an overlap, the earlier offset is used.
    val serverZoned = serverDateTime.atZone(serverZone)

    // 2. Convert to user zone
    val deviceZoned = serverZoned.withZoneSameInstant(targetZone)

    // 3. Format to desired user pattern
    val formatter = DateTimeFormatter.ofPattern(userPattern)

    return deviceZoned.format(formatter)
}

/**
 * The same conversion called on the server date text.
 */
@JvmName("convertServerDateToUserFormatOf")
fun String.convertServerDateToUserFormat(
    format: String,
    serverTimeZoneId: String,
    userTimeZoneId: String,
    serverDateFormat: String = SERVER_PATTERN_DATE_TIME
) = convertServerDateToUserFormat(this, format, serverTimeZoneId, userTimeZoneId, serverDateFormat)

/**
 * This is the reverse of convertServerDateToUserFormat: the text is wall time in targetTimeZoneId
 * (the zone it was shown and picked in, the device's) and comes out as wall time in timeZoneId (the
 * zone the server keeps, the one the display conversion read it in). For example, 13:00 picked on a
 * UTC device is sent as 08:00 for America/New_York in January. LocalDateTime.parse throws if format
 * has no time fields or the text does not match.
 */
fun convertUserDateToServerFormat(
    dateTimeString: String,
    format: String,
    timeZoneId: String,
    targetTimeZoneId: String,
    outputDateTimeFormat: String = SERVER_PATTERN_DATE_TIME
): String {
    val pattern = DateTimeFormatter.ofPattern(format)

    val userZone = ZoneId.of(targetTimeZoneId)

    val serverZone = ZoneId.of(timeZoneId)


    // 1. Parse user date-time
    val userDateTime = LocalDateTime.parse(dateTimeString, pattern)
    val userZoned = userDateTime.atZone(userZone)

    // 2. Convert to server zone
    val serverZoned = userZoned.withZoneSameInstant(serverZone)

    // 3. Format to server pattern
    val formatter = DateTimeFormatter.ofPattern(outputDateTimeFormat)

    return serverZoned.format(formatter)
}

/**
 * The same conversion called on the text, zones given from input to output.
 */
@JvmName("convertUserDateToServerFormatOf")
fun String.convertUserDateToServerFormat(
    inputServerPattern: String,
    inputTimeZone: String,
    outputTimeZone: String,
    outputServerPattern: String = SERVER_PATTERN_DATE_TIME
) = convertUserDateToServerFormat(this, inputServerPattern, timeZoneId = outputTimeZone, targetTimeZoneId = inputTimeZone,
    outputDateTimeFormat = outputServerPattern)

fun convertUserMillisToServerFormat(
    userMillis: Long,
    serverTimeZoneId: String,
    userZoneId: String = ZoneId.systemDefault().id,
    serverDateFormat: String = SERVER_PATTERN_DATE_TIME
): String {
    val userZone = ZoneId.of(userZoneId)
    val serverZone = ZoneId.of(serverTimeZoneId)
    val formatter = DateTimeFormatter.ofPattern(serverDateFormat)

    return Instant.ofEpochMilli(userMillis)
        .atZone(userZone)
        .withZoneSameInstant(serverZone)
        .format(formatter)
}

/**
 * The text must match SERVER_PATTERN_DATE_TIME exactly, because no other pattern is accepted here.
 */
fun String.convertServerDateToUserMillis(
    serverTimeZoneId: String,
    userZoneId: String = ZoneId.systemDefault().id
): Long {
    val serverZone = ZoneId.of(serverTimeZoneId)
    val userZone = ZoneId.of(userZoneId)
    val formatter = DateTimeFormatter.ofPattern(SERVER_PATTERN_DATE_TIME)

    val localDateTime = LocalDateTime.parse(this, formatter)

    return localDateTime
        .atZone(serverZone)
        .withZoneSameInstant(userZone)
        .toInstant()
        .toEpochMilli()
}

fun dateStringToMillis(dateString: String, pattern: String = "yyyy-MM-dd"): Long {
    val formatter = DateTimeFormatter.ofPattern(pattern)
    val date = LocalDate.parse(dateString, formatter)
    // Midnight is taken in UTC, not the device zone, so millisToDateString gives back the same
    // date. For example, 1970-01-02 becomes 86400000.
    return date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
}

fun millisToDateString(millis: Long, pattern: String = "yyyy-MM-dd"): String {
    val formatter = DateTimeFormatter.ofPattern(pattern)
    // UTC matches dateStringToMillis. Read in a zone west of UTC, midnight UTC would fall on the
    // previous day.
    return Instant.ofEpochMilli(millis)
        .atZone(ZoneOffset.UTC)
        .toLocalDate()
        .format(formatter)
}

@JvmName("millisToDateStringOf")
fun Long.millisToDateString(pattern: String = "yyyy-MM-dd") = millisToDateString(this, pattern)

/**
 * This prints UTC wall time, not the device clock.
 */
fun Long.millisToDateTimeString(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return Instant.ofEpochMilli(this)
        .atZone(ZoneOffset.UTC)
        .toLocalDateTime()
        .format(formatter)
}
