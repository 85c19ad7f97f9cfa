package app.ui

import agent.task.AgentTaskRecord
import agent.task.ErrorCode

/** A task record's copy as MessageBannerLambda kind 1 makes it (a cancel): the code it names `state` is the record's error code. */
internal fun AgentTaskRecord.copy(completedAt: Long, state: ErrorCode, errorMessage: String): AgentTaskRecord =
    copy(completedAt = completedAt, errorCode = state, errorMessage = errorMessage)
