package com.evvitia.offline_mode

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.testing.TestWorkerBuilder
import androidx.work.workDataOf
import com.evvitia.binding_version.Utils
import com.evvitia.models.Car
import com.evvitia.models.Service
import com.evvitia.offline_mode.workers.UploadRequestWorker
import com.evvitia.testing.TestApp
import com.evvitia.testing.Ui
import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody
import com.ralsatra.inspection.ViewQuestion.Model.Answer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** UploadRequestWorker's media uploads: an answer's photo that fails to reach S3 is sent again, up to four tries in all; a stopped worker stops waiting for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, instrumentedPackages = [TestApp.OWN_SANDBOX])
class UploadRequestWorkerTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: StubServer
    private lateinit var gate: ServerSocket
    /** Connections to S3 that the gate cuts before passing the rest on to the server. */
    private val cut = AtomicInteger()
    private val tries = AtomicInteger()
    /** While set, the gate takes connections to S3 and never answers them, as a stalled network does. */
    private val hold = AtomicBoolean()
    private val held = CopyOnWriteArrayList<Socket>()

    @Before
    fun setUp() {
        server = TestApp.startBackend(ctx)
        assertNull(TestApp.signIn(ctx, "driver", "driver123"))
        // S3 (the stand-in reads the port from the settings at each upload) goes through a gate that cuts the first
        // connections, as a dropped network does.
        gate = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        Thread {
            while (!gate.isClosed) {
                val client = runCatching { gate.accept() }.getOrNull() ?: break
                if (tries.incrementAndGet() <= cut.get()) { client.close(); continue }
                if (hold.get()) { held += client; continue }
                val upstream = Socket(InetAddress.getLoopbackAddress(), server.port())
                Thread { runCatching { client.getInputStream().copyTo(upstream.getOutputStream()) }; upstream.shutdownOutput() }.start()
                Thread { runCatching { upstream.getInputStream().copyTo(client.getOutputStream()) }; client.close() }.start()
            }
        }.apply { isDaemon = true }.start()
        Utils.setPort(ctx, gate.localPort.toString())
    }

    @After
    fun tearDown() {
        gate.close()
        held.forEach { it.close() }
        server.stop()
    }

    /** A finished offline run of workflow 1 on asset 1 whose photo answer holds a file taken offline. */
    private fun savedRun(photoName: String): Pair<String, File> {
        val manager = OfflineModeManager.getInstance()
        val info = VehicleInfoBody().apply { mileage = "48400" }
        val path = manager.createRequest(ctx, info, Car(id = 1, vin = "1FTFW1ET5DFC10312"),
            Service(id = 1, name = "Pre-trip inspection", wiseToken = "offline-1"))
        manager.updateRequestFinishDate(path, Utils.formatToday("yyyy/MM/dd HH:mm:ss"))
        val photo = File(path, photoName).apply { writeBytes(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())) }
        val answer = Answer("q-photo", false).apply { medias = arrayListOf(photo.absolutePath) }
        manager.saveAnswers(hashMapOf("q-photo" to answer), path + "answers.json")
        Thread.sleep(2) // createRequest names a run's folder by the millisecond
        return path to photo
    }

    /** Runs the worker off the main thread (as WorkManager does), the main looper taking the upload callbacks meanwhile. */
    private fun upload(path: String): ListenableWorker.Result {
        val pool = Executors.newSingleThreadExecutor()
        val worker = TestWorkerBuilder.from(ctx, UploadRequestWorker::class.java, pool)
            .setInputData(workDataOf(UploadRequestWorker.REQUEST_PATH to path)).build()
        val result = pool.submit<ListenableWorker.Result> { worker.doWork() }
        Ui.await { result.isDone }
        pool.shutdown()
        return result.get()
    }

    /** The photo value the server holds for the last offline run it took. */
    private fun sentPhoto(): String =
        server.store().list("requests").last { it.has("offline") }.getAsJsonObject("answers")
            .getAsJsonObject("q-photo").getAsJsonArray("attachment_urls")[0].asString

    @Test
    fun failedMediaUploadIsRetriedThenGivenUpAfterFourTries() {
        // Two cut tries: the third one lands, and the run goes out with the photo's S3 address.
        val (path, photo) = savedRun("img1.jpg")
        cut.set(2)
        assertEquals(ListenableWorker.Result.success(), upload(path))
        assertEquals(3, tries.get())
        assertEquals("https://localhost:${gate.localPort}/files/public/offline-1/q-photo/img1.jpg", sentPhoto())
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte()),
            server.store().file("public/offline-1/q-photo/img1.jpg"))
        assertFalse(File(path).exists())

        // Every try cut: after four the worker gives up on the photo and sends the run with its local path.
        val (second, local) = savedRun("img2.jpg")
        tries.set(0)
        cut.set(Int.MAX_VALUE)
        assertEquals(ListenableWorker.Result.success(), upload(second))
        assertEquals(4, tries.get())
        assertEquals(local.absolutePath, sentPhoto())
        assertNull(server.store().file("public/offline-1/q-photo/img2.jpg"))
    }

    @Test
    fun stoppedWorkerEndsItsWaitForAStalledUpload() {
        // The photo's upload hangs; WorkManager stops the worker (cancelled): it ends without sending, the run kept.
        val (path, _) = savedRun("img3.jpg")
        hold.set(true)
        val pool = Executors.newSingleThreadExecutor()
        val worker = TestWorkerBuilder.from(ctx, UploadRequestWorker::class.java, pool)
            .setInputData(workDataOf(UploadRequestWorker.REQUEST_PATH to path)).build()
        val result = pool.submit<ListenableWorker.Result> { worker.doWork() }
        Ui.await { held.isNotEmpty() }
        worker.stop(WorkInfo.STOP_REASON_CANCELLED_BY_APP)
        Ui.await { result.isDone }
        pool.shutdown()
        assertEquals(ListenableWorker.Result.failure(), result.get())
        assertTrue(File(path).exists())
        assertTrue(server.store().list("requests").none { it.has("offline") })
    }
}
