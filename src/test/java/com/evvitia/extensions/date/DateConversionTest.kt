package com.evvitia.extensions.date

import org.junit.Assert.assertEquals
import org.junit.Test

/** Server/user date conversions in both call forms: zones shift the instant, millis read as UTC. */
class DateConversionTest {

    @Test
    fun serverDateShownInUserZone() {
        val shown = convertServerDateToUserFormat("2024-06-01 12:00:00", "MM/dd/yyyy hh:mm a", "UTC", "America/New_York")
        assertEquals("06/01/2024 08:00 AM", shown)
        assertEquals(shown, "2024-06-01 12:00:00".convertServerDateToUserFormat("MM/dd/yyyy hh:mm a", "UTC", "America/New_York"))
        // The day moves with the zone; the server text may come in another format.
        assertEquals("02/06/2024", "01.06.2024 23:30".convertServerDateToUserFormat("dd/MM/yyyy", "UTC", "Asia/Tokyo", "dd.MM.yyyy HH:mm"))
    }

    @Test
    fun userDateSentInServerZone() {
        // Plain form, named as the attribute screens call it: the text shown on a UTC device (targetTimeZoneId)
        // goes back to the zone the display read it in (timeZoneId), so a value survives the round trip.
        val shown = convertServerDateToUserFormat("2024-01-10 08:00:00", "MM/dd/yyyy hh:mm a", "America/New_York", "UTC")
        assertEquals("01/10/2024 01:00 PM", shown)
        assertEquals("2024-01-10 08:00:00", convertUserDateToServerFormat(
            dateTimeString = shown, format = "MM/dd/yyyy hh:mm a",
            timeZoneId = "America/New_York", targetTimeZoneId = "UTC"))
        // Called on the text: input zone, then output zone.
        assertEquals("12:00", "2024-06-01 08:00:00".convertUserDateToServerFormat(
            "yyyy-MM-dd HH:mm:ss", "America/New_York", "UTC", "HH:mm"))
    }

    @Test
    fun millisAreUtcDays() {
        assertEquals(0L, "1970-01-01 01:00:00".convertServerDateToUserMillis("Europe/Berlin", "UTC"))
        assertEquals("1970-01-01", millisToDateString(86_399_999L, "yyyy-MM-dd"))
        assertEquals("1970-01-02", 86_400_000L.millisToDateString())
        assertEquals(86_400_000L, dateStringToMillis("1970-01-02"))
        assertEquals("1970-01-01 00:00:01", 1_000L.millisToDateTimeString())
    }
}
