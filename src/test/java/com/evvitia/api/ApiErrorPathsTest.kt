/*
 * Tests how the shared Retrofit callback handles replies and failures, and how the OkHttp error
 * interceptor handles replies, under Robolectric with no network. The version test feeds
 * hand-built headers straight into isNewerVersionAvailable. The retry test calls onFailure with a
 * fake call, presses the dialog's positive button and counts enqueues. The body test builds a
 * client whose last interceptor makes up the response, so ErrorInterceptor handles that reply
 * before the test reads its body.
 */
package com.evvitia.api

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** BaseCallback's update check and retry dialog; ErrorInterceptor leaves error bodies readable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiErrorPathsTest {

    /** A call that counts how often its clones are enqueued. */
    private class CountingCall(val enqueued: IntArray = intArrayOf(0)) : Call<String> {
        /**
         * Counts instead of sending. Because clone hands on the same array, an enqueue on this
         * call or on any of its clones lands in one counter, which the retry test reads.
         */
        override fun enqueue(callback: Callback<String>) { enqueued[0]++ }
        override fun clone(): Call<String> = CountingCall(enqueued)
        /**
         * Throws, so any synchronous send on this fake fails the test instead of passing silently.
         */
        override fun execute(): Response<String> = throw UnsupportedOperationException()
        override fun isExecuted() = false
        override fun cancel() {}
        override fun isCanceled() = false
        override fun request() = Request.Builder().url("https://localhost/userApi/x").build()
        override fun timeout() = Timeout.NONE
    }

    @Test
    fun updateIsOfferedOnlyForANewerServerVersion() {
        // A null activity is enough here because only the header parsing is exercised and no
        // dialog is needed.
        val callback = object : BaseCallback<String>(null) {}
        // The app is 7.0.5 (its version text goes on with " production, build ...").
        assertTrue(callback.isNewerVersionAvailable(headersOf("android-version", "7.0.6")))
        // 7.1.0 counts as newer than 7.0.5 although its last part, 0, is below 5, so the parts are
        // compared from the first one down rather than one by one.
        assertTrue(callback.isNewerVersionAvailable(headersOf("android-version", "7.1.0")))
        assertTrue(callback.isNewerVersionAvailable(headersOf("android-version", "8.0.0")))
        // An equal version offers nothing, and so does an older one on the next line.
        assertFalse(callback.isNewerVersionAvailable(headersOf("android-version", "7.0.5")))
        assertFalse(callback.isNewerVersionAvailable(headersOf("android-version", "6.9.9")))
        // A value with no numbers yields false instead of throwing.
        assertFalse(callback.isNewerVersionAvailable(headersOf("android-version", "beta")))
        // A version with fewer than three parts reports no update instead of crashing the reply.
        assertFalse(callback.isNewerVersionAvailable(headersOf("android-version", "7.0")))
        // A reply without the header reports no update.
        assertFalse(callback.isNewerVersionAvailable(headersOf()))
    }

    @Test
    fun failedCallOffersARetryThatSendsItAgain() {
        // A real, set-up activity is needed so that the callback has a window to show its retry
        // dialog on.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val call = CountingCall()
        // The IOException stands in for a network failure, which makes the callback show the
        // dialog.
        object : BaseCallback<String>(activity) {}.onFailure(call, java.io.IOException("timeout"))

        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs any work the click posted, so the count below is read after
        // the retry.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one enqueue means the retry sent the call again once.
        assertEquals(1, call.enqueued[0])
    }

    @Test
    fun errorBodiesStayReadable() {
        // The lambda interceptor answers without calling proceed. ErrorInterceptor was added
        // first, so it is the outer one and receives the made-up response.
        fun reply(code: Int, body: String): okhttp3.Response = OkHttpClient.Builder()
            .addInterceptor(ErrorInterceptor())
            .addInterceptor { chain ->
                okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("status $code")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }
            .build().newCall(Request.Builder().url("https://localhost/userApi/fleets/cars").build()).execute()

        val json = """{"success":false,"error":"Unauthenticated.","error_messages":"Please sign in again."}"""
        // Reading the body after ErrorInterceptor has run shows that the client still gets the
        // full error text.
        assertEquals(json, reply(401, json).body!!.string())
        // A body that is no JSON is passed on as well, rather than failing the call.
        assertEquals("<html>Bad Request</html>", reply(400, "<html>Bad Request</html>").body!!.string())
        // A success body passes through unchanged as well.
        assertEquals("{}", reply(200, "{}").body!!.string())
    }
}
