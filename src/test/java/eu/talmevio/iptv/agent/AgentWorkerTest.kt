/*
 * Drives the agent's background tasks end to end inside the Robolectric application. Each test
 * submits or registers a task through the application's agent holder, then has WorkManager's test
 * driver release the unique work named "agent:" plus the task's scope key, and reads the task's
 * row back from the store's DAO. WorkManager is set up again before every test with a synchronous
 * executor, so released work runs in place rather than on a thread pool. Local provider and guide
 * stubs are started for the fetching tests and always stopped in finally blocks. The companion
 * helper lets other tests run a task that was left queued, through the activity's start-up
 * reconcile.
 */
package eu.talmevio.iptv.agent

import agent.task.AgentTaskRecord
import agent.task.ErrorCode
import agent.task.TaskState
import agent.task.TaskTransition
import agent.task.TaskType
import org.robolectric.RuntimeEnvironment
import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.ChannelEntity
import app.data.ServiceHolder
import app.data.WidCatalogRevisionEntity
import app.data.SourceType
import app.playlist2.SourceDraft
import androidx.lifecycle.ViewModelProvider
import eu.talmevio.iptv.ComposeScreen
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication
import java.util.UUID
import provider.IptvProviderStub
import provider.XmltvServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Background tasks as the application joins them: AgentManager, WorkManager's test driver, AgentWorker. */
@RunWith(RobolectricTestRunner::class)
class AgentWorkerTest {
    /**
     * Set fresh in setUp for every test; the cast fails if the running application is of another
     * class.
     */
    private lateinit var app: TalmevioApplication

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as TalmevioApplication
        // Must come before any agent call, so that every enqueue lands in the test WorkManager and
        // getTestDriver answers a driver instead of null.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
    }

    /**
     * A getter rather than a stored value, so each use reads the holder's current agent.
     */
    private val agent get() = app.agentHolder.agent

    /**
     * Blocks on the DAO, and the !! makes a missing row throw instead of comparing against null.
     */
    private fun row(taskId: String): AgentTaskRecord = runBlocking { app.agentHolder.store.dao.findById(taskId)!! }

    /** Lets the task's delayed work run and waits until the worker has answered. */
    private fun runWork(task: AgentTaskRecord): WorkInfo {
        val workManager = WorkManager.getInstance(app)
        // single() insists on exactly one work under the task's unique name; none or several
        // throws.
        val id = workManager.getWorkInfosForUniqueWork("agent:" + task.scopeKey).get().single().id
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Without both marks, the delayed work would stay ENQUEUED and never start.
        driver.setAllConstraintsMet(id)
        driver.setInitialDelayMet(id)
        // Polls for at most 500 × 10 ms, about five seconds. runAttemptCount > 0 skips the
        // ENQUEUED state seen before the first run, so a retried work that is ENQUEUED again after
        // one attempt is still returned.
        repeat(500) {
            val info = workManager.getWorkInfoById(id).get()!!
            if (info.state != WorkInfo.State.RUNNING && info.runAttemptCount > 0) return info
            Thread.sleep(10)
        }
        // Reached only when no attempt ended within the polling budget.
        error("work did not end")
    }

    @Test
    fun registeredTaskRunsThroughAgentWorkerToItsEnd() {
        // 101 ended tasks: the housekeeping keeps the newest hundred of them.
        val store = app.agentHolder.store
        // Used only as a template: old0 to old100 copy it with createdAt 0 to 100. The
        // housekeeping should drop old0, the oldest, and keep old1, as asserted below.
        val old = runBlocking { store.submit(TaskType.EPG_REFRESH, "old", null, null, false) }
        runBlocking { repeat(101) { store.dao.insert(old.copy(id = "old$it", createdAt = it.toLong(), state = TaskState.SUCCEEDED)) } }
        // registerAgent enqueues the work as well, which is what lets runWork find it.
        val task = runBlocking { agent.registerAgent(TaskType.MAINTENANCE) }
        assertEquals(TaskState.QUEUED, task.state)
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(task).state)
        val done = row(task.taskId)
        assertEquals(TaskState.SUCCEEDED, done.state)
        assertEquals(100, done.progressPercent)
        assertEquals(listOf(null, TaskState.SUCCEEDED), listOf("old0", "old1").map { runBlocking { store.dao.findById(it) }?.state })
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The result notice is posted with the task id as tag and 0 as id.
        assertEquals("talmevio_agent_result", notices.getNotification(task.taskId, 0).channelId)
    }

    @Test
    fun playlistAndGuideRefreshTasksRunAgainstTheProvider() = runBlocking {
        val provider = IptvProviderStub().start()
        val guide = XmltvServer().start()
        try {
            // The stub's playlist holds three channels, which the summary counts.
            app.repository().createSource(SourceDraft("Provider", SourceType.M3U_URL, url = provider.playlistUrl), true)
            val refresh = agent.registerAgent(TaskType.PLAYLIST_REFRESH)
            assertEquals(WorkInfo.State.SUCCEEDED, runWork(refresh).state)
            assertEquals(listOf(TaskState.SUCCEEDED, "3 channels"), row(refresh.taskId).let { listOf(it.state, it.resultSummary) })
            val now = System.currentTimeMillis()
            // Spans from one hour before now to one hour after (3600_000 ms), so the one programme
            // counts in the guide refresh.
            guide.programmes += XmltvServer.Programme("news1", "News", now - 3600_000L, now + 3600_000L)
            // Set before the EPG task is registered, so the task reads this URL.
            app.playlistSettings.setEpgUrl(guide.baseUrl + "/guide.xml")
            val epg = agent.registerAgent(TaskType.EPG_REFRESH)
            assertEquals(WorkInfo.State.SUCCEEDED, runWork(epg).state)
            assertEquals(listOf(TaskState.SUCCEEDED, "1 programmes"), row(epg.taskId).let { listOf(it.state, it.resultSummary) })
        } finally {
            provider.stop()
            guide.stop()
        }
    }

    @Test
    fun dailyMaintenanceQueuesTheRefreshesTheSettingsCallFor() = runBlocking {
        val provider = IptvProviderStub().start()
        try {
            // Built and called directly, not through WorkManager; both doWork calls write into the
            // same task store.
            val worker = TestListenableWorkerBuilder<AgentMaintenanceWorker>(app).build()
            // Reads the types of the 15 newest rows as a set, so the second run's repeated types
            // collapse into one entry each.
            val queued = suspend { app.agentHolder.store.dao.recent(15).first().map { it.taskType }.toSet() }
            worker.doWork()
            // No playlist yet: the update check (an update URL is set by default) and the housekeeping.
            assertEquals(setOf(TaskType.UPDATE_CHECK, TaskType.MAINTENANCE), queued())
            // The playlist names a guide (url-tvg), and auto refresh is on by default.
            app.repository().createSource(SourceDraft("Provider", SourceType.M3U_URL, url = provider.playlistUrl), true)
            worker.doWork()
            assertEquals(setOf(TaskType.UPDATE_CHECK, TaskType.MAINTENANCE, TaskType.PLAYLIST_REFRESH, TaskType.EPG_REFRESH), queued())
        } finally {
            provider.stop()
        }
    }

    @Test
    fun moviesFetchTaskCopiesTheMoviesFromTheXtreamAccount() = runBlocking {
        val provider = IptvProviderStub().start()
        try {
            xtream(provider)
            val task = agent.registerAgent(TaskType.MOVIES_FETCH)
            assertEquals(WorkInfo.State.SUCCEEDED, runWork(task).state)
            // The stub's Xtream account offers two films, hence items=2.
            assertEquals(listOf(TaskState.SUCCEEDED, "Movies refreshed", "items=2"), row(task.taskId).let { listOf(it.state, it.resultSummary, it.resultDetail) })
            assertEquals(listOf("A Film", "Another Film"), app.repository().vodItems.first().map { it.name }.sorted())
        } finally {
            provider.stop()
        }
    }

    @Test
    fun retryableErrorRequeuesTheTaskAndAsksForARetry() = runBlocking {
        // The provider gone, the movies fetch can't reach it: a retryable error.
        xtream(IptvProviderStub().start().also { it.stop() })
        // The stub was stopped before the import, so its base URL refuses connections.
        val task = agent.registerAgent(TaskType.MOVIES_FETCH)
        val info = runWork(task)
        // ENQUEUED after an attempt means the worker asked for a retry rather than failing.
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        val requeued = row(task.taskId)
        assertEquals(TaskState.QUEUED, requeued.state)
        // The row goes back to QUEUED with one retry used, and the log ends with the error code
        // and its message.
        assertEquals(1, requeued.retryCount)
        assertTrue(requeued.logTail.endsWith("NETWORK_UNREACHABLE Couldn't reach the provider API."))
    }

    @Test
    fun aTasksErrorTextIsKeptWithoutItsAddressesAndSecrets() = runBlocking {
        val store = app.agentHolder.store
        // Puts user info and path parts in the URL and a token value in the text, all of which
        // must not survive into the stored message or log.
        val text = "GET http://me:pw@provider.example/live/me/pw/1.ts refused, token=abc"
        val task = store.submit(TaskType.EPG_REFRESH, "scrub", null, null, false)
        // A retry (the tree's ContentLambda2 kind 8) and a failure (ComposeSlotLambda kind 4) keep the text scrubbed.
        val retried = store.retry(task.taskId, ErrorCode.NETWORK_UNREACHABLE, text)!!
        // Fails after the retry; the failure keeps the retry count at 1 rather than adding to it,
        // as asserted below.
        val failed = store.failTask(task.taskId, ErrorCode.NETWORK_UNREACHABLE, text, null)!!
        for (record in listOf(retried, failed)) {
            assertEquals("GET <url host=provider.example> refused, token=<redacted>", record.errorMessage)
            // Passes the log tail as the assertion message, so a failure shows what leaked.
            assertTrue(record.logTail, "pw" !in record.logTail && "abc" !in record.logTail)
        }
        assertEquals(listOf(1, TaskState.FAILED), listOf(failed.retryCount, failed.state))
    }

    @Test
    fun aSeriesFetchLeftQueuedRunsAfterTheStartsReconcile() = runBlocking {
        val provider = IptvProviderStub().start()
        try {
            xtream(provider)
            // The task is submitted without its work, so it runs only after MainActivity's start
            // reconciles it.
            val done = runLeftOverTask(app, TaskType.SERIES_FETCH)
            assertEquals(listOf(TaskState.SUCCEEDED, "Series refreshed", "items=1"), listOf(done.state, done.resultSummary, done.resultDetail))
            assertEquals(listOf("A Show"), app.repository().seriesItems.first().map { it.name })
        } finally {
            provider.stop()
        }
    }

    private suspend fun xtream(provider: IptvProviderStub) {
        app.repository().importXtream("", ServiceHolder.buildUrl(provider.baseUrl, "demo", "secret"), provider.baseUrl, "demo", "secret", null)
    }

    @Test
    fun syncTasksRequeuesOrAbandonsStaleRunningTasks() = runBlocking {
        val store = app.agentHolder.store
        val resumable = agent.registerAgent(TaskType.MAINTENANCE)
        val spent = agent.registerAgent(TaskType.EPG_REFRESH)
        // Both ran and went quiet; the second has used its attempts.
        store.dao.update(resumable.copy(state = TaskState.RUNNING, heartbeatAt = 0L))
        // Setting retryCount to maxRetries leaves the task no attempts, so the reconcile must
        // abandon it instead of requeuing it.
        store.dao.update(spent.copy(state = TaskState.RUNNING, heartbeatAt = 0L, retryCount = spent.maxRetries))
        // Only RUNNING tasks with a stale heartbeat are sorted here: one with retries left is
        // requeued, and one without is failed with ABANDONED.
        val outcome = agent.syncTasks()
        assertEquals(listOf(resumable.taskId), outcome.requeued.map { it.taskId })
        assertEquals(listOf(spent.taskId), outcome.abandoned.map { it.taskId })
        val requeued = row(resumable.taskId)
        assertEquals(TaskState.QUEUED, requeued.state)
        // Heartbeat 0 and requeued at heartbeatAt: the note gives the whole silence.
        assertTrue(requeued.logTail.endsWith("no heartbeat for ${requeued.heartbeatAt}ms"))
        assertEquals(ErrorCode.ABANDONED, row(spent.taskId).errorCode)
        assertEquals(TaskState.FAILED, row(spent.taskId).state)
    }

    @Test
    fun cloudCacheTasksTellAndEmptyTheAccountCaches() = runBlocking {
        val catalogue = app.database.widCatalogDao()
        val favorites = app.database.widFavoriteDao()
        // Two live catalogue entries and one favourite marked as added; the check reports that
        // favourite as pending.
        catalogue.insertAll(listOf("a", "b").map { ChannelEntity(it, "live", it, null, null, null, null, 1L) })
        catalogue.putRevision(WidCatalogRevisionEntity("live", 5L))
        favorites.markAdded("a")
        val check = agent.registerAgent(TaskType.CLOUD_CACHE_CHECK)
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(check).state)
        assertEquals(listOf(TaskState.SUCCEEDED, "2 catalogue entries, 1 favourites", "pending=1"),
            row(check.taskId).let { listOf(it.state, it.resultSummary, it.resultDetail) })
        val clear = agent.registerAgent(TaskType.CLOUD_CACHE_CLEAR)
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(clear).state)
        assertEquals(listOf(TaskState.SUCCEEDED, "Cache cleared"), row(clear.taskId).let { listOf(it.state, it.resultSummary) })
        // Clearing empties both tables and drops the live revision, so its updated time reads
        // null.
        assertEquals(listOf(0, 0), listOf(catalogue.count(), favorites.count()))
        assertEquals(null, catalogue.getUpdatedAt("live"))
    }

    @Test
    fun cancellingARunningTaskEndsIt() = runBlocking {
        val task = agent.registerAgent(TaskType.MAINTENANCE)
        // Moves the row to RUNNING first, so the cancel takes the path for a task already running
        // rather than a queued one.
        app.agentHolder.store.transition(task.taskId, TaskState.RUNNING, TaskTransition.START)
        agent.cancelTask(task.taskId)
        assertEquals(TaskState.CANCELLED, row(task.taskId).state)
        // Cancelling must also cancel the task's unique work, not only mark its row.
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("agent:" + task.scopeKey).get().single()
        assertEquals(WorkInfo.State.CANCELLED, info.state)
    }

    companion object {
        /**
         * A task of [type] that an earlier run left queued (no screen or job of the program queues the movies and series
         * fetches, the update's verify or the cloud cache tasks itself): MainActivity's start reconciles it with
         * WorkManager, and its work runs through AgentWorker. Answers the task's row as the work left it. Without
         * [activity], the start's reconcile (AgentManager.syncTasks) is run alone.
         */
        fun runLeftOverTask(app: TalmevioApplication, type: TaskType, activity: Boolean = true): AgentTaskRecord {
            // Submitted straight to the store, so the loop below waits for the start's reconcile
            // to enqueue the work.
            val task = runBlocking { app.agentHolder.store.submit(type, type.defaultAgentId, null, null, false) }
            // Clears AndroidViewModelFactory's cached static instance by reflection, so a factory
            // left by an earlier activity is not reused for this one.
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
            if (activity) ComposeScreen.wakeUiDispatchers()
            // setup() takes the activity through create, start and resume, where its start
            // reconcile runs.
            val controller = if (activity) Robolectric.buildActivity(MainActivity::class.java).setup() else null
            if (!activity) runBlocking { app.agentHolder.agent.syncTasks() }
            try {
                val workManager = WorkManager.getInstance(app)
                var id: UUID? = null
                // Up to 1000 rounds that idle the main looper, so the activity's posted work can
                // run, and stop looking once an id appears. If none appears, the id!! below
                // throws.
                repeat(1000) {
                    if (id == null) {
                        ShadowLooper.idleMainLooper()
                        id = workManager.getWorkInfosForUniqueWork("agent:" + task.scopeKey).get().singleOrNull()?.id
                        Thread.sleep(10)
                    }
                }
                WorkManagerTestInitHelper.getTestDriver(app)!!.apply { setAllConstraintsMet(id!!); setInitialDelayMet(id!!) }
                // Waits up to about ten seconds for a finished state, but does not fail on
                // timeout; the row is returned as it stands.
                repeat(1000) { if (!workManager.getWorkInfoById(id!!).get()!!.state.isFinished) Thread.sleep(10) }
                return runBlocking { app.agentHolder.store.dao.findById(task.taskId)!! }
            } finally {
                // Tears the activity down, then idles the main looper a few more times so posted
                // work drains before the next test.
                controller?.pause()?.stop()?.destroy()
                repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
            }
        }
    }
}
