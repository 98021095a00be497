package com.evvitia.documents

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evvitia.R
import com.evvitia.api.models.Document
import com.evvitia.documents.model.toDocumentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Document expiry alerts: under 90 days or already past shows one, red under 60; no date or far off shows none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentExpiryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun expiringIn(hours: Long?) = Document(
        1, "https://localhost/doc.pdf", "pdf", Document.DocumentType("Insurance"), "N-1", null, null,
        hours?.let {
            // The offset is added to the current time, then formatted in the device's default time
            // zone.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(it)))
        }
    ).toDocumentModel(context)

    @Test
    fun alertsByDaysLeft() {
        // Whole-day offsets keep each case well inside its band, so the milliseconds spent before
        // conversion cannot tip it.
        expiringIn(30 * 24L).let { assertTrue(it.isShowAlert); assertEquals(R.drawable.ic_red_alert, it.alertRes) }
        expiringIn(75 * 24L).let { assertTrue(it.isShowAlert); assertEquals(R.drawable.ic_yellow_alert, it.alertRes) }
        assertFalse(expiringIn(120 * 24L).isShowAlert)
    }

    @Test
    fun expiredDocumentsAlertAndUndatedOnesDoNot() {
        // Twelve hours past is under one whole day, yet it still shows the red alert.
        expiringIn(-12).let { assertTrue(it.isShowAlert); assertEquals(R.drawable.ic_red_alert, it.alertRes) }
        // 30 hours past is -1 whole day, the same number as "no date".
        assertTrue(expiringIn(-30).isShowAlert)
        expiringIn(null).let { assertFalse(it.isShowAlert); assertNull(it.expiredDate) }
    }
}
