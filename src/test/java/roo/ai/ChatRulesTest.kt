/*
 * Robolectric tests of mention suggestions and chat thread paging, run against a stub backend that
 * is started before each test and stopped after it. setUp signs in as a manager with a plain
 * OkHttp request and keeps the returned token in the NetworkOptions that every ApiClient in the
 * tests is built from. The mention tests build a GetMentionsUseCase per entity type over the API
 * service. The paging test posts messages through chat repositories and loads pages through
 * ChatMessagesPagingSource.
 */
package roo.ai

import android.app.Application
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.evvitia.more_tab.issueManagement.chat.IssueChatRepositoryFactory
import com.evvitia.tasks.TasksChatRepositoryFactory
import com.evvitia.testing.TestBackend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralsatra.api_client.ApiClient
import com.ralsatra.api_client.data.NetworkOptions
import com.ralsatra.api_client.data.Params
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import roo.ai.chat.api.paging.ChatMessagesPagingSource
import roo.ai.chat.dto.EntityType
import roo.ai.chat.dto.MentionType
import roo.ai.chat.dto.MessageRequest
import roo.ai.mentions.api.MentionsApiService
import roo.ai.mentions.api.MentionsRepository
import roo.ai.mentions.useCase.GetMentionsUseCase
import stubs.server.StubServer

/** The rules the comments chat rests on: mention suggestions per category and paging of the thread. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRulesTest {
    private lateinit var server: StubServer
    private lateinit var options: NetworkOptions

    @Before
    fun setUp() {
        server = TestBackend.start(ApplicationProvider.getApplicationContext())
        // The stub backend is reached over HTTPS on localhost at its own port.
        val base = "https://localhost:${server.port()}/"
        // Signs in outside the app's client and reads the token from the JSON body.
        val login = OkHttpClient().newCall(
            Request.Builder().url(base + "userApi/fleets/login")
                .post(FormBody.Builder().add("login", "manager").add("password", "manager123").build()).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // Every ApiClient created from these options sends this token.
        options = NetworkOptions(Params("1", "test", "device"), base, login["token"].asString)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds a new use case and API client on each call, so no state is shared between entity
     * types.
     */
    private fun mentions(entityType: EntityType) =
        GetMentionsUseCase(entityType, MentionsRepository(ApiClient(options).create(MentionsApiService::class.java)))

    @Test
    fun mentionsKeepThreePerCategoryAndVendorsOnlyForIssuesAndWorkOrders() = runBlocking {
        // Two users with "ann" in different positions of their names, for the asset query below.
        for (name in listOf("Riley Ann", "Ann Lee")) server.store().create("users", JsonObject().apply { addProperty("name", name) })

        // An empty query returns suggestions from every category allowed for the entity type.
        val forTask = mentions(EntityType.TASK).getMentions("").getOrThrow()
        assertEquals(3, forTask.count { it.type == MentionType.User.apiKey })
        assertEquals(2, forTask.count { it.type == MentionType.Team.apiKey })
        assertEquals(3, forTask.count { it.type == MentionType.Role.apiKey })
        assertEquals(0, forTask.count { it.type == MentionType.Vendor.apiKey })
        // Teams come first, then locations, roles, users.
        assertEquals(MentionType.Team.apiKey, forTask.first().type)
        assertEquals(MentionType.User.apiKey, forTask.last().type)

        // Issues get vendor suggestions, while tasks get none.
        assertEquals(2, mentions(EntityType.ISSUE).getMentions("").getOrThrow().count { it.type == MentionType.Vendor.apiKey })
        // For a work order, the query "quick" matches only a vendor.
        assertEquals(listOf(MentionType.Vendor.apiKey), mentions(EntityType.WORK_ORDER).getMentions("quick").getOrThrow().map { it.type })
        // Lower-case "ann" matches both names, so matching ignores case and position, and both are
        // returned in creation order.
        assertEquals(listOf("Riley Ann", "Ann Lee"), mentions(EntityType.ASSET).getMentions("ann").getOrThrow().map { it.name })
    }

    @Test
    fun threadPagesUntilTheLastPageAndIssueThreadsComeInOnePage() = runBlocking {
        val tasks = TasksChatRepositoryFactory(1, options).buildChatRepository()
        // 25 messages make one full page of 20 and a last page of 5.
        repeat(25) { assertTrue(tasks.postMessage(MessageRequest("note $it")).isSuccess) }

        val source = ChatMessagesPagingSource(tasks)
        // The load size of 15 is not what sets the page: the first page holds 20, newest first, so
        // "note 24" leads.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 15, false)) as PagingSource.LoadResult.Page
        assertEquals(20, first.data.size)
        assertEquals("note 24", first.data.first().message)
        assertNull(first.prevKey)
        // Pages are numbered from 1; the first page has no previous key, and its next key is 2.
        assertEquals(2, first.nextKey)
        // Page 2 holds the remaining 5 (25 − 20), and its null next key ends paging.
        val last = source.load(PagingSource.LoadParams.Append(2, 15, false)) as PagingSource.LoadResult.Page
        assertEquals(5, last.data.size)
        assertEquals(1, last.prevKey)
        assertNull(last.nextKey)

        val issues = IssueChatRepositoryFactory(1, options).buildChatRepository()
        assertTrue(issues.postMessage(MessageRequest("on the issue")).isSuccess)
        // The issue chat returns its whole thread in one page with no next key.
        val issuePage = ChatMessagesPagingSource(issues).load(PagingSource.LoadParams.Refresh(null, 15, false))
                as PagingSource.LoadResult.Page
        assertEquals(listOf("on the issue"), issuePage.data.map { it.message })
        assertNull(issuePage.nextKey)

        // Posting to a task the server does not know fails as a Result, not an exception.
        val missing = TasksChatRepositoryFactory(999, options).buildChatRepository()
        // Task 999 is not in the store, so posting yields a failed Result.
        assertTrue(missing.postMessage(MessageRequest("lost")).isFailure)
    }
}
