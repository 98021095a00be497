/*
 * Robolectric tests that drive MainActivity against a StubServer backend, open the comments chat
 * of an asset or a work order through the app's own tabs, and then check two things: what the
 * server stored and what the thread shows. Attachments go through the AttachmentsPicker sheet,
 * which is found by its fragment tag. Each intent the sheet starts (camera, gallery, document
 * chooser, permission request) must first be taken with nextStartedActivityForResult and then
 * answered with receiveResult. Mentions are typed piece by piece into MentionEditText and picked
 * from the suggestions list. Stored comments are read straight from the server's "comments"
 * collection, filtered by entity and id.
 */
package roo.ai.chat

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evvitia.R
import roo.ai.chat.R as ChatR
import com.evvitia.activities.MainActivity
import com.evvitia.api.models.WorkOrderStatus
import com.evvitia.binding_version.Utils
import com.evvitia.attachPicker.AttachmentsPicker
import com.evvitia.attachPicker.PickerTypeApp
import com.evvitia.binding_version.getUri
import com.evvitia.testing.TestApp
import com.evvitia.testing.Ui
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import roo.ai.chat.dto.Message
import roo.ai.chat.ui.ChatFragment
import roo.ai.mentions.ui.MentionEditText
import stubs.server.StubServer
import java.io.File

