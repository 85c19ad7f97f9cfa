package agent

/** What ComposeSlotLambda kind 4 puts in a task record's error code slot. */
typealias TaskState = agent.task.ErrorCode
