/*
 * Builds a DocumentModel from a server Document, parsing the expiry once and reusing it for the
 * day count, the alert flag and the icon.
 */
@file:JvmName("DocumentModelKt")

package com.evvitia.documents.model

import android.content.Context
import android.icu.util.TimeZone
import com.evvitia.api.models.Document
import com.evvitia.binding_version.Utils
import com.evvitia.extensions.date.DateTimeFormatYearMonthDayHourMinuteSecondPattern
import com.evvitia.extensions.date.DateTimeString
import com.evvitia.extensions.date.convertServerDateToUserFormat

@Suppress("EXPERIMENTAL_API_USAGE")
fun Document.toDocumentModel(context: Context): DocumentModel {
    // Null or empty expiry text yields no parsed date, so the day count becomes NO_EXPIRE_DAY.
    val canParseDate = expiredAt?.run {
        if (this.isNotEmpty()) {
            DateTimeString(this, DateTimeFormatYearMonthDayHourMinuteSecondPattern())
        } else {
            null
        }
    }
    val expiredTime = DocumentModel.calculateExpiredTime(canParseDate)
    // The alert shows only when a date is under 90 days away or past: 75 gives true, while 120 or
    // no date gives false.
    return DocumentModel(
        id,
        url,
        DocumentModel.processType(type),
        documentType?.name,
        number,
        notes,
        DocumentModel.chooseMessage(this),
        uploadedAt,
        canParseDate,
        if (expiredAt != null && expiredAt!!.isNotEmpty()) {
            // Converts the server date text from the server format and timezone into the device's
            // default timezone; the !! throws if no server timezone is available.
            expiredAt?.convertServerDateToUserFormat(
                Utils.getServerDateFormat(context).date,
                Utils.getTimezone(context)!!,
                TimeZone.getDefault().id
            )
        } else null,
        canParseDate != null && expiredTime < DocumentModel.YELLOW_TERM,
        DocumentModel.chooseNeedIcon(expiredTime)
    )
}