/** The comments chat and the attachments pickers from MainActivity, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, instrumentedPackages = [TestApp.OWN_SANDBOX])
class ChatJobsTest {
    /**
     * Reassigned in setUp for every test; it is also cast to Application so the shadow can grant
     * the camera permission.
     */
    private lateinit var ctx: Context
    /**
     * The store of this server is where the tests seed comments and users and where they read back
     * what the app sent. The work-order tests expect it to start with exactly one comment for work
     * order 1.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        ctx = ApplicationProvider.getApplicationContext()
        // tearDown passes this same instance to stopBackend.
        server = TestApp.startBackend(ctx)
    }

    @After
    fun tearDown() = TestApp.stopBackend(server)

    // ---- comments chat: an asset's comments with an @mention and a camera photo ----

    @Test
    fun assetCommentWithMentionAndPhotoIsStoredAndShown() {
        val a = Ui.signedIn(ctx, "manager", "manager123")
        val chat = assetChat(a, "Truck 12")
        val v = chat.requireView()
        val input = v.findViewById<MentionEditText>(ChatR.id.messageEditText)
        // The text, the "@" and the query are added as separate edits, the way typing arrives in
        // the field.
        input.setText("Hi ")
        input.append("@")
        input.append("mor")
        // Once the pick is made, the query "mor" is replaced by the full name, giving "Hi @Morgan
        // Reyes".
        pickFirst(v.findViewById(ChatR.id.suggestionsRecyclerView), "Morgan Reyes")
        Ui.await { input.text.toString() == "Hi @Morgan Reyes" }
        input.append(" see the dent")

        Ui.click(v, R.id.attachButton)
        shadowOf(ctx as Application).grantPermissions(Manifest.permission.CAMERA)
        Ui.click(picker(a).requireView(), R.id.capturePhotoButton)
        val camera = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // This plays the camera app. The JPEG bytes are written to the Uri the capture intent
        // carries in EXTRA_OUTPUT, and the result is then answered with no data intent. The picker
        // therefore has to take the photo from that Uri.
        ctx.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(JPEG) }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null)
        Ui.idle()
        Ui.click(v, ChatR.id.sendButton)

        // The asset "Truck 12" has its comments stored under entity "car" and id "1".
        Ui.await { comments("car", "1").isNotEmpty() }
        val stored = comments("car", "1")[0]
        // A picked mention is stored as @{users;id; name}, with a space before the name; here it
        // is user 1. The text around the mention is kept as typed.
        assertEquals("Hi @{users;1; Morgan Reyes} see the dent", stored["raw_comment"].asString)
        val url = stored["attachments"].asJsonArray[0].asString
        // The URL is passed as the assertion message, so a failure shows it.
        assertTrue(url, url.endsWith(".jpeg"))
        // The part of the URL after "/files/" names the file in the server's store. Its bytes must
        // equal the 9 bytes that the camera step wrote.
        assertTrue(server.store().file(url.substringAfter("/files/")).contentEquals(JPEG))
        // The thread reloads and shows the comment with the mention as a plain "@name".
        val list = v.findViewById<RecyclerView>(ChatR.id.chatRecyclerView)
        // In the thread, the tag is shown as a plain "@name".
        Ui.await { rows(list).any { text(it, ChatR.id.messageTextView) == "Hi @Morgan Reyes see the dent" } }
    }

    // ---- attachments picker: a PDF picked through the system document picker, in a work order's comments ----

    @Test
    fun workOrderCommentWithPickedPdf() {
        val a = Ui.signedIn(ctx, "manager", "manager123")
        val v = workOrderChat(a).requireView()
        val thread = v.findViewById<RecyclerView>(ChatR.id.chatRecyclerView)
        // Waiting for the seeded comment means the thread is loaded before anything is sent.
        Ui.await { rows(thread).any { text(it, ChatR.id.messageTextView) == "Tires ordered." } }

        Ui.click(v, R.id.attachButton)
        val sheet = picker(a).requireView()
        // In a work-order chat, the sheet hides video capture.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.captureVideoButton).visibility)
        Ui.click(sheet, R.id.selectFromGalleryButton)
        val chooser = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.action)
        // The extras are compared as an ordered list, so both the MIME types and their order are
        // checked.
        assertEquals(listOf("image/*", "application/pdf"), chooser.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        // The PDF is written under the app's external Download folder, and its content Uri is
        // returned as the chooser's data.
        val pdf = File(ctx.getExternalFilesDir("Download"), "quote.pdf").apply { writeBytes(PDF) }
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(pdf.getUri(ctx)))
        Ui.idle()
        Ui.type(v, ChatR.id.messageEditText, "Quote attached")
        Ui.click(v, ChatR.id.sendButton)

        // The count of 2 is the seeded comment plus the new one. The test reads the new one at
        // index 1.
        Ui.await { comments("work_order", "1").size == 2 }
        val stored = comments("work_order", "1")[1]
        // The plain text is kept in "comment". The mention-encoded form is kept in "raw_comment".
        assertEquals("Quote attached", stored["comment"].asString)
        assertTrue(stored["attachments"].asJsonArray[0].asString.endsWith("/quote.pdf"))
        // A non-image attachment is shown by its file name in fileNameTextView.
        Ui.await { rows(thread).any { text(it, ChatR.id.fileNameTextView) == "quote.pdf" } }
    }

    @Test
    fun aPickedDocumentThatCannotBeReadIsNotAttached() {
        val a = Ui.signedIn(ctx, "manager", "manager123")
        val v = workOrderChat(a).requireView()
        Ui.click(v, R.id.attachButton)
        Ui.click(picker(a).requireView(), R.id.selectFromGalleryButton)
        val chooser = shadowOf(a).nextStartedActivityForResult.intent
        // The document was removed from the device after it was picked.
        val removed = File(ctx.getExternalFilesDir("Download"), "removed.pdf")
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(removed.getUri(ctx)))
        Ui.idle()
        // Nothing is attached, so the attach button opens the picker again.
        Ui.click(v, R.id.attachButton)
        // A tap on the attach button while a file is attached drops it and opens no sheet, as a
        // later test shows. Finding the sheet here therefore proves nothing was attached.
        assertNotNull(a.supportFragmentManager.findFragmentByTag("attachments_picker_tag"))
    }

    // ---- a work order's thread: read whole in one answer, newest first ----

    @Test
    fun workOrderChatShowsTheWholeThreadNewestFirst() {
        // The seed is copied 24 times with its id removed, so the copies do not carry the seed's
        // id.
        val seed = comments("work_order", "1")[0]
        for (i in 1..24) server.store().create("comments", seed.deepCopy().apply {
            remove("id"); addProperty("comment", "Note $i"); addProperty("raw_comment", "Note $i")
        })
        val a = Ui.signedIn(ctx, "manager", "manager123")
        val thread = workOrderChat(a).requireView().findViewById<RecyclerView>(ChatR.id.chatRecyclerView)
        // 25 is the seed plus the 24 copies, all present in the adapter at once.
        Ui.await { thread.adapter!!.itemCount == 25 }
        thread.scrollToPosition(0) // the list, as tall as the screen, was scrolled to its end
        // Once the list is scrolled to the top, position 0 holds the newest copy, "Note 24".
        assertEquals("Note 24", text(rows(thread)[0], ChatR.id.messageTextView))
    }

    // ---- rules: mentions in the chat, the picker's branches ----

    @Test
    fun onlyPickedMentionsAreTaggedAndWorkOrderChatsSuggestVendors() {
        val a = Ui.signedIn(ctx, "manager", "manager123")
        val v = workOrderChat(a).requireView()
        val input = v.findViewById<MentionEditText>(ChatR.id.messageEditText)
        input.append("@")
        input.append("quick")
        // In a work-order chat, "quick" is answered with the vendor "Quick Lube".
        pickFirst(v.findViewById(ChatR.id.suggestionsRecyclerView), "Quick Lube")
        // A mention typed but never picked from the suggestions stays plain text.
        input.append(" and @")
        input.append("nobody")
        Ui.idle()
        Ui.click(v, ChatR.id.sendButton)
        Ui.await { comments("work_order", "1").size == 2 }
        // The vendor is tagged as vendors;2, while "@nobody" stays plain. After the send, the
        // suggestions list is empty.
        assertEquals("@{vendors;2; Quick Lube} and @nobody", comments("work_order", "1")[1]["raw_comment"].asString)
        assertEquals(0, v.findViewById<RecyclerView>(ChatR.id.suggestionsRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun editsBesideOrInsideAMentionAndMentionsSharingAPrefix() {
        // A second user whose name starts with "Sam Ortiz" is created, so typing "sam" suggests
        // both and the stored tags must not mix them up.
        val jr = server.store().create("users", JsonObject().apply { addProperty("name", "Sam Ortiz Jr") })
        val a = Ui.signedIn(ctx, "manager", "manager123")
        val v = workOrderChat(a).requireView()
        val input = v.findViewById<MentionEditText>(ChatR.id.messageEditText)
        val suggestions = v.findViewById<RecyclerView>(ChatR.id.suggestionsRecyclerView)
        input.append("@")
        input.append("sam")
        pickFirst(suggestions, "Sam Ortiz")
        // A character typed and deleted right after the mention, text typed before it and a double
        // space before it fixed: the mention stays, bold over just "@Sam Ortiz".
        input.append("x")
        // After the pick the text is "@Sam Ortiz", 10 characters long, so the appended "x" sits at
        // index 10 and this deletes exactly it.
        input.text!!.delete(10, 11)
        input.text!!.insert(0, "Hi  ")
        // "Hi  @Sam Ortiz" loses its second space, which moves the mention to characters 3 to 13.
        input.text!!.delete(3, 4)
        // Using single() also asserts that exactly one bold span exists.
        val bold = input.text!!.getSpans(0, input.length(), StyleSpan::class.java).single()
        assertEquals("@Sam Ortiz", input.text!!.subSequence(input.text!!.getSpanStart(bold), input.text!!.getSpanEnd(bold)).toString())
        input.append(" and ")
        input.append("@")
        input.append("sam")
        pickFirst(suggestions, "Sam Ortiz Jr")
        Ui.click(v, ChatR.id.sendButton)
        Ui.await { comments("work_order", "1").size == 2 }
        // Sam Ortiz is user 3. Sam Ortiz Jr gets whatever id the store assigned when he was
        // created.
        assertEquals("Hi @{users;3; Sam Ortiz} and @{users;${jr["id"].asString}; Sam Ortiz Jr}",
            comments("work_order", "1")[1]["raw_comment"].asString)

        // A letter typed inside a mention that ends the text makes it plain text.
        input.append("@")
        input.append("quick")
        pickFirst(suggestions, "Quick Lube")
        // The field was emptied by the send. "@Quick" is 6 characters, so the "s" lands inside the
        // name, and no bold span may remain.
        input.text!!.insert(6, "s")
        assertEquals("@Quicks Lube", input.text.toString())
        assertEquals(0, input.text!!.getSpans(0, input.length(), StyleSpan::class.java).size)
    }

    @Test
    fun aReusedRowShowsOnlyItsOwnMessagesAttachments() {
        val seed = comments("work_order", "1")[0]
        // Two user ids give two kinds of row: three attachments from user 2 and two from user 1.
        for ((user, file) in listOf(2 to "quote.pdf", 2 to "dent.jpeg", 2 to "tire.jpeg", 1 to "bill.pdf", 1 to "rim.jpeg")) {
            server.store().create("comments", seed.deepCopy().apply {
                remove("id"); addProperty("comment", file); addProperty("raw_comment", file)
                getAsJsonObject("user").addProperty("id", user)
                add("attachments", JsonArray().apply { add("https://localhost:${server.port()}/files/$file") })
            })
        }
        val a = Ui.signedIn(ctx, "manager", "manager123")
        val thread = workOrderChat(a).requireView().findViewById<RecyclerView>(ChatR.id.chatRecyclerView)
        // 6 is the seed plus the five comments added above.
        Ui.await { thread.adapter!!.itemCount == 6 }
        @Suppress("UNCHECKED_CAST")
        val adapter = thread.adapter as PagingDataAdapter<Message, RecyclerView.ViewHolder>
        // This maps a message text to its position in the adapter's current snapshot, or -1 if the
        // text is absent.
        val at = { text: String -> adapter.snapshot().indexOfFirst { it?.message == text } }
        // A row is bound again to another message, as the list does with a row scrolled away.
        val other = adapter.createViewHolder(thread, adapter.getItemViewType(at("quote.pdf")))
        // One holder is bound in turn to a PDF and then to two images. After the last bind, the
        // file group must be hidden and the image container must hold a single child, so nothing
        // from earlier binds piles up.
        for (text in listOf("quote.pdf", "dent.jpeg", "tire.jpeg")) adapter.bindViewHolder(other, at(text))
        assertEquals(View.GONE, other.itemView.findViewById<View>(ChatR.id.attachedFileGroup).visibility)
        assertEquals(1, other.itemView.findViewById<ViewGroup>(ChatR.id.attachedImageView).childCount)
        val own = adapter.createViewHolder(thread, adapter.getItemViewType(at("bill.pdf")))
        // The same check is made on the other row type, binding a PDF and then an image.
        for (text in listOf("bill.pdf", "rim.jpeg")) adapter.bindViewHolder(own, at(text))
        assertEquals(View.GONE, own.itemView.findViewById<View>(ChatR.id.attachedFileGroup).visibility)
    }

    @Test
    fun deniedCameraKeepsTheSheetCanceledOrDroppedAttachmentsAreNotSent() {
        val a = Ui.signedIn(ctx, "manager", "manager123")
        val v = assetChat(a, "Van 7").requireView()
        Ui.click(v, R.id.attachButton)
        // No camera permission: it is asked for; refused, nothing starts and the sheet stays.
        Ui.click(picker(a).requireView(), R.id.capturePhotoButton)
        answerPermission(a, PackageManager.PERMISSION_DENIED)
        // With the permission refused, no camera intent is started.
        assertEquals(null, shadowOf(a).nextStartedActivityForResult)
        assertTrue(picker(a).isAdded)
        // Granted, the capture the user tapped goes on; the camera comes back without a photo:
        // the sheet closes with nothing attached.
        Ui.click(picker(a).requireView(), R.id.capturePhotoButton)
        shadowOf(ctx as Application).grantPermissions(Manifest.permission.CAMERA)
        // The permission is granted before the answer, and the capture the user tapped then starts
        // from that answer alone, with no second tap.
        answerPermission(a, PackageManager.PERMISSION_GRANTED)
        val camera = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        shadowOf(a).receiveResult(camera, Activity.RESULT_CANCELED, null)
        Ui.idle()
        // A canceled capture closes the sheet.
        assertEquals(null, a.supportFragmentManager.findFragmentByTag("attachments_picker_tag"))
        // A document picked, then dropped with a second tap on the attach button.
        Ui.click(v, R.id.attachButton)
        Ui.click(picker(a).requireView(), R.id.selectFromGalleryButton)
        val chooser = shadowOf(a).nextStartedActivityForResult.intent
        val pdf = File(ctx.getExternalFilesDir("Download"), "dropped.pdf").apply { writeBytes(PDF) }
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(pdf.getUri(ctx)))
        Ui.idle()
        // This second tap drops the picked PDF instead of opening the sheet.
        Ui.click(v, R.id.attachButton)
        assertEquals(null, a.supportFragmentManager.findFragmentByTag("attachments_picker_tag"))
        Ui.type(v, ChatR.id.messageEditText, "Text only")
        Ui.click(v, ChatR.id.sendButton)
        Ui.await { comments("car", "2").isNotEmpty() }
        // The comment is sent with an empty attachments array.
        assertEquals(0, comments("car", "2")[0]["attachments"].asJsonArray.size())
    }

    @Test
    fun workOrderPickerOffersWhatItsTypeAllowsAndReturnsTheUri() {
        val a = Ui.signedIn(ctx, "manager", "manager123")
        var picked: Uri? = null
        // Each result the sheet sends under the request key overwrites picked with its Uri.
        a.supportFragmentManager.setFragmentResultListener(AttachmentsPicker.ATTACHMENTS_PICKER_REQUEST_KEY, a) { _, b ->
            @Suppress("DEPRECATION")
            picked = b.getParcelable(AttachmentsPicker.ATTACHMENTS_PICKER_RESULT)
        }
        // An issue's media (photo and video): both cameras; the gallery is the system photo picker.
        AttachmentsPicker.show(PickerTypeApp.PHOTO_AND_VIDEO, a.supportFragmentManager)
        Ui.idle()
        // With PHOTO_AND_VIDEO, the video button is shown.
        assertTrue(picker(a).requireView().findViewById<View>(R.id.captureVideoButton).isShown)
        Ui.click(picker(a).requireView(), R.id.selectFromGalleryButton)
        val gallery = shadowOf(a).nextStartedActivityForResult.intent
        // For this type, the gallery button opens the system photo picker rather than the document
        // chooser.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, gallery.action)
        val photo = File(ctx.getExternalFilesDir("Download"), "dent.jpeg").apply { writeBytes(JPEG) }.getUri(ctx)
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(photo))
        Ui.idle()
        assertEquals(photo, picked)

        // A video from the camera comes back as the file the camera was asked to write.
        shadowOf(ctx as Application).grantPermissions(Manifest.permission.CAMERA)
        AttachmentsPicker.show(PickerTypeApp.ALL, a.supportFragmentManager)
        Ui.idle()
        Ui.click(picker(a).requireView(), R.id.captureVideoButton)
        val camera = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.action)
        // The result carries no data, so the Uri reported must be the EXTRA_OUTPUT that the video
        // intent asked the camera to write.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null)
        Ui.idle()
        assertEquals(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT), picked)

        // A PDF-only picker offers no camera.
        AttachmentsPicker.show(PickerTypeApp.PDF, a.supportFragmentManager)
        Ui.idle()
        // With a PDF-only type, both camera buttons are hidden.
        assertEquals(View.GONE, picker(a).requireView().findViewById<View>(R.id.capturePhotoButton).visibility)
        assertEquals(View.GONE, picker(a).requireView().findViewById<View>(R.id.captureVideoButton).visibility)
    }

    // ---- helpers ----

    /** Work orders tab, then the comments of the seeded work order. */
    private fun workOrderChat(a: MainActivity): Fragment {
        // The list shows the assigned work orders, as after picking that status in its filter.
        Utils.setWorkOrdersFilterStatus(ctx, WorkOrderStatus.ASSIGNED.id, -1)
        val list = Ui.tab(a, R.id.navigation_work_orders).requireView().findViewById<RecyclerView>(R.id.workOrders)
        // The test waits for the row with the seeded work order's title, then taps that row's
        // comment control.
        Ui.await { rows(list).any { Ui.withText(it, "Replace front tires") != null } }
        Ui.click(rows(list).first { Ui.withText(it, "Replace front tires") != null }, R.id.comment)
        Ui.await { Ui.current(a) is ChatFragment }
        // The fragment is returned only once the shown fragment is a ChatFragment.
        return Ui.current(a)!!
    }

    /** Assets tab, the asset's row, its details, then its comments. */
    private fun assetChat(a: MainActivity, nickname: String): Fragment {
        val list = Ui.tab(a, R.id.navigation_cars).requireView().findViewById<RecyclerView>(R.id.assetsRecyclerView)
        Ui.await { rows(list).any { Ui.withText(it, nickname) != null } }
        // The whole asset row is clicked to open its details, and the comment button appears
        // there.
        rows(list).first { Ui.withText(it, nickname) != null }.performClick()
        Ui.idle()
        Ui.await { Ui.current(a)?.view?.findViewById<View>(R.id.carCommentBtn)?.isShown == true }
        Ui.click(Ui.current(a)!!.requireView(), R.id.carCommentBtn)
        Ui.await { Ui.current(a) is ChatFragment }
        return Ui.current(a)!!
    }

    /** The system's permission dialog answers the request the app started. */
    private fun answerPermission(a: MainActivity, result: Int) {
        val asked = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.action)
        // The request is answered RESULT_OK in every case. Whether the permission was granted is
        // carried by the single CAMERA entry in the results array.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        Ui.idle()
    }

    private fun picker(a: MainActivity): Fragment =
        a.supportFragmentManager.findFragmentByTag("attachments_picker_tag").also { assertNotNull(it) }!!

    private fun pickFirst(suggestions: RecyclerView, name: String) {
        Ui.await { rows(suggestions).any { text(it, ChatR.id.suggestion_name) == name } }
        // performClick is true only if the row's click listener ran, so a row that cannot be
        // clicked fails here.
        assertTrue(rows(suggestions).first { text(it, ChatR.id.suggestion_name) == name }.performClick())
        Ui.idle()
    }

    private fun comments(entity: String, id: String): List<JsonObject> =
        server.store().list("comments").filter { it["entity"].asString == entity && it["entity_id"].asString == id }

    private fun rows(list: RecyclerView): List<View> {
        // The list is laid out first, because only rows attached as children are returned, not
        // every adapter item.
        Ui.layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The result is null when the id is missing or the view is not a TextView.
     */
    private fun text(row: View, id: Int): String? = (row.findViewById<View>(id) as? TextView)?.text?.toString()

    private companion object {
        // These bytes are compared one for one with the stored upload.
        val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
        val PDF = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".toByteArray()
    }
}
