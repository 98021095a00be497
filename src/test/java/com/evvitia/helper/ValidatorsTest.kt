/*
 * Checks the VIN and ZIP code validators in Utils under Robolectric, asserting both the pass or
 * fail result and the message or reformatted code each one returns.
 */
package com.evvitia.helper

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evvitia.binding_version.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** VIN: 17 characters with a matching check digit (9th). Zip: 5 digits or 5+4 with a dash, cut at 10. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidatorsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun vinNeedsLengthAndCheckDigit() {
        assertTrue(Utils.validationVinCode(context, "1M8GDM9AXKP042788").isSuccessful)
        // Sixteen characters, so the length message is expected rather than the check-digit one.
        val short = Utils.validationVinCode(context, "1M8GDM9AXKP04278")
        assertFalse(short.isSuccessful)
        assertEquals("The VIN must have 17 characters.", short.errorMessage)
        // Same as the valid VIN except that the ninth character is 1 instead of X, so only the
        // check digit fails.
        val wrongDigit = Utils.validationVinCode(context, "1M8GDM9A1KP042788")
        assertFalse(wrongDigit.isSuccessful)
        assertEquals("The VIN check digit is wrong.", wrongDigit.errorMessage)
    }

    @Test
    fun zipIsFiveOrTenWithDash() {
        // An empty message means the code passed.
        assertEquals("", Utils.validationZipCode(context, "02110").message)
        assertEquals("Incorrect ZIP code", Utils.validationZipCode(context, "0211").message)
        // A sixth digit gets the dash put before it; a trailing dash is taken off again.
        Utils.validationZipCode(context, "021101").let {
            assertEquals("02110-1", it.zipCode)
            assertEquals("Incorrect ZIP code", it.message)
        }
        assertEquals("02110", Utils.validationZipCode(context, "02110-").zipCode)
        // Eleven characters are cut to the first ten, which form a valid 5+4 code, so no error is
        // reported.
        Utils.validationZipCode(context, "02110-12345").let {
            assertEquals("02110-1234", it.zipCode)
            assertEquals("", it.message)
        }
    }
}
