/*
 * Runs the PDF worker directly through TestListenableWorkerBuilder, with no WorkManager queue,
 * against the stub server that setUp starts. setUp trusts the server's certificates through
 * TestBackend.start and stores localhost and the server's port in the app's settings. tearDown
 * stops the server after each test. The token given to the worker comes from a direct HTTPS login,
 * not from the app's sign-in flow.
 */
package com.evvitia.workOrders

import android.app.Application
import android.content.Context
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.evvitia.binding_version.Utils
import com.evvitia.testing.TestBackend
import com.evvitia.workOrders.downloadPdfWorker.DownloadWorkOrderPdfWorker
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.io.File
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** The PDF worker downloads what the server serves for a work order into the public Downloads folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadWorkOrderPdfWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start(context)
        Utils.setServer(context, "localhost")
        Utils.setPort(context, server.port().toString())
    }

    @After
    fun tearDown() = server.stop()

    private fun login(): String {
        // The connection uses the default socket factory that TestBackend.start installed, so the
        // stub server's certificate is accepted.
        val c = URL("https://localhost:${server.port()}/userApi/fleets/login").openConnection() as HttpsURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("Content-Type", "application/json")
        c.doOutput = true
        c.outputStream.use { it.write("""{"login":"manager","password":"manager123"}""".toByteArray()) }
        // Reads the token from the top level of the reply; a reply without one throws here,
        // failing the test before the worker runs.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.get("token").asString
    }

    @Test
    fun savesTheServedPdfInThePublicDownloadsFolder() {
        // Takes the first seeded work order; an empty collection makes first() throw.
        val workOrderId = server.store().list("work_orders").first().get("id").asInt
        val worker = TestListenableWorkerBuilder<DownloadWorkOrderPdfWorker>(context)
            .setInputData(workDataOf(
                DownloadWorkOrderPdfWorker.TOKEN to login(),
                DownloadWorkOrderPdfWorker.WORK_ORDER_ID to workOrderId
            ))
            .build()

        // runBlocking keeps the test thread until the worker's result is available.
        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "work_order_$workOrderId.pdf")
        // Only the first five bytes are checked, against the %PDF header, so an HTML or JSON error
        // body saved under this name fails. copyOf pads with zero bytes when the file is shorter
        // than five bytes.
        assertTrue(String(file.readBytes().copyOf(5)).startsWith("%PDF"))
    }
}
