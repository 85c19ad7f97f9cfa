package app.recording

import android.util.Log
import app.alarm.RecordingAlarms
import app.data.RecordingSchedule
import app.data.RecordingStatus
import app.data.RecordingStore
import app.live.LiveStream
import app.recorder.RecordingNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.StateFlow
import java.security.MessageDigest

/**
 * Records programmes planned from the guide: a schedule starts recording through the recorder
 * when the player is tuned to its channel within a minute of its start, and stops after its end.
 * [RecordingAlarms] wake [processRecordings] at each schedule's boundaries; it also runs after each
 * change here.
 */
class RecordingScheduler(
    private val store: RecordingStore,
    private val notifier: RecordingNotifier,
    private val live: StateFlow<LiveStream?>,
    private val scope: CoroutineScope,
    private val alarms: RecordingAlarms,
) {
    var job: Job? = null

    private val clock: () -> Long = { System.currentTimeMillis() }

    /** The store and the clock, as the daily prune reads them (other files read the store through the extension below). */
    val scheduleDao: RecordingStore get() = store
    internal fun clock(): Long = clock.invoke()

    private val logger: (String) -> Unit = { Log.d("RecordingScheduler", it) }

    private val mutex = Mutex()

    /**
     * Unknown ids return without error.
     */
    suspend fun removeRecording(id: Long) = mutex.withLock {
        val schedule = store.findById(id) ?: return@withLock
        // Stops capture only when this schedule's session is the active one, so deleting a
        // schedule never ends an unrelated recording.
        val wasLive = RecordingStatus.parse(schedule.status) == RecordingStatus.RECORDING &&
            schedule.sessionId != null && schedule.sessionId == notifier.activeSessionId.value
        if (wasLive) notifier.stopRecording(Session.USER)
        store.delete(id)
        // An alarm failure is swallowed; the row is already deleted either way.
        runCatching { alarms.cancel(id) }
        logger("scheduled recording removed id=$id")
    }

    suspend fun processRecordings() {
        var finished = false
        // Set inside the lock but acted on after it: kotlinx Mutex is not reentrant, so the
        // recursive call below would suspend forever if made while holding it.
        mutex.withLock {
            val now = clock()
            val recordings = store.getAll()
            val stream = live.value
            val actions = ScheduleRules.plan(now, recordings, stream?.id, notifier.activeSessionId.value)
            for (action in actions) {
                val schedule = action.schedule
                when (action) {
                    is ScheduleAction.ChangeStatus -> {
                        store.update(schedule.copy(status = action.status.name, updatedAt = now))
                        logger("scheduled recording id=${schedule.id} -> ${action.status}")
                    }
                    is ScheduleAction.Stop -> {
                        notifier.stopRecording(Session.USER)
                        store.update(schedule.copy(status = "COMPLETED", updatedAt = clock()))
                        logger("scheduled recording id=${schedule.id} finished")
                        finished = true
                    }
                    is ScheduleAction.Start -> {
                        // The live stream's URL wins over the stored one.
                        val result = notifier.startRecording(
                            schedule.channelName,
                            schedule.programmeTitle,
                            stream?.url ?: schedule.channelKey,
                        )
                        // Any other result leaves the schedule's status as it was.
                        when (result) {
                            is StartResult.Started -> {
                                store.update(
                                    schedule.copy(
                                        status = "RECORDING",
                                        sessionId = result.sessionId,
                                        updatedAt = clock(),
                                    )
                                )
                                logger("scheduled recording id=${schedule.id} started recording ${result.sessionId}")
                            }
                            is StartResult.Refused -> {
                                store.update(schedule.copy(status = "FAILED", updatedAt = clock()))
                                logger("scheduled recording id=${schedule.id} refused: ${result.reason}")
                            }
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
            }
        }
        // A finished recording may let further schedules proceed, so run once more.
        if (finished) processRecordings()
    }

    suspend fun scheduleRecording(
        identity: String,
        url: String,
        name: String,
        path: String?,
        startTime: Long,
        endTime: Long
    ): ScheduleResult {
        // The key is the SHA-256 hex digest of the trimmed identity.
        val recordId = MessageDigest.getInstance("SHA-256")
            .digest(identity.trim().toByteArray())
            .joinToString("") { "%02x".format(it) }
        val result = mutex.withLock {
            val result = ScheduleRules.validate(recordId, startTime, endTime, clock(), store.getAll())
            if (result != ScheduleResult.Ok) return@withLock result
            val now = clock()
            val entity = RecordingSchedule(
                id = 0L,
                key = recordId,
                url = url.trim().take(200),
                name = name.trim().take(300),
                path = path,
                startTime = startTime,
                endTime = endTime,
                status = "SCHEDULED",
                sessionId = null,
                createdAt = now,
                updatedAt = now
            )
            val id = store.insert(entity)
            // Reads the row back so the alarm gets the id assigned by the store, not the
            // placeholder 0.
            val stored = store.findById(id)
            if (stored != null) {
                // An alarm failure does not undo the insert.
                runCatching { alarms.schedule(stored) }
            }
            logger("scheduled recording id=$id start=$startTime end=$endTime")
            result
        }
        // Runs after the lock is released, for the same reason, so a schedule whose start time has
        // already passed is acted on at once. It also runs when validation failed.
        processRecordings()
        return result
    }
}

/** The schedules' store, read by files of other parts (the member is private as given). */
val RecordingScheduler.store: RecordingStore get() = scheduleDao
