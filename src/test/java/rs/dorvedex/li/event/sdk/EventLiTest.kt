/*
 * Robolectric tests that initialize EventLi with a recording sender and check four things: events
 * are stored in SQLite, they are sent in batches no larger than the configured size, they are
 * trimmed to the newest rows when sending fails, and they are removed once sent. The recorder's
 * state is static and is reset before each test, and the helpers either poll or wait on a latch
 * because sending runs on other threads.
 */
package rs.dorvedex.li.event.sdk

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rs.dorvedex.li.common.sqlite.DatabaseRequestRecordsHandler
import rs.dorvedex.li.event.sdk.data.request.EventsRequestData
import rs.dorvedex.li.event.sdk.events.EventLiLoginData
import rs.dorvedex.li.event.sdk.events.EventType
import rs.dorvedex.li.event.sdk.events.base.EventWaitSendAction
import rs.dorvedex.li.event.sdk.listeners.EventSendListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The events job: EventLi stores each event in SQLite and hands batches to the sender executor. */
@RunWith(RobolectricTestRunner::class)
class EventLiTest {

    /** The executor the SDK's caller hands in (EventSettings names it; the SDK creates it by reflection). */
    class RecordingExecutor : SenderEventRequestsExecutorInterface {
        override fun convertRequestDataToJson(requestData: EventsRequestData): String = Gson().toJson(requestData)
        override fun convertJsonToRequestData(requestDataJson: String): EventsRequestData =
            Gson().fromJson(requestDataJson, EventsRequestData::class.java)

        override fun sendRequestExecute(context: Context, request: List<EventsRequestData?>): Boolean {
            // A failing send records nothing, so batches holds only what was actually delivered.
            synchronized(batches) { if (!failing) batches.add(request.map { it!! }) }
            return !failing
        }

        companion object {
            /**
             * Static because the SDK builds its own instance by reflection, so the test can reach
             * the batches only through the class; access is synchronized because the SDK calls
             * from its own thread.
             */
            val batches = mutableListOf<List<EventsRequestData>>()
            /**
             * Volatile so that a change made on the test thread is seen by the sending thread.
             */
            @Volatile var failing = false
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Stored rows carry the proxy's class name, not RecordingExecutor's, so lookups use that name.
     */
    private val proxyClass = SenderEventRequestsExecutorProxy::class.java.name

    @Before
    fun reset() {
        RecordingExecutor.batches.clear()
        RecordingExecutor.failing = false
    }

    private fun initialize(maxPerRequest: Int, maxStored: Int) = EventLi.initialize(context, ApplicationStore.PLAY_STORE,
        EventSettings.Builder().setSenderEventRequestsExecutorClass(RecordingExecutor::class.java)
            .setMaxMomentsPerRequest(maxPerRequest).setMaxMomentsStored(maxStored).setSendRequestPeriodInSeconds(0))

    private fun login(name: String) = EventLiLoginData(name).apply { waitSendAction = EventWaitSendAction.NOW }

    private fun sent() = synchronized(RecordingExecutor.batches) { RecordingExecutor.batches.flatten() }

    private fun stored() = DatabaseRequestRecordsHandler(context).findAllBySenderClass(proxyClass).map { it.requestJson }

    /**
     * Polls every 20 ms and fails the test after 10 seconds.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    private fun flush(): Boolean {
        val done = CountDownLatch(1)
        var ok = false
        EventLi.flushEvents(object : EventSendListener {
            override fun finishSuccessfully() { ok = true; done.countDown() }
            override fun finishError(t: Throwable) { done.countDown() }
        })
        // The latch's countDown and await also make the listener's write to ok visible on this
        // thread.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return ok
    }

    @Test
    fun eventsAreStoredAndSentInBatches() {
        initialize(maxPerRequest = 2, maxStored = 500)
        // The SDK sends its own init event first, so one event arrives before any login.
        await("init event sent") { sent().size == 1 }
        (1..4).forEach { EventLi.sendEvent(context, login("user$it")) }

        // Five events in all: the init event plus the four logins.
        await("all events sent") { sent().size == 5 }
        assertEquals(setOf(EventType.INIT_EVENTS_SDK.name, EventType.LOGIN.name), sent().map { it.eventType }.toSet())
        assertEquals((1..4).map { "user$it" }.toSet(), sent().mapNotNull { it.properties?.get("username") }.toSet())
        assertTrue(RecordingExecutor.batches.all { it.size <= 2 })
        assertEquals(0, stored().size)
    }

    @Test
    fun failedSendKeepsTheNewestRowsUpToMaxStoredForTheNextFlush() {
        RecordingExecutor.failing = true
        initialize(maxPerRequest = 2, maxStored = 3)
        await("init event stored") { stored().any { EventType.INIT_EVENTS_SDK.name in it } }
        // Waiting for each row before the next send fixes the insert order, and that order decides
        // which rows count as newest.
        for (i in 1..5) {
            EventLi.sendEvent(context, login("user$i"))
            await("user$i stored") { stored().any { "user$i" in it } }
        }

        // Six rows were stored, the init event plus five logins; the failed flush keeps only the
        // newest three.
        assertEquals(false, flush())
        assertEquals(listOf("user3", "user4", "user5"), stored().map { Gson().fromJson(it, EventsRequestData::class.java).properties!!["username"] })

        RecordingExecutor.failing = false
        // Once sends succeed, the same three are sent in stored order, and nothing stays stored.
        assertEquals(true, flush())
        assertEquals(listOf("user3", "user4", "user5"), sent().map { it.properties!!["username"] })
        assertEquals(0, stored().size)
    }
}
