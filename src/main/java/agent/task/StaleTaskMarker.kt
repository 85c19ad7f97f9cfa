/*
 * Returns a copy of the record with a stale note on its log tail, chosen by kind; the repository's
 * composeNote builds the new tail from now, the old tail and the note.
 */
package agent.task

/**
 * Appends a note to a task's [AgentTaskRecord.logTail] explaining why it is
 * considered stale; [kind] selects the reason.
 */
internal class StaleTaskMarker(
    private val kind: Int,
    private val logAppender: TaskRepository,
) : (AgentTaskRecord, Long) -> AgentTaskRecord {
    override fun invoke(record: AgentTaskRecord, now: Long): AgentTaskRecord =
        when (kind) {
            0 -> {
                val line = "superseded by a new request after no progress"
                record.copy(logTail = logAppender.composeNote(now, record.logTail, line))
            }
            1 -> {
                // Age since creation: created at 1000 with now 61000 gives 60000ms.
                val line = "queued for ${now - record.createdAt}ms without starting"
                record.copy(logTail = logAppender.composeNote(now, record.logTail, line))
            }
            else -> {
                // Any kind other than 0 and 1 lands here.
                val line = "no heartbeat for ${now - record.heartbeatAt}ms"
                record.copy(logTail = logAppender.composeNote(now, record.logTail, line))
            }
        }
}
