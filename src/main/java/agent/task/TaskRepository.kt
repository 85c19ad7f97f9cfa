package agent.task

import app.ui.ContentLambda2
import java.util.UUID
import ui.ComposeSlotLambda
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The agent_tasks table as the workers see it: every change reads the row, applies one step and
 * writes it back under one lock, so two workers never interleave their changes to a task.
 */
class TaskRepository(
    val dao: AgentTaskDao,
    private val clock: () -> Long = CurrentTimeMillisRef.CLOCK,
) {
    private val lock = Mutex()

    /** Serialises submits, so each scope gains at most one queued task at a time. */
    private val submitLock = Mutex()

    /** The table's DAO, under the name AgentManager reads. */
    val taskDao: AgentTaskDao get() = dao

    /** Queues a task of a type and schedules its run (AgentManager.registerAgent); the program's start sets it. */
    lateinit var scheduler: suspend (TaskType) -> Unit

    /** Queues an update check and schedules its run, as the update screen asks for one. */
    suspend fun scheduleCheck() = scheduler(TaskType.UPDATE_CHECK)

    /**
     * Moves the task to [state] and applies [detail]; null when the task is missing or has
     * already ended, which refuses the change.
     */
    suspend fun transition(
        taskId: String,
        state: TaskState,
        detail: (AgentTaskRecord, Long) -> AgentTaskRecord,
    ): AgentTaskRecord? = lock.withLock {
        val current = dao.findById(taskId) ?: return null
        if (current.state.isTerminal) return null
        val now = clock()
        val next = detail(current.copy(state = state), now).copy(heartbeatAt = now)
        save(next)
        next
    }

    /** Marks the task alive: the running worker has taken it. */
    suspend fun claim(taskId: String): AgentTaskRecord? =
        transition(taskId, TaskState.RUNNING, TaskTransition.KEEP)

    suspend fun updateProgress(taskId: String, percent: Int, message: String?): AgentTaskRecord? =
        lock.withLock {
            val current = dao.findById(taskId) ?: return null
            if (current.state.isTerminal) return null
            val now = clock()
            val next = current.copy(
                heartbeatAt = now,
                progressPercent = percent.coerceIn(0, 100),
                logTail = if (message == null) current.logTail else composeNote(now, current.logTail, message),
            )
            save(next)
            next
        }

    /** The task succeeds with [summary] and [detail] (the tree's ContentLambda2 kind 7: no error, full progress). */
    suspend fun completeTask(taskId: String, summary: String, detail: String?): AgentTaskRecord? =
        transition(taskId, TaskState.SUCCEEDED) { record, now ->
            ended(ContentLambda2(summary, 7, detail), record, now, summary)
        }

    /**
     * Counts one more attempt: RETRYING while attempts are left (the error goes to the log), else
     * the task fails with the error.
     */
    suspend fun retry(taskId: String, code: ErrorCode, message: String?): AgentTaskRecord? {
        val current = dao.findById(taskId) ?: return null
        if (current.retryCount >= current.maxRetries) {
            return failTask(taskId, code, message, null)
        }
        return transition(taskId, TaskState.RETRYING) { record, now ->
            ended(ContentLambda2(message, 8, code), record, now, null)
        }
    }

    /** A null [summary] keeps the task's own summary (the tree's ComposeSlotLambda kind 4). */
    suspend fun failTask(taskId: String, code: ErrorCode, message: String?, summary: String?): AgentTaskRecord? =
        transition(taskId, TaskState.FAILED) { record, now ->
            ended(ComposeSlotLambda(summary, code, message, 4), record, now, null)
        }

    /**
     * The record as the tree's step [kind] leaves it (its error text with addresses scrubbed), with one
     * log line: [note], else the error code and text.
     */
    private fun ended(kind: (Any?, Any?) -> Any?, record: AgentTaskRecord, now: Long, note: String?): AgentTaskRecord {
        val next = kind(record, now) as AgentTaskRecord
        return next.copy(logTail = composeNote(now, record.logTail, note ?: "${next.errorCode} ${next.errorMessage.orEmpty()}"))
    }

    suspend fun markStopped(taskId: String, message: String): AgentTaskRecord? = cancel(taskId, message)

    suspend fun markSkipped(taskId: String): AgentTaskRecord? =
        transition(taskId, TaskState.SKIPPED) { record, now -> record.copy(completedAt = now) }

    /** Cancels the task unless it has ended; returns the cancelled task, or null. */
    suspend fun findOrCancel(taskId: String, message: String): AgentTaskRecord? = cancel(taskId, message)

    /** The same, under the name that the update install's job calls it by. */
    suspend fun cancelTask(taskId: String, message: String): AgentTaskRecord? = cancel(taskId, message)

    private suspend fun cancel(taskId: String, message: String): AgentTaskRecord? =
        transition(taskId, TaskState.CANCELLED) { record, now ->
            record.copy(
                completedAt = now,
                errorCode = ErrorCode.CANCELLED,
                errorMessage = message,
                logTail = composeNote(now, record.logTail, message),
            )
        }

    /** The tasks of [scope] in [states], newest first (the DAO's query answers them untyped). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun tasksIn(scope: String, states: ArrayList<TaskState>) =
        dao.findByScopeAndStates(scope, states) as List<AgentTaskRecord>

    /** True when no task of this scope is running, so a new run may replace a queued one. */
    suspend fun isFresh(type: TaskType, agentId: String): Boolean =
        tasksIn(scopeKey(type, agentId), arrayListOf(TaskState.RUNNING, TaskState.VERIFYING)).isEmpty()

    /**
     * Queues a new task. Queued tasks of the same scope that never started are closed as
     * superseded; a task already running keeps running.
     */
    suspend fun submit(
        type: TaskType,
        agentId: String,
        targetVersionName: String?,
        targetVersionCode: Long?,
        @Suppress("UNUSED_PARAMETER") enabled: Boolean,
    ): AgentTaskRecord = submitLock.withLock {
        val scope = scopeKey(type, agentId)
        val waiting = tasksIn(scope, arrayListOf(TaskState.QUEUED, TaskState.RETRYING))
        for (task in waiting) {
            transition(task.taskId, TaskState.FAILED) { record, now ->
                TaskTransition.EXPIRE_SUPERSEDED(StaleTaskMarker(0, this)(record, now), now)
            }
        }
        val now = clock()
        val record = AgentTaskRecord(
            id = UUID.randomUUID().toString(),
            type = type,
            scopeKey = scope,
            state = TaskState.QUEUED,
            createdAt = now,
            startedAt = null,
            completedAt = null,
            heartbeatAt = now,
            progressPercent = 0,
            resultSummary = null,
            resultDetail = null,
            errorCode = ErrorCode.NONE,
            errorMessage = null,
            retryCount = 0,
            maxRetries = MAX_RETRIES,
            targetVersionName = targetVersionName,
            targetVersionCode = targetVersionCode,
            logTail = composeNote(now, "", "queued"),
        )
        dao.insert(record)
        return record
    }

    /**
     * Looks at every unfinished task of each type's default scope: a running one without a
     * heartbeat for [staleRunningMs] is queued again while it has attempts left, else abandoned;
     * one queued for longer than [neverStartedMs] is abandoned; the rest stay queued and are
     * returned to be scheduled again.
     */
    suspend fun collectTasks(staleRunningMs: Long, neverStartedMs: Long): ReconcileOutcome {
        val requeued = ArrayList<AgentTaskRecord>()
        val abandoned = ArrayList<AgentTaskRecord>()
        val states = arrayListOf(TaskState.QUEUED, TaskState.RETRYING, TaskState.RUNNING, TaskState.VERIFYING)
        val open = TaskType.entries.flatMap { tasksIn(scopeKey(it, it.defaultAgentId), states) }
        for (task in open) {
            val now = clock()
            val running = task.state == TaskState.RUNNING || task.state == TaskState.VERIFYING
            when {
                running && now - task.heartbeatAt < staleRunningMs -> continue
                running && task.retryCount < task.maxRetries ->
                    transition(task.taskId, TaskState.QUEUED) { record, at ->
                        TaskTransition.RETRY(StaleTaskMarker(2, this)(record, at), at)
                    }?.also { requeued.add(it) }
                running ->
                    transition(task.taskId, TaskState.FAILED) { record, at ->
                        TaskTransition.INTERRUPT(StaleTaskMarker(2, this)(record, at), at)
                    }?.also { abandoned.add(it) }
                now - task.createdAt >= neverStartedMs ->
                    transition(task.taskId, TaskState.FAILED) { record, at ->
                        TaskTransition.EXPIRE_NEVER_STARTED(StaleTaskMarker(1, this)(record, at), at)
                    }?.also { abandoned.add(it) }
                else -> task.also { requeued.add(it) }
            }
        }
        return ReconcileOutcome(requeued, abandoned)
    }

    /** Appends one time-stamped line to a log tail, keeping its last [LOG_TAIL_CHARS] characters. */
    fun composeNote(now: Long, logTail: String, line: String): String =
        (if (logTail.isEmpty()) "$now $line" else "$logTail\n$now $line").takeLast(LOG_TAIL_CHARS)

    private suspend fun save(record: AgentTaskRecord) {
        dao.update(record)
    }

    private companion object {
        const val MAX_RETRIES = 3
        const val LOG_TAIL_CHARS = 4000
    }
}
