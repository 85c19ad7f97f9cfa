/*
 * Checks the application's SQLite database through the DAOs it hands out. The first test writes
 * and reads back a playlist source, then lists sqlite_master against the tables the open delegate
 * names. The second fills channels across sources and generations and traces the generation swap.
 * The third stores agent task records and checks lookup by scope and state, the unique task id,
 * updates and the pruning of stale rows.
 */
package eu.talmevio.iptv.data.local

import agent.task.AgentTaskRecord
import agent.task.ErrorCode
import agent.task.TaskState
import agent.task.TaskType
import android.database.sqlite.SQLiteConstraintException
import app.data.Channel
import app.data.GroupCount
import app.data.PlaylistSourceEntity
import dao.AppDatabaseOpenDelegate
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val db = app.database

    /**
     * The url doubles as the last field and, upper-cased, as the second, so each row is told apart
     * by its url alone.
     */
    private fun channel(url: String, sourceId: Long, generation: Int, group: String?, sort: Int) =
        Channel(0, url.uppercase(), url, null, null, group, sort, sourceId, generation, 0, url)

    /**
     * Gives a PLAYLIST_REFRESH record with no error, with createdAt in two slots; only id, scope,
     * state and time vary.
     */
    private fun task(id: String, scope: String, state: TaskState, createdAt: Long) = AgentTaskRecord(
        id, TaskType.PLAYLIST_REFRESH, scope, state, createdAt, null, null, createdAt, 0, null, null,
        ErrorCode.NONE, null, 0, 3, null, null, "")

    @Test
    fun databaseOpensFromTheApplicationAndReadsBackWhatADaoWrote() = runBlocking {
        assertSame(db, app.database)
        val source = PlaylistSourceEntity("Home", "M3U_URL", "http://h/p.m3u", null, null, null, null, 5L, true)
        val id = db.playlistSourceDao().insert(source) as Long
        val read = db.playlistSourceDao().getById(id) as PlaylistSourceEntity
        // The row read back equals the one written, with only the generated id filled in.
        assertEquals(source.copy(id = id), read)
        assertTrue(app.getDatabasePath(AppDatabase.NAME).exists())
        val tables = db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table'")
            .use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        assertTrue(tables.containsAll(AppDatabaseOpenDelegate.TABLES))
    }

    @Test
    fun channelQueriesSeeOnlyTheSourceAndGenerationAsked() = runBlocking {
        val channels = db.channelDao()
        val sources = db.playlistSourceDao()
        val id = sources.insert(PlaylistSourceEntity("A", "M3U_URL", "u", null, null, null, null, 1L, true)) as Long
        withContext(Dispatchers.IO) {
            channels.insertAll(listOf(channel("a1", id, 1, "News", 0), channel("b2", id, 2, "Sport", 1),
                channel("a2", id, 2, "News", 0), channel("c2", id, 2, null, 2), channel("x2", id + 1, 2, "News", 0),
                channel("orphan", 0, 0, null, 0)))
        }
        // Only generation 2 of this source shows: a1 (generation 1), x2 (source id + 1) and the
        // orphan drop out, and the rest come in sort order 0, 1, 2.
        assertEquals(listOf("a2", "b2", "c2"), channels.observeBySource(id, 2).first().map { it.url })
        // Groups are distinct and leave out c2's null group, which observeCategories still counts
        // as its own row.
        assertEquals(listOf("News", "Sport"), channels.observeGroups(id, 2).first())
        assertEquals(listOf(GroupCount(null, 1), GroupCount("News", 1), GroupCount("Sport", 1)),
            channels.observeCategories(id, 2).first())
        assertNull(channels.getByUrl(id, 1, "b2"))
        // Only the orphan row (source 0) is moved, and it then shows under generation 1 though it
        // was inserted with generation 0.
        assertEquals(1, channels.assignToSource(id + 5))
        assertEquals(listOf("orphan"), channels.observeBySource(id + 5, 1).first().map { it.url })

        // The swap: generation 2 becomes active, then every other generation of the source goes.
        withContext(Dispatchers.IO) {
            // Per the assertion below, 2 becomes both the active and the import generation, 3 both
            // the channel count and the import rows, and 99 the refresh time.
            sources.updateGeneration(2, 3, id, 99L)
            // One row goes, a1 of generation 1; x2 belongs to another source and survives.
            assertEquals(1, channels.deleteOtherGenerations(id, 2, 5000))
        }
        val source = sources.getById(id) as PlaylistSourceEntity
        assertEquals(listOf<Any?>(2, 2, 3, 3, 99L), listOf(source.activeGeneration, source.importGeneration,
            source.channelCount, source.importRows, source.lastRefreshedAt))
        assertEquals(emptyList<Channel>(), channels.observeBySource(id, 1).first())
        assertEquals(3, channels.observeBySource(id, 2).first().size)
        assertEquals(listOf("x2"), channels.observeBySource(id + 1, 2).first().map { it.url })
    }

    @Test
    fun agentTasksAreFoundByScopeAndStateNewestFirst() = runBlocking {
        val tasks = db.agentTaskDao()
        tasks.insert(task("q1", "playlist:1", TaskState.QUEUED, 10))
        tasks.insert(task("r1", "playlist:1", TaskState.RUNNING, 20))
        tasks.insert(task("t1", "playlist:1", TaskState.RETRYING, 30))
        tasks.insert(task("q2", "playlist:2", TaskState.QUEUED, 40))
        // r1 (created at 20) comes before q1 (10), newest first; t1 is RETRYING and q2 is in
        // another scope.
        val active = (tasks.findByScopeAndStates("playlist:1", arrayListOf(TaskState.QUEUED, TaskState.RUNNING)) as List<AgentTaskRecord>)
        assertEquals(listOf("r1", "q1"), active.map { it.taskId })
        try {
            // A duplicate task id must throw rather than replace the stored row.
            tasks.insert(task("q1", "playlist:1", TaskState.QUEUED, 50))
            fail("a second task with the same id was stored")
        } catch (expected: SQLiteConstraintException) {
        }

        val moved = tasks.findById("q1")!!.copy(state = TaskState.RUNNING, startedAt = 60, retryCount = 1, logTail = "go")
        tasks.update(moved)
        assertEquals(moved, tasks.findById("q1"))
        assertNull(tasks.findById("missing"))

        for (i in 0 until 101) tasks.insert(task("old$i", "maintenance", TaskState.RETRYING, 100L + i))
        tasks.deleteStale(listOf(TaskState.RETRYING))
        val kept = (tasks.findByScopeAndStates("maintenance", arrayListOf(TaskState.RETRYING)) as List<AgentTaskRecord>)
        // With t1 there were 102 RETRYING rows; deleteStale leaves 100 across both scopes, and t1,
        // the oldest, is among those removed.
        assertEquals(100, kept.size + (tasks.findByScopeAndStates("playlist:1", arrayListOf(TaskState.RETRYING)) as List<AgentTaskRecord>).size)
        assertEquals("old100", kept.first().taskId)
        assertNull(tasks.findById("t1"))
    }
}
