package agent.task

/**
 * Named field updates applied to an [AgentTaskRecord], each taking the record and
 * the current time.
 */
internal enum class TaskTransition : (AgentTaskRecord, Long) -> AgentTaskRecord {
    /** Records the first start time and clears any error. */
    START {
        // The elvis keeps the first start time, so restarting a task never moves startedAt.
        override fun invoke(record: AgentTaskRecord, now: Long) =
            record.copy(startedAt = record.startedAt ?: now, errorCode = ErrorCode.NONE, errorMessage = null)
    },

    /** Leaves the record unchanged. */
    KEEP {
        // KEEP and PASS_THROUGH behave identically, both returning the same record instance.
        override fun invoke(record: AgentTaskRecord, now: Long) = record
    },

    /** Clears the error and increments [AgentTaskRecord.retryCount]. */
    RETRY {
        // startedAt is kept, so timing spans every attempt; maxRetries is not compared here.
        override fun invoke(record: AgentTaskRecord, now: Long) =
            record.copy(errorCode = ErrorCode.NONE, errorMessage = null, retryCount = record.retryCount + 1)
    },

    /** Closes a task that never started. */
    EXPIRE_NEVER_STARTED {
        // The closing transitions set completedAt and ABANDONED but leave state and
        // progressPercent unchanged.
        override fun invoke(record: AgentTaskRecord, now: Long) =
            record.copy(
                completedAt = now,
                resultSummary = "Expired",
                errorCode = ErrorCode.ABANDONED,
                errorMessage = "Never started; its conditions were not met in time.",
            )
    },

    /** Closes a task superseded by a newer request. */
    EXPIRE_SUPERSEDED {
        override fun invoke(record: AgentTaskRecord, now: Long) =
            record.copy(
                completedAt = now,
                resultSummary = "Expired",
                errorCode = ErrorCode.ABANDONED,
                errorMessage = "Superseded by a new request after making no progress.",
            )
    },

    /** Closes a task interrupted before it finished. */
    INTERRUPT {
        override fun invoke(record: AgentTaskRecord, now: Long) =
            record.copy(
                completedAt = now,
                resultSummary = "Interrupted",
                errorCode = ErrorCode.ABANDONED,
                errorMessage = "Interrupted before it finished and cannot be resumed safely.",
            )
    },

    /** Leaves the record unchanged. */
    PASS_THROUGH {
        override fun invoke(record: AgentTaskRecord, now: Long) = record
    },
}
