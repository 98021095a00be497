package com.evvitia.more_tab

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.adapter.Pagination.PaginationAdapter
import com.evvitia.adapter.Pagination.Manager.Paging.PaginationManager
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.daily_log.DailyLogFragment
import com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatusDialog
import com.evvitia.binding_version.profile.HelpFragment
import com.evvitia.binding_version.profile.ProfileFragment
import com.evvitia.binding_version.profile.edit.EditProfileFragment
import com.evvitia.documents.documentDetail.DocumentDetailFragment
import com.evvitia.documents.documentList.DocumentsFragment
import com.evvitia.history.OrderFilterFragment
import com.evvitia.history.OrdersListFragment
import com.evvitia.insights.ui.InsightsListFragment
import com.evvitia.more_tab.issueManagement.IssueManagementListFragment
import com.evvitia.testing.TestApp
import com.evvitia.testing.Ui
import com.evvitia.workflows.startScreen.StartWorkflowFragment
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** More-tab jobs from MainActivity against the stub server, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, instrumentedPackages = [TestApp.OWN_SANDBOX])
class MoreJobsTest {
    private lateinit var ctx: Context
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        ctx = ApplicationProvider.getApplicationContext()
        server = TestApp.startBackend(ctx)
    }

    @After
    fun tearDown() = TestApp.stopBackend(server)

    /** The manager (or the user given) on the more tab, its profile header loaded. */
    private fun more(login: String = "manager", password: String = "manager123"): Pair<MainActivity, MoreFragment> {
        val a = Ui.signedIn(ctx, login, password)
        val f = Ui.tab(a, R.id.navigation_more) as MoreFragment
        Ui.await { text(f.requireView(), R.id.userNameText) == user(login).get("name").asString }
        return a to f
    }

    /** Opens a hub card and waits for its screen. */
    private inline fun <reified T> card(a: MainActivity, f: MoreFragment, id: Int): T {
        Ui.await { f.requireView().findViewById<View>(id).let { it.isShown && it.isEnabled } }
        Ui.click(f.requireView(), id)
        Ui.await { Ui.current(a) is T }
        return Ui.current(a) as T
    }

    private fun rows(list: RecyclerView): List<View> {
        Ui.layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun menu(toolbar: Toolbar, id: Int) {
        toolbar.menu.performIdentifierAction(id, 0)
        Ui.idle()
    }

    private fun dialog(a: MainActivity, tag: String): DialogFragment? =
        a.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

    /** Picks an item of the popup menu shown last (its list holds the visible items only). */
    private fun popupPick(itemId: Int) {
        val g = WindowManagerGlobal.getInstance()
        fun lists(v: View): List<ListView> = if (v is ListView) listOf(v)
        else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        val list = g.viewRootNames.mapNotNull { g.getRootView(it) }.flatMap { lists(it) }.last()
        val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == itemId }
        list.performItemClick(null, pos, list.adapter.getItemId(pos))
        Ui.idle()
    }

    private fun user(login: String) = server.store().find("users", "login", login)

    private fun todayLog(userId: String) = server.store().list("daily_logs")
        .first { it.get("user_id").asString == userId && it.get("date").asString == LocalDate.now(zone(userId)).toString() }

    /** The user's timezone, whose day the server's daily log is of. */
    private fun zone(userId: String) = java.time.ZoneId.of(server.store().get("users", userId).get("timezone").asString)

    /** A finished run of the manager's, as the server records it: its request and its history entry. */
    private fun managerReport(): JsonObject {
        val car = server.store().get("cars", 1).deepCopy()
        val req = JsonParser.parseString("""{"id": "hist-0002", "request_id": "hist-0002", "service_id": 1, "service_type": 1,
            "service_name": "Pre-trip inspection", "status": 6, "user_id": 1, "answers": {}}""").asJsonObject
        req.add("car", car)
        server.store().create("requests", req)
        val order = server.store().list("history")[0].deepCopy()
        order.remove("id")
        order.addProperty("request_id", "hist-0002")
        order.addProperty("end_time", "2024-06-02 10:00:00")
        order.add("user", JsonParser.parseString("""{"id": 1, "name": "Morgan Reyes"}"""))
        order.addProperty("user_id", 1)
        order.add("vehicle", car)
        return server.store().create("history", order)
    }

    // ---- more hub ----

    @Test
    fun hubShowsProfileHeaderAndRoutesCards() {
        val (a, f) = more()
        val v = f.requireView()
        assertEquals("Morgan Reyes", text(v, R.id.userNameText))
        assertEquals("manager@fleet.example", text(v, R.id.emailText))
        assertEquals("+1 555 0101", text(v, R.id.phoneText))
        for (id in listOf(R.id.profileCard, R.id.dailyLogCard, R.id.historyCard, R.id.documentsCard, R.id.helpCard, R.id.issueCard, R.id.insightsCard))
            assertTrue("card $id", v.findViewById<View>(id).isShown)

        card<IssueManagementListFragment>(a, f, R.id.issueCard)
        assertFalse(a.findViewById<View>(R.id.navigationView).isShown)
        a.onBackPressedDispatcher.onBackPressed()
        Ui.await { Ui.current(a) is MoreFragment }
        val hub = Ui.current(a) as MoreFragment
        Ui.await { hub.view != null }
        card<InsightsListFragment>(a, hub, R.id.insightsCard)
    }

    // ---- profile, edit with a custom attribute, save, logout ----

    @Test
    fun profileEditSavesOnServerThenLogsOut() {
        val (a, f) = more()
        val profile = card<ProfileFragment>(a, f, R.id.profileCard)
        Ui.await { text(profile.requireView(), R.id.profileViewCompany) == "Morgan Reyes" }
        assertEquals("manager@fleet.example", text(profile.requireView(), R.id.profileEmailTxt))

        menu(profile.requireView().findViewById(R.id.toolbar), R.id.menu_edit)
        Ui.await { Ui.current(a) is EditProfileFragment }
        val edit = Ui.current(a) as EditProfileFragment
        val attr = edit.requireView().findViewById<View>(R.id.customAttributes)
        Ui.await { attr.findViewById<TextInputLayout>(R.id.text_attribute_layout) != null }
        Ui.type(edit.requireView(), R.id.firstName, "Morgana")
        attr.findViewById<TextInputLayout>(R.id.text_attribute_layout).editText!!.setText("XL")
        menu(edit.requireView().findViewById(R.id.toolbar), R.id.menu_save)

        Ui.await { Ui.current(a) is ProfileFragment && Ui.current(a)!!.view != null }
        val saved = user("manager")
        assertEquals("Morgana Reyes", saved.get("name").asString)
        assertEquals("XL", saved.getAsJsonObject("attributes").getAsJsonObject("3").get("value").asString)
        val shown = Ui.current(a)!!.requireView()
        Ui.await { text(shown, R.id.profileViewCompany) == "Morgana Reyes" }
        Ui.await { Ui.withText(shown, "XL") != null }

        val token = Utils.getToken(ctx)
        Ui.click(shown, R.id.buttonLogout)
        Ui.await { !Utils.isLogged(ctx) }
        assertNull(server.store().userForToken(token))
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    // ---- daily log: pick a status and a time, stored on the server ----

    @Test
    fun dailyLogAddsStatusOnServer() {
        val (a, f) = more()
        val log = card<DailyLogFragment>(a, f, R.id.dailyLogCard)
        val list = log.requireView().findViewById<RecyclerView>(R.id.recyclerViewDailyLog)
        Ui.await { rows(list).size == 1 }
        assertNotNull(Ui.withText(list, ctx.getString(R.string.off_duty_label)))

        Ui.click(log.requireView(), R.id.textInputEditTextStatus)
        val statusDialog = dialog(a, DailyStatusDialog.TAG)!!
        val driving = Ui.withText(statusDialog.requireView(), ctx.getString(R.string.driving_label))!!
        assertTrue(driving.performClick())
        Ui.click(statusDialog.requireView(), R.id.textViewOk)
        assertEquals(ctx.getString(R.string.driving_label), text(log.requireView(), R.id.textInputEditTextStatus))

        Ui.click(log.requireView(), R.id.textInputEditTime)
        Ui.click(dialog(a, "DailyTimeDialog")!!.requireView(), R.id.textViewOk)
        Ui.await { dialog(a, "DailyTimeDialog") == null }

        Ui.click(log.requireView(), R.id.buttonLogAdd)
        Ui.await { todayLog("1").getAsJsonArray("statuses").size() == 2 }
        val added = todayLog("1").getAsJsonArray("statuses")[1].asJsonObject
        assertEquals(2, added.get("status").asInt)
        assertTrue(added.get("time").asString.matches(Regex("\\d\\d:\\d\\d")))
        Ui.await { rows(list).size == 2 }
        assertEquals("", text(log.requireView(), R.id.textInputEditTextStatus))
    }

    // ---- history: my reports and repeat a workflow (the driver's seeded report); reinspection below ----

    @Test
    fun historyListsMyReportsAndRepeats() {
        val (a, f) = more("driver", "driver123")
        val history = card<OrdersListFragment>(a, f, R.id.historyCard)
        val list = history.requireView().findViewById<RecyclerView>(R.id.carsList)
        Ui.await { rows(list).size == 1 }
        // Only the driver's own report: the list opens filtered to "performed by me".
        assertEquals("Truck 12", text(rows(list)[0], R.id.nickname))
        assertNotNull(Ui.withText(history.requireView(), ctx.getString(R.string.reporter_label) + ": " + ctx.getString(R.string.performed_by_me_label)))

        // Repeat opens the start screen of the same workflow for the same asset, which starts a new run.
        Ui.click(rows(list)[0], R.id.menuIcon)
        popupPick(R.id.repeatWorkflow)
        Ui.await { history.childFragmentManager.findFragmentByTag("start_workflow") is StartWorkflowFragment }
        Ui.await { server.store().list("requests").size == 2 }
        val repeated = server.store().list("requests")[1]
        assertEquals(1, repeated.get("service_id").asInt)
        assertEquals(1, repeated.getAsJsonObject("car").get("id").asInt)
    }

    /** The page cache reads back the pages it stored. */
    @Test
    fun pageCacheKeepsStoredPages() {
        val cache = PaginationManager(ctx, String::class.java)
        cache.setKeyValue("history_pages", "history_page", "history_total_pages", "history_page_size")
        cache.setCacheLoadedPages(mutableListOf("Truck 12", "Van 3"))
        val pages = cache.cacheLoadedPages
        assertEquals(listOf("Truck 12", "Van 3"), pages)
        // A page list taken from the cache, edited and handed back is kept whole.
        pages.add("Loader 7")
        cache.setCacheLoadedPages(pages)
        assertEquals(listOf("Truck 12", "Van 3", "Loader 7"), cache.cacheLoadedPages)
    }

    /** The paged list tells its view each row a page load adds or drops, so the view's count follows the list. */
    @Test
    fun pagedListReportsTheRowsEachPageAdds() {
        val adapter = PaginationAdapter<String>(ctx)
        var shown = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { shown = adapter.itemCount }
            override fun onItemRangeChanged(start: Int, count: Int) = assertTrue("changed $start+$count of $shown", start >= 0 && start + count <= shown)
            override fun onItemRangeInserted(start: Int, count: Int) { assertTrue("inserted at $start of $shown", start in 0..shown); shown += count }
            override fun onItemRangeRemoved(start: Int, count: Int) { assertTrue("removed $start+$count of $shown", start >= 0 && start + count <= shown); shown -= count }
        })
        adapter.setSizeItemOfPage(2)
        // The first page arrives while the list is empty: its two rows and the progress row below them.
        adapter.pagingData(mutableListOf("Truck 12", "Van 3"))
        assertEquals(3, shown)
        // The last page: its row takes the progress row's place.
        adapter.pagingData(mutableListOf("Loader 7"))
        assertEquals(listOf("Truck 12", "Van 3", "Loader 7"), adapter.data)
        assertEquals(3, shown)
        // A refresh brings one row.
        adapter.setData(mutableListOf("Truck 12"))
        assertEquals(1, shown)
    }

    // ---- documents: list, detail, info, share ----

    @Test
    fun documentsListOpensDetailInfoAndShare() {
        val expires = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)))
        server.store().create("documents", JsonParser.parseString("""{"user_id": "1", "car_id": null, "type": "image",
            "url": "https://localhost/files/license.png", "document_type": {"name": "Commercial license"},
            "number": "CDL-7001", "notes": "Class B", "created_at": "2024-01-15 09:00:00", "expires_at": "$expires"}""").asJsonObject)
        val a = Ui.signedIn(ctx, "manager", "manager123")
        // Truck 12 picked as the user's asset on the workflows screen, so Documents lists its papers too.
        Ui.click(Ui.current(a).requireView(), R.id.buttonChangeAsset)
        val assets = Ui.current(a).requireView().findViewById<RecyclerView>(R.id.assetsRecyclerView)
        Ui.await { rows(assets).any { text(it, R.id.assetName) == "Truck 12" } }
        assertTrue(rows(assets).first { text(it, R.id.assetName) == "Truck 12" }.performClick())
        Ui.await { Utils.getAssignedAssetId(ctx) == 1L }
        val f = Ui.tab(a, R.id.navigation_more) as MoreFragment
        // The documents card does nothing until the profile has arrived (its name shown, not the layout's placeholder).
        Ui.await { text(f.requireView(), R.id.userNameText) == "Morgan Reyes" }
        val docs = card<DocumentsFragment>(a, f, R.id.documentsCard)
        val list = docs.requireView().findViewById<View>(R.id.driverDocuments).findViewById<RecyclerView>(R.id.recyclerViewDocuments)
        Ui.await { rows(list).size == 1 }
        val row = rows(list)[0]
        assertEquals("Commercial license", text(row, R.id.textViewTitle))
        assertEquals("CDL-7001", text(row, R.id.textViewInfo))
        assertTrue(row.findViewById<View>(R.id.imageViewAlert).visibility == View.VISIBLE)

        assertTrue(row.performClick())
        Ui.idle()
        val detail = a.supportFragmentManager.findFragmentByTag("DocumentDetailFragment") as DocumentDetailFragment
        assertEquals("Commercial license", text(detail.requireView(), R.id.textViewName))
        Ui.click(detail.requireView(), R.id.imageViewOpenInfo)
        val info = dialog(a, "tag_document_info")!!
        assertEquals("CDL-7001", text(info.requireView(), R.id.textViewNumber))
        assertTrue(text(info.requireView(), R.id.textViewNote).contains("Class B"))

        Ui.click(detail.requireView(), R.id.imageViewShare)
        val share = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://localhost/files/license.png", share.getStringExtra(Intent.EXTRA_TEXT))

        // The asset's seeded registration is a PDF from the stub's file store: its two pages are drawn.
        Ui.click(detail.requireView(), R.id.imageViewClose)
        val vehicleDocs = docs.requireView().findViewById<View>(R.id.vehicleDocuments).findViewById<RecyclerView>(R.id.recyclerViewDocuments)
        Ui.await { rows(vehicleDocs).size == 1 }
        assertTrue(rows(vehicleDocs)[0].performClick())
        Ui.idle()
        val pdf = a.supportFragmentManager.findFragmentByTag("DocumentDetailFragment")!!.requireView().findViewById<PDFView>(R.id.pdfView)
        Ui.await { pdf.pageCount == 2 }
    }

    // ---- help: links and the hidden server switch ----

    @Test
    fun helpOpensLinksAndHiddenServerSwitch() {
        val (a, f) = more()
        val help = card<HelpFragment>(a, f, R.id.helpCard)
        assertTrue(Ui.withText(help.requireView(), "Privacy policy")!!.performClick())
        val link = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(ctx.getString(R.string.privacy_policy), link.dataString)

        // The server switch opens on the fifth tap only.
        val hidden = Ui.withText(help.requireView(), "Developer settings")!!
        repeat(4) { hidden.performClick() }
        assertNull(ShadowDialog.getLatestDialog())
        hidden.performClick()
        Ui.idle()
        val switch = ShadowDialog.getLatestDialog() as AlertDialog
        switch.listView.performItemClick(null, 0, 0)
        Ui.idle()
        assertEquals(ctx.getString(R.string.debug_server), Utils.getServer(ctx))
        Utils.setServer(ctx, "localhost")
    }

    // ---- rules and branches ----

    /** A new status must differ from the last one and come after it: its dialogs hold both, and nothing is sent half-filled. */
    @Test
    fun dailyLogStatusRules() {
        val statuses = JsonArray()
        statuses.add(JsonParser.parseString("""{"id": 1, "status": 0, "time": "00:00"}"""))
        statuses.add(JsonParser.parseString("""{"id": 2, "status": 2, "time": "23:59"}"""))
        val seeded = JsonObject().apply {
            addProperty("user_id", 1); addProperty("date", LocalDate.now(zone("1")).toString()); add("statuses", statuses)
        }
        server.store().create("daily_logs", seeded)
        val (a, f) = more()
        val log = card<DailyLogFragment>(a, f, R.id.dailyLogCard)
        val list = log.requireView().findViewById<RecyclerView>(R.id.recyclerViewDailyLog)
        Ui.await { rows(list).size == 2 }

        // Half-filled: an error, nothing sent.
        Ui.click(log.requireView(), R.id.buttonLogAdd)
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(error.isShowing)
        error.dismiss()

        // The last status (driving) is not offered again.
        Ui.click(log.requireView(), R.id.textInputEditTextStatus)
        val statusDialog = dialog(a, DailyStatusDialog.TAG)!!
        assertNull(Ui.withText(statusDialog.requireView(), ctx.getString(R.string.driving_label)))
        assertNotNull(Ui.withText(statusDialog.requireView(), ctx.getString(R.string.on_duty_label)))
        statusDialog.dismiss()
        Ui.idle()

        // No time of today comes after 23:59 and not later than now: the time dialog keeps its error up.
        Ui.click(log.requireView(), R.id.textInputEditTime)
        val timeDialog = dialog(a, "DailyTimeDialog")!!
        Ui.click(timeDialog.requireView(), R.id.textViewOk)
        assertTrue(timeDialog.requireView().findViewById<View>(R.id.textViewError).visibility == View.VISIBLE)
        assertNotNull(dialog(a, "DailyTimeDialog"))
        assertEquals(2, seeded.getAsJsonArray("statuses").size())
    }

    /** With no nearby logs to differ from, the status dialog offers every status. */
    @Test
    fun dailyStatusDialogWithoutNearbyLogsOffersAll() {
        val (a, _) = more()
        DailyStatusDialog.newInstance(null, emptyList()).show(a.supportFragmentManager, DailyStatusDialog.TAG)
        Ui.idle()
        val statusDialog = dialog(a, DailyStatusDialog.TAG)!!
        for (label in listOf(R.string.off_duty_label, R.string.sleeper_berth_label, R.string.driving_label, R.string.on_duty_label))
            assertNotNull(Ui.withText(statusDialog.requireView(), ctx.getString(label)))
    }

    /** A required custom attribute left empty blocks the save with an error; nothing reaches the server. */
    @Test
    fun profileSaveNeedsRequiredAttribute() {
        val (a, f) = more()
        val profile = card<ProfileFragment>(a, f, R.id.profileCard)
        Ui.await { text(profile.requireView(), R.id.profileViewCompany) == "Morgan Reyes" }
        menu(profile.requireView().findViewById(R.id.toolbar), R.id.menu_edit)
        Ui.await { Ui.current(a) is EditProfileFragment }
        val edit = Ui.current(a) as EditProfileFragment
        Ui.await { edit.requireView().findViewById<TextInputLayout>(R.id.text_attribute_layout) != null }
        Ui.type(edit.requireView(), R.id.lastName, "Changed")
        menu(edit.requireView().findViewById(R.id.toolbar), R.id.menu_save)

        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(error.isShowing)
        assertNotNull(edit.requireView().findViewById<TextInputLayout>(R.id.text_attribute_layout).error)
        assertTrue(Ui.current(a) is EditProfileFragment)
        assertEquals("Reyes", user("manager").get("last_name").asString)
    }

    /**
     * Unticking "performed by me" in the filter screen lists everyone's reports; the choice is kept for next time.
     * Edit report on the driver's (seeded) report reopens its finished run, as does the edit_workflow link.
     */
    @Test
    fun historyFilterWidensToAllReportersAndReinspects() {
        managerReport()
        val (a, f) = more()
        val history = card<OrdersListFragment>(a, f, R.id.historyCard)
        val list = history.requireView().findViewById<RecyclerView>(R.id.carsList)
        Ui.await { rows(list).size == 1 }

        menu(history.requireView().findViewById(R.id.toolbar), R.id.filter)
        val filter = a.supportFragmentManager.findFragmentByTag("OrderFilterFragment") as OrderFilterFragment
        Ui.click(filter.requireView(), R.id.performedByMe)
        Ui.click(filter.requireView(), R.id.acceptFilterButton)

        Ui.await { rows(list).size == 2 }
        assertEquals(0, history.requireView().findViewById<android.view.ViewGroup>(R.id.filtersChipGroup).childCount)
        assertTrue(Utils.getHistoryFilters(ctx)!!.reporter.isEmpty())

        Ui.click(rows(list).first { text(it, R.id.reporterName) == "Dana Brooks" }, R.id.menuIcon)
        popupPick(R.id.editReport)
        Ui.await { shadowOf(a).peekNextStartedActivity() != null }
        // Reinspection reopens the finished run on the server, with its answers, in the inspection screen.
        assertEquals(InspectionActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals(2, server.store().get("requests", "hist-0001").get("status").asInt)
        // The edit_workflow link (as a push opens it) reopens the report the same way.
        val linked = Ui.start(ctx, android.net.Uri.parse("ralsatra://edit_workflow?request=hist-0001"))
        Ui.await { shadowOf(linked).peekNextStartedActivity() != null }
        val edit = shadowOf(linked).nextStartedActivity
        assertEquals(InspectionActivity::class.java.name, edit.component!!.className)
        assertEquals("hist-0001", (edit.getSerializableExtra("inspection") as com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions).inspectionId)
    }
}
