/*
 * Drives InsightsListViewModel through ApiClient, InsightsRepositoryImpl and InsightsApiService
 * against the stub backend, collecting its flows on viewModelScope and pumping the Robolectric
 * main looper until something arrives. Setup seeds one extra Fleet report and tearDown stops the
 * server.
 */
package com.evvitia.insights

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.evvitia.insights.api.InsightsApiService
import com.evvitia.insights.api.InsightsRepositoryImpl
import com.evvitia.insights.ui.InsightsListViewModel
import com.evvitia.insights.ui.adapter.CategorizedInsightListItem
import com.evvitia.insights.ui.adapter.InsightCategoryItem
import com.evvitia.insights.ui.adapter.InsightItem
import com.evvitia.testing.TestBackend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralsatra.api_client.ApiClient
import com.ralsatra.api_client.data.NetworkOptions
import com.ralsatra.api_client.data.Params
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** Insights rules: reports grouped by category in first-seen order, search expands matches, 401 logs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsightsRulesTest {
    private lateinit var server: StubServer
    private lateinit var base: String

    @Before
    fun setUp() {
        server = TestBackend.start(ApplicationProvider.getApplicationContext())
        base = "https://localhost:${server.port()}/"
        // A second Fleet report, so the first list shows Fleet(2) and a search for fuel has
        // exactly one match.
        server.store().create("insights", JsonObject().apply {
            addProperty("category", "Fleet"); addProperty("name", "Fuel use"); addProperty("link", "https://localhost/insights/3")
        })
    }

    @After
    fun tearDown() = server.stop()

    private fun viewModel(token: String): InsightsListViewModel {
        // The token is the caller's choice, so a test can pass either a real login token or an
        // invalid one.
        val service = ApiClient(NetworkOptions(Params("1", "test", "device"), base, token)).create(InsightsApiService::class.java)
        return InsightsListViewModel(InsightsRepositoryImpl(service))
    }

    /**
     * Logs in with a blocking form POST outside the app's client and reads the token field of the
     * JSON reply.
     */
    private fun token(): String = OkHttpClient().newCall(
        Request.Builder().url(base + "userApi/fleets/login")
            .post(FormBody.Builder().add("login", "manager").add("password", "manager123").build()).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["token"].asString }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper so work posted there runs; on
     * timeout it simply returns and the next assertion fails.
     */
    private fun <T> awaitFirst(got: List<T>) {
        val end = System.currentTimeMillis() + 10_000
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * A category row renders as its name, a plus when expanded and its report count, so an
     * expanded Fleet with one report reads Fleet+(1); a report row renders as its name.
     */
    private fun names(items: List<CategorizedInsightListItem>) = items.map {
        when (it) {
            is InsightCategoryItem -> "${it.name}${if (it.isExpanded) "+" else ""}(${it.reports.size})"
            else -> (it as InsightItem).insight.name
        }
    }

    @Test
    fun reportsGroupByCategoryAndSearchExpandsTheMatches() {
        val vm = viewModel(token())
        val got = mutableListOf<List<CategorizedInsightListItem>>()
        vm.viewModelScope.launch { vm.insights.collect { got += it } }
        awaitFirst(got)
        assertEquals(listOf("Fleet(2)", "Maintenance(1)"), names(got.last()))

        // Clearing makes awaitFirst wait for a new emission instead of returning at once on the
        // old ones.
        got.clear()
        vm.searchInsights("FUEL")
        awaitFirst(got)
        // The search ignores case: only Fleet remains, expanded, with its one matching report
        // listed below it.
        assertEquals(listOf("Fleet+(1)", "Fuel use"), names(got.last()))

        got.clear()
        vm.searchInsights("maintenance")
        awaitFirst(got)
        assertEquals(listOf("Maintenance+(1)", "Open work orders"), names(got.last()))
    }

    @Test
    fun anExpiredTokenAsksForLogoutInsteadOfAnError() {
        val vm = viewModel("expired")
        val logout = mutableListOf<String>()
        val errors = mutableListOf<String>()
        vm.viewModelScope.launch { vm.errorLogOut.collect { logout += it } }
        vm.viewModelScope.launch { vm.error.collect { errors += it } }
        // The list starts loading when the view model is created.
        awaitFirst(logout)
        // The failed load is reported once on errorLogOut and never on error.
        assertEquals(1, logout.size)
        assertTrue(errors.isEmpty())
    }
}
